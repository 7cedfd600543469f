/*
 * Displays a remote PDF whose title and address come from the "pdfname" and "pdfurl" intent
 * extras. RemotePDFViewPager is built with this activity as its DownloadFile.Listener, and the
 * download callbacks drive the screen. Progress updates show the loading layout and a percentage.
 * Success wraps the file in a PDFPagerAdapter and places the pager in the container. Failure shows
 * the error layout, whose retry button builds a new pager. The adapter opened on success is closed
 * in onDestroy.
 */
package com.jaldedex.trade.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jaldedex.trade.R;
import com.module.base.activity.BaseToolbarActivity;
import com.module.common.view.SaundProgressBar;
import com.module.common.widget.pdfview.RemotePDFViewPager;
import com.module.common.widget.pdfview.adapter.PDFPagerAdapter;
import com.module.common.widget.pdfview.remote.DownloadFile;
import com.module.common.widget.pdfview.util.FileUtil;
import com.module.common.widget.superview.SuperButton;
import com.module.mvp.presenter.RxPresenter;

import java.util.Map;

/**
 * Description: 阅读PDF文件 Activity
 */
public class BookReaderPdfActivity extends BaseToolbarActivity<RxPresenter, ViewDataBinding> implements DownloadFile.Listener {

    /**
     * These empty defaults are overwritten in initView, and become null if the intent lacks the
     * extra.
     */
    private String pdfName = "";
    private String pdfUrl = "";
    private PDFPagerAdapter pdfAdapter;
    //view references for xml activity_book_reader_pdf.xml
    private View toolbarLayout;
    private Toolbar titleToolbar;
    private AppBarLayout appBar;
    private LinearLayout errorLayout;
    private SuperButton retryButton;
    private LinearLayout pdfContainer;
    private LinearLayout loadLayout;
    private RemotePDFViewPager pdfViewPager;
    private AppCompatTextView leftText;
    private AppCompatTextView centerText;
    private AppCompatTextView rightText;
    private SaundProgressBar progressBar;

    /**
     * Each map entry becomes a string extra. Callers pass "pdfname" and "pdfurl" for initView to
     * read. A null map starts the screen with no extras.
     */
    public static void launch(Context context, Map<String, String> extra) {
        Intent intent = new Intent(context, BookReaderPdfActivity.class);
        if (extra != null) {
            for (Map.Entry<String, String> entry : extra.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_reader_pdf;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        pdfName = getIntent().getStringExtra("pdfname");
        pdfUrl = getIntent().getStringExtra("pdfurl");
        // The toolbar widgets are looked up inside the included toolbar layout, not directly in
        // the activity's content.
        toolbarLayout = findViewById(R.id.book_reader_pdf_toolbar);
        leftText = (AppCompatTextView) toolbarLayout.findViewById(R.id.toolbar_tv_left);
        centerText = (AppCompatTextView) toolbarLayout.findViewById(R.id.toolbar_tv_center);
        rightText = (AppCompatTextView) toolbarLayout.findViewById(R.id.toolbar_tv_right);
        titleToolbar = (Toolbar) toolbarLayout.findViewById(R.id.toolbar);
        appBar = (AppBarLayout) toolbarLayout.findViewById(R.id.appbarlayout);
        errorLayout = (LinearLayout) findViewById(R.id.error_lly);
        retryButton = (SuperButton) findViewById(R.id.error_net_sb);
        pdfContainer = (LinearLayout) findViewById(R.id.remotepdfviewpager);
        loadLayout = (LinearLayout) findViewById(R.id.load_lly);
        progressBar = (SaundProgressBar) findViewById(R.id.saundprogressbar);
        Drawable mProgressIndicator = getResources().getDrawable(R.mipmap.default_load_progress);
        // The indicator is drawn 5 pixels narrower than its intrinsic width, at full intrinsic
        // height.
        mProgressIndicator.setBounds(new Rect(0, 0, mProgressIndicator.getIntrinsicWidth() - 5, mProgressIndicator
                .getIntrinsicHeight()));
        progressBar.setProgressIndicator(mProgressIndicator);
        centerText.setTextColor(getAppColor(R.color.C4));
        titleToolbar.setNavigationIcon(R.mipmap.icon_back);
        titleToolbar.setBackgroundColor(getAppColor(R.color.white));
        centerText.setText(pdfName);
        // The first download is set up as soon as the views are bound. Retry repeats the same
        // call.
        initPdfViewer();

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The error layout is hidden before retrying, and the new pager replaces the
                // earlier reference.
                errorLayout.setVisibility(View.GONE);
                initPdfViewer();
            }
        });
    }

    @Override
    protected Toolbar setToolbar() {
        return titleToolbar;
    }

    protected void initPdfViewer() {
        // Passing this activity as the listener routes onProgressUpdate, onSuccess and onFailure
        // back here.
        pdfViewPager = new RemotePDFViewPager(this, pdfUrl, this);
    }

    public void showPdfView() {
        // Existing children are cleared first, so a later success does not stack a second pager in
        // the container.
        pdfContainer.removeAllViewsInLayout();
        pdfContainer.addView(pdfViewPager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter exists only after onSuccess, hence the null check.
        if (pdfAdapter != null) {
            pdfAdapter.close();
        }
    }

    @Override
    public void onFailure(Exception e) {
        errorLayout.setVisibility(View.VISIBLE);
        loadLayout.setVisibility(View.GONE);
    }

    @Override
    public void onProgressUpdate(int progress, int total) {
        loadLayout.setVisibility(View.VISIBLE);
        // The ratio becomes a percentage. For example, 512 of 2048 gives 0.25 × 100 = 25.0, and
        // the bar is set to 25.
        double doubleProgress = (Double.valueOf(progress) / Double.valueOf(total)) * 100;
        progressBar.setProgress(new Double(doubleProgress).intValue());
    }

    @Override
    public void onSuccess(String url, String destinationPath) {
        // The adapter is opened with the file name taken from the URL, not with destinationPath.
        pdfAdapter = new PDFPagerAdapter(this, FileUtil.extractFileNameFromURL(url));
        pdfViewPager.setAdapter(pdfAdapter);
        showPdfView();
        errorLayout.setVisibility(View.GONE);
        loadLayout.setVisibility(View.GONE);
    }
}
