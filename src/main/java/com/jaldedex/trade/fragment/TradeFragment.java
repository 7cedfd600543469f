/*
 * Shows one tab of a trading screen as a list: open positions (tabType 0), pending entry orders
 * (1) or closed-trade history (2), in either live or simulated mode, with TradeOrderPresenter
 * making every request. Becoming visible, refreshData, filterByDate and load-more start queries.
 * The presenter answers through the public on…Loaded and on…Result methods, which fill the one
 * adapter built for the tab and switch the load-more flag and footer. Row buttons open trade
 * screens, confirm and send close, reverse or cancel requests, or open a share card built from the
 * row's profit rate and a cached list of tip ranges. The chosen position id and order number wait
 * in fields between the click and the presenter's reply.
 */
package com.jaldedex.trade.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldedex.trade.R;
import com.jaldedex.trade.callback.VoidCallback;
import com.jaldedex.trade.config.WebUrls;
import com.jaldedex.trade.databinding.FragmentTradeBinding;
import com.jaldedex.trade.session.QuotationStyle;
import com.jaldedex.trade.session.ShareActions;
import com.jaldedex.trade.session.UserSession;
import com.jaldedex.trade.presenter.TradeOrderPresenter;
import com.jaldedex.trade.adapter.EntryOrderAdapter;
import com.jaldedex.trade.adapter.PositionAdapter;
import com.jaldedex.trade.adapter.TransactionHistoryAdapter;
import com.jaldedex.trade.dialog.ConfigurableDialog;
import com.jaldedex.trade.mvp.entity.BaseEntity;
import com.jaldedex.trade.mvp.entity.OrderShareEntity;
import com.jaldedex.trade.mvp.entity.QueryEntryOrdersResponse;
import com.jaldedex.trade.mvp.entity.QueryPositionResponse;
import com.jaldedex.trade.mvp.entity.QueryTransactionHistoryResponse;
import com.jaldedex.trade.mvp.ui.activity.FastTradeActivity;
import com.jaldedex.trade.mvp.ui.activity.RechargeActivity;
import com.jaldedex.trade.mvp.ui.activity.SetStopProfitLossActivity;
import com.jaldedex.trade.util.ClickProxy;
import com.jaldedex.trade.util.LoadingUtil;
import com.jaldedex.trade.util.MarketUtil;
import com.module.base.fragment.BaseFragment;
import com.module.common.adapter.BaseQuickAdapter;
import com.module.common.rxbus.RxBus;
import com.module.common.util.ExactNumUtils;
import com.module.common.util.ToastUtils;
import com.module.common.widget.refreshlayout.api.RefreshLayout;
import com.module.common.widget.refreshlayout.listener.OnLoadMoreListener;
import com.module.common.widget.refreshlayout.util.DensityUtil;
import com.module.common.zxing.activity.CodeUtils;
import com.module.mvp.factory.RequiresPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The presenter comes from the RequiresPresenter annotation and is reached with getPresenter();
 * mBinding can only be used once the view has been created.
 */
@RequiresPresenter(TradeOrderPresenter.class)
public class TradeFragment extends BaseFragment<TradeOrderPresenter, FragmentTradeBinding> implements OnLoadMoreListener {


    /**
     * Only the adapter that matches tabType is created in initViewCreated; the other two stay
     * null, so code paths for another tab must not run on this instance.
     */
    private EntryOrderAdapter orderAdapter;
    private PositionAdapter positionAdapter;
    private TransactionHistoryAdapter closeAdapter;

    /**
     * 0 is positions, 1 is entry orders and 2 is closed history; it is read from the "type"
     * argument and does not change for the fragment's life.
     */
    private int tabType;

    /**
     * Used in two ways: position queries ask for page * pageSize rows counted from the start (page
     * 3 asks for 30), while history queries send page itself and append the reply. It is reset to
     * 1 on refresh, on a filter and on becoming visible; onLoadMore increments it.
     */
    private int page = 1;
    /**
     * Also serves as the end-of-list test: a history page shorter than 10 rows, or fewer positions
     * than page * 10, turns load-more off.
     */
    private final int pageSize = 10;
    /**
     * End-of-list marker added to an adapter once no more rows will come; it is removed before
     * each new reply is applied, so it is not added twice.
     */
    private View footerView;
    /**
     * Shown when a list is empty or is cleared on sign-out; its layout depends on isSimulation.
     */
    private View emptyView;
    /**
     * Set when close or reverse is tapped, before the confirm dialog opens, and read by
     * doClosePosition or doReversePosition once the user confirms.
     */
    private String selectedPosId;
    /**
     * Order being cancelled; after a successful reply, onCancelOrderResult removes the row that
     * has this number.
     */
    private String selectedOrderNo;
    /**
     * Chooses the simulated or the live presenter call throughout, and is passed on to the
     * adapters and to the activities this fragment launches.
     */
    private boolean isSimulation;

    /**
     * Ids toggled by the open_ll row control: position ids on tab 0 and transaction ids on tab 2.
     * The same set is handed to the adapter's constructor, and notifyDataSetChanged redraws the
     * rows after each toggle.
     */
    private Set<String> selectedIds = new HashSet<>();

    //配置保证金弹框
    private ConfigurableDialog marginDialog;
    /**
     * Created once and reused; each showShareDialog call installs a new view binder that holds the
     * row to share.
     */
    private ConfigurableDialog shareDialog;


    /**
     * Date range set by filterByDate and sent with every query, including load-more pages and the
     * re-query after a position is closed.
     */
    private String startDate = "";
    private String endDate = "";

    /**
     * Tip ranges from the presenter, stored by onShareTipsLoaded and searched by bindShareView to
     * pick a sentence for the share card.
     */
    private List<OrderShareEntity.Data> shareTips = new ArrayList<>();

    public TradeFragment() {
    }

