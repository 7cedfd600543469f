/*
 * Runs the app's five-tab main screen. It builds the tab entries from two icon arrays and a
 * comma-separated title string, and loads five root fragments into one container. It then switches
 * among them by index, driven by tab clicks, RxBus string events, the "index" intent extra and a
 * launch-screen jump type. currentTabIndex records the shown tab; onSave stores it and onRestore
 * compares against it. On each resume the presenter is asked for base info and, when logged in,
 * for device registration, quote status, account status, unread count and user info. The public
 * on* methods take those responses, check for status "1" and then write UserSession fields or
 * toggle the dot on tab 4.
 */
package com.jaldedex.trade.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.jaldedex.trade.App;
import com.jaldedex.trade.R;
import com.jaldedex.trade.config.WebUrls;
import com.jaldedex.trade.api2.AppSessionManager;
import com.jaldedex.trade.session.UpdateManager;
import com.jaldedex.trade.session.UserSession;
import com.jaldedex.trade.presenter.MainPresenter;
import com.jaldedex.trade.fragment.QuotationFragment;
import com.jaldedex.trade.fragment.RealTradeOrderFragment;
import com.jaldedex.trade.fragment.HomeFragment;
import com.jaldedex.trade.fragment.InformationFragment;
import com.jaldedex.trade.fragment.MineFragment;
import com.jaldedex.trade.mvp.entity.AccountStatusEntity;
import com.jaldedex.trade.mvp.entity.BaseEntity;
import com.jaldedex.trade.mvp.entity.BaseInfoEntity;
import com.jaldedex.trade.mvp.entity.LaunchScreenEntity;
import com.jaldedex.trade.mvp.entity.QuoteStatusEntity;
import com.jaldedex.trade.mvp.entity.UserDetailInfoEntity;
import com.jaldedex.trade.util.LoadingUtil;
import com.jaldedex.trade.util.MacUtil;
import com.module.base.activity.BaseCommonTabFramelayoutLayoutActivity;
import com.module.common.rxbus.RxBus;
import com.module.common.util.LogUtils;
import com.module.common.util.StatusBarUtil;
import com.module.common.widget.refreshlayout.util.DensityUtil;
import com.module.common.widget.tablayout.TabEntity;
import com.module.common.widget.tablayout.listener.CustomTabEntity;
import com.module.common.widget.tablayout.widget.MsgView;
import com.module.mvp.factory.RequiresPresenter;
import com.module.mvp.fragmentation.ISupportFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@RequiresPresenter(MainPresenter.class)
public class MainActivity extends BaseCommonTabFramelayoutLayoutActivity<MainPresenter> {
  /**
   * Icon resources per tab, index-aligned with the fragments array and the split titles.
   * getTabEntity loops over checkedIcons.length (5), so the title string must split into at least
   * five parts or tabTitles[i] throws ArrayIndexOutOfBoundsException.
   */
  private int[] uncheckedIcons = {R.mipmap.home_page_unchecked, R.mipmap.transaction_unchecked, R.mipmap.find_unchecked, R.mipmap.order_unchecked, R.mipmap.my_unchecked};
  private int[] checkedIcons = {R.mipmap.home_page_selection, R.mipmap.transaction_selection, R.mipmap.find_selection, R.mipmap.order_selection, R.mipmap.my_selection};

  private String registrationId;
  /**
   * Positions are fixed: 0 home, 1 quotation, 2 information, 3 real-trade orders, 4 mine. Every
   * switch in this class casts by these positions, so reordering initView's assignments breaks
   * those casts.
   */
  private ISupportFragment[] fragments = new ISupportFragment[5];
  /**
   * Time of the last back press that showed the exit hint. It starts at 0, so the first press
   * always shows the hint because currentTimeMillis minus 0 exceeds 2000.
   */
  protected long lastBackPressTime;
  private int currentTabIndex;
  /**
   * Static flag, set true in onResume and false in onPause, so it can be read without an instance.
   */
  public static boolean isForeground = false;

