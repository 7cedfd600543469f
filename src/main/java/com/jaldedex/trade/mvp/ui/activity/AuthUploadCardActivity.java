/*
 * Collects the front and back photos of an identity card and previews each in its image view. Each
 * photo is picked or shot through Matisse once storage and camera permission are granted. The
 * submit button is enabled only when both paths are set, and tapping it asks the presenter to
 * reload. The public handleAccountStatus then either moves on to AuthGraphActivity or hands both
 * paths to the presenter for compression and upload. onUploadResult and onUploadFailed take the
 * upload outcome back. The uploaded path fields remember the last pair sent, so an unchanged pair
 * is not sent twice, and they are cleared on any failure.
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
import com.jaldedex.trade.databinding.AuthUploadCardBinding;
import com.jaldedex.trade.presenter.AuthUploadCardPresenter;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 身份证正反面上传
 */
@RequiresPresenter(AuthUploadCardPresenter.class)
public class AuthUploadCardActivity extends BaseMvpActivity<AuthUploadCardPresenter, AuthUploadCardBinding> implements View.OnClickListener {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth_upload_card;
    }

    @Override
    protected Toolbar setToolbar() {
        // The title reflects connectivity at the moment of the call, which is why initData calls
        // this again once the network is found to be up.
        boolean connected = NetWorkUtils.isNetWorkAvailable();
        mBinding.layoutToolbar.titleTv.setText(getString(connected ? R.string.s_realname_auth : R.string.s_network_interruption));
        mBinding.layoutToolbar.toolbar.setNavigationIcon(R.mipmap.icon_back);
        return mBinding.layoutToolbar.toolbar;
    }

    /**
     * The two request codes let onActivityResult tell which image view a Matisse result belongs
     * to.
     */
    private final int frontRequestCode = 1;
    private final int reverseRequestCode = 2;
    /**
     * These are the local paths of the current picks. Each is null until a picture is chosen and
     * is replaced on every later pick.
     */
    private String frontImagePath;
    private String reverseImagePath;
    /**
     * These are the paths last handed to the presenter for upload. They are set before the upload
     * starts and reset to null when it fails, so handleAccountStatus can tell whether the current
     * pair was already sent.
     */
    private String uploadedFrontPath;
    private String uploadedReversePath;

    @Override
    protected void initData() {
        // When offline, only a toast is shown, and both the loading state and the title refresh
        // are skipped.
        if (!NetWorkUtils.isNetWorkAvailable()) {
            ToastUtils.showSingleToast(getString(R.string.s_network_interruption));
            return;
        }
        statusView.showLoading();
        setToolbar();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBinding.frontImg.setOnClickListener(this);
        mBinding.reverseImg.setOnClickListener(this);
        mBinding.exampleTv.setOnClickListener(this);
        mBinding.submitSb.setOnClickListener(this);

        // statusView is taken from the binding here, and initData also uses it. When offline, its
        // retry button is wired to retryClickListener and the full-size no-network layout replaces
        // the content.
        this.statusView = mBinding.multipleStatusView;
        if (!NetWorkUtils.isNetWorkAvailable()) {
            statusView.setOnRetryClickListener(retryClickListener);
            statusView.showNoNetwork(R.layout.loading_net_error_view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clicks are told apart by view id. Example, front and back form one chain, and submit is
        // checked in a separate if after it; this works because each view has a single id.
        if (id == R.id.example_tv) {
            ConfigurableDialog mCardExampleDialog = ConfigurableDialog.create(getSupportFragmentManager());
            mCardExampleDialog.setViewBinder((view, dialog) -> view.findViewById(R.id.konw_tv).setOnClickListener(v1 -> mCardExampleDialog.dismiss()))
                    .setGravity(Gravity.CENTER)
                    .setLayoutRes(R.layout.dialog_card_example).setHeightScale(0.75f)
                    .setDimAmount(0.5f)
                    .setTag("CommonDialog")
                    .show2()
                    .setStyle(AppCompatDialogFragment.STYLE_NO_TITLE, R.style.AlphaDialog);

        } else if (id == R.id.front_img || id == R.id.reverse_img) {
            // RxPermissions asks for both permissions at once and emits a single Boolean that is
            // true only when both are granted. A false result only shows a toast asking for camera
            // permission.
            new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(new Observer<Boolean>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Boolean aBoolean) {
                    if (aBoolean) {
                        // The id is read again from v inside the callback to choose the request
                        // code, so the front and back picks share one permission request.
                        int id = v.getId();
                        if (id == R.id.front_img) {
                            // maxSelectable(1) makes the result list hold at most one path.
                            // capture(true) with the file-provider CaptureStrategy lets the user
                            // take a new photo instead of picking one.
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
                                    .forResult(frontRequestCode);

                        } else if (id == R.id.reverse_img) {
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
                                    .forResult(reverseRequestCode);

                        }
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
            // Submitting needs both photos. The front is checked first, so with neither chosen
            // only the front message appears and the presenter is not called.
            if (TextUtils.isEmpty(frontImagePath)) {
                ToastUtils.showSingleToast(getString(R.string.s_upload_front_card));
                return;
            }
            if (TextUtils.isEmpty(reverseImagePath)) {
                ToastUtils.showSingleToast(getString(R.string.s_upload_reverse_card));
                return;
            }
            getPresenter().reload();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or an empty result leaves the old path and preview untouched. A new
        // path replaces the previous one and re-evaluates the submit button.
        if (requestCode == frontRequestCode && resultCode == Activity.RESULT_OK) {
            if (Matisse.obtainPathResult(data) != null && !Matisse.obtainPathResult(data).isEmpty()) {
                frontImagePath = Matisse.obtainPathResult(data).get(0);
                GlideImageLoader.displayImage(this, frontImagePath, mBinding.frontImg);
                updateSubmitButton();
            }
        }


        if (requestCode == reverseRequestCode && resultCode == Activity.RESULT_OK) {
            if (Matisse.obtainPathResult(data) != null && !Matisse.obtainPathResult(data).isEmpty()) {
                reverseImagePath = Matisse.obtainPathResult(data).get(0);
                GlideImageLoader.displayImage(this, reverseImagePath, mBinding.reverseImg);
                updateSubmitButton();
            }
        }
    }

    /**
     * The button is enabled with colour C1 only when both paths are non-empty, and is otherwise
     * disabled with C17. For example, after only the front pick it stays disabled.
     */
    public void updateSubmitButton() {
        if (!TextUtils.isEmpty(frontImagePath) && !TextUtils.isEmpty(reverseImagePath)) {
            mBinding.submitSb.setEnabled(true);
            mBinding.submitSb.setShapeSolidColor(getAppColor(R.color.C1)).setUseShape();
        } else {
            mBinding.submitSb.setEnabled(false);
            mBinding.submitSb.setShapeSolidColor(getAppColor(R.color.C17)).setUseShape();
        }
    }

    @Override
    public void onBackPressedSupport() {
        // Back leaves directly only while AuthWriteInfoActivity is still open in App. Otherwise
        // the stop-verification dialog asks first.
        if (!App.getInstance().isHaveActivity(AuthWriteInfoActivity.class)) {
            showStopAuthDialog();
            return;
        }
        super.onBackPressedSupport();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Toolbar home with AuthWriteInfoActivity still open falls through to the base class
            // handling, matching the back-press rule.
            if (!App.getInstance().isHaveActivity(AuthWriteInfoActivity.class)) {
                showStopAuthDialog();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void showStopAuthDialog() {
        // setCancelOutside(false) keeps the dialog up on outside touches, so the user must choose
        // one of its two buttons.
        ConfigurableDialog mStopAuthDialog = ConfigurableDialog.create(getSupportFragmentManager());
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
        // The continue button only closes the dialog. The refuse button closes it and also
        // finishes this activity through exitOnCancel.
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
        // With status "1" and ostatus "12", the current pair is compared with the pair last sent.
        // For example, if A and B were sent and the back was then replaced by C, A still matches
        // but C differs from B, so both paths are uploaded again. If both match, the flow moves
        // straight to AuthGraphActivity. Any other reply also uploads.
        if (entity != null && "1".equals(entity.getStatus())
                && "12".equals(entity.getData().getOstatus())) { //已上传

            if (TextUtils.equals(frontImagePath, uploadedFrontPath)
                    && TextUtils.equals(reverseImagePath, uploadedReversePath)) {
                startActivity(new Intent(mContext, AuthGraphActivity.class));
            } else {
                uploadCardImages();
            }

        } else {
            uploadCardImages();
        }
    }

    private void uploadCardImages() {
        // The list holds the front path first, then the back. Both paths are recorded as sent
        // before compression starts, and onUploadResult or onUploadFailed clears them if the
        // upload does not succeed.
        List<String> list = new ArrayList<>();
        list.add(frontImagePath);
        list.add(reverseImagePath);

        uploadedFrontPath = frontImagePath;
        uploadedReversePath = reverseImagePath;

        getPresenter().compressPhotos(list);
    }

    public void onUploadResult(BaseEntity<Object> entity) {
        if (entity == null) {
            return;
        }
        // Only status "1" moves on to AuthGraphActivity, and this screen is not finished here;
        // AuthResultActivity closes it later through App. Any other status forgets the sent paths,
        // so the next submit uploads again, and the server message is shown.
        if ("1".equals(entity.getStatus())) {
            startActivity(new Intent(mContext, AuthGraphActivity.class));
        } else {
            uploadedFrontPath = null;
            uploadedReversePath = null;
            showToast(entity.getMessage());
        }
    }

    public void onUploadFailed() {
        // Clearing both sent paths makes the next submit upload the pair again, even if the
        // pictures are unchanged.
        uploadedFrontPath = null;
        uploadedReversePath = null;
        showToast(getString(R.string.s_upload_failed));
    }
}