    /**
     * Stores the two values under "type" and "isSimulation", which initViewCreated reads back; the
     * bare constructor sets no arguments, so the fragment should be built here.
     */
    public static TradeFragment newInstance(int tabType, boolean isSimulation) {
        TradeFragment fragment = new TradeFragment();
        Bundle args = new Bundle();
        args.putInt("type", tabType);
        args.putBoolean("isSimulation", isSimulation);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 绑定保证金不足弹框的按钮事件
     *
     * @param confirmMarginCallback 点击确定后的回调
     * @param v                     弹框的view
     * @param dialog                弹框本身
     */
    private void bindMarginDialog(VoidCallback confirmMarginCallback, View v, final ConfigurableDialog dialog) {
        // Cancel only dismisses the dialog; confirm dismisses it and then runs the callback that
        // showMarginDialog supplies.
        v.findViewById(R.id.cancle_tv).setOnClickListener(this::closeMarginDialog);
        TextView tvConfirm = v.findViewById(R.id.ok_tv);
        tvConfirm.setOnClickListener(view -> onMarginConfirm(confirmMarginCallback, view));
    }

    /**
     * Dismisses through the marginDialog field, so it relies on showMarginDialog having created
     * that dialog; a null callback just closes the dialog.
     */
    private void onMarginConfirm(VoidCallback confirmMarginCallback, View view) {
        marginDialog.dismiss();
        if (confirmMarginCallback != null) {
            confirmMarginCallback.onDone();
        }
    }

    /**
     * Passed as the confirm callback of the margin dialog by onRechargeRequired.
     */
    private void openRecharge(){
        RechargeActivity.start(mContext);
    }


    /**
     * Turns the shared ok/cancel layout into a centred question with no title. Confirm runs the
     * callback before dismissing, and both buttons dismiss the dialog instance created in
     * showConfirmDialog, not the one the binder passes in.
     */
    private void bindConfirmDialog(String confirmTip, VoidCallback callback, final ConfigurableDialog dialog, View v, final ConfigurableDialog dialog1) {
        v.findViewById(R.id.title_tv).setVisibility(View.GONE);
        TextView tvConfirm = v.findViewById(R.id.ok_tv);
        tvConfirm.setText(R.string.s_confirm);
        TextView tvCancel = v.findViewById(R.id.cancle_tv);
        tvCancel.setText(getString(R.string.s_cancle));
        TextView tvContent = v.findViewById(R.id.content_tv);
        tvContent.setText(confirmTip);
        tvContent.setGravity(Gravity.CENTER);
        tvConfirm.setOnClickListener(view -> {
            if (callback != null) {
                callback.onDone();
            }
            dialog.dismiss();
        });
        tvCancel.setOnClickListener(view -> dialog.dismiss());
    }

    /**
     * The position id comes from selectedPosId, set when the close button was tapped, and the
     * quantity comes from the row captured by the confirm callback, so the request covers the
     * row's full quantity.
     */
    private void doClosePosition(QueryPositionResponse.DataBean.PoslistBean itemBean) {

        if (isSimulation) {
            getPresenter().closeSimulatedPosition(selectedPosId, itemBean.getQuantity());
            return;
        }
        getPresenter().closePosition(selectedPosId, itemBean.getQuantity());
    }

    /**
     * Splits on mode the same way as doClosePosition, sending the reverse request for the row's
     * quantity.
     */
    private void doReversePosition(QueryPositionResponse.DataBean.PoslistBean itemBean) {
        if (isSimulation) {
            getPresenter().reverseSimulatedPosition(selectedPosId, itemBean.getQuantity());
            return;
        }
        getPresenter().reversePosition(selectedPosId, itemBean.getQuantity());
    }

    /**
     * Acts on which child view of a position row was tapped. Close and reverse store the id and
     * ask for confirmation before any request goes out. open_ll toggles the id in selectedIds and
     * redraws all rows. The symbol views open FastTradeActivity with the contract's type id, id,
     * number, name and mode.
     */
    private void onPositionChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The row is read from the adapter's current data at the tapped index, so the adapter
        // passed in must be the one that owns that row.
        final QueryPositionResponse.DataBean.PoslistBean item = (QueryPositionResponse.DataBean.PoslistBean) adapter.getData().get(position);
        int viewId = view.getId();
        if (viewId == R.id.cut_sb) {
            SetStopProfitLossActivity.start(mContext, item.getPosid(), item.getMargin(), item.getContractno(), item.getContractname(), isSimulation);
        } else if (viewId == R.id.close_sb) {
            selectedPosId = item.getPosid();
            showConfirmDialog(getString(R.string.s_sure_to_close_out_this_order), () -> doClosePosition(item));
        } else if (viewId == R.id.open_ll) {
            if (selectedIds.contains(item.getPosid())) {
                selectedIds.remove(item.getPosid());
            } else {
                selectedIds.add(item.getPosid());
            }
            positionAdapter.notifyDataSetChanged();
        } else if (viewId == R.id.reverse_sb) {
            selectedPosId = item.getPosid();
            showConfirmDialog(getString(R.string.s_sure_to_reverse), () -> doReversePosition(item));
        } else if (viewId == R.id.share_sb) {
            showShareDialog(item, null);
        } else if (viewId == R.id.symbol_tv || viewId == R.id.symbol_name_tv) {
            Map<String, Object> params = new HashMap<>();
            params.put("typeid", item.getContracttypeid());
            params.put("contractid", item.getContractid());
            params.put("symbol", item.getContractno());
            params.put("symbolname", item.getContractname());
            params.put("isSimulation", isSimulation);
            FastTradeActivity.launch(mContext, params);
        }
    }

