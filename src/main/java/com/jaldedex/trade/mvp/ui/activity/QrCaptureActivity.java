/*
 * Scans a code with the camera or decodes one from an image picked from the gallery, then returns
 * the decoded text to the caller and closes. initView places a CaptureFragment with a custom
 * layout and hands it the analyzeCallback field. Tapping the toolbar's right text opens the image
 * picker, but only once the storage permission is granted. The picked image comes back in
 * onActivityResult, is loaded as a Bitmap and is decoded with ZXing by decodeBitmap. Every outcome
 * sets RESULT_OK with a result_type extra: 1 with the decoded text, or 2 with an empty string, so
 * callers must check result_type rather than the result code.
 */
package com.jaldedex.trade.mvp.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import com.jaldedex.trade.R;
import com.jaldedex.trade.databinding.ActivityQrCaptureBinding;
import com.jaldedex.trade.util.Glide4Engine;
import com.jaldedex.trade.widget.statusbar.StatusBarHelper;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.module.common.util.StatusBarUtil;
import com.module.common.util.ToastUtils;
import com.module.common.zxing.activity.CaptureFragment;
import com.module.common.zxing.activity.CodeUtils;
import com.module.common.zxing.camera.BitmapLuminanceSource;
import com.module.common.zxing.decoding.DecodeFormatManager;
import com.module.mvp.presenter.RxPresenter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * 扫描二维码
 */
public class QrCaptureActivity extends BaseMvpActivity<RxPresenter, ActivityQrCaptureBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qr_capture;
    }

    @Override
    protected Toolbar setToolbar() {
        return mBinding.toolbar;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarHelper.setupStatusBar(this);
        // The toolbar's top margin is set to the status bar height so that it is laid out below
        // the status bar rather than under it. The cast only holds while the toolbar's parent is a
        // RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBinding.toolbar.getLayoutParams();
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(QrCaptureActivity.this);
        mBinding.toolbar.setLayoutParams(layoutParams);

        CaptureFragment captureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.fragment_qr_capture);

        // Camera scan results go to the analyzeCallback field. That field is assigned when the
        // object is constructed, so it is already set when initView runs.
        captureFragment.setAnalyzeCallback(analyzeCallback);

        getSupportFragmentManager().beginTransaction().replace(R.id.fl_zxing_container, captureFragment).commit();
        mBinding.toolbarTvRight.setOnClickListener(this::onPickImageClick);
    }

    /**
     * 选择图片
     */
    private void onPickImageClick(View view) {
        openImagePicker();
    }

    private static final int REQUEST_CODE_PICK_IMAGE = 10; //图片选择请求码

    /**
     * 打开图片选择器
     */
    private void openImagePicker() {
        //动态权限申请
        RxPermissions rxPermissions = new RxPermissions(this);
        // The permission result arrives as a single Boolean. Only true opens the picker; a denial
        // shows a toast and leaves the camera scanner running.
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            // The picker allows a single image and no in-picker camera, so
                            // onActivityResult can treat the first URI as the whole selection. The
                            // result comes back under REQUEST_CODE_PICK_IMAGE.
                            Matisse.from(QrCaptureActivity.this)
                                    .choose(MimeType.ofImage())
                                    .countable(false)
                                    .maxSelectable(1)
                                    .capture(false)
                                    .captureStrategy(new CaptureStrategy(true, "com.jaldedex.trade.fileprovider"))
                                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                                    .restrictOrientation(1)
                                    .thumbnailScale(0.85f)
                                    .imageEngine(new Glide4Engine())
                                    .forResult(REQUEST_CODE_PICK_IMAGE);
                        } else {
                            ToastUtils.showSingleToast(getString(R.string.s_open_storge_authority));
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


    /**
     * This callback is shared by the camera fragment and the load-failure path in
     * onActivityResult. Both of its methods finish the activity, so the scanner closes after the
     * first outcome, whichever it is.
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 1);
            bundle.putString("result_string", result);

            resultIntent.putExtras(bundle);
            setResult(RESULT_OK, resultIntent);
            finish();
        }

        @Override
        public void onAnalyzeFailed() {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 2);
            bundle.putString("result_string", "");

            resultIntent.putExtras(bundle);
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //图片选择结果
        if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == RESULT_OK) {
            // A cancelled or empty pick returns without setting a result, which leaves the camera
            // scanner open for another try.
            if (Matisse.obtainPathResult(data) == null || Matisse.obtainPathResult(data).isEmpty()) {
                return;
            }
            //获取uri列表
            List<Uri> uris = Matisse.obtainResult(data);
            //获取uri
            Uri uri = uris.get(0);
            // Loading the image can throw. The exception is logged and reported through
            // onAnalyzeFailed, the same as an image that cannot be decoded.
            try {
                // onActivityResult runs on the main thread, so the full-size image is loaded and
                // then decoded synchronously in decodeBitmap before this method returns.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
                // This callback produces the same extras as the analyzeCallback field: type 1 with
                // the text on success, and type 2 with an empty string on failure.
                decodeBitmap(bitmap, new CodeUtils.AnalyzeCallback() {
                    @Override
                    public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                        Intent resultIntent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putInt("result_type", 1);
                        bundle.putString("result_string", result);

                        resultIntent.putExtras(bundle);
                        setResult(RESULT_OK, resultIntent);
                        finish();
                    }

                    @Override
                    public void onAnalyzeFailed() {
                        Intent resultIntent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putInt("result_type", 2);
                        bundle.putString("result_string", "");

                        resultIntent.putExtras(bundle);
                        setResult(RESULT_OK, resultIntent);
                        finish();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                analyzeCallback.onAnalyzeFailed();
            }
        }
    }


    /**
     * Runs one ZXing decode pass over the whole bitmap. The pixels go through
     * BitmapLuminanceSource, then HybridBinarizer, then BinaryBitmap, and the reader is limited to
     * 1D, QR and Data Matrix formats. The callback parameter shadows the field of the same name,
     * so the outcome goes to whichever callback the caller passed in.
     */
    private void decodeBitmap(final Bitmap bitmap, final CodeUtils.AnalyzeCallback analyzeCallback) {
        MultiFormatReader multiFormatReader = new MultiFormatReader();

        // 解码的参数
        Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>(2);
        // 可以解析的编码类型
        Vector decodeFormats = new Vector<>();
        // decodeFormats is created empty just above, so this block runs on every call. The three
        // format groups it adds are the full set of symbologies the reader tries.
        if (decodeFormats.isEmpty()) {
            decodeFormats = new Vector<>();

            // 这里设置可扫描的类型
            decodeFormats.addAll(DecodeFormatManager.ONE_D_FORMATS);
            decodeFormats.addAll(DecodeFormatManager.QR_CODE_FORMATS);
            decodeFormats.addAll(DecodeFormatManager.DATA_MATRIX_FORMATS);
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        multiFormatReader.setHints(hints);
        Result rawResult = null;
        try {
            // ZXing throws when it finds no code or cannot read one. The exception is only
            // printed, and rawResult stays null, which routes the call to onAnalyzeFailed below.
            rawResult = multiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(new BitmapLuminanceSource(bitmap))));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If the callback is null, the outcome is dropped and no result is set.
        if (rawResult != null) {
            if (analyzeCallback != null) {
                analyzeCallback.onAnalyzeSuccess(bitmap, rawResult.getText());
            }
        } else {
            if (analyzeCallback != null) {
                analyzeCallback.onAnalyzeFailed();
            }
        }
    }
}
