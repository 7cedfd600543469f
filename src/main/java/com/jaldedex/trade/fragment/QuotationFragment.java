/*
 * Shows the quotation screen: a tab strip and ViewPager of MarketOptionalFragment pages, one per
 * contract type, plus a leading favourites page outside simulation mode. Each time the fragment
 * becomes visible it asks the presenter for the guide status (when logged in), the contract types
 * and the quote status. The results arrive in the three on...Loaded methods, which rebuild the
 * tabs only when the type names change and show or hide the display-mode switch. The titles and
 * fragments lists run in parallel, and the expanded flag is pushed to every page. Guide,
 * authentication and senior-market-expiry dialogs are built with ConfigurableDialog.
 */
package com.jaldedex.trade.fragment;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldedex.trade.R;
import com.jaldedex.trade.callback.VoidCallback;
import com.jaldedex.trade.presenter.QuotePresenter;
import com.jaldedex.trade.adapter.TabPagerAdapter;
import com.jaldedex.trade.dialog.ConfigurableDialog;
import com.jaldedex.trade.session.UpdateManager;
import com.jaldedex.trade.session.UserSession;
import com.jaldedex.trade.mvp.entity.BaseEntity;
import com.jaldedex.trade.mvp.entity.ContracttypeEntity;
import com.jaldedex.trade.mvp.entity.QuoteStatusEntity;
import com.jaldedex.trade.mvp.ui.activity.EditOptionalActivity;
import com.jaldedex.trade.mvp.ui.activity.RechargeActivity;
import com.jaldedex.trade.util.ClickProxy;
import com.jaldedex.trade.util.netlistener.utils.NetWorkUtils;
import com.jaldedex.trade.widget.MultipleStatusView;
import com.module.common.rxbus.RxBus;
import com.module.common.util.StatusBarUtil;
import com.module.common.util.ToastUtils;
import com.module.common.widget.refreshlayout.util.DensityUtil;
import com.module.common.widget.superview.SuperButton;
import com.module.common.widget.tablayout.SlidingTabLayout;
import com.module.mvp.factory.RequiresPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RequiresPresenter(QuotePresenter.class)
public class QuotationFragment extends DataBindingFragment<QuotePresenter, ViewDataBinding> {

    private LinearLayout rootLayout;

    private RelativeLayout toolbarLayout;
    private TextView leftTitle;
    private ImageView editButton;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private ImageView switchButton;
    /**
     * Index of the selected tab. It is set after each rebuild and reset to 0 by the
     * switchOptionalFragment event.
     */
    private int tabIndex;
    /**
     * Read from the isSimulation argument in initViewCreated. In simulation mode there is no
     * toolbar, no switch button and no favourites tab.
     */
    private boolean simulation;
    /**
     * Created once and reused by showSeniorMarketExpire, so closeDialog and onConfirmClick always
     * dismiss this same instance.
     */
    private ConfigurableDialog seniorMarketDialog;
    /**
     * Parallel lists: titles.get(i) is the tab label for fragments.get(i), and both are cleared
     * and refilled together.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Display mode passed to every page by updateSwitchLayout and flipped by the switch button.
     */
    private boolean expanded = true;
    /**
     * Title of the tab to keep selected across rebuilds. It starts empty, so the first rebuild
     * picks tab 0 and stores that tab's title here.
     */
    private String selectedTitle = "";

    private void closeDialog(View v) {
        seniorMarketDialog.dismiss();
    }

    /**
     * The callback runs before the dialog is dismissed.
     */
    private void onConfirmClick(VoidCallback onDone, View v) {
        if (onDone != null) {
            onDone.onDone();
        }
        seniorMarketDialog.dismiss();
    }