    /**
     * Cancelling a pending order needs no confirmation: the request goes out at once, and the
     * number is kept so onCancelOrderResult can remove the row.
     */
    private void onOrderChildClick(BaseQuickAdapter adapter, View view, int position) {
        int viewId = view.getId();
        QueryEntryOrdersResponse.DataBean.OrderlistBean item = (QueryEntryOrdersResponse.DataBean.OrderlistBean) adapter.getData().get(position);
        if (viewId == R.id.close_sb) {
            selectedOrderNo = item.getOrderno();
            if (isSimulation) {
                getPresenter().cancelSimulatedOrder(item.getOrderno());
            } else {
                getPresenter().cancelOrder(item.getOrderno());
            }
        } else if (viewId == R.id.symbol_tv || viewId == R.id.symbol_name_tv) {
            Map<String, Object> params = new HashMap<>();
            params.put("typeid", item.getContracttypeid());
            params.put("contractid", item.getContractid());
            params.put("symbol", item.getContractno());
            params.put("symbolname", item.getContractname());
            params.put("isSimulation", isSimulation);
            FastTradeActivity.launch(mContext, params);
        }
    }

    /**
     * Closed-history rows use the transaction id in the toggle set, and they pass their data as
     * the second argument of showShareDialog, which selects the closed-trade branch of
     * bindShareView.
     */
    private void onCloseOrderChildClick(BaseQuickAdapter adapter, View view, int position) {
        QueryTransactionHistoryResponse.DataBean.ListBean item = (QueryTransactionHistoryResponse.DataBean.ListBean) adapter.getData().get(position);
        int viewId = view.getId();
        if (viewId == R.id.open_ll) {
            if (selectedIds.contains(item.getTransid())) {
                selectedIds.remove(item.getTransid());
            } else {
                selectedIds.add(item.getTransid());
            }
            closeAdapter.notifyDataSetChanged();
        } else if (viewId == R.id.share_sb) {
            showShareDialog(null, item);
        } else if (viewId == R.id.symbol_tv || viewId == R.id.symbol_name_tv) {
            Map<String, Object> params = new HashMap<>();
            params.put("typeid", item.getContracttypeid());
            params.put("contractid", item.getContractid());
            params.put("symbol", item.getContractno());
            params.put("symbolname", item.getContractname());
            params.put("isSimulation", isSimulation);
            FastTradeActivity.launch(mContext, params);
        }

    }

    /**
     * Has a click-listener signature so it can be passed as a method reference to the cancel
     * button.
     */
    private void closeMarginDialog(View v) {
        marginDialog.dismiss();
    }

