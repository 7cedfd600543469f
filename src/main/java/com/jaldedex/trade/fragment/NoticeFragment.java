/*
 * Shows a paged, pull-to-refresh list of notices for one category and opens the screen that a
 * tapped notice's path code selects. initViewCreated reads the category from the arguments and
 * sends the first query, and onRefresh, onLoadMore and selectPosition send the later ones. The
 * presenter hands each result to showNotices, which replaces or appends the adapter's data and
 * moves pageIndex back when a page fails. Once paging ends, a layout listener chooses between two
 * footer texts from the list's height. NoticeAdapter renders each item and may rewrite colour
 * codes in its HTML according to the stored colour preference.
 */
package com.jaldedex.trade.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jaldedex.trade.App;
import com.jaldedex.trade.R;
import com.jaldedex.trade.config.WebUrls;
import com.jaldedex.trade.databinding.FragmentNoticeBinding;
import com.jaldedex.trade.session.AppPrefs;
import com.jaldedex.trade.presenter.NoticePresenter;
import com.jaldedex.trade.mvp.entity.NoticeEntity;
import com.jaldedex.trade.mvp.ui.activity.FastTradeActivity;
import com.jaldedex.trade.mvp.ui.activity.FeedbackRecordActivity;
import com.jaldedex.trade.mvp.ui.activity.MainActivity;
import com.jaldedex.trade.mvp.ui.activity.MeetingRoomActivity;
import com.jaldedex.trade.mvp.ui.activity.NoticeActivity;
import com.jaldedex.trade.mvp.ui.activity.RechargeActivity;
import com.jaldedex.trade.mvp.ui.activity.WebActivity;
import com.module.common.adapter.BaseQuickAdapter;
import com.module.common.adapter.BaseViewHolder;
import com.module.common.rxbus.RxBus;
import com.module.common.util.ToastUtils;
import com.module.common.widget.refreshlayout.api.RefreshLayout;
import com.module.common.widget.refreshlayout.listener.OnRefreshLoadMoreListener;
import com.module.common.widget.refreshlayout.util.DensityUtil;
import com.module.mvp.factory.RequiresPresenter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@RequiresPresenter(NoticePresenter.class)
public class NoticeFragment extends DataBindingFragment<NoticePresenter, FragmentNoticeBinding>
        implements OnRefreshLoadMoreListener, View.OnLayoutChangeListener {

    private NoticeAdapter adapter;
    /**
     * One-based number of the page asked for most recently; onLoadMore raises it before the
     * request, and showNotices lowers it again when that request fails, so the next load-more asks
     * for the same page again.
     */
    private int pageIndex = 1;
    /**
     * Sent with each query and also used by showNotices: a later page holding fewer items than
     * this is taken to be the last one.
     */
    private int pageSize = 15;
    /**
     * Zero-based tab index; every query sends position + 1, so tab 0 asks for category 1.
     */
    private int position;
    /**
     * Inflated once and attached again whenever the first page comes back empty.
     */
    private View emptyView;

    /**
     * Keeps the position in the arguments bundle, which initViewCreated reads back, so the value
     * is still there when the framework recreates the fragment.
     */
    public static NoticeFragment newInstance(int position) {
        final NoticeFragment noticeFragment = new NoticeFragment();
        final Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        noticeFragment.setArguments(bundle);
        return noticeFragment;
    }

    /**
     * Switches the category and starts again from page 1 through onRefresh; binding must already
     * exist, so this only works after the view has been created.
     */
    public void selectPosition(int position) {
        this.position = position;
        onRefresh(((FragmentNoticeBinding) binding).refreshLayout);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notice;
    }

    @Override
    protected void initViewCreated(View view, Bundle savedInstanceState) {
        super.initViewCreated(view, savedInstanceState);
        // getArguments() is non-null only when the fragment was built through newInstance.
        position = getArguments().getInt("position");
        // Inflated without a parent, because the adapter attaches it itself as the empty view.
        emptyView = LayoutInflater.from(activity).inflate(R.layout.loading_empty_view_notice, null);
        adapter = new NoticeAdapter(R.layout.item_notice);
        ((FragmentNoticeBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        ((FragmentNoticeBinding) binding).recyclerView.setAdapter(adapter);
        // Clears the data before attaching the empty view, so the empty view is what shows until
        // the first page arrives.
        adapter.setNewData(null);
        adapter.setEmptyView(emptyView);
        ((FragmentNoticeBinding) binding).refreshLayout.setOnRefreshLoadMoreListener(this);
        // onItemClick reads the item from the adapter field, not from the lambda's argument.
        adapter.setOnItemClickListener((a, v, p) -> onItemClick(a, v, p));
        adapter.setOnItemChildClickListener((a, v, p) -> onItemChildClick(a, v, p));
        // Asks for the first page; the result comes back through showNotices.
        getPresenter().queryNotices(pageIndex, pageSize, position + 1);
    }

    /**
     * Finishes both the refresh and the load-more indicators whichever request was in flight, then
     * decides between replacing the list, appending to it or leaving it as it is.
     */
    public void showNotices(NoticeEntity data) {
        ((FragmentNoticeBinding) binding).refreshLayout.finishRefresh();
        ((FragmentNoticeBinding) binding).refreshLayout.finishLoadMore();
        // A null result moves pageIndex back one step so a later load-more asks for the same page
        // again; page 1 never drops below 1.
        if (data == null) {
            if (pageIndex > 1) {
                pageIndex--;
            }
            return;
        }
        // Any status other than "1" counts as failure: the same rollback happens and the server's
        // message is shown as a toast.
        if (!"1".equals(data.getStatus())) {
            if (pageIndex > 1) {
                pageIndex--;
            }
            ToastUtils.showSingleToast(data.getMessage());
            return;
        }
        // A null list leaves the list and pageIndex untouched, with no rollback.
        if (data.getData() == null) {
            return;
        }
        // Page 1 replaces the whole list, hides both footer texts and removes the layout listener,
        // since paging starts over.
        if (pageIndex == 1) {
            if (data.getData() == null || data.getData().isEmpty()) {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            } else {
                adapter.setNewData(data.getData());
            }
            ((FragmentNoticeBinding) binding).bottomTv1.setVisibility(View.GONE);
            ((FragmentNoticeBinding) binding).bottomTv2.setVisibility(View.GONE);
            ((FragmentNoticeBinding) binding).refreshLayout.removeOnLayoutChangeListener(this);
        } else {
            // An empty later page turns load-more off and attaches the layout listener, so the
            // next layout pass picks a footer text.
            if (data.getData() == null || data.getData().isEmpty()) {
                ((FragmentNoticeBinding) binding).refreshLayout.setEnableLoadMore(false);
                ((FragmentNoticeBinding) binding).refreshLayout.addOnLayoutChangeListener(this);
            } else {
                // With a page size of 15, a page of 9 items is treated as the last one, while a
                // full page of 15 keeps load-more on; in both cases the items are appended.
                if (data.getData().size() < pageSize) {
                    ((FragmentNoticeBinding) binding).refreshLayout.setEnableLoadMore(false);
                    ((FragmentNoticeBinding) binding).refreshLayout.addOnLayoutChangeListener(this);
                } else {
                    ((FragmentNoticeBinding) binding).refreshLayout.setEnableLoadMore(true);
                    ((FragmentNoticeBinding) binding).refreshLayout.removeOnLayoutChangeListener(this);
                }
                adapter.addData(data.getData());
            }
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Measures the space below the list as screen height minus list height. If that is more
        // than 144dp (44dp + 100dp), bottomTv2 is shown, otherwise bottomTv1. For example, on a
        // 2000px screen at density 3, a 1500px list leaves 500px, which is more than 432px, so
        // bottomTv2 is shown.
        final int recyclerViewHeight = ((FragmentNoticeBinding) binding).recyclerView.getHeight();
        final int viewHeight = getScreenHeight() - recyclerViewHeight;
        if (viewHeight > DensityUtil.dp2px(44) + DensityUtil.dp2px(100)) {
            ((FragmentNoticeBinding) binding).bottomTv1.setVisibility(View.GONE);
            ((FragmentNoticeBinding) binding).bottomTv2.setVisibility(View.VISIBLE);
        } else {
            ((FragmentNoticeBinding) binding).bottomTv1.setVisibility(View.VISIBLE);
            ((FragmentNoticeBinding) binding).bottomTv2.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Raised before the request; showNotices lowers it again if this page fails.
        pageIndex++;
        getPresenter().queryNotices(pageIndex, pageSize, position + 1);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        ((FragmentNoticeBinding) binding).bottomTv1.setVisibility(View.GONE);
        ((FragmentNoticeBinding) binding).bottomTv2.setVisibility(View.GONE);
        ((FragmentNoticeBinding) binding).refreshLayout.setEnableLoadMore(true);
        // Going back to 1 makes showNotices replace the list instead of appending to it. Load-more
        // is turned on again above because an earlier last page may have turned it off.
        pageIndex = 1;
        getPresenter().queryNotices(pageIndex, pageSize, position + 1);
    }

    /**
     * The item is read from the adapter field because the parameter shadows it. Notices with no
     * info or no path object are ignored, and path codes not listed below do nothing.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        NoticeEntity.Info info = (NoticeEntity.Info) this.adapter.getData().get(position);
        if (info == null) {
            return;
        }
        NoticeEntity.Path path1 = info.getPathObj();
        if (path1 == null) {
            return;
        }
        final String path = path1.getPath();
        if ("1".equals(path)) {
            //-- 跳转报价 --
            if (App.getInstance2().isHaveActivity(MainActivity.class)) {
                getActivity().finish();
                RxBus.getDefault().post("switchQuotationFragment");
            } else {
                MainActivity.startWithIndex(activity, 1);
            }
        } else if ("2".equals(path)) {
            //-- 跳转持仓页面 --
            if (App.getInstance2().isHaveActivity(MainActivity.class)) {
                getActivity().finish();
                RxBus.getDefault().post("switch_order_fragment");
            } else {
                MainActivity.startWithIndex(activity, 3);
            }
            // For code 2, a "tab" key in the params JSON is also posted under the tag
            // "tag_switch_order"; params that fail to parse are logged and the navigation above
            // still stands.
            try {
                JSONObject jsonObject = new JSONObject(path1.getParams());
                if (jsonObject.has("tab")) {
                    int tab = jsonObject.getInt("tab");
                    RxBus.getDefault().post(tab, "tag_switch_order");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if ("3".equals(path)) {
            if (App.getInstance2().isHaveActivity(MainActivity.class)) {
                getActivity().finish();
                RxBus.getDefault().post("rxbus_code_to_info_page");
            } else {
                MainActivity.startWithIndex(activity, 2);
            }
        } else if ("6".equals(path)) {
            ((NoticeActivity) getActivity()).selectTab(0);
        } else if ("7".equals(path)) {
            ((NoticeActivity) getActivity()).selectTab(1);
        } else if ("8".equals(path)) {
            // All four params keys are required; if any is missing, getString throws JSONException
            // and FastTradeActivity is not launched. isSimulation is always false here.
            try {
                JSONObject jsonObject = new JSONObject(path1.getParams());
                Map<String, Object> config = new HashMap<>();
                config.put("typeid", jsonObject.getString("contractTypeId"));
                config.put("contractid", jsonObject.getString("contractId"));
                config.put("symbol", jsonObject.getString("symbol"));
                config.put("symbolname", jsonObject.getString("symbolName"));
                config.put("isSimulation", false);
                FastTradeActivity.launch(activity, config);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if ("9".equals(path)) {
            // Both branches start MainActivity at index 0; when one already exists,
            // "switch_home_fragment" is posted as well.
            if (App.getInstance2().isHaveActivity(MainActivity.class)) {
                MainActivity.startWithIndex(activity, 0);
                RxBus.getDefault().post("switch_home_fragment");
            } else {
                MainActivity.startWithIndex(activity, 0);
            }
        } else if ("10".equals(path)) {
            //-- 会议室 --
            MeetingRoomActivity.start(activity, true);
        } else if ("11".equals(path)) {
            //-- 资金管理 --
            RechargeActivity.start(activity);
        } else if ("99".equals(path)) {
            //-- H5 链接 --
            String url = path1.getUrl();
            // Code 99 with no URL does nothing.
            if (TextUtils.isEmpty(url)) {
                return;
            }
            // URLs containing any of these WebUrls entries get the user parameters added by
            // appendUserParams before they open; any other URL opens unchanged, with an empty
            // title.
            if (url.contains(WebUrls.bigVUrl)
                    || url.contains(WebUrls.newUserActivityUrl)
                    || url.contains(WebUrls.activityListUrl)
                    || url.contains(WebUrls.tradingStrategiesUrl)
                    || url.contains(WebUrls.privilegeUrl)
                    || url.contains(WebUrls.advancedMarketUrl)
                    || url.contains(WebUrls.schoolUrl)
                    || url.contains(WebUrls.subsidiesUrl)
                    || url.contains(WebUrls.courseUrl)
                    || url.contains(WebUrls.quizUrl)
                    || url.contains(WebUrls.grantsUrl)
                    ) {
                url = WebUrls.appendUserParams(url);
            }
            WebActivity.startWebActivity(activity, url, "");
        }
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only feedback_ll clicks are handled; convert registers that view for bizType "1" items
        // only.
        if (view.getId() == R.id.feedback_ll) {
            startActivity(new Intent(activity, FeedbackRecordActivity.class));
        }
    }

    /**
     * An inner class, so convert can reach the fragment's getString.
     */
    public class NoticeAdapter extends BaseQuickAdapter<NoticeEntity.Info, BaseViewHolder> {

        public NoticeAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, NoticeEntity.Info item) {
            // bizType "1" calls setGone with true for the title, reply and feedback views and
            // fills in the content, time, feedback text and a fixed HTML title; every other type
            // calls it with false for the title and feedback views.
            if ("1".equals(item.getBizType())) {
                helper.setGone(R.id.cus_title_tv, true);
                helper.setGone(R.id.replay_ll, true);
                helper.setGone(R.id.feedback_ll, true);
                final TextView cusTitleTv = helper.getView(R.id.cus_title_tv);
                final TextView contentTv = helper.getView(R.id.content_tv);
                final TextView timeTv = helper.getView(R.id.time_tv);
                final TextView feedbackTv = helper.getView(R.id.feedback_tv);

                // getContent must not be null, because Html.fromHtml renders it directly.
                contentTv.setText(Html.fromHtml(item.getContent()));
                timeTv.setText(item.getCreateTime());
                feedbackTv.setText(item.getBizContent());
                cusTitleTv.setText(Html.fromHtml(NoticeFragment.this.getString(R.string.s_cus_title)));

                // Registering feedback_ll here is what sends taps on it to onItemChildClick.
                helper.addOnClickListener(R.id.feedback_ll);
            } else {
                helper.setGone(R.id.cus_title_tv, false);
                helper.setGone(R.id.replay_ll, true);
                helper.setGone(R.id.feedback_ll, false);
                final TextView contentTv = helper.getView(R.id.content_tv);
                // The colour rewriting below calls replace on this string, so it must not be null.
                String content = item.getContent();

                // Preference 0 leaves the codes as they are. Preference 1 turns every #E65656 into
                // #30CBA6, and it turns #30CBA6 into #E65656 only when no #E65656 is present, so
                // content holding both codes ends up with #30CBA6 throughout. Preference 2 maps
                // #E65656 to #0055FE, or failing that maps #30CBA6 to #E65656.
                if (AppPrefs.getColorPosition()==0){
                    content = content.replace("#E65656", "#E65656")
                            .replace("#30CBA6", "#30CBA6");
                }else if (AppPrefs.getColorPosition()==1){
                    if (content.contains("#E65656")) {
                        content = content.replace("#E65656", "#30CBA6");
                    }else if (content.contains("#30CBA6")) {
                        content = content.replace("#30CBA6", "#E65656");
                    }
                }else if (AppPrefs.getColorPosition()==2){
                    if (content.contains("#E65656")) {
                        content = content.replace("#E65656", "#0055FE");
                    }else if (content.contains("#30CBA6")) {
                        content = content.replace("#30CBA6", "#E65656");
                    }

                }

                contentTv.setText(Html.fromHtml(content));
                // Non-"1" items show only the rendered content and the time.
                helper.setText(R.id.time_tv, item.getCreateTime());
            }

        }
    }
}
