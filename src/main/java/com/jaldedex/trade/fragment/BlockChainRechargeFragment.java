/*
 * Shows a blockchain deposit address and QR code for one payment channel chosen from the channels
 * passed in the fragment arguments. initViewCreated keeps only the channels that carry an extended
 * currency and selects the first one, then resetAndLoadPayInfo clears the screen and asks the
 * presenter for tips and an address. For USDT, a protocol list is loaded first;
 * onChannelPageLoaded builds one protocol button per entry and then requests the address for the
 * selected protocol value. The presenter answers through the public callbacks, which fill the tip
 * text, QR image and address text. The fields payId, currency, selectedValue, list and buttons are
 * shared by all these steps, and buttons must be rebuilt from list before any protocol click is
 * handled.
 */
package com.jaldedex.trade.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldedex.trade.R;
import com.jaldedex.trade.databinding.BlockchainRechargeBinding;
import com.jaldedex.trade.dialog.ConfigurableDialog;
import com.jaldedex.trade.presenter.BlockChainRechargePresenter;
import com.jaldedex.trade.mvp.entity.BlockChainEntity;
import com.jaldedex.trade.mvp.entity.ChannelTipsEntity;
import com.jaldedex.trade.mvp.entity.DepositPayInChannelPageEntity;
import com.jaldedex.trade.mvp.entity.DepositPayInChannelPageEntity.DataBean.ProtocolBean;
import com.jaldedex.trade.mvp.entity.PayInMethodV2Entity;
import com.jaldedex.trade.mvp.entity.PayInMethodV2Entity.Channel;
import com.jaldedex.trade.mvp.ui.activity.RechargeActivity;
import com.jaldedex.trade.util.BitmapUtils;
import com.jaldedex.trade.util.Utils;
import com.module.base.fragment.BaseFragment;
import com.module.common.adapter.BaseQuickAdapter;
import com.module.common.adapter.BaseViewHolder;
import com.module.common.imageloader.GlideImageLoader;
import com.module.common.rxbus.RxBus;
import com.module.common.util.DimenUtils;
import com.module.common.util.ToastUtils;
import com.module.common.widget.refreshlayout.api.RefreshLayout;
import com.module.common.widget.refreshlayout.listener.OnRefreshLoadMoreListener;
import com.module.common.widget.refreshlayout.util.DensityUtil;
import com.module.common.widget.superview.SuperButton;
import com.module.mvp.factory.RequiresPresenter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment bound to BlockChainRechargePresenter; it handles its own view clicks and
 * pull-to-refresh, with load-more turned off during setup.
 */