    /**
     * 绑定分享弹框的view
     *
     * @param positionBean 持仓分享的数据
     * @param closeBean    平仓点中获取的QueryTransactionHistoryResponse对象
     * @param content      弹框的view
     * @param fragment     dialog本身
     */
    private void bindShareView(QueryPositionResponse.DataBean.PoslistBean positionBean, QueryTransactionHistoryResponse.DataBean.ListBean closeBean, View content, ConfigurableDialog fragment) {
        // Fills the share card for either an open position or a closed trade. Exactly one of the
        // two beans must be non-null; otherwise neither branch runs and only the QR code and
        // buttons are set up. Numeric fields go through Double.parseDouble, so a profit, margin or
        // rate string that is not a plain number throws NumberFormatException.
        LinearLayout ll = content.findViewById(R.id.bg_ll);
        ImageView avatarIv = content.findViewById(R.id.avatar_iv);
        TextView tipTv = content.findViewById(R.id.tip_tv);
        TextView rateTv = content.findViewById(R.id.rate_tv);
        TextView symbolNumTv = content.findViewById(R.id.symbol_title_tv);
        TextView symbolNameTv = content.findViewById(R.id.symbol_tv);
        TextView directionTv = content.findViewById(R.id.direction_tv);
        TextView marginTv = content.findViewById(R.id.margin_tv);
        TextView profitTv = content.findViewById(R.id.profit_tv);
        TextView profitNameTv = content.findViewById(R.id.profit_title_tv);

        // Position branch: the rate is computed here from profit, overnight fee and margin rather
        // than taken from the server.
        if (positionBean != null && closeBean == null) {//持仓分享

            // Direction "1" is shown as long; any other value, null included, is shown as short.
            if ("1".equals(positionBean.getDirection())) {
                directionTv.setText(R.string.s_order_long);
                directionTv.setBackground(MarketUtil.getShareLongBg(mContext));
            } else {
                directionTv.setText(R.string.s_order_short);
                directionTv.setBackground(MarketUtil.getShareShortBg(mContext));
            }
            //背景图
            if (Double.parseDouble(positionBean.getProfit()) >= 0) {
                ll.setBackground(getAppDrawable(R.drawable.bg_share_profit));
            } else {
                ll.setBackground(getAppDrawable(R.drawable.bg_share_loss));
            }
            profitNameTv.setText(getString(R.string.s_trading_profit_loss));
            symbolNameTv.setText(positionBean.getContractname());
            symbolNumTv.setText(positionBean.getContractno());
            marginTv.setText(positionBean.getMargin());
            if (Double.parseDouble(positionBean.getProfit()) >= 0) {
                profitTv.setText("+" + positionBean.getProfit());
            } else {
                profitTv.setText(positionBean.getProfit());
            }
            // Rate is (profit + overnight fee) * 100 / margin, passed to
            // ExactNumUtils.regularizePrice with 2. Example: profit 12.5, overnight fee -0.5 and
            // margin 100 give 12 * 100 / 100 = 12, a positive rate below 20, so the red1 avatar is
            // chosen below.
            String rate = ExactNumUtils.regularizePrice(Double.parseDouble(ExactNumUtils.add(positionBean.getProfit(), positionBean.getOvernightfee())) * 100 / Double.parseDouble(positionBean.getMargin()), 2);
            // The sign check parses the formatted rate, so the added "+" agrees with the number
            // that is displayed.
            if (Double.parseDouble(rate) >= 0) {
                rateTv.setText("+" + rate + "%");
            } else {
                rateTv.setText(rate + "%");
            }
            //利润率颜色
            if (Double.parseDouble(positionBean.getProfit()) == 0) {
                // Zero profit gets fixed colours; any other profit colours both texts with the
                // rise or fall colour that QuotationStyle returns for the profit string.
                rateTv.setTextColor(getAppColor(R.color.C5));
                profitTv.setTextColor(getAppColor(R.color.C4));
            } else {
                rateTv.setTextColor(QuotationStyle.getChangeColorFor(positionBean.getProfit()));
                profitTv.setTextColor(QuotationStyle.getChangeColorFor(positionBean.getProfit()));
            }

            // Avatar bands by rate: up to -80, (-80, -50], (-50, -20], (-20, 0), exactly 0, (0,
            // 20), [20, 50), and 50 and up. Each band picks one picture, so a rate of -50 gets
            // blue3 and a rate of 20 gets red2. A NaN rate matches no band and leaves the avatar
            // as laid out.
            if (Double.parseDouble(rate) <= -80) {
                avatarIv.setBackground(getAppDrawable(R.mipmap.share_pic_blue4));
            } else if (Double.parseDouble(rate) > -80 && Double.parseDouble(rate) <= -50) {
                avatarIv.setBackground(getAppDrawable(R.mipmap.share_pic_blue3));
            } else if (Double.parseDouble(rate) > -50 && Double.parseDouble(rate) <= -20) {
                avatarIv.setBackground(getAppDrawable(R.mipmap.share_pic_blue2));
            } else if (Double.parseDouble(rate) > -20 && Double.parseDouble(rate) < 0) {
                avatarIv.setBackground(getAppDrawable(R.mipmap.share_pic_blue1));
            } else if (Double.parseDouble(rate) == 0) {
                avatarIv.setBackground(getAppDrawable(R.mipmap.share_pic_grey1));
            } else if (Double.parseDouble(rate) > 0 && Double.parseDouble(rate) < 20) {
                avatarIv.setBackground(getAppDrawable(R.mipmap.share_pic_red1));
            } else if (Double.parseDouble(rate) >= 20 && Double.parseDouble(rate) < 50) {
                avatarIv.setBackground(getAppDrawable(R.mipmap.share_pic_red2));
            } else if (Double.parseDouble(rate) >= 50) {
                avatarIv.setBackground(getAppDrawable(R.mipmap.share_pic_red3));
            }

            // If no tips are cached yet, a request is made, but the loop below still runs on the
            // empty list. The tip text therefore keeps its layout value for this card, and
            // onShareTipsLoaded only stores the answer for later cards.
            if (shareTips.isEmpty()) {
                getPresenter().requestShareTips();
            }
            // Ranges are tried in list order, minimum inclusive and maximum exclusive, and the
            // first match supplies a random one of its tips. An entry with an empty bound ends the
            // search, so the ranges after it are never tried.
            for (OrderShareEntity.Data dbean : shareTips) {
                if (TextUtils.isEmpty(rate) || TextUtils.isEmpty(dbean.getMinProfit()) || TextUtils.isEmpty(dbean.getMaxProfit())) {
                    break;
                }
                if (Double.parseDouble(rate) >= Double.parseDouble(dbean.getMinProfit()) && Double.parseDouble(rate) < Double.parseDouble(dbean.getMaxProfit())) {
                    List<String> tips = dbean.getTips();
                    if (tips != null && !tips.isEmpty()) {
                        tipTv.setText(tips.get(new Random().nextInt(tips.size())));
                    }
                    break;
                }
            }

        }
        // Closed-trade branch: the rate is the server's profitRate text with "%" removed, not a
        // computed value.
        if (positionBean == null && closeBean != null) { //已平仓篮分享
            if ("1".equals(closeBean.getDirection())) {
                directionTv.setText(R.string.s_order_long);
                directionTv.setBackground(MarketUtil.getShareLongBg(mContext));
            } else {
                directionTv.setText(R.string.s_order_short);
                directionTv.setBackground(MarketUtil.getShareShortBg(mContext));
            }
            //背景图
            if (Double.parseDouble(closeBean.getProfit()) >= 0) {
                ll.setBackground(getAppDrawable(R.drawable.bg_share_profit));
            } else {
                ll.setBackground(getAppDrawable(R.drawable.bg_share_loss));
            }
            // Example: "+35.2%" becomes "+35.2", which parseDouble accepts as 35.2, giving the
            // red2 avatar.
            String rate = closeBean.getProfitRate().replace("%", "");

            // Same avatar bands as the position branch.
            if (Double.parseDouble(rate) <= -80) {
                avatarIv.setBackground(getAppDrawable(R.mipmap.share_pic_blue4));
            } else if (Double.parseDouble(rate) > -80 && Double.parseDouble(rate) <= -50) {
                avatarIv.setBackground(getAppDrawable(R.mipmap.share_pic_blue3));
            } else if (Double.parseDouble(rate) > -50 && Double.parseDouble(rate) <= -20) {
                avatarIv.setBackground(getAppDrawable(R.mipmap.share_pic_blue2));
            } else if (Double.parseDouble(rate) > -20 && Double.parseDouble(rate) < 0) {
                avatarIv.setBackground(getAppDrawable(R.mipmap.share_pic_blue1));
            } else if (Double.parseDouble(rate) == 0) {
                avatarIv.setBackground(getAppDrawable(R.mipmap.share_pic_grey1));
            } else if (Double.parseDouble(rate) > 0 && Double.parseDouble(rate) < 20) {
                avatarIv.setBackground(getAppDrawable(R.mipmap.share_pic_red1));
            } else if (Double.parseDouble(rate) >= 20 && Double.parseDouble(rate) < 50) {
                avatarIv.setBackground(getAppDrawable(R.mipmap.share_pic_red2));
            } else if (Double.parseDouble(rate) >= 50) {
                avatarIv.setBackground(getAppDrawable(R.mipmap.share_pic_red3));
            }
            symbolNameTv.setText(closeBean.getContractname());
            symbolNumTv.setText(closeBean.getContractno());
            marginTv.setText(closeBean.getMargin());

            if (Double.parseDouble(closeBean.getProfit()) >= 0) {
                // Adds a "+" to non-negative values only when the server string has none, so "+5"
                // stays "+5" and "5" becomes "+5".
                profitTv.setText(closeBean.getProfit().contains("+") ? closeBean.getProfit() : "+" + closeBean.getProfit());
            } else {
                profitTv.setText(closeBean.getProfit());
            }

            if (Double.parseDouble(rate) >= 0) {
                // The displayed rate keeps its "%" because it is read from getProfitRate directly,
                // unlike the stripped rate.
                rateTv.setText(closeBean.getProfitRate().contains("+") ? closeBean.getProfitRate() : "+" + closeBean.getProfitRate());
            } else {
                rateTv.setText(closeBean.getProfitRate());
            }

            profitNameTv.setText(getString(R.string.s_cut_positions_profit_loss));

            //利润率颜色
            if (Double.parseDouble(closeBean.getProfit()) == 0) {
                rateTv.setTextColor(getAppColor(R.color.C5));
                profitTv.setTextColor(getAppColor(R.color.C4));
            } else {
                rateTv.setTextColor(QuotationStyle.getChangeColorFor(closeBean.getProfit()));
                profitTv.setTextColor(QuotationStyle.getChangeColorFor(closeBean.getProfit()));
            }

            if (shareTips.isEmpty()) {
                getPresenter().requestShareTips();
            }
            for (OrderShareEntity.Data dbean : shareTips) {
                if (TextUtils.isEmpty(closeBean.getProfitRate()) || TextUtils.isEmpty(dbean.getMinProfit()) || TextUtils.isEmpty(dbean.getMaxProfit())) {
                    break;
                }
                // Commas are also stripped here, so a rate such as "1,250.5%" becomes 1250.5 for
                // the range comparison.
                String biLi = closeBean.getProfitRate().replace("%", "").replaceAll(",", "");
                if (Double.parseDouble(biLi) >= Double.parseDouble(dbean.getMinProfit()) && Double.parseDouble(biLi) < Double.parseDouble(dbean.getMaxProfit())) {
                    List<String> tips = dbean.getTips();
                    if (tips != null && !tips.isEmpty()) {
                        tipTv.setText(tips.get(new Random().nextInt(tips.size())));
                    }
                    break;
                }
            }

        }

        // Whichever branch ran, every card gets a 50dp square QR code of WebUrls.downloadUrl.
        ImageView qrCodeIv = content.findViewById(R.id.qrcode_iv);
        BitmapFactory.decodeResource(getResources(), R.mipmap.share_logo);
        int width = DensityUtil.dp2px(50);
        int height = DensityUtil.dp2px(50);
        Bitmap codeBitmap = CodeUtils.createImage(WebUrls.downloadUrl, width, height, null);
        qrCodeIv.setImageBitmap(codeBitmap);


        // The close icon dismisses the reused shareDialog; the three action buttons hand the
        // card's ll_root view to ShareActions for saving or sending.
        content.findViewById(R.id.iv_share_close).setOnClickListener(this::closeShareDialog);
        TextView tvSaveLocal = content.findViewById(R.id.tv_save_local);
        TextView tvShareWechat = content.findViewById(R.id.tv_share_wechat);
        TextView tvShareLine = content.findViewById(R.id.tv_share_timeline);
        tvSaveLocal.setOnClickListener(vv -> {
            saveShareImageLocal(content, vv);
        });

        tvShareWechat.setOnClickListener(vvv -> {
            shareToWechat(content, vvv);
        });

        tvShareLine.setOnClickListener(vvvv -> {
            shareToTimeline(content, vvvv);
        });
    }