    /**
     * Binds the expiry dialog: money is formatted into the tip text, the close icon only
     * dismisses, and the ok button runs onDone and then dismisses.
     */
    private void bindExpireView(String money, VoidCallback onDone, View v, ConfigurableDialog dialog) {
        v.findViewById(R.id.close_iv).setOnClickListener(v1 -> closeDialog(v1));

        TextView tipTv = (TextView) v.findViewById(R.id.tip_tv);
        tipTv.setText(getString(R.string.s_arrive_money_can_use_senior_market, money));

        SuperButton ok = (SuperButton) v.findViewById(R.id.ok_sb);
        ok.setOnClickListener(v1 -> onConfirmClick(onDone, v1));
    }

    /**
     * The flag is stored under isSimulation, the key that initViewCreated reads back.
     */
    public static QuotationFragment newInstance(boolean isSimulate) {
        QuotationFragment quotationFragment = new QuotationFragment();
        Bundle args = new Bundle();
        args.putBoolean("isSimulation", isSimulate);
        quotationFragment.setArguments(args);
        return quotationFragment;
    }

    /**
     * A new, non-cancelable dialog is built on each call, and scales of -1 make it fill the
     * screen. The dialog itself is captured so the guide buttons can dismiss it.
     */
    private void showGuideDialog() {
        ConfigurableDialog dialog = ConfigurableDialog.create(getFragmentManager());
        dialog.setCancelable(false);
        dialog.setCancelOutside(false);
        dialog.setViewBinder((v, dialog1) -> bindGuideView(dialog, v, dialog1))
                .setGravity(Gravity.CENTER)
                .setLayoutRes(R.layout.view_guide_add_market)
                .setHeightScale(-1f)
                .setWidthScale(-1f)
                .setDimAmount(0.5f)
                .setTag("CommonDialog")
                .setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlphaDialog);
        if (!dialog.isAdded() && !dialog.isRemoving()) {
            dialog.show2();
        }
    }

    /**
     * The binder is replaced on every call, so the latest money and callback are bound. A height
     * scale of 0 means wrap content, and the isAdded check keeps a dialog that is already shown
     * from being shown again.
     */
    private void showSeniorMarketExpire(String money, VoidCallback onDone) {
        if (seniorMarketDialog == null) {
            seniorMarketDialog = ConfigurableDialog.create(getFragmentManager());
        }
        seniorMarketDialog.setViewBinder((v, dialog) -> bindExpireView(money, onDone, v, dialog))
                .setGravity(Gravity.CENTER)
                .setCancelOutside(false)
                .setLayoutRes(R.layout.dialog_senior_market_expire)
                .setHeightScale(0f)
                .setDimAmount(0.5f)
                .setTag("CommonDialog")
                .setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog2);
        if (seniorMarketDialog != null && !seniorMarketDialog.isAdded()) {
            seniorMarketDialog.show2();
        }
    }


    /**
     * Used when the user is not logged in or has no advanced quotes. It hides the switch, lets the
     * tab strip take the full width and has each page reset its titles. Every entry in fragments
     * is built as a MarketOptionalFragment, so the cast holds.
     */
    private void resetLayout() {
        switchButton.setVisibility(View.GONE);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) tabLayout.getLayoutParams();
        lp.rightMargin = 0;
        tabLayout.setLayoutParams(lp);
        for (int i = 0; i < fragments.size(); i++) {
            MarketOptionalFragment marketOptionalFragment = (MarketOptionalFragment) fragments.get(i);
            if (marketOptionalFragment != null) {
                marketOptionalFragment.resetTitles();
            }
        }
    }

    /**
     * When UserSession.requireLogin returns true nothing opens; otherwise the optional-list editor
     * starts with an empty map.
     */
    private void onEditClick(View v) {
        if (UserSession.requireLogin(activity)) {
            return;
        }
        EditOptionalActivity.start(activity, new HashMap<>());
    }

    /**
     * Ignored unless pendingAuth is true, which onQuoteStatusLoaded sets from the advanced-quotes
     * flag.
     */
    private void onSwitchClick(View v) {
        if (!UserSession.pendingAuth) {
            return;
        }
        expanded = !expanded;
        updateSwitchLayout();
    }

    /**
     * c is the dialog built in showAuthDialog, and dialog is the one the binder passes. Account
     * statuses 4, 5 and 15 switch to the not-passed message and the go label. Ok runs onDone and
     * then dismisses c; cancel only dismisses c.
     */
    private void bindAuthDialog(VoidCallback onDone, ConfigurableDialog c, View v, ConfigurableDialog dialog) {
        v.findViewById(R.id.title_tv).setVisibility(View.GONE);
        TextView ok = (TextView) v.findViewById(R.id.ok_tv);
        ok.setText(getString(R.string.s_go_auth));
        TextView cancel = (TextView) v.findViewById(R.id.cancle_tv);
        cancel.setText(getString(R.string.s_cancle));
        TextView content = (TextView) v.findViewById(R.id.content_tv);
        String text = getString(R.string.s_not_auth);
        if ("4".equals(UserSession.accountStatus.getOstatus()) || "5".equals(UserSession.accountStatus.getOstatus()) || "15".equals(UserSession.accountStatus.getOstatus())) {
            text = getString(R.string.s_auth_not_pass);
            ok.setText(getString(R.string.s_go));
        }
        content.setText(text);
        content.setGravity(Gravity.CENTER);
        ok.setOnClickListener(v1 -> {
            onDone.onDone();
            if (c != null) {
                c.dismiss();
            }
        });
        cancel.setOnClickListener(v1 -> {
            if (c != null) {
                c.dismiss();
            }
        });
    }

    /**
     * The setting is marked done with "1" before the login check, so it is sent even when the
     * editor does not open. c is dismissed only after the editor starts.
     */
    private void onAddClick(ConfigurableDialog c, View v) {
        getPresenter().setSettingDone("1");
        if (UserSession.requireLogin(activity)) {
            return;
        }
        EditOptionalActivity.start(activity, new HashMap<>());
        c.dismiss();
    }

    /**
     * Same steps as onAddClick, bound to the edit icon instead of the add icon.
     */
    private void onEditOptionalClick(ConfigurableDialog c, View v) {
        getPresenter().setSettingDone("1");
        if (UserSession.requireLogin(activity)) {
            return;
        }
        EditOptionalActivity.start(activity, new HashMap<>());
        c.dismiss();
    }

    private void bindGuideView(ConfigurableDialog c, View v, ConfigurableDialog dialog) {
        v.findViewById(R.id.add_iv).setOnClickListener(v1 -> onAddClick(c, v1));
        v.findViewById(R.id.edit_iv).setOnClickListener(v1 -> onEditOptionalClick(c, v1));
    }

    /**
     * Passes the current account status to UserSession.navigateByAuthStatus, which chooses the
     * screen to open.
     */
    private void goAuth() {
        UserSession.navigateByAuthStatus(activity, UserSession.accountStatus.getOstatus());
    }

    /**
     * A frozen account goes to recharge, and with no account status nothing happens. Status 2 only
     * shows a waiting toast. Any other status opens the auth dialog, whose ok button calls goAuth.
     */
    private void onTradeClick() {
        if (UserSession.accountFrozen) {
            RechargeActivity.start(activity);
        } else {
            if (UserSession.accountStatus == null) {
                return;
            }
            if ("2".equals(UserSession.accountStatus.getOstatus())) {
                ToastUtils.showSingleToast(getString(R.string.s_wait_auth));
            } else {
                showAuthDialog(() -> goAuth());
            }
        }
    }

    /**
     * Nothing is shown without an account status or a callback, since bindAuthDialog reads the
     * status and calls onDone. A height scale of 0.7 on a 1920-pixel-high screen gives a
     * 1344-pixel window.
     */
    public void showAuthDialog(VoidCallback onDone) {
        if (UserSession.accountStatus == null) {
            return;
        }
        if (onDone == null) {
            return;
        }
        ConfigurableDialog dialog = ConfigurableDialog.create(getFragmentManager());
        dialog.setViewBinder((v, dd) ->
                bindAuthDialog(onDone, dialog, v, dd))
                .setGravity(Gravity.CENTER)
                .setCancelOutside(false)
                .setLayoutRes(R.layout.dialog_ok_cancle)
                .setHeightScale(0.7f)
                .setDimAmount(0.5f)
                .setTag("CommonDialog")
                .setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog2);
        if (!dialog.isAdded()) {
            dialog.show2();
        }
    }

    /**
     * The guide is shown only for a status of "1", a false payload and a non-simulation screen.
     */
    public void onGuideStatusLoaded(BaseEntity<Boolean> data) {
        if (data == null) {
            return;
        }
        if (!"1".equals(data.getStatus())) {
            return;
        }
        if (!data.getData() && !simulation) {
            showGuideDialog();
        }
    }

    public void onQuoteStatusLoaded(QuoteStatusEntity data) {
        if (data == null) {
            return;
        }
        if (!"1".equals(data.getStatus())) {
            return;
        }
        if (data.getData() == null) {
            return;
        }
        // The assignment stores the advanced-quotes flag in UserSession.pendingAuth, which also
        // gates onSwitchClick and chooses the toolbar title. The branch then follows the stored
        // value.
        if (UserSession.pendingAuth = data.getData().isHasAdvanced()) {
            updateSwitchLayout();
        } else {
            resetLayout();
        }

        // When an alert is needed, the setting is marked "3" and the expiry dialog shows the VIP
        // amount. Its confirm button runs onTradeClick.
        if (data.getData().isNeedAlter()) {
            getPresenter().setSettingDone("3");
            showSeniorMarketExpire(data.getData().getInMoneyVIP(), () -> onTradeClick());
        }
    }

    /**
     * Content is shown before the checks, so a null or empty result still ends the loading state
     * but leaves the current tabs as they are.
     */
    public void onContractTypesLoaded(ContracttypeEntity data) {
        statusView.showContent();
        if (data == null) {
            return;
        }
        if (data.getData() == null) {
            return;
        }
        if (data.getData().isEmpty()) {
            return;
        }

        if (simulation) {
            List<String> newTitles = new ArrayList<>();
            for (int i = 0; i < data.getData().size(); i++) {
                newTitles.add(data.getData().get(i).getTypename());
            }
            // The check ignores order. Old [A, B] and new [B, A] have the same size and
            // containsAll holds, so no rebuild happens; a renamed or added type triggers one.
            if (titles.size() != newTitles.size() || !titles.containsAll(newTitles)) {
                titles.clear();
                fragments.clear();
                for (int i = 0; i < data.getData().size(); i++) {
                    titles.add(data.getData().get(i).getTypename());
                    // Each page gets its type id and position i + 1. Position 0 with an empty id
                    // is what the favourites page uses.
                    fragments.add(MarketOptionalFragment.newInstance(data.getData().get(i).getTypeid(), i + 1, simulation));
                }
                TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), titles, fragments);
                viewPager.setAdapter(adapter);
                // Keeps the previously chosen tab when its title survives the rebuild; otherwise
                // falls back to the first tab and remembers that tab's title.
                if (titles.contains(selectedTitle)) {
                    tabIndex = titles.indexOf(selectedTitle);
                } else {
                    tabIndex = 0;
                    selectedTitle = titles.get(tabIndex);
                }
                tabLayout.setViewPager(viewPager);
                tabLayout.setCurrentTab(tabIndex);
                viewPager.setCurrentItem(tabIndex);
                // The limit equals the number of types. With n pages in simulation mode, or n + 1
                // with favourites, every page is kept in memory; for example, 3 types plus
                // favourites gives 4 pages with a limit of 3.
                viewPager.setOffscreenPageLimit(data.getData().size());
                // After a rebuild the new pages need the switch state, so the quote status is
                // requested again, or the layout is reset when no one is logged in.
                if (UserSession.isLoggedIn()) {
                    getPresenter().loadQuoteStatus();
                } else {
                    resetLayout();
                }
            }
        } else {
            // First load outside simulation: favourites goes first at position 0, followed by the
            // types.
            if (titles.isEmpty()) {
                titles.clear();
                fragments.clear();
                titles.add(getString(R.string.s_favourite));
                fragments.add(MarketOptionalFragment.newInstance("", 0, simulation));
                for (int i = 0; i < data.getData().size(); i++) {
                    titles.add(data.getData().get(i).getTypename());
                    fragments.add(MarketOptionalFragment.newInstance(data.getData().get(i).getTypeid(), i + 1, simulation));
                }
                TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), titles, fragments);
                viewPager.setAdapter(adapter);
                if (titles.contains(selectedTitle)) {
                    tabIndex = titles.indexOf(selectedTitle);
                } else {
                    tabIndex = 0;
                    selectedTitle = titles.get(tabIndex);
                }
                tabLayout.setViewPager(viewPager);
                tabLayout.setCurrentTab(tabIndex);
                viewPager.setCurrentItem(tabIndex);
                viewPager.setOffscreenPageLimit(data.getData().size());
                if (UserSession.isLoggedIn()) {
                    getPresenter().loadQuoteStatus();
                } else {
                    resetLayout();
                }
            } else {
                // 第一个标签为自选，不参与比较
                List<String> oldTitles = new ArrayList<>();
                // Starts at 1 to skip the favourites title.
                for (int i = 1; i < titles.size(); i++) {
                    oldTitles.add(titles.get(i));
                }

                List<String> newTitles = new ArrayList<>();
                for (int i = 0; i < data.getData().size(); i++) {
                    newTitles.add(data.getData().get(i).getTypename());
                }
                if (oldTitles.size() != newTitles.size() || !oldTitles.containsAll(newTitles)) {

                    titles.clear();
                    fragments.clear();
                    // The types are added first and favourites is then inserted at index 0, which
                    // gives the same order as the first load.
                    for (int i = 0; i < data.getData().size(); i++) {
                        titles.add(data.getData().get(i).getTypename());
                        fragments.add(MarketOptionalFragment.newInstance(data.getData().get(i).getTypeid(), i + 1, simulation));
                    }
                    if (!fragments.isEmpty()) {
                        titles.add(0, getString(R.string.s_favourite));
                        fragments.add(0, MarketOptionalFragment.newInstance("", 0, simulation));
                    }
                    if (titles.isEmpty()) {
                        return;
                    }
                    TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), titles, fragments);
                    viewPager.setAdapter(adapter);
                    if (titles.contains(selectedTitle)) {
                        tabIndex = titles.indexOf(selectedTitle);
                    } else {
                        tabIndex = 0;
                        selectedTitle = titles.get(tabIndex);
                    }
                    tabLayout.setViewPager(viewPager);
                    tabLayout.setCurrentTab(tabIndex);
                    viewPager.setCurrentItem(tabIndex);
                    viewPager.setOffscreenPageLimit(data.getData().size());
                    if (UserSession.isLoggedIn()) {
                        getPresenter().loadQuoteStatus();
                    } else {
                        resetLayout();
                    }
                }
            }
        }
    }

    /**
     * Outside simulation, the switch shows one of two icons for the current mode and the tab strip
     * keeps 30 dp free on the right for it. In simulation the strip takes the full width. Each
     * page then gets the expanded flag.
     */
    public void updateSwitchLayout() {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) tabLayout.getLayoutParams();
        if (simulation) {
            switchButton.setVisibility(View.GONE);
            lp.rightMargin = 0;
        } else {
            switchButton.setVisibility(View.VISIBLE);
            if (expanded) {
                switchButton.setImageResource(R.mipmap.icon_more_market);
            } else {
                switchButton.setImageResource(R.mipmap.icon_more_market2);
            }
            lp.rightMargin = DensityUtil.dp2px(30);
        }
        tabLayout.setLayoutParams(lp);
        for (int i = 0; i < fragments.size(); i++) {
            MarketOptionalFragment marketOptionalFragment = (MarketOptionalFragment) fragments.get(i);
            if (marketOptionalFragment != null) {
                marketOptionalFragment.switchDisplayMode(expanded);
            }
        }
    }

    /**
     * Does nothing while offline; otherwise shows loading until onContractTypesLoaded shows the
     * content.
     */
    @Override
    protected void onRetry() {
        if (!NetWorkUtils.isNetWorkAvailable()) {
            return;
        }
        statusView.showLoading();
        getPresenter().loadContractTypes();
    }

    @Override
    protected void initViewCreated(View view, Bundle savedInstanceState) {
        // getArguments must hold the bundle set by newInstance; the flag defaults to false if the
        // key is absent.
        simulation = getArguments().getBoolean("isSimulation");
        rootLayout = (LinearLayout) view.findViewById(R.id.root_view);
        toolbarLayout = (RelativeLayout) view.findViewById(R.id.toolbar_rl);
        leftTitle = (TextView) view.findViewById(R.id.left_tv);
        editButton = (ImageView) view.findViewById(R.id.edit_tv);
        tabLayout = (SlidingTabLayout) view.findViewById(R.id.tablayout);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);

        switchButton = (ImageView) view.findViewById(R.id.switch_iv);
        editButton.setOnClickListener(new ClickProxy(v -> onEditClick(v)));
        switchButton.setOnClickListener(new ClickProxy(v -> onSwitchClick(v)));

        if (simulation) {
            toolbarLayout.setVisibility(View.GONE);
            switchButton.setVisibility(View.GONE);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) tabLayout.getLayoutParams();
            lp.rightMargin = 0;
            tabLayout.setLayoutParams(lp);
        } else {
            StatusBarUtil.setPaddingSmart(activity, rootLayout);
            leftTitle.setText(UserSession.pendingAuth ? R.string.s_senior_quotes : R.string.quotes);
        }

        // The switchOptionalFragment event selects tab 0, which is favourites outside simulation
        // mode.
        RxBus.getDefault().subscribe(this, new RxBus.Callback<String>() {
            @Override
            public void onEvent(String s) {
                if (TextUtils.equals(s, "switchOptionalFragment")) {
                    tabIndex = 0;
                    tabLayout.setCurrentTab(tabIndex);
                    viewPager.setCurrentItem(tabIndex);
                }
            }
        });
        statusView = (MultipleStatusView) view.findViewById(R.id.multiple_status_view);
        // When offline at creation, the no-network view is shown with a retry hook. The -1 by -1
        // params are MATCH_PARENT in both directions.
        if (!NetWorkUtils.isNetWorkAvailable()) {
            statusView.setOnRetryClickListener(clickListener);
            statusView.showNoNetwork(R.layout.loading_net_error_view,
                    new LinearLayout.LayoutParams(-1, -1));
        }
    }

    /**
     * Runs each time the fragment becomes visible. A forced update is checked first, then the
     * title is refreshed and all three requests are sent again. Each page is also told that it is
     * visible.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (UpdateManager.getInstance().forced) {
            UpdateManager.getInstance().checkUpdate(activity);
        }
        leftTitle.setText(UserSession.pendingAuth ? R.string.s_senior_quotes : R.string.quotes);

        // The guide status needs a login, but the contract types are requested either way.
        if (UserSession.isLoggedIn()) {
            getPresenter().loadGuideStatus();
        }
        getPresenter().loadContractTypes();

        if (UserSession.isLoggedIn()) {
            getPresenter().loadQuoteStatus();
        } else {
            resetLayout();
        }

        if (fragments != null && !fragments.isEmpty()) {
            for (int i = 0; i < fragments.size(); i++) {
                MarketOptionalFragment optionalFragment = (MarketOptionalFragment) fragments.get(i);
                if (optionalFragment != null) {
                    optionalFragment.onSupportVisible();
                }
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_quotation;
    }

    @Override
    protected boolean isHasBinding() {
        return false;
    }
}
