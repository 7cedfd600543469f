/*
 * Collects one photo of the user holding the identity document and previews it. The photo is
 * picked or shot through Matisse once storage and camera permission are granted. Submit is enabled
 * once a path exists and asks the presenter to reload. The public handleAccountStatus then either
 * moves on to AuthGraphActivity or sends the path to the presenter for compression and upload.
 * onUploadResult and onUploadFailed take the outcome back, and a success finishes this screen
 * after starting AuthGraphActivity.
 */
package com.jaldedex.trade.mvp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialogFragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import com.jaldedex.trade.App;
import com.jaldedex.trade.R;
import com.jaldedex.trade.databinding.ActivityAuthUploadHoldPhotoBinding;
import com.jaldedex.trade.presenter.AuthUploadHoldPhotoPresenter;
import com.jaldedex.trade.dialog.ConfigurableDialog;
import com.jaldedex.trade.mvp.entity.AccountStatusEntity;
import com.jaldedex.trade.mvp.entity.BaseEntity;
import com.jaldedex.trade.util.Glide4Engine;
import com.jaldedex.trade.util.netlistener.utils.NetWorkUtils;
import com.module.common.imageloader.GlideImageLoader;
import com.module.common.util.ToastUtils;
import com.module.mvp.factory.RequiresPresenter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 手持证件
 */
