/*
 * Loads flash news items page by page, 15 per request, from ArticleListPresenter into a
 * RecyclerView whose refresh layout allows only loading more. showNews and resetList receive
 * results. Both post a refresh-done event tagged with tabIndex and stop the refresh indicators,
 * and the page counter is rolled back when a load fails. Two date labels, dateStart and dateEnd,
 * show the date of the first visible row, and one of them is chosen by scroll position. A share
 * icon on each row opens a ConfigurableDialog that renders the item with a QR code and offers
 * share and save actions. When the network is down, the error view with a retry button replaces
 * the list at init, on refresh and whenever the fragment becomes visible.
 */
package com.jaldedex.trade.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldedex.trade.R;
import com.jaldedex.trade.config.WebUrls;
import com.jaldedex.trade.databinding.FragmentNewsFlashBinding;
import com.jaldedex.trade.presenter.ArticleListPresenter;
import com.jaldedex.trade.dialog.ConfigurableDialog;
import com.jaldedex.trade.mvp.entity.NewsFlashEntity;
import com.jaldedex.trade.session.ShareActions;
import com.jaldedex.trade.session.StateViewFactory;
import com.jaldedex.trade.util.ClickProxy;
import com.jaldedex.trade.util.DateUtil;
import com.jaldedex.trade.util.netlistener.utils.NetWorkUtils;
import com.module.common.adapter.BaseQuickAdapter;
import com.module.common.adapter.BaseViewHolder;
import com.module.common.rxbus.RxBus;
import com.module.common.util.ToastUtils;
import com.module.common.widget.refreshlayout.api.RefreshLayout;
import com.module.common.widget.refreshlayout.listener.OnRefreshLoadMoreListener;
import com.module.common.widget.refreshlayout.util.DensityUtil;
import com.module.common.zxing.activity.CodeUtils;
import com.module.mvp.factory.RequiresPresenter;

import java.util.Date;

/**
 * @description 快讯
 */
@RequiresPresenter(ArticleListPresenter.class)
public class NewsFlashFragment extends DataBindingFragment<ArticleListPresenter, FragmentNewsFlashBinding> implements OnRefreshLoadMoreListener {

    private int tabIndex = -1;
    /**
     * 1-based page of the last request; onLoadMore advances it before requesting, and showNews
     * steps it back after a null or failed response.
     */
    private int page = 1;
    /**
     * Also the full-page threshold: a response with fewer items than this disables load more.
     */
    private int pageSize = 15;
    private NewsFlashAdapter adapter;
    /**
     * errorView carries the retry button and shows when there is no network or a load fails;
     * emptyView shows when a successful load returns no items.
     */
    private View errorView;
    private View emptyView;

    /**
     * Only the share icon is registered as a child view in convert, so any child click opens the
     * share dialog for that row.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        showShareDialog((NewsFlashEntity.Data) this.adapter.getData().get(position));
    }

    /**
     * Retry shows a toast and does nothing else while offline; otherwise it reloads from page 1
     * through onRefresh.
     */
    private void onRetryClick(View v) {
        if (!NetWorkUtils.isNetWorkAvailable()) {
            ToastUtils.showSingleToast(getString(R.string.s_network_interruption));
            return;
        }
        onRefresh(((FragmentNewsFlashBinding) binding).refresh);
    }

    /**
     * Each share or save action passes the ll_root view from the dialog content, together with the
     * dialog, to ShareActions.
     */
    private void onShareTimeline(View contentView, ConfigurableDialog dialog, View v) {
        View view = contentView.findViewById(R.id.ll_root);
        ShareActions.getInstance().shareImageTimeline(getmContext(), dialog, view);
    }

    private void onShareWechat(View contentView, ConfigurableDialog dialog, View v) {
        View view = contentView.findViewById(R.id.ll_root);
        ShareActions.getInstance().shareImageFriend(getmContext(), dialog, view);
    }

    private void onSaveLocal(View contentView, ConfigurableDialog dialog, View v) {
        View view = contentView.findViewById(R.id.ll_root);
        ShareActions.getInstance().saveViewToGallery(getmContext(), dialog, view);
    }

