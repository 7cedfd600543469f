/*
 * Shows the feedback conversation as a chat-style list, loaded one page at a time through
 * FeedbackRecordPresenter. initView sets up the adapter with an empty view and requests the first
 * page, using the current time as the date cursor. Each pull-to-refresh asks for another page with
 * the cursor left by the previous one. onRecordsLoaded receives every page, stops the refresh
 * spinner, inserts the page at the top of the list and moves the cursor to the first record's date
 * time, so each later page stacks above the earlier ones.
 */
package com.jaldedex.trade.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jaldedex.trade.R;
import com.jaldedex.trade.presenter.FeedbackRecordPresenter;
import com.jaldedex.trade.databinding.FeedbackRecordBinding;
import com.jaldedex.trade.mvp.entity.FeedBackRecordEntity;
import com.jaldedex.trade.session.StateViewFactory;
import com.jaldedex.trade.session.UserSession;
import com.jaldedex.trade.util.DateUtil;
import com.jaldedex.trade.util.netlistener.utils.NetWorkUtils;
import com.module.common.adapter.BaseQuickAdapter;
import com.module.common.adapter.BaseViewHolder;
import com.module.common.imageloader.GlideImageLoader;
import com.module.common.util.ToastUtils;
import com.module.common.widget.refreshlayout.api.RefreshLayout;
import com.module.common.widget.refreshlayout.listener.OnRefreshListener;
import com.module.mvp.factory.RequiresPresenter;

import java.util.Calendar;

@RequiresPresenter(FeedbackRecordPresenter.class)
public class FeedbackRecordActivity extends BaseMvpActivity<FeedbackRecordPresenter, FeedbackRecordBinding> implements OnRefreshListener {
    private RecordAdapter recordAdapter;
    /**
     * Date cursor sent with each request: the current time as "yyyy-MM-dd HH:mm:ss" at start, then
     * the date time of the first record in the last non-empty page.
     */
    private String lastDateTime;
    private int pageSize = 10;
    /**
     * Number of pull-to-refresh requests made so far; it is only checked for zero, to decide
     * whether to scroll after a page loads.
     */
    private int pageIndex = 0;
    /**
     * Built once and reattached whenever the list is still empty after a load.
     */
    private View emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback_record;
    }


    public void onRecordsLoaded(FeedBackRecordEntity entity) {
        // The spinner is stopped first, so it ends even when the response is null, failed or
        // empty.
        mBinding.refreshLayout.finishRefresh();
        if (entity == null) return;
        // Any status other than "1" shows the server message and changes nothing.
        if (!"1".equals(entity.getStatus())) {
            ToastUtils.showSingleToast(entity.getMessage());
            return;
        }
        if (entity.getData() == null)
            return;
        // An empty page shows the empty view only if nothing was loaded before; otherwise the
        // existing list stays as it is.
        if (entity.getData() == null || entity.getData().isEmpty()) {
            if (recordAdapter.getData().isEmpty()) {
                recordAdapter.setNewData(null);
                recordAdapter.setEmptyView(emptyView);
            }
        } else {
            lastDateTime = entity.getData().get(0).getDateTime();
            // Inserting from the last record to the first at index 0 keeps the page's own order at
            // the top: an existing [C] with page [A, B] becomes [B, C] and then [A, B, C].
            for (int i = entity.getData().size() - 1; i >= 0; i--)
                recordAdapter.getData().add(0, entity.getData().get(i));
            recordAdapter.notifyDataSetChanged();
            // Only the first page scrolls, to its last record (index 9 for a full page of 10), so
            // the view starts at the bottom; later pages keep the current position.
            if (pageIndex == 0)
                mBinding.recyclerView.scrollToPosition(entity.getData().size() - 1);
        }

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        lastDateTime = DateUtil.date2Str(Calendar.getInstance(), "yyyy-MM-dd HH:mm:ss");
        emptyView = StateViewFactory.createEmptyView(mContext, mBinding.recyclerView, getString(R.string.empty), R.mipmap.icon_empt);
        recordAdapter = new RecordAdapter(R.layout.item_feedback_record);
        mBinding.recyclerView.setAdapter(recordAdapter);
        // No off-screen item views are cached, so items scrolled back into view are bound again.
        mBinding.recyclerView.setItemViewCacheSize(0);
        recordAdapter.setNewData(null);
        recordAdapter.setEmptyView(emptyView);
        mBinding.refreshLayout.setOnRefreshListener(this);
        // Paging uses only pull-down refresh; load-more at the bottom is off.
        mBinding.refreshLayout.setEnableLoadMore(false);
        getPresenter().loadRecords(lastDateTime, pageSize);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Uses the same page size and the cursor left by the last page.
        pageIndex += 1;
        getPresenter().loadRecords(lastDateTime, pageSize);
    }

    /**
     * 记录列表适配器
     */
    public class RecordAdapter extends BaseQuickAdapter<FeedBackRecordEntity.Data, BaseViewHolder> {

        public RecordAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, FeedBackRecordEntity.Data item) {
            // Content is rendered as HTML.
            helper.setText(R.id.content_tv, Html.fromHtml(item.getContent()));
            helper.setText(R.id.time_tv, item.getShortDateTime());
            LinearLayout ll = helper.getView(R.id.content_ll);
            ImageView userIv = helper.getView(R.id.user_iv);
            ImageView cusIv = helper.getView(R.id.cus_iv);
            // The divider is hidden on the last record only.
            if (helper.getAdapterPosition() == getData().size() - 1) {
                helper.setGone(R.id.v_div, true);
            } else {
                helper.setGone(R.id.v_div, false);
            }
            // Records flagged isUser get the blue bubble with white text, and cus_iv shows the
            // signed-in user's head picture, with the robot icon passed for both extra image
            // arguments. Other records get the white bubble, with the robot icon in user_iv.
            if (item.isUser()) {
                ll.setBackground(getAppDrawable(R.drawable.bg_corner_blue_10));
                helper.setTextColor(R.id.content_tv, getAppColor(R.color.white));
                helper.setTextColor(R.id.time_tv, getAppColor(R.color.white));
                cusIv.setVisibility(View.VISIBLE);
                userIv.setVisibility(View.GONE);

                if (UserSession.getUserInfo() != null) {
                    String headUrl = UserSession.getUserInfo().getHeadpicUrl();
                    GlideImageLoader.displayImage(mContext, headUrl, cusIv, R.mipmap.message_icon_robot, R.mipmap.message_icon_robot);
                }
            } else {
                ll.setBackground(getAppDrawable(R.drawable.bg_corner_white_10));
                helper.setTextColor(R.id.content_tv, getAppColor(R.color.C4));
                helper.setTextColor(R.id.time_tv, getAppColor(R.color.C6));
                cusIv.setVisibility(View.GONE);
                userIv.setVisibility(View.VISIBLE);

                userIv.setImageResource(R.mipmap.message_icon_robot);
            }

        }
    }

    @Override
    protected Toolbar setToolbar() {
        // As in the other screens, the title switches to the network-interruption text while
        // offline.
        mBinding.layoutToolbar.titleTv.setText(
                getString(NetWorkUtils.isNetWorkAvailable() ?
                        R.string.s_feedback_record : R.string.s_network_interruption));
        mBinding.layoutToolbar.toolbar.setNavigationIcon(R.mipmap.icon_back);
        return mBinding.layoutToolbar.toolbar;
    }
}