    /**
     * Hides the close icon, then passes ll_root and shareDialog to ShareActions; no code in this
     * class makes the icon visible again.
     */
    private void saveShareImageLocal(View content, View v) {
        View shareLayout = content.findViewById(R.id.ll_root);
        content.findViewById(R.id.iv_share_close).setVisibility(View.GONE);
        ShareActions.getInstance().saveViewToGallery(getmContext(), shareDialog, shareLayout);
    }

    /**
     * Same steps as saveShareImageLocal, but hands the layout to ShareActions.shareImageFriend.
     */
    private void shareToWechat(View content, View vvv) {
        View shareLayout = content.findViewById(R.id.ll_root);
        content.findViewById(R.id.iv_share_close).setVisibility(View.GONE);
        ShareActions.getInstance().shareImageFriend(getmContext(), shareDialog, shareLayout);
    }

    /**
     * Same steps again, using ShareActions.shareImageTimeline.
     */
    private void shareToTimeline(View content, View vvvv) {
        View shareLayout = content.findViewById(R.id.ll_root);
        content.findViewById(R.id.iv_share_close).setVisibility(View.GONE);
        ShareActions.getInstance().shareImageTimeline(getmContext(), shareDialog, shareLayout);
    }

    private void closeShareDialog(View vvvv) {
        shareDialog.dismiss();
    }