@RequiresPresenter(BlockChainRechargePresenter.class)
public class BlockChainRechargeFragment extends BaseFragment<BlockChainRechargePresenter, BlockchainRechargeBinding>
    implements View.OnClickListener, OnRefreshLoadMoreListener {

  /**
   * Host activity, cast and stored in initViewCreated; setup stops early when it is null.
   */
  protected RechargeActivity activity;
  /**
   * Currency code of the selected channel; USDT switches the screen into multi-protocol mode.
   */
  private String currency;
  /**
   * Identifier of the selected channel; every presenter request in this class carries it.
   */
  private String payId;

  /**
   * Last address response that had image data; saveQrCode does nothing while this is null, and
   * every reload resets it to null.
   */
  private BlockChainEntity.DataBean blockChainData;

  /**
   * Channels shown in the coin dialog, already filtered and with their currency rewritten in
   * initViewCreated.
   */
  private List<Channel> channels;
  /**
   * Protocol buttons stored at the same indexes as list, so onCoinSelected can recolor them by
   * position.
   */
  private SuperButton[] buttons;

  /**
   * USDT chain protocols; only onChannelPageLoaded replaces it, and only with a non-empty list.
   */
  private List<ProtocolBean> list=new ArrayList<>();

  /**
   * Protocol value sent with each address request; it starts at 0, and refreshCoinButtons switches
   * it to the first protocol when 0 is not in the list.
   */
  private int selectedValue=0;
  private String selectName="";

  /**
   * Tip text with HTML tags already replaced; it is cleared on every reload, so the notice dialog
   * is empty until tips arrive.
   */
  private String tipsHtml;

  /**
   * Opens a centered dialog at 80% height that shows the full tip text.
   */
  private void showNoticeDialog() {
    final ConfigurableDialog commonDialog = ConfigurableDialog.create(getFragmentManager());
    commonDialog
        .setViewBinder((v, dialog) -> bindNoticeDialog(commonDialog, v, dialog))
        .setGravity(Gravity.CENTER)
        .setLayoutRes(R.layout.dialog_notice_tip)
        .setHeightScale(0.8f)
        .setWidthScale(0)
        .setDimAmount(0.5f)
        .setTag("CommonDialog")
        .show2()
        .setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlphaDialog);
  }

  /**
   * Opens a bottom dialog listing the channels; it does nothing before setup or when every channel
   * was filtered out.
   */
  private void showCoinDialog() {
    if (channels == null || channels.isEmpty()) {
      return;
    }
    final ConfigurableDialog commonDialog = ConfigurableDialog.create(getFragmentManager());
    commonDialog
        .setViewBinder((v, dialog) -> bindCoinDialog(commonDialog, v, dialog))
        .setGravity(Gravity.BOTTOM)
        .setLayoutRes(R.layout.dialog_select_coin)
        .setHeightScale(1f)
        .setWidthScale(0)
        .setDimAmount(0.5f)
        .setTag("CommonDialog")
        .setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlphaDialog);
    commonDialog.show2();
  }

  /**
   * Shows the selected currency, and shows the protocol row and its divider only for USDT.
   */
  private void updateDepositView() {
    mBinding.coinTv.setText(currency);
    if (TextUtils.equals("USDT", currency)) {
      mBinding.qrcodeTitle.setText(getString(R.string.s_your_deposit_address, currency));
      mBinding.outChainTitle.setVisibility(View.VISIBLE);
      mBinding.protocolScroll.setVisibility(View.VISIBLE);
      mBinding.divider2.setVisibility(View.VISIBLE);
    } else {
      mBinding.qrcodeTitle.setText(getString(R.string.s_your_deposit_address, currency));
      mBinding.outChainTitle.setVisibility(View.GONE);
      mBinding.protocolScroll.setVisibility(View.GONE);
      mBinding.divider2.setVisibility(View.GONE);
    }
  }

  /**
   * Builds a 70x25 dp protocol button, appends it to protocolLayout as a side effect, and routes
   * its clicks to onCoinSelected with this value and name.
   */
  private SuperButton createCoinButton(String name, int value) {
    SuperButton button = new SuperButton(mContext);
    button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    button.setText(name);
    button.setGravity(Gravity.CENTER);
    button
        .setShapeCornersRadius(2)
        .setTextGravity(Gravity.CENTER)
        .setShapeSolidColor(getAppColor(R.color.white)) // 设置 normal 状态的背景色。
        .setShapeStrokeWidth(0.5f);
    // The selected protocol gets color C1 for its text and border; every other protocol gets C6.
    if(selectedValue==value){
      button.setTextColor(getAppColor(R.color.C1));
      button.setShapeStrokeColor(getAppColor(R.color.C1));
    }else{
      button.setTextColor(getAppColor(R.color.C6));
      button.setShapeStrokeColor(getAppColor(R.color.C6));
    }
    // Called after the colors are set, as every recoloring in this class does, so the shape picks
    // up the new stroke color.
    button.setUseShape();
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            DimenUtils.dpToPxInt(70), DimenUtils.dpToPxInt(25));
    params.setMargins(0, 0, DimenUtils.dpToPxInt(10), 0);
    mBinding.protocolLayout.addView(button, params);
    button.setOnClickListener(v -> onCoinSelected(value,name,v));
    return button;
  }

  /**
   * Copies the shown address to the clipboard; while the address is empty (before loading or after
   * a reset) nothing is copied and no toast appears.
   */
  private void copyAddress() {
    String address = mBinding.addressTv.getText().toString();
    if (!TextUtils.isEmpty(address)) {
      ClipboardManager cmb = (ClipboardManager) getmContext().getSystemService(Context.CLIPBOARD_SERVICE);
      cmb.setPrimaryClip(ClipData.newPlainText(null, address));
      ToastUtils.showSingleToast(R.string.address_copy_success);//复制成功
    }
  }

  /**
   * Rebuilds every protocol button from list and keeps selectedValue when it still exists.
   * Otherwise it falls back to the first entry: with selectedValue 0 and protocol values 1 and 2,
   * there is no match, so selectedValue becomes 1 and the first button is highlighted. The only
   * caller passes a non-empty list, which the fallback to index 0 requires.
   */
  private void refreshCoinButtons() {
    buttons=new SuperButton[list.size()];
    mBinding.protocolLayout.removeAllViews();
    boolean select=false;
    for (int i=0;i<list.size();i++) {
      // With duplicate values, the name of the last match wins, and createCoinButton highlights
      // every matching button.
      if(selectedValue==list.get(i).getValue()){
        selectName=list.get(i).getName();
        select=true;
      }
      buttons[i]=createCoinButton(list.get(i).getName(),list.get(i).getValue());
    }
    if(!select){
      selectedValue=list.get(0).getValue();
      selectName=list.get(0).getName();
      buttons[0].setTextColor(getAppColor(R.color.C1));
      buttons[0].setShapeStrokeColor(getAppColor(R.color.C1));
      buttons[0].setUseShape();
    }
    mBinding.qrcodeTitle.setText(getString(R.string.s_your_deposit_address, currency+ "-" + selectName));
  }

  /**
   * Puts the payment method under "data", which initViewCreated reads back.
   */
  public static BlockChainRechargeFragment newInstance(PayInMethodV2Entity.PaymentMethod paymentMethod) {
    Bundle args = new Bundle();
    args.putSerializable("data", paymentMethod);
    BlockChainRechargeFragment fragment = new BlockChainRechargeFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Ignores clicks on the protocol that is already selected. Otherwise it recolors every button by
   * index and requests the address for the new protocol. The old QR code and address stay on
   * screen until onBlockChainLoaded replaces them.
   */
  private void onCoinSelected(int value, String name, View view) {
    if(selectedValue==value){
      return;
    }
    selectedValue=value;
    selectName=name;
    for (int i=0;i<list.size();i++) {
      if(selectedValue==list.get(i).getValue()){
        buttons[i].setTextColor(getAppColor(R.color.C1));
        buttons[i].setShapeStrokeColor(getAppColor(R.color.C1));
      }else{
        buttons[i].setTextColor(getAppColor(R.color.C6));
        buttons[i].setShapeStrokeColor(getAppColor(R.color.C6));
      }
      buttons[i].setUseShape();
    }
    mBinding.qrcodeTitle.setText(getString(R.string.s_your_deposit_address, currency+ "-" + selectName));
    getPresenter().requestRecharge(payId, selectedValue);
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_blockchain_recharge;
  }

  /**
   * Shows the "more" link only while the inline tip text is cut off; the ellipsis listener set in
   * initViewCreated drives this.
   */
  private void setTipsVisible(boolean showMore, int count) {
    if (showMore) {
      mBinding.moreTv.setVisibility(View.VISIBLE);
    } else {
      mBinding.moreTv.setVisibility(View.GONE);
    }
  }

  /**
   * Requests the address with the current selectedValue, which refreshCoinButtons may have just
   * changed.
   */
  private void requestPayInfo() {
    getPresenter().requestRecharge(payId, selectedValue);
  }

  /**
   * Both the close icon and the agree button only dismiss the dialog; the content scrolls because
   * it can be longer than the dialog.
   */
  private void bindNoticeDialog(ConfigurableDialog dialog, View v, ConfigurableDialog config) {
    v.findViewById(R.id.close_iv).setOnClickListener(view -> dialog.dismiss());
    v.findViewById(R.id.agree_sb).setOnClickListener(view -> dialog.dismiss());
    TextView contentTv = v.findViewById(R.id.content_tv);

    contentTv.setMovementMethod(ScrollingMovementMethod.getInstance());
    String content = !TextUtils.isEmpty(tipsHtml) ? Utils.replaceHtmlTag(tipsHtml) : "";

    Utils.setParagraphSpacing(mContext, contentTv, content, 10, 2);
  }

  /**
   * Switches to the tapped channel, moves the highlight, closes the dialog and reloads everything.
   * selectedValue is not reset here: non-USDT requests send 0, and for USDT the next protocol list
   * decides the value.
   */
  private void onCoinItemClick(CoinSelectAdapter adapter, ConfigurableDialog dialog, BaseQuickAdapter parent,
      View view, int position) {
    payId = channels.get(position).getPayId();
    currency = channels.get(position).getCurreny();
    adapter.updatePayId(payId);
    dialog.dismiss();
    updateDepositView();
    resetAndLoadPayInfo();
  }

  /**
   * Fills the coin dialog with the channels and highlights the current payId.
   */
  private void bindCoinDialog(ConfigurableDialog dialog, View v, ConfigurableDialog config) {
    v.findViewById(R.id.cancel_tv).setOnClickListener(view -> dialog.dismiss());
    RecyclerView recyclerView = v.findViewById(R.id.recycler_view);
    recyclerView.setLayoutManager(new LinearLayoutManager(getmContext()));

    recyclerView.addItemDecoration(new HorizontalDividerItemDecoration
        .Builder(mContext)
        .color(getAppColor(R.color.C7))
        .size(getResources().getDimensionPixelSize(R.dimen.d0_5_dip))//0.5dp
        .margin(DensityUtil.dp2px(16))//16dp
        .build());

    // The adapter gets its own copy of payId, so onCoinItemClick must update it through
    // updatePayId.
    CoinSelectAdapter coinSelectAdapter = new CoinSelectAdapter(payId);
    coinSelectAdapter.setNewData(channels);
    coinSelectAdapter.setOnItemClickListener((adapter1, view, position) -> onCoinItemClick(coinSelectAdapter, dialog, adapter1, view, position));
    recyclerView.setAdapter(coinSelectAdapter);
  }

  /**
   * Clears the address state and views first, so a failed or slow request never shows data from
   * the previous channel; the tip layout stays hidden until onTipsLoaded shows it.
   */
  private void resetAndLoadPayInfo() {
    blockChainData = null;
    tipsHtml = "";
    mBinding.qrcodeIv.setImageBitmap(null);
    mBinding.addressTv.setText("");
    mBinding.noteTipLayout.setVisibility(View.GONE);
    //加载充值信息
    getPresenter().requestPayDetail(payId);

    if (TextUtils.equals("USDT", currency)) {
      //USDT 有多条链协议，先加载协议再请求地址
      getPresenter().requestPayResult(payId);
    } else {
      //其他币种直接请求地址
      getPresenter().requestRecharge(payId, 0);
    }
  }

  /**
   * Does nothing until an address with image data has loaded. Storage permission is requested
   * before writing the image to the gallery.
   */
  private void saveQrCode() {
    if (blockChainData == null || blockChainData.getImageStr() == null) {
      return;
    }
    // The image is captured from the ImageView before the permission prompt, so the saved file
    // matches what is on screen.
    Bitmap bitmap = Utils.loadBitmapFromView(mBinding.qrcodeIv);
    //申请权限
    @SuppressLint("CheckResult") RxPermissions rxPermissions = new RxPermissions(this);
    rxPermissions
        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        .subscribe(new Observer<Boolean>() {
          @Override public void onComplete() {

          }

          @Override public void onSubscribe(Disposable d) {

          }

          // RxPermissions emits true only when all requested permissions are granted; the currency
          // is passed along to the saving call.
          @Override public void onNext(Boolean result) {
            if (!result) {
              ToastUtils.showSingleToast(R.string.tip_permission_storage);
              return;
            }

            BitmapUtils.saveBitmapToGallery(mContext, bitmap, currency);
          }

          @Override public void onError(Throwable e) {
            ToastUtils.showSingleToast(e.getMessage());
          }
        });
  }

  /**
   * A status other than "1" shows the server message. An empty tip hides the tip layout, and any
   * other tip is stored and rendered inline.
   */
  public void onTipsLoaded(ChannelTipsEntity result) {
    if (result == null) {
      return;
    }
    if (!"1".equals(result.getStatus())) {
      ToastUtils.showSingleToast(result.getMessage());
      return;
    }
    if (result.getData() == null) {
      return;
    }
    String txt = result.getData().getTips();
    if(TextUtils.isEmpty(txt)){
      mBinding.noteTipLayout.setVisibility(View.GONE);
    }else{
      mBinding.noteTipLayout.setVisibility(View.VISIBLE);
      tipsHtml = Utils.replaceHtmlTag(txt);
      Utils.setParagraphSpacing(mContext, mBinding.contentTv, tipsHtml, 10, 2);
    }
  }

  /**
   * Channel list adapter that highlights the row whose payId matches its own copy.
   */
  class CoinSelectAdapter extends BaseQuickAdapter<Channel, BaseViewHolder> {

    private String payId;

    CoinSelectAdapter(String payId) {
      super(R.layout.item_coin_select);
      this.payId = payId;
    }

    @Override protected void convert(@NonNull BaseViewHolder helper, Channel item) {
      if (item == null) {
        return;
      }
      //高亮当前选中的通道
      if (TextUtils.equals(payId, item.getPayId())) {
        helper.setBackgroundColor(R.id.layout_root, getAppColor(R.color.C6_8));
      } else {
        helper.setBackgroundColor(R.id.layout_root, getAppColor(R.color.white));
      }
      //获取图标
      int s = -1;
      if (TextUtils.equals("BTC", item.getCurreny())) {
        s = R.mipmap.btc;
      } else if (TextUtils.equals("ETH", item.getCurreny())) {
        s = R.mipmap.eth;
      } else if (TextUtils.equals("USDT", item.getCurreny())) {
        s = R.mipmap.usdt;
      }
      if(s!=-1){
        GlideImageLoader.displayImage(mContext, s, (ImageView) helper.getView(R.id.icon_iv));
      } else {
        ((ImageView) helper.getView(R.id.icon_iv)).setImageDrawable(null);
      }

      helper.setText(R.id.name_tv, item.getCurreny());
    }

    /**
     * Moves the highlight and redraws every row.
     */
    void updatePayId(String payId) {
      this.payId = payId;
      notifyDataSetChanged();
    }
  }

  /**
   * Reads the channels from the arguments, wires the listeners, picks the channel and starts the
   * first load; any missing piece stops setup with an empty screen.
   */
  @Override
  protected void initViewCreated(View rootView, Bundle savedInstanceState) {
    super.initViewCreated(rootView, savedInstanceState);
    if ((activity = (RechargeActivity) getActivity()) == null) {
      return;
    }
    if (getArguments() == null) {
      return;
    }
    PayInMethodV2Entity.PaymentMethod channelsBean =
        (PayInMethodV2Entity.PaymentMethod) getArguments().getSerializable("data");

    if (channelsBean == null || channelsBean.getChannels() == null || channelsBean.getChannels().isEmpty()) {
      return;
    }
    mBinding.refreshLayout.setEnableRefresh(true);
    mBinding.refreshLayout.setEnableLoadMore(false);
    mBinding.refreshLayout.setOnRefreshLoadMoreListener(this);

    mBinding.moreTv.setOnClickListener(this);
    mBinding.coinTitle.setOnClickListener(this);
    mBinding.coinTv.setOnClickListener(this);
    mBinding.copyTv.setOnClickListener(this);
    mBinding.saveTv.setOnClickListener(this);

    mBinding.contentTv.setOnEllipsisListener((isEllipsized, ellipsizedCount)
            -> setTipsVisible(isEllipsized, ellipsizedCount));

    channels = new ArrayList<>();
    List<Channel> channelList = channelsBean.getChannels();

    for (Channel channel : channelList) {
      List<String> extendCurreny = channel.getExtendCurreny();

      // Channels without an extended currency are left out of the list.
      if(extendCurreny== null || extendCurreny.isEmpty() || extendCurreny.size()==0){
        continue;
      }

      // The currency is the text after the first "/" of the first extended entry; for "A/B" it
      // becomes "B".
      channel.setCurreny(extendCurreny.get(0).split("/")[1]);
      channels.add(channel);
    }

    if (channels.isEmpty()) {
      return;
    }

    // An existing selection is kept, and the first channel is used only when none is set.
    if (TextUtils.isEmpty(payId) || TextUtils.isEmpty(currency)) {
      payId = channels.get(0).getPayId();
      currency = channels.get(0).getCurreny();
    }

    updateDepositView();
    resetAndLoadPayInfo();
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.more_tv:
        showNoticeDialog();
        break;

      case R.id.coin_title:
      case R.id.coin_tv:
        showCoinDialog();
        break;

      case R.id.copy_tv:
        copyAddress();
        break;

      case R.id.save_tv:
        saveQrCode();
        break;
    }
  }

  @Override public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

  }

  /**
   * Asks the activity to refresh through RxBus, then reloads this channel from scratch.
   */
  @Override public void onRefresh(@NonNull RefreshLayout refreshlayout) {
    RxBus.getDefault().post("refresh_recharge_activity");
    resetAndLoadPayInfo();
  }

  /**
   * Stops the refresh spinner before any check, so the spinner also stops on failures. Only status
   * "1" with non-empty image data updates the view.
   */
  public void onBlockChainLoaded(BlockChainEntity blockChainEntity) {
    mBinding.refreshLayout.finishRefresh();
    if (blockChainEntity == null) {
      return;
    }

    if (!"1".equals(blockChainEntity.getStatus())) {
      ToastUtils.showSingleToast(blockChainEntity.getMessage());
      return;
    }

    if (blockChainEntity.getData() == null) {
      return;
    }

    BlockChainEntity.DataBean data = blockChainEntity.getData();
    if(TextUtils.isEmpty(data.getImageStr())){
      return;
    }
    blockChainData = data;
    //截取最后一个逗号之后的 base64 数据
    int index = data.getImageStr().lastIndexOf(",");
    String base64 = data.getImageStr().substring(index + 1);
    byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
    // decodeByteArray returns null for undecodable bytes, which leaves the QR image empty.
    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    mBinding.qrcodeIv.setImageBitmap(bitmap);
    mBinding.addressTv.setText(data.getAddress());
  }

  public void onLoadFailed() {

  }

  /**
   * Lets the presenter stop the refresh spinner when a request ends without reaching
   * onBlockChainLoaded.
   */
  public void stopRefresh() {
    mBinding.refreshLayout.finishRefresh();
  }

  /**
   * On success, replaces the protocol list only when it is non-empty and rebuilds the buttons. It
   * then requests the address on the UI thread, so the request uses any fallback value that
   * refreshCoinButtons picked.
   */
  public void onChannelPageLoaded(DepositPayInChannelPageEntity depositPayInChannelPageEntity) {
    if(!depositPayInChannelPageEntity.isSuccess()){
      onLoadFailed();
      return;
    }
    if (depositPayInChannelPageEntity.getData().getProtocol() != null && !depositPayInChannelPageEntity.getData().getProtocol().isEmpty()) {

      list = depositPayInChannelPageEntity.getData().getProtocol();
      refreshCoinButtons();
    }
    mContext.runOnUiThread(this::requestPayInfo);
  }
}