    class NewsFlashAdapter extends BaseQuickAdapter<NewsFlashEntity.Data, BaseViewHolder> {
        public NewsFlashAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, NewsFlashEntity.Data item) {
            helper.addOnClickListener(R.id.share_iv);
            // The view1 element is hidden on the first row only and shown on every other row, so
            // recycled holders always get it reset.
            if (helper.getAdapterPosition() == 0) {
                helper.setVisible(R.id.view1, false);
            } else {
                helper.setVisible(R.id.view1, true);
            }
            helper.setText(R.id.title_tv, item.getContent());
            // publishTimeDesc is parsed and shown as time of day only, HH:mm:ss.
            helper.setText(R.id.time_tv, DateUtil.date2Str(DateUtil.str2Date(item.getPublishTimeDesc()), "HH:mm:ss"));
        }
    }

    /**
     * Fills the share dialog: split date fields, content, QR code and button actions. The dialog
     * argument is the instance created in showShareDialog; the last parameter is unused here.
     */
    private void bindShareDialog(NewsFlashEntity.Data data, ConfigurableDialog dialog, View contentView, ConfigurableDialog configurableDialog) {
        Date date = DateUtil.str2Date(data.getPublishTimeDesc());
        ((TextView) contentView.findViewById(R.id.tv_share_year_month)).setText(DateUtil.date2Str(date, "yyyy/MM"));
        ((TextView) contentView.findViewById(R.id.tv_share_day)).setText(DateUtil.date2Str(date, "dd"));
        ((TextView) contentView.findViewById(R.id.tv_share_time)).setText(DateUtil.date2Str(date, "EEEE      HH:mm:ss"));

        TextView content = ((TextView) contentView.findViewById(R.id.tv_share_content));
        content.setText(data.getContent());
        ViewTreeObserver vto = content.getViewTreeObserver();
        // Height is only known after layout. If the content exceeds 242 dp, maxLines becomes
        // maxHeight divided by the line height. For example, at density 3, 726 px / 60 px = 12
        // lines. The listener removes itself after its first pass, so the re-layout caused by
        // setMaxLines does not run it again.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int maxHeight = DensityUtil.dp2px(242);
                if (content.getHeight() > maxHeight) {
                    int lineCount = maxHeight / content.getLineHeight();
                    content.setMaxLines(lineCount);
                }
                content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        ImageView qrcode = ((ImageView) contentView.findViewById(R.id.iv_share_qrcode));
        int wh = DensityUtil.dp2px(60);
        // Draws a 60 dp square QR image encoding WebUrls.downloadUrl.
        qrcode.setImageBitmap(CodeUtils.createImage(WebUrls.downloadUrl, wh, wh, null));

        contentView.findViewById(R.id.tv_share_timeline).setOnClickListener(v -> onShareTimeline(contentView, dialog, v));
        contentView.findViewById(R.id.tv_share_wechat).setOnClickListener(v -> onShareWechat(contentView, dialog, v));
        contentView.findViewById(R.id.tv_save_local).setOnClickListener(v -> onSaveLocal(contentView, dialog, v));
        contentView.findViewById(R.id.tv_share_cancel).setOnClickListener(v -> dialog.dismiss());

        // The no-op listener makes ll_root clickable so it consumes its own taps, while taps on
        // framelayout dismiss the dialog.
        contentView.findViewById(R.id.ll_root).setOnClickListener(v -> {
        });
        contentView.findViewById(R.id.framelayout).setOnClickListener(v -> dialog.dismiss());
    }

    public static NewsFlashFragment newInstance(int tabIndex) {
        NewsFlashFragment fragment = new NewsFlashFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", tabIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void showShareDialog(NewsFlashEntity.Data data) {
        // Each call creates a new dialog bound to this item; the view binder runs bindShareDialog
        // with the inflated dialog_share_flash_new content.
        ConfigurableDialog dialog = ConfigurableDialog.create(getFragmentManager());
        dialog.setViewBinder((v, d) -> bindShareDialog(data, dialog, v, d))
                .setLayoutRes(R.layout.dialog_share_flash_new)
                .setHeightScale(-1f)
                .setWidthScale(-1f)
                .setDimAmount(0.5f)
                .setCancelOutside(true)
                .setTag("CommonDialog")
                .show2()
                .setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlphaDialog);
    }

    /**
     * Error path: signals refresh-done, stops both indicators, clears the list, shows the error
     * view and hides both date labels. The page counter is left as it is.
     */
    public void resetList() {
        RxBus.getDefault().post(NewsFlashFragment.this.tabIndex, "rxbus_code_explore_refresh_done");
        ((FragmentNewsFlashBinding) binding).refresh.finishRefresh();
        ((FragmentNewsFlashBinding) binding).refresh.finishLoadMore();
        adapter.setNewData(null);
        adapter.setEmptyView(errorView);
        ((FragmentNewsFlashBinding) binding).dateStart.setVisibility(View.GONE);
        ((FragmentNewsFlashBinding) binding).dateEnd.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_flash;
    }

    @Override
    protected void initViewCreated(View view, Bundle savedInstanceState) {
        super.initViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            tabIndex = getArguments().getInt("index");
        }
        // Both state views are built once here and reused by every later setEmptyView call.
        errorView = LayoutInflater.from(activity).inflate(R.layout.loading_net_error_view_info, null);
        emptyView = StateViewFactory.createEmptyView(activity, ((FragmentNewsFlashBinding) binding).recycler, getString(R.string.empty), R.mipmap.icon_empt);
        ((FragmentNewsFlashBinding) binding).refresh.setEnableLoadMore(true);
        ((FragmentNewsFlashBinding) binding).refresh.setEnableRefresh(false);
        ((FragmentNewsFlashBinding) binding).refresh.setOnRefreshLoadMoreListener(this);
        adapter = new NewsFlashAdapter(R.layout.item_latest_news);
        ((FragmentNewsFlashBinding) binding).recycler.setAdapter(adapter);
        ((FragmentNewsFlashBinding) binding).recycler.setLayoutManager(new LinearLayoutManager(activity));

        ((FragmentNewsFlashBinding) binding).recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Only the idle state is handled. With network, dateEnd shows when the list cannot
                // scroll further down (canScrollVertically(1) is false) and dateStart shows
                // otherwise. Both labels then take the first visible item's date.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if (NetWorkUtils.isNetWorkAvailable()) {
                            if (!recyclerView.canScrollVertically(1)) {
                                ((FragmentNewsFlashBinding) binding).dateEnd.setVisibility(View.VISIBLE);
                                ((FragmentNewsFlashBinding) binding).dateStart.setVisibility(View.GONE);
                            } else {
                                ((FragmentNewsFlashBinding) binding).dateEnd.setVisibility(View.GONE);
                                ((FragmentNewsFlashBinding) binding).dateStart.setVisibility(View.VISIBLE);
                            }
                        }

                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        if (layoutManager instanceof LinearLayoutManager) {
                            int position = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                            NewsFlashEntity.Data item = adapter.getItem(position);

                            // No item at that position, or no publish time, leaves the labels'
                            // text unchanged.
                            if (item == null) {
                                return;
                            }
                            if (TextUtils.isEmpty(item.getPublishTimeDesc())) {
                                return;
                            }
                            // The pattern yyyy-MM/dd, with "-" replaced by a newline, puts the
                            // year on the first line and month/day on the second.
                            String dateString = DateUtil.date2Str(DateUtil.str2Date(item.getPublishTimeDesc()), "yyyy-MM/dd").replace("-", "\n");
                            ((FragmentNewsFlashBinding) binding).dateStart.setText(dateString);
                            ((FragmentNewsFlashBinding) binding).dateEnd.setText(dateString);
                        }
                        break;
                }
            }
        });
        this.adapter.setOnItemChildClickListener((adapter, view1, position) -> onItemChildClick(adapter, view1, position));
        errorView.findViewById(R.id.refresh_retry_view).setOnClickListener(new ClickProxy(view1 -> onRetryClick(view1)));
        // The first page is requested only with network; offline, the error view shows and the
        // labels hide.
        if (!NetWorkUtils.isNetWorkAvailable()) {
            adapter.setNewData(null);
            adapter.setEmptyView(errorView);
            ((FragmentNewsFlashBinding) binding).dateStart.setVisibility(View.GONE);
            ((FragmentNewsFlashBinding) binding).dateEnd.setVisibility(View.GONE);
        } else {
            getPresenter().loadArticleList(page, pageSize);
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Refresh events received after lazy init reload from page 1.
        RxBus.getDefault().subscribe(this, new RxBus.Callback<String>() {
            @Override
            public void onEvent(String s) {
                if (TextUtils.equals(s, "rxbus_code_explore_refresh")) {
                    onRefresh(((FragmentNewsFlashBinding) binding).refresh);
                }
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The counter is advanced before the request so showNews can tell page 1 from later pages;
        // a failure steps it back.
        page++;
        getPresenter().loadArticleList(page, pageSize);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 1 before the network check means the next load more asks for page 2 even if
        // this refresh was skipped offline.
        page = 1;
        if (!NetWorkUtils.isNetWorkAvailable()) {
            ((FragmentNewsFlashBinding) binding).refresh.finishRefresh();
            adapter.setNewData(null);
            adapter.setEmptyView(errorView);
            ((FragmentNewsFlashBinding) binding).dateStart.setVisibility(View.GONE);
            ((FragmentNewsFlashBinding) binding).dateEnd.setVisibility(View.GONE);
        } else {
            getPresenter().loadArticleList(page, pageSize);
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Only the offline case is handled on becoming visible; the list is not reloaded when the
        // network is present.
        if (!NetWorkUtils.isNetWorkAvailable()) {
            adapter.setNewData(null);
            adapter.setEmptyView(errorView);
            ((FragmentNewsFlashBinding) binding).dateStart.setVisibility(View.GONE);
            ((FragmentNewsFlashBinding) binding).dateEnd.setVisibility(View.GONE);
        }
    }

    /**
     * Every outcome first posts refresh-done with tabIndex and stops both indicators.
     */
    public void showNews(NewsFlashEntity entity) {
        RxBus.getDefault().post(NewsFlashFragment.this.tabIndex, "rxbus_code_explore_refresh_done");
        ((FragmentNewsFlashBinding) binding).refresh.finishRefresh();
        ((FragmentNewsFlashBinding) binding).refresh.finishLoadMore();
        // A null or failed response undoes the page advance; for example, a failed page 3 sets
        // page back to 2, so the next load more asks for 3 again.
        if (entity == null) {
            if (page > 1) {
                page--;
            }
            return;
        }
        if (!"1".equals(entity.getStatus())) {
            if (page > 1) {
                page--;
            }
            ToastUtils.showSingleToast(entity.getMessage());
            return;
        }
        // An empty result shows the empty view on page 1, or when nothing is loaded yet, and
        // disables load more. The page counter is not stepped back here.
        if (entity.getData() == null || entity.getData().isEmpty()) {
            if (page == 1) {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            } else if (adapter.getData().isEmpty()) {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            }
            ((FragmentNewsFlashBinding) binding).refresh.setEnableLoadMore(false);
            return;
        }
        // Page 1 replaces the list and sets both labels from its first item; later pages append.
        if (page == 1) {
            adapter.setNewData(entity.getData());
            NewsFlashEntity.Data data = entity.getData().get(0);
            if (data != null && !TextUtils.isEmpty(data.getPublishTimeDesc())) {
                String date = DateUtil.date2Str(DateUtil.str2Date(data.getPublishTimeDesc()), "yyyy-MM/dd").replace("-", "\n");
                ((FragmentNewsFlashBinding) binding).dateStart.setText(date);
                ((FragmentNewsFlashBinding) binding).dateEnd.setText(date);
            }
        } else {
            adapter.addData(entity.getData());
        }
        ((FragmentNewsFlashBinding) binding).dateStart.setVisibility(View.VISIBLE);
        ((FragmentNewsFlashBinding) binding).dateEnd.setVisibility(View.VISIBLE);
        ((FragmentNewsFlashBinding) binding).refresh.setEnableLoadMore(entity.getData().size() < pageSize ? false : true);
    }
}