    /**
     * 弹出保证金不足的提示框
     */
    private void showMarginDialog(VoidCallback callback) {
        // One margin dialog is kept; its binder is replaced on every call, so the confirm button
        // runs the newest callback.
        if (marginDialog == null) {
            marginDialog = ConfigurableDialog.create(getFragmentManager());
        }
        marginDialog.setViewBinder((v, dialog1) -> bindMarginDialog(callback, v, dialog1))
                .setGravity(Gravity.CENTER).setCancelOutside(false)
                .setLayoutRes(R.layout.dialog_not_enough_margin)
                .setWidthScale(0.7f)
                .setDimAmount(0.5f)
                .setTag("CommonDialog")
                .setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog2);
        // Skips showing when the dialog is already visible, so repeated calls do not stack copies.
        if (marginDialog != null && !marginDialog.isVisible()) {
            marginDialog.show2();
        }
    }

    /**
     * 弹出分享的提示框
     * position和closeItem必有一个为空,一个有值,用于区分持仓分享或者平仓分享
     *
     * @param position  持仓分享的参数
     * @param closeItem 平仓分享的参数
     */
    private void showShareDialog(QueryPositionResponse.DataBean.PoslistBean position, QueryTransactionHistoryResponse.DataBean.ListBean closeItem) {
        // The dialog is reused across shares, but a new binder captures the rows from this call,
        // so the card shows the item tapped last.
        if (shareDialog == null) {
            shareDialog = ConfigurableDialog.create(getFragmentManager());
        }

        shareDialog.setViewBinder((v, dialog1) -> bindShareView(position, closeItem, v, dialog1))
                .setGravity(Gravity.CENTER)
                .setLayoutRes(R.layout.dialog_order_profit_share)
                .setWidthScale(0).setDimAmount(0.5f)
                .setTag("CommonDialog")
                .show2()
                .setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog2);

    }


    /**
     * 弹出确认框；
     *
     * @param confirmTip 提示内容
     * @param callback   回调
     */
    public void showConfirmDialog(String confirmTip, VoidCallback callback) {
        // Unlike the margin and share dialogs, a new dialog is made on each call. It cannot be
        // cancelled and ignores outside taps, so only its two buttons close it.
        ConfigurableDialog dialog = ConfigurableDialog.create(getFragmentManager());
        dialog.setCancelable(false);
        dialog.setViewBinder((v, dialog1) -> bindConfirmDialog(confirmTip, callback, dialog, v, dialog1))
                .setGravity(Gravity.CENTER)
                .setCancelOutside(false)
                .setLayoutRes(R.layout.dialog_ok_cancle)
                .setWidthScale(0.7f)
                .setDimAmount(0.5f)
                .setTag("CommonDialog")
                .setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlphaDialog);
        if (!dialog.isAdded()) {
            dialog.show2();
        }
    }


    /**
     * Restarts from the first page with the stored dates and turns load-more back on; for tab 1,
     * onOrdersLoaded turns it off again.
     */
    public void refreshData() {
        page = 1;
        mBinding.refreshLayout.setEnableLoadMore(true);
        switch (tabType) {
            case 0:
                if (isSimulation) {
                    // Position queries pass a row count, here 1 * 10 = 10.
                    getPresenter().querySimulatedPositions(page * pageSize, startDate, endDate);
                } else {
                    getPresenter().queryPositions(page * pageSize, startDate, endDate);
                }
                break;
            case 1:
                if (isSimulation) {
                    getPresenter().querySimulatedEntryOrders(startDate, endDate);
                } else {
                    getPresenter().queryEntryOrders(startDate, endDate);
                }
                break;
            case 2:
                if (isSimulation) {
                    getPresenter().querySimulatedHistory(page, startDate, endDate);
                } else {
                    getPresenter().queryHistory(page, startDate, endDate);
                }
                break;
        }
    }

    /**
     * Stores the range first so that later load-more pages and re-queries use it, then runs the
     * same first-page reload as refreshData.
     */
    public void filterByDate(String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        page = 1;
        mBinding.refreshLayout.setEnableLoadMore(true);

        switch (tabType) {
            case 0:
                if (isSimulation) {
                    getPresenter().querySimulatedPositions(page * pageSize, startDate, endDate);
                } else {
                    getPresenter().queryPositions(page * pageSize, startDate, endDate);
                }
                break;
            case 1:
                if (isSimulation) {
                    getPresenter().querySimulatedEntryOrders(startDate, endDate);
                } else {
                    getPresenter().queryEntryOrders(startDate, endDate);
                }
                break;
            case 2:
                if (isSimulation) {
                    getPresenter().querySimulatedHistory(page, startDate, endDate);
                } else {
                    getPresenter().queryHistory(page, startDate, endDate);
                }
                break;
        }
    }


    /**
     * Status "1" counts as success; any other status shows the server message. The list is changed
     * only on tab 1 and only when it has rows.
     */
    public void onCancelOrderResult(BaseEntity<Object> result) {
        LoadingUtil.hideLoadingDialog();
        if (result == null) {
            return;
        }
        if (!"1".equals(result.getStatus())) {
            ToastUtils.showSingleToast(result.getMessage());
            return;
        }
        ToastUtils.showSingleToast(R.string.s_order_cancelled_success);
        if (tabType == 1) {
            if (orderAdapter.getData() == null || orderAdapter.getData().isEmpty()) {
                return;
            }
            // Iterating a CopyOnWriteArrayList walks a snapshot, so removing the matched row
            // inside the loop does not throw ConcurrentModificationException. Only the first row
            // whose number equals selectedOrderNo is removed, and rows without a number are
            // skipped.
            CopyOnWriteArrayList<QueryEntryOrdersResponse.DataBean.OrderlistBean> tmpList = new CopyOnWriteArrayList<>();
            tmpList.addAll(orderAdapter.getData());
            for (QueryEntryOrdersResponse.DataBean.OrderlistBean bean : tmpList) {
                if (bean == null || bean.getOrderno() == null) {
                    continue;
                }
                if (bean.getOrderno().equals(selectedOrderNo)) {
                    tmpList.remove(bean);
                    break;
                }
            }
            orderAdapter.setNewData(tmpList);
        }
    }

    /**
     * On success, positions are re-queried with the current page * pageSize, so the list keeps as
     * many rows as were loaded before; after two pages, for example, it asks for 20.
     */
    public void onClosePositionResult(BaseEntity<Object> result) {
        LoadingUtil.hideLoadingDialog();
        if (result == null) {
            return;
        }
        if (!"1".equals(result.getStatus())) {
            ToastUtils.showSingleToast(result.getMessage());
            return;
        }
        ToastUtils.showSingleToast(result.getMessage());

        if (isSimulation) {
            getPresenter().querySimulatedPositions(page * pageSize, startDate, endDate);
        } else {
            getPresenter().queryPositions(page * pageSize, startDate, endDate);
        }
    }

    /**
     * Ends both the refresh and the load-more animations before any early return, so a failed or
     * empty reply still stops the spinner.
     */
    public void onCloseHistoryLoaded(QueryTransactionHistoryResponse data) {
        LoadingUtil.hideLoadingDialog();
        mBinding.refreshLayout.finishRefresh();
        mBinding.refreshLayout.finishLoadMore();
        if (data == null) {
            return;
        }
        if (!"1".equals(data.getStatus())) {
            ToastUtils.showSingleToast(data.getMessage());
            return;
        }
        if (data.getData() == null) {
            return;
        }
        // The footer is removed before the end-of-list check, so at most one footer is present.
        closeAdapter.removeFooterView(footerView);
        // The first page replaces the list, and load-more stays on only for a full page: 10 rows
        // keep it on, while 7 rows turn it off.
        if (page == 1) {
            if (data.getData().getList() == null || data.getData().getList().isEmpty()) {
                closeAdapter.setNewData(null);
                closeAdapter.setEmptyView(emptyView);
                mBinding.refreshLayout.setEnableLoadMore(false);
            } else {

                closeAdapter.setNewData(data.getData().getList());
                mBinding.refreshLayout.setEnableLoadMore(data.getData().getList().size() < pageSize ? false : true);
            }
        } else {
            // Later pages are appended. An empty page ends paging and shows the footer only if
            // earlier rows exist; a short page, such as 4 rows, is appended, and then the footer
            // is added and load-more is turned off.
            if (data.getData().getList() == null || data.getData().getList().isEmpty()) {
                if (!closeAdapter.getData().isEmpty()) {
                    closeAdapter.addFooterView(footerView);
                }
                mBinding.refreshLayout.setEnableLoadMore(false);
            } else {
                closeAdapter.addData(data.getData().getList());
                if (data.getData().getList().size() < pageSize) {
                    closeAdapter.addFooterView(footerView);
                    mBinding.refreshLayout.setEnableLoadMore(false);
                } else {
                    mBinding.refreshLayout.setEnableLoadMore(true);
                }
            }
        }
    }

    /**
     * Position replies always replace the whole list, because each request asked for every row up
     * to page * pageSize. Only load-more is finished here, since refresh is disabled for this
     * fragment.
     */
    public void onPositionsLoaded(QueryPositionResponse positions) {
        LoadingUtil.hideLoadingDialog();
        mBinding.refreshLayout.finishLoadMore();
        if (positions == null) {
            return;
        }
        if (!"1".equals(positions.getStatus())) {
            ToastUtils.showSingleToast(positions.getMessage());
            return;
        }
        if (positions.getData() == null) {
            return;
        }
        List<QueryPositionResponse.DataBean.PoslistBean> data = positions.getData().getPoslist();
        if (data == null) {
            return;
        }
        // A footer left over from the previous reply is removed first, so a new one is not added
        // beside it.
        if (1 == positionAdapter.getFooterLayoutCount()) {
            positionAdapter.removeFooterView(footerView);
        }
        if (data.isEmpty()) {
            positionAdapter.setNewData(null);
            positionAdapter.setEmptyView(emptyView);
            mBinding.refreshLayout.setEnableLoadMore(false);
        } else {
            // Fewer rows than requested means the end: page 2 asks for 20, and 14 rows back gives
            // 20 > 14, so the footer is added and load-more stops. Exactly 20 rows leave load-more
            // on for another page.
            if (page * pageSize > data.size()) {
                positionAdapter.addFooterView(footerView);
                mBinding.refreshLayout.setEnableLoadMore(false);
            }
            positionAdapter.setNewData(data);
        }
    }


    /**
     * Entry orders are not paged: a non-empty list always gets the footer, and load-more is always
     * turned off afterward.
     */
    public void onOrdersLoaded(QueryEntryOrdersResponse data) {
        LoadingUtil.hideLoadingDialog();
        mBinding.refreshLayout.finishLoadMore();
        if (data == null) {
            return;
        }
        if (!"1".equals(data.getStatus())) {
            ToastUtils.showSingleToast(data.getMessage());
            return;
        }
        if (data.getData() == null) {
            return;
        }
        if (1 == orderAdapter.getFooterLayoutCount()) {
            orderAdapter.removeFooterView(footerView);
        }
        List<QueryEntryOrdersResponse.DataBean.OrderlistBean> orderlist = data.getData().getOrderlist();
        if (orderlist == null || orderlist.isEmpty()) {
            orderAdapter.setNewData(null);
            orderAdapter.setEmptyView(emptyView);
        } else {
            orderAdapter.addFooterView(footerView);
            orderAdapter.setNewData(orderlist);
        }
        mBinding.refreshLayout.setEnableLoadMore(false);
    }

    /**
     * Status "310" opens the margin dialog, whose confirm button starts RechargeActivity; any
     * other status only shows the message.
     */
    public void onRechargeRequired(BaseEntity data) {
        if (data == null) {
            return;
        }
        if ("310".equals(data.getStatus())) {
            showMarginDialog(this::openRecharge);
        } else {
            ToastUtils.showSingleToast(data.getMessage());
        }
    }

    /**
     * Only a reply with status "1" replaces the cached tips, clearing the old ones first; any
     * other reply leaves the cache as it was.
     */
    public void onShareTipsLoaded(OrderShareEntity shareTips) {
        if (shareTips == null) {
            return;
        }
        if (!"1".equals(shareTips.getStatus())) {
            return;
        }
        this.shareTips.clear();
        this.shareTips.addAll(shareTips.getData());
    }

    /**
     * Public hook that only hides the loading dialog and leaves the lists unchanged.
     */
    public void dismissLoadingDialog() {
        LoadingUtil.hideLoadingDialog();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trade;
    }

    @Override
    protected void initLazyInitView(Bundle savedInstanceState) {
        super.initLazyInitView(savedInstanceState);
    }

    @Override
    protected void initViewCreated(View view, Bundle savedInstanceState) {
        super.initViewCreated(view, savedInstanceState);
        // Pull-to-refresh is off. Lists reload on visibility, filterByDate or refreshData, and
        // they page through onLoadMore.
        mBinding.refreshLayout.setEnableRefresh(false);
        mBinding.refreshLayout.setEnableLoadMore(true);
        mBinding.refreshLayout.setOnLoadMoreListener(this);
        // The footer is inflated without a parent, so whichever adapter this tab uses can attach
        // it.
        footerView = LayoutInflater.from(mContext).inflate(R.layout.layout_common_footer, null);
        // Arguments must have been set, as newInstance does; otherwise getArguments() returns null
        // here.
        tabType = getArguments().getInt("type");
        isSimulation = getArguments().getBoolean("isSimulation", false);

        if (isSimulation) {
            emptyView = LayoutInflater.from(mContext).inflate(R.layout.view_simulate_empty_order, null);
        } else {
            emptyView = LayoutInflater.from(mContext).inflate(R.layout.view_positons_empty_view, null);
            // In live mode, the empty view's order_sb button posts "switchQuotationFragment" on
            // RxBus through ClickProxy; the simulated empty view gets no listener.
            emptyView.findViewById(R.id.order_sb).setOnClickListener(new ClickProxy(v -> RxBus.getDefault().post("switchQuotationFragment")));
        }
        // Tabs 0 and 2 fetch share tips up front, so the cache can be filled before the first
        // share card is bound.
        if (tabType == 0) {
            getPresenter().requestShareTips();
            // The adapter receives selectedIds itself, so toggles made in onPositionChildClick
            // show up on the next redraw.
            positionAdapter = new PositionAdapter(mContext, R.layout.item_trade_hold_positions, selectedIds);
            positionAdapter.setSimulation(isSimulation);
            positionAdapter.setNewData(null);
            positionAdapter.setEmptyView(emptyView);
            mBinding.recyclerView.setAdapter(positionAdapter);
            positionAdapter.setOnItemChildClickListener((adapter, vie, position) -> {
                onPositionChildClick(adapter, vie, position);
            });
        }
        if (tabType == 1) {
            orderAdapter = new EntryOrderAdapter(mContext, R.layout.item_trade_wait_order);
            orderAdapter.setNewData(null);
            orderAdapter.setEmptyView(emptyView);
            mBinding.recyclerView.setAdapter(orderAdapter);
            orderAdapter.setOnItemChildClickListener((adapter, vie, position) -> {
                onOrderChildClick(adapter, vie, position);
            });
        }
        if (tabType == 2) {
            getPresenter().requestShareTips();
            closeAdapter = new TransactionHistoryAdapter(mContext, R.layout.item_close_order, selectedIds);
            closeAdapter.setSimulation(isSimulation);
            closeAdapter.setNewData(null);
            closeAdapter.setEmptyView(emptyView);
            mBinding.recyclerView.setAdapter(closeAdapter);
            closeAdapter.setOnItemChildClickListener((adapter, vie, position) -> {
                onCloseOrderChildClick(adapter, vie, position);
            });
        }
        // On the "sign_out" event, the current tab's list is cleared and the empty view is shown;
        // other events are ignored.
        RxBus.getDefault().subscribe(this, new RxBus.Callback<String>() {
            @Override
            public void onEvent(String event) {
                if (TextUtils.equals(event, "sign_out")) {
                    if (tabType == 0) {
                        positionAdapter.setNewData(null);
                        positionAdapter.setEmptyView(emptyView);
                    } else if (tabType == 1) {
                        orderAdapter.setNewData(null);
                        orderAdapter.setEmptyView(emptyView);
                    } else if (tabType == 2) {
                        closeAdapter.setNewData(null);
                        closeAdapter.setEmptyView(emptyView);
                    }
                }
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Only tabs 0 and 2 page; tab 1 has load-more disabled, so it needs no case. Positions
        // re-request from the start with the larger count, while history asks for the next page.
        page++;
        switch (tabType) {
            case 0:
                if (isSimulation) {
                    getPresenter().querySimulatedPositions(page * pageSize, startDate, endDate);
                } else {
                    getPresenter().queryPositions(page * pageSize, startDate, endDate);
                }
                break;
            case 2:
                if (isSimulation) {
                    getPresenter().querySimulatedHistory(page, startDate, endDate);
                } else {
                    getPresenter().queryHistory(page, startDate, endDate);
                }
                break;
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // When the page is hidden, the presenter is told to stop by code: tabs 0 and 1 each stop
        // one code per mode, and tab 2 stops both of those codes.
        switch (tabType) {
            case 0:
                if (isSimulation) {
                    getPresenter().stop(135);
                } else {
                    getPresenter().stop(6);
                }
                break;
            case 1:
                if (isSimulation) {
                    getPresenter().stop(136);
                } else {
                    getPresenter().stop(7);
                }
                break;
            case 2:
                if (isSimulation) {
                    getPresenter().stop(135);
                    getPresenter().stop(136);
                } else {
                    getPresenter().stop(6);
                    getPresenter().stop(7);
                }
                break;
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The parent calls this right after building its pager, before this page has a view; the
        // page's own resume calls it again once the view exists.
        if (mBinding == null) {
            return;
        }
        // Nothing is queried while no user is logged in.
        if (!UserSession.isLoggedIn()) {
            return;
        }
        // Each time the page becomes visible, it reloads from page 1 with the stored dates;
        // load-more is turned on for the paged tabs and off for entry orders.
        page = 1;
        switch (tabType) {
            case 0:
                mBinding.refreshLayout.setEnableLoadMore(true);
                if (isSimulation) {
                    getPresenter().querySimulatedPositions(page * pageSize, startDate, endDate);
                } else {
                    getPresenter().queryPositions(page * pageSize, startDate, endDate);
                }
                break;
            case 1:
                mBinding.refreshLayout.setEnableLoadMore(false);
                if (isSimulation) {
                    getPresenter().querySimulatedEntryOrders(startDate, endDate);
                } else {
                    getPresenter().queryEntryOrders(startDate, endDate);
                }
                break;
            case 2:
                mBinding.refreshLayout.setEnableLoadMore(true);
                if (isSimulation) {
                    getPresenter().querySimulatedHistory(page, startDate, endDate);
                } else {
                    getPresenter().queryHistory(page, startDate, endDate);
                }
                break;
        }
    }
}