  /**
   * Opens on tab 0. FLAG_ACTIVITY_NEW_TASK allows a non-activity context to start it.
   */
  public static void startHome(Context context) {
    Intent intent = new Intent(context, MainActivity.class);
    intent.putExtra("index", 0);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  /**
   * The index is used directly as an array index in initView with no range check, so values
   * outside 0 to 4 throw there.
   */
  public static void startWithIndex(Context context, int index) {
    Intent intent = new Intent(context, MainActivity.class);
    intent.putExtra("index", index);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  /**
   * 打开应用时跳转页面
   */
  public static void startWithLaunchScreen(Context context, LaunchScreenEntity.Data launchScreenEntityData) {
    // The data travels as an extra that initView reads back with getSerializableExtra and casts,
    // then passes to handleLaunchScreen.
    Intent intent = new Intent(context, MainActivity.class);
    intent.putExtra("launchScreen", launchScreenEntityData);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  /**
   * Maps jumpType to an action. "1", "2" and "3" switch to tabs 1, 3 and 2 and call a fragment
   * hook after a delay. "6" and "7" open NoticeActivity with 0 or 1, "8" opens fast trade, "9"
   * shows home, "10" opens the meeting room and "99" opens a web page. A null or unknown jumpType
   * does nothing. This runs after initView has shown the "index" tab, so a tab-switching jump type
   * overrides it.
   */
  private void handleLaunchScreen(LaunchScreenEntity.Data launchScreenEntityData) {
    if (null == launchScreenEntityData) {
      return;
    }
    String jumpType = launchScreenEntityData.getJumpType();
    if ("1".equals(jumpType)) {
      showHideFragment(fragments[1]);
      commonTablayout.setCurrentTab(1);
      currentTabIndex = 1;
      // The hook runs one second later on the main thread. The Disposable is handed to the
      // presenter through add.
      Disposable disposable = Observable.timer(1, TimeUnit.SECONDS)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(this::onQuotationVisible);
      getPresenter().add(disposable);
    } else if ("2".equals(jumpType)) {
      showHideFragment(fragments[3]);
      commonTablayout.setCurrentTab(3);
      currentTabIndex = 3;
      Disposable disposable = Observable.timer(1, TimeUnit.SECONDS)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(this::onOrderVisible);
      getPresenter().add(disposable);
    } else if ("3".equals(jumpType)) {
      showHideFragment(fragments[2]);
      commonTablayout.setCurrentTab(2);
      currentTabIndex = 2;
      Disposable disposable = Observable.timer(1, TimeUnit.SECONDS)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(this::onNewsInvisible);
      getPresenter().add(disposable);
    } else if ("6".equals(jumpType)) {
      NoticeActivity.start(mContext, 0);
    } else if ("7".equals(jumpType)) {
      NoticeActivity.start(mContext, 1);
    } else if ("8".equals(jumpType)) {
      //快速下单
      LaunchScreenEntity.Data.Params params = launchScreenEntityData.getParams();
      if (null == params) {
        return;
      }
      // The keys are the ones FastTradeActivity.launch receives; isSimulation is always false on
      // this path.
      Map<String, Object> paramsMap = new HashMap<>();
      paramsMap.put("typeid", params.getContractTypeId());
      paramsMap.put("contractid", params.getContractId());
      paramsMap.put("symbol", params.getSymbol());
      paramsMap.put("symbolname", params.getSymbolName());
      paramsMap.put("isSimulation", false);
      FastTradeActivity.launch(mContext, paramsMap);
    } else if ("9".equals(jumpType)) {
      //首页
      showHideFragment(fragments[0]);
      commonTablayout.setCurrentTab(0);
      // Unlike the timed tab cases, home's onSupportVisible is called at once.
      HomeFragment homeFragment = (HomeFragment) fragments[0];
      homeFragment.onSupportVisible();
      currentTabIndex = 0;
    } else if ("10".equals(jumpType)) {
      MeetingRoomActivity.start(mContext, true);
    } else if ("99".equals(jumpType)) {
      //自定义跳转
      String url = launchScreenEntityData.getUrl();
      if (TextUtils.isEmpty(url)) {
        return;
      }
      // The URL goes through WebUrls.appendUserParams before WebActivity opens it with an empty
      // title string.
      String appendUserParams = WebUrls.appendUserParams(url);
      WebActivity.startWebActivity(mContext, appendUserParams, "");
    }
  }

  /**
   * Timer callback; the Long tick is ignored and the cast relies on fragments[1] being a
   * QuotationFragment.
   */
  private void onQuotationVisible(Long aLong) throws Exception {
    QuotationFragment quotationFragment = (QuotationFragment) this.fragments[1];
    quotationFragment.onSupportVisible();
  }

  private void onOrderVisible(Long aLong) throws Exception {
    RealTradeOrderFragment realTradeOrderFragment = (RealTradeOrderFragment) this.fragments[3];
    realTradeOrderFragment.onSupportVisible();
  }

  /**
   * Calls onSupportInvisible on the information fragment, matching the RxBus branches that switch
   * to tab 2.
   */
  private void onNewsInvisible(Long aLong) throws Exception {
    InformationFragment informationFragment = (InformationFragment) this.fragments[2];
    informationFragment.onSupportInvisible();
  }

  /**
   * Controls the dot on tab 4. A count above 0 shows it via showMsg(4, 0), and 0 or below hides
   * it. A null response, a status other than "1" or null data leaves the dot unchanged.
   */
  public void onUnreadCountResult(BaseEntity<Integer> response) {
    if (null == response) {
      return;
    }
    if (!"1".equals(response.getStatus())) {
      return;
    }
    if (null == response.getData()) {
      return;
    }
    int newsCount = response.getData();
    if (newsCount > 0) {
      commonTablayout.showMsg(4, 0);
    } else {
      commonTablayout.hideMsg(4);
    }
  }

  /**
   * Only status "1" with non-null data updates the stored account status; anything else is
   * ignored.
   */
  public void onAccountStatus(AccountStatusEntity response) {
    if (null == response || null == response.getData()) {
      return;
    }
    if ("1".equals(response.getStatus())) {
      UserSession.updateAccountStatus(response.getData());
    }
  }

  public void onUserDetail(UserDetailInfoEntity userDetailInfoEntity) {
    if (null == userDetailInfoEntity) {
      return;
    }
    if (!"1".equals(userDetailInfoEntity.getStatus())) {
      return;
    }
    UserDetailInfoEntity.Data data = userDetailInfoEntity.getData();
    if (null == data) {
      return;
    }
    // pendingLogout takes the isHasRecharge flag, and is set before the user info itself is
    // stored.
    UserSession.pendingLogout = data.isHasRecharge();
    UserSession.setUserInfo(data);
  }

  @Override
  protected ArrayList<CustomTabEntity> getTabEntity() {
    String[] tabTitles = getString(R.string.s_home_tab_titles).split(",");
    ArrayList<CustomTabEntity> customTabEntities = new ArrayList<>();
    for (int i = 0; i < checkedIcons.length; i++) {
      customTabEntities.add(new TabEntity(tabTitles[i], checkedIcons[i], uncheckedIcons[i]));
    }
    return customTabEntities;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    super.initView(savedInstanceState);
    // The push registration ID is read once here and reused by every later registerDevice call in
    // this activity.
    registrationId = JPushInterface.getRegistrationID(mContext);
    commonTablayout.setTextSelectColor(getAppColor(R.color.C1));
    commonTablayout.setTextUnselectColor(getAppColor(R.color.C5));
    commonTablayout.setUnderlineColor(getAppColor(R.color.C5_10));
    // The fragments must exist before loadMultipleRootFragment, which receives 0 as the position
    // shown first.
    fragments[0] = new HomeFragment();
    fragments[1] = QuotationFragment.newInstance(false);
    fragments[2] = InformationFragment.newInstance();
    fragments[3] = RealTradeOrderFragment.newInstance();
    fragments[4] = new MineFragment();
    StatusBarUtil.setLightMode(mContext);
    loadMultipleRootFragment(R.id.tab_framelayout, 0, fragments[0], fragments[1], fragments[2], fragments[3], fragments[4]);

    // A single callback, subscribed with this as owner, tests every event string against each
    // branch. Each tab switch shows the fragment, moves the tab indicator and updates
    // currentTabIndex so onSave stores the right tab.
    RxBus.getDefault().subscribe(this, new RxBus.Callback<String>() {
      @Override
      public void onEvent(String eventAction) {

        if ("switchMineFragment".equals(eventAction)) {
          StatusBarUtil.setLightMode(mContext);
          showHideFragment(fragments[4]);
          commonTablayout.setCurrentTab(4);
          MineFragment mineFragment = (MineFragment) fragments[4];
          mineFragment.onSupportVisible();
          currentTabIndex = 4;
        }

        if ("switchNewsFlashFragment".equals(eventAction)) {
          showHideFragment(fragments[2]);
          commonTablayout.setCurrentTab(2);
          InformationFragment informationFragment = (InformationFragment) fragments[2];
          informationFragment.onSupportInvisible();
          // Selects inner tab 2 now and calls refreshSelectedTab 800 ms later through the tab
          // layout's postDelayed.
          informationFragment.selectTab(2);
          currentTabIndex = 2;
          commonTablayout.postDelayed(() -> {
            informationFragment.refreshSelectedTab();
          }, 800);
        }

        if ("switchNewsFragment".equals(eventAction)) {
          showHideFragment(fragments[2]);
          commonTablayout.setCurrentTab(2);
          InformationFragment informationFragment = (InformationFragment) fragments[2];
          informationFragment.onSupportInvisible();
          informationFragment.selectTab(3);
          currentTabIndex = 2;
          commonTablayout.postDelayed(() -> {
            informationFragment.refreshSelectedTab();
          }, 800);
        }

        if ("switchQuotationFragment".equals(eventAction)) {
          showHideFragment(fragments[1]);
          commonTablayout.setCurrentTab(1);
          QuotationFragment quotationFragment = (QuotationFragment) fragments[1];
          quotationFragment.onSupportVisible();
          currentTabIndex = 1;
        }

        if ("switch_order_fragment".equals(eventAction)) {
          showHideFragment(fragments[3]);
          commonTablayout.setCurrentTab(3);
          RealTradeOrderFragment fundFragment = (RealTradeOrderFragment) fragments[3];
          fundFragment.onSupportVisible();
          currentTabIndex = 3;
        }

        if (TextUtils.equals("rxbus_code_user_login_in", eventAction)) {
          if (UserSession.isLoggedIn()) {
            // A login event registers the device with the push ID and the MAC, but only if the
            // session reports a logged-in user.
            getPresenter().registerDevice(registrationId, MacUtil.getMac(mContext));
          }
        }

        if (TextUtils.equals("rxbus_code_to_info_page", eventAction)) {
          showHideFragment(fragments[2]);
          commonTablayout.setCurrentTab(2);
          InformationFragment informationFragment = (InformationFragment) fragments[2];
          informationFragment.onSupportInvisible();
          currentTabIndex = 2;
        }
        if (TextUtils.equals("switch_hold_position_fragment", eventAction)) {
          showHideFragment(fragments[3]);
          commonTablayout.setCurrentTab(3);
          RealTradeOrderFragment fundFragment = (RealTradeOrderFragment) fragments[3];
          fundFragment.onSupportVisible();
          fundFragment.selectTab(0);
          currentTabIndex = 3;
        }
        if (TextUtils.equals("switch_wait_order_fragment", eventAction)) {
          showHideFragment(fragments[3]);
          commonTablayout.setCurrentTab(3);
          RealTradeOrderFragment fundFragment = (RealTradeOrderFragment) fragments[3];
          fundFragment.onSupportVisible();
          fundFragment.selectTab(1);
          currentTabIndex = 3;
        }
        if (TextUtils.equals("switch_home_fragment", eventAction)) {
          showHideFragment(fragments[0]);
          commonTablayout.setCurrentTab(0);
          HomeFragment fragment = (HomeFragment) fragments[0];
          fragment.onSupportVisible();
          currentTabIndex = 0;
        }

        // Runs for every event, not just badge events. It restyles tab 4's dot to 8dp by 8dp with
        // color C2 before any show or hide below.
        MsgView msgView = commonTablayout.getMsgView(4);
        msgView.setWidth(DensityUtil.dp2px(8));
        msgView.setHeight(DensityUtil.dp2px(8));
        msgView.setBackgroundColor(getAppColor(R.color.C2));
        if (TextUtils.equals("set_no_unread_news", eventAction)) {
          commonTablayout.hideMsg(4);
        }
        if (TextUtils.equals("set_have_unread_news", eventAction)) {
          commonTablayout.showMsg(4, 0);
        }
      }
    });

    if (getIntent() != null) {
      // Defaults to 0 when the extra is missing. handleLaunchScreen may switch to another tab
      // right after.
      currentTabIndex = getIntent().getIntExtra("index", 0);
      StatusBarUtil.setLightMode(mContext);
      showHideFragment(fragments[currentTabIndex]);
      commonTablayout.setCurrentTab(currentTabIndex);
      LaunchScreenEntity.Data launchScreenEntityData = (LaunchScreenEntity.Data) getIntent().getSerializableExtra("launchScreen");
      handleLaunchScreen(launchScreenEntityData);
    }
  }

  public void exitApp() {
    // 连续两次返回键退出应用
    if (System.currentTimeMillis() - lastBackPressTime > 2000) {
      Snackbar snackbar = Snackbar.make(commonTablayout, R.string.s_app_finish, Snackbar.LENGTH_LONG).setAction("Action", null);
      View view = snackbar.getView();
      view.setBackgroundColor(getResources().getColor(R.color.C4_50));
      snackbar.setActionTextColor(getResources().getColor(R.color.white));
      snackbar.show();
      lastBackPressTime = System.currentTimeMillis();
    } else {
      // All activities are finished first, then the process is killed, with System.exit(0) after
      // that.
      App.getInstance().finishAllActivity();
      android.os.Process.killProcess(android.os.Process.myPid());
      System.exit(0);
    }
  }

  @Override
  protected void onDestroy() {
    // Resets the update manager, hides any loading dialog and clears session subscriptions before
    // the base class tears down.
    UpdateManager.getInstance().reset();
    LoadingUtil.hideLoadingDialog();
    AppSessionManager.clearSubscriptions();
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The back key is always consumed here, so the default finish never happens; other keys go to
    // the base class.
    if (KeyEvent.KEYCODE_BACK == keyCode) {
      //处理返回键（退出自己，或者其他）
      exitApp();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onPause() {
    isForeground = false;
    super.onPause();
  }

  @Override
  protected void onRestore(@NonNull Bundle bundle) {
    super.onRestore(bundle);
    // The saved tab is applied only when it differs from the current one and is below the tab
    // count. onTabChangeSelect is then called to swap the visible fragment.
    if (bundle.containsKey("tabPosition")) {
      int tab = bundle.getInt("tabPosition");
      if (tab != currentTabIndex
          && tab < commonTablayout.getTabCount()) {
        commonTablayout.setCurrentTab(tab);
        onTabChangeSelect(tab);
      }
    }
  }

  @Override
  protected void onResume() {
    isForeground = true;
    // The update check runs before super.onResume.
    UpdateManager.getInstance().checkUpdate(this);
    super.onResume();

    AppSessionManager.fetchClientIp(false);
    // Base info is loaded on every resume. The remaining requests only run while logged in.
    getPresenter().loadBaseInfo();

    if (UserSession.isLoggedIn()) {
      getPresenter().registerDevice(registrationId, MacUtil.getMac(mContext));
      LogUtils.d("App open, upload registrationID==" + registrationId);
      getPresenter().loadQuoteStatus();
      getPresenter().loadAccountStatus();
      getPresenter().loadUnreadCount();
      getPresenter().loadUserInfo();
    }
  }

  @Override
  protected void onSave(@NonNull Bundle bundle) {
    super.onSave(bundle);
    // Stored under "tabPosition", the key onRestore looks up.
    bundle.putInt("tabPosition", currentTabIndex);
  }

  @Override
  public void onTabChangeSelect(int position) {
    // Each branch sets light status-bar mode, shows the fragment at that position and records the
    // index. A position outside 0 to 4 changes nothing.
    if (position == 0) {
      StatusBarUtil.setLightMode(mContext);
      showHideFragment(fragments[0]);
      currentTabIndex = 0;
    } else if (position == 1) {
      StatusBarUtil.setLightMode(mContext);
      showHideFragment(fragments[1]);
      currentTabIndex = 1;
    } else if (position == 2) {
      StatusBarUtil.setLightMode(mContext);
      showHideFragment(fragments[2]);
      currentTabIndex = 2;
    } else if (position == 3) {
      StatusBarUtil.setLightMode(mContext);
      showHideFragment(fragments[3]);
      currentTabIndex = 3;
    } else if (position == 4) {
      StatusBarUtil.setLightMode(mContext);
      showHideFragment(fragments[4]);
      currentTabIndex = 4;
    }
  }

  public void onBaseInfo(BaseInfoEntity response) {
    if (null == response) {
      return;
    }
    if (!"1".equals(response.getStatus())) {
      // A non-"1" status requests base info again. Each failed response triggers one more request.
      getPresenter().loadBaseInfo();
      return;
    }
    if (response.getData() == null) {
      return;
    }
    // Keeps the whole data object in UserSession and copies the app download URL into
    // WebUrls.downloadUrl.
    UserSession.baseInfo = response.getData();
    WebUrls.downloadUrl = response.getData().getAppDownUrl();
  }

  public void onRegisterResult(BaseEntity response) {
    if (null == response) {
      return;
    }
    // A failed registration is sent again while logged in. Each failed response triggers one more
    // request.
    if (!"1".equals(response.getStatus())) {
      if (UserSession.isLoggedIn()) {
        getPresenter().registerDevice(registrationId, MacUtil.getMac(mContext));
      }
    }
  }

  public void onQuoteStatus(QuoteStatusEntity response) {
    if (null == response) {
      return;
    }
    if (!"1".equals(response.getStatus())) {
      return;
    }
    if (response.getData() == null) {
      return;
    }
    // pendingAuth takes the isHasAdvanced flag from the quote status data.
    UserSession.pendingAuth = response.getData().isHasAdvanced();
  }
}