@RequiresPresenter(AuthUploadHoldPhotoPresenter.class)
public class AuthUploadHoldPhotoActivity extends BaseMvpActivity<AuthUploadHoldPhotoPresenter, ActivityAuthUploadHoldPhotoBinding> implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth_upload_hold_photo;
    }


    @Override
    protected Toolbar setToolbar() {
        // The title is picked from connectivity at call time, and initData calls this again once
        // the network is available.
        boolean connected = NetWorkUtils.isNetWorkAvailable();
        mBinding.layoutToolbar.titleTv.setText(getString(connected ? R.string.s_realname_auth : R.string.s_network_interruption));
        mBinding.layoutToolbar.toolbar.setNavigationIcon(R.mipmap.icon_back);
        return mBinding.layoutToolbar.toolbar;
    }


    /**
     * A single request code is enough because this screen starts only one kind of picker.
     */
    private final int photoRequestCode = 1;
    private String holdPhotoPath;
    /**
     * This is the path last handed to upload, cleared if that upload fails. It is compared with holdPhotoPath so the same photo
     * is not sent twice.
     */
    private String uploadedHoldPhotoPath;


    @Override
    protected void initData() {
        // When offline, only a toast appears, and both the loading state and the title refresh are
        // skipped.
        if (!NetWorkUtils.isNetWorkAvailable()) {
            ToastUtils.showSingleToast(getString(R.string.s_network_interruption));
            return;
        }
        statusView.showLoading();
        setToolbar();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBinding.holdPhotoImg.setOnClickListener(this);
        mBinding.exampleTv.setOnClickListener(this);
        mBinding.submitSb.setOnClickListener(this);

        // statusView is taken from the binding. When offline, its retry button is wired and the
        // full-size no-network layout is shown.
        this.statusView = mBinding.multipleStatusView;
        if (!NetWorkUtils.isNetWorkAvailable()) {
            statusView.setOnRetryClickListener(retryClickListener);
            statusView.showNoNetwork(R.layout.loading_net_error_view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.example_tv) {
            ConfigurableDialog mExampleDialog = ConfigurableDialog.create(getSupportFragmentManager());
            // The view binder wires the close icon iv_close to dismiss the example dialog.
            mExampleDialog.setGravity(Gravity.CENTER)
                    .setLayoutRes(R.layout.dialog_hold_photo_example).setHeightScale(0.8f)
                    .setDimAmount(0.5f)
                    .setTag("CommonDialog")
                    .setViewBinder((view, dialog) -> view.findViewById(R.id.iv_close).setOnClickListener(v1 -> mExampleDialog.dismiss()))
                    .show2()
                    .setStyle(AppCompatDialogFragment.STYLE_NO_TITLE, R.style.AlphaDialog);

        } else if (id == R.id.hold_photo_img) {

            // Both permissions are asked for together. RxPermissions emits true only when both are
            // granted; otherwise a toast asks for camera permission.
            new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(new Observer<Boolean>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Boolean aBoolean) {
                    if (aBoolean) {
                        // maxSelectable(1) limits the result to one path. capture(true) with the
                        // file-provider strategy allows taking a new photo instead of picking one.
                        Matisse.from(mContext)
                                .choose(MimeType.ofImage())
                                .countable(true)
                                .maxSelectable(1)
                                .capture(true)
                                .captureStrategy(new CaptureStrategy(true, "com.jaldedex.trade.fileprovider"))
                                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                                .restrictOrientation(1)
                                .thumbnailScale(0.85f)
                                .imageEngine(new Glide4Engine())
                                .forResult(photoRequestCode);
                    } else {
                        ToastUtils.showSingleToast(getString(R.string.s_open_camera_authority));
                    }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        }

        if (id == R.id.submit_sb) {
            // Submitting without a photo only shows a toast, and the presenter is not called.
            if (TextUtils.isEmpty(holdPhotoPath)) {
                ToastUtils.showSingleToast(getString(R.string.s_upload_reverse_card));
                return;
            }
            getPresenter().reload();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or an empty list keeps the previous photo. A new pick replaces the
        // path and preview and refreshes the submit button.
        if (requestCode == photoRequestCode && resultCode == Activity.RESULT_OK) {
            if (Matisse.obtainPathResult(data) != null && !Matisse.obtainPathResult(data).isEmpty()) {
                holdPhotoPath = Matisse.obtainPathResult(data).get(0);
                GlideImageLoader.displayImage(this, holdPhotoPath, mBinding.holdPhotoImg);
                updateSubmitButton();
            }
        }
    }


    /**
     * The button is disabled with colour C17 while the path is empty and enabled with C1 once it
     * is set.
     */
    public void updateSubmitButton() {
        if (TextUtils.isEmpty(holdPhotoPath)) {
            mBinding.submitSb.setEnabled(false);
            mBinding.submitSb.setShapeSolidColor(getAppColor(R.color.C17)).setUseShape();
        } else {
            mBinding.submitSb.setEnabled(true);
            mBinding.submitSb.setShapeSolidColor(getAppColor(R.color.C1)).setUseShape();
        }
    }

    /**
     * Back always asks through the stop dialog, whether or not AuthWriteInfoActivity is open. The
     * toolbar home asks only when AuthWriteInfoActivity is not open.
     */
    @Override
    public void onBackPressedSupport() {
        showStopAuthDialog();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (!App.getInstance().isHaveActivity(AuthWriteInfoActivity.class)) {
                showStopAuthDialog();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void showStopAuthDialog() {
        ConfigurableDialog mStopAuthDialog = ConfigurableDialog.create(getSupportFragmentManager());
        // Outside touches do not close the dialog, so one of its buttons must be chosen. Continue
        // just dismisses it, and refuse also finishes this activity.
        mStopAuthDialog
                .setViewBinder((view, dialog) -> setupStopAuthDialog(mStopAuthDialog, view, dialog))
                .setGravity(Gravity.CENTER)
                .setCancelOutside(false)
                .setLayoutRes(R.layout.dialog_new_ok_cancel).setHeightScale(0.7f)
                .setDimAmount(0.5f)
                .setTag("CommonDialog")
                .show2()
                .setStyle(AppCompatDialogFragment.STYLE_NO_TITLE, R.style.AlphaDialog);

    }

    private void setupStopAuthDialog(ConfigurableDialog mStopAuthDialog, View view, ConfigurableDialog dialog) {
        ((TextView) view.findViewById(R.id.title_tv)).setText(R.string.s_sure_to_stop_last_auth);
        TextView contentTv = view.findViewById(R.id.content_tv);
        contentTv.setText(getString(R.string.s_remind_to_auth));
        contentTv.setGravity(Gravity.CENTER);
        TextView ok = view.findViewById(R.id.ok_tv);
        ok.setText(R.string.s_continue_auth);
        TextView cancel = view.findViewById(R.id.cancel_tv);
        cancel.setText(getString(R.string.s_refuse));
        ok.setOnClickListener(v -> mStopAuthDialog.dismiss());
        cancel.setOnClickListener(v -> {
            exitOnCancel(mStopAuthDialog, v);
        });
    }

    private void exitOnCancel(ConfigurableDialog mStopAuthDialog, View v) {
        mStopAuthDialog.dismiss();
        finish();
    }

    public void handleAccountStatus(AccountStatusEntity entity) {
        // With status "1" and ostatus "12", a photo that differs from the one last sent is
        // uploaded. The same photo goes straight to AuthGraphActivity and finishes this screen;
        // for example, if P was sent and P is still chosen, the upload is skipped. Any other reply
        // uploads.
        if (entity != null && "1".equals(entity.getStatus())
                && "12".equals(entity.getData().getOstatus())) { //已上传

            if (!TextUtils.equals(holdPhotoPath, uploadedHoldPhotoPath)) {
                uploadHoldPhoto();
            } else {
                startActivity(new Intent(mContext, AuthGraphActivity.class));
                finish();
            }
        } else {
            uploadHoldPhoto();
        }
    }

    private void uploadHoldPhoto() {

        // The path counts as sent before compression begins. onUploadResult or onUploadFailed
        // clears it when the upload does not succeed.
        uploadedHoldPhotoPath = holdPhotoPath;

        getPresenter().compressPhoto(holdPhotoPath);
    }

    public void onUploadResult(BaseEntity<Object> entity) {
        if (entity == null) {
            return;
        }
        // Success starts AuthGraphActivity and then finishes this activity. Any other status
        // clears the sent path and shows the server message.
        if ("1".equals(entity.getStatus())) {
            startActivity(new Intent(mContext, AuthGraphActivity.class));
            finish();
        } else {
            uploadedHoldPhotoPath = null;
            showToast(entity.getMessage());
        }
    }

    public void onUploadFailed() {
        // With the sent path cleared, the next submit uploads the same photo again.
        uploadedHoldPhotoPath = null;
        showToast(getString(R.string.s_upload_failed));
    }
}
