/*
 * Lets the user edit their nickname and avatar. The screen is opened through start with the
 * current values, which initView shows. Tapping the avatar opens a bottom dialog offering camera
 * or album; either route ends in onActivityResult, which stores a local image path in avatarPath
 * and previews it. The toolbar save action sends a changed nickname to the presenter, and
 * compresses and uploads any chosen image off the main thread. Two flags track the pending
 * requests; the public success callbacks clear them, and the screen closes only once both are
 * clear.
 */
package com.jaldedex.trade.mvp.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import com.zhihu.matisse.MimeType;

import com.jaldedex.trade.R;
import com.jaldedex.trade.databinding.ActivityEditUserInfoBinding;
import com.jaldedex.trade.presenter.EditUserInfoPresenter;
import com.jaldedex.trade.dialog.ConfigurableDialog;
import com.jaldedex.trade.mvp.entity.BaseEntity;
import com.jaldedex.trade.util.Glide4Engine;
import com.jaldedex.trade.util.LoadingUtil;
import com.jaldedex.trade.util.netlistener.utils.NetWorkUtils;
import com.module.common.imageloader.GlideImageLoader;
import com.module.common.util.AppUtils;
import com.module.common.util.ToastUtils;
import com.module.mvp.factory.RequiresPresenter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.Observer;
import io.reactivex.Flowable;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import top.zibin.luban.Luban;

@RequiresPresenter(EditUserInfoPresenter.class)
public class EditUserInfoActivity extends BaseMvpActivity<EditUserInfoPresenter, ActivityEditUserInfoBinding> implements View.OnClickListener {


    /**
     * 从相册选择的请求
     */
    private static final int ALBUM_REQUEST_CODE = 0x01;

    /**
     * 相机的uri
     */
    private Uri photoUri;

    /**
     * 相机临时文件
     */
    private File photoFile;

    /**
     * 昵称
     */
    private String nickname = "";

    /**
     * 头像
     */
    private String avatarUrl = "";

    /**
     * 图片的本地路径
     */
    private String avatarPath = "";

    /**
     * 是否需要更改昵称
     */
    private boolean isNeedUpdateNickname = false;

    /**
     * 是否需要更改头像
     */
    private boolean isNeedUpdateAvatar = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_user_info;
    }

    /**
     * 选择图片弹框
     */

    private void showPhotoDialog() {
        // A fresh dialog is built on each avatar tap. Once the dialog_camera layout is inflated,
        // the view binder wires its buttons, and each button dismisses this same instance.
        final ConfigurableDialog dialog =
                ConfigurableDialog.create(getSupportFragmentManager());
        dialog.setViewBinder((v, d) -> bindDialogButtons(dialog, v, d))
                .setGravity(Gravity.BOTTOM)
                .setCancelOutside(true)
                .setLayoutRes(R.layout.dialog_camera)
                .setHeightScale(1.0f)
                .setDimAmount(0.5f)
                .setTag("showCameraDialog")     // 设置 TAG
                .setStyle(ConfigurableDialog.STYLE_NO_TITLE, R.style.BottomDialog2);
        // Shows the dialog only if the fragment is not already attached.
        if (!dialog.isAdded()) {
            dialog.show2();
        }
    }

    /**
     * Called after onClick starts its requests and after each success callback. It closes the
     * screen only when both flags are false, so whichever request succeeds last does the
     * finishing. Example: a changed nickname and a chosen image set both flags true. The first
     * success clears one flag and returns here early; the second clears the other and finishes.
     */
    private void finishIfAllUpdated() {
        if (isNeedUpdateNickname || isNeedUpdateAvatar) {
            return;
        }
        LoadingUtil.hideLoadingDialog();
        finish();
    }

    /**
     * Builds a name from a JPEG prefix, the current local time in yyyyMMdd_HHmmss form and a
     * trailing underscore. It makes the public Pictures folder if needed, creates an empty file of
     * that name there, records it in photoFile and returns it. Errors while creating are printed
     * and swallowed, so the returned File may not exist on disk.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "JPEG" + timeStamp + "_";
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).getAbsoluteFile(), imageFileName);
        File storageDirs = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        File image = new File(storageDirs, imageFileName);
        try {
            //创建文件夹和文件
            storageDirs.mkdir();
            // storageDir and image name the same path, so creating storageDir makes the file that
            // image refers to.
            storageDir.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        photoFile = image;
        return image;
    }

    /**
     * Asks for storage and camera permission; RxPermissions emits a single true only when every
     * requested permission is granted. On true, Matisse opens a picker limited to one image with
     * in-picker capture off. Its result arrives in onActivityResult under ALBUM_REQUEST_CODE.
     */
    private void openAlbum() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            com.zhihu.matisse.Matisse.from(mContext)
                                    .choose(MimeType.ofImage())
                                    .countable(true)
                                    .maxSelectable(1)
                                    .capture(false)
                                    .captureStrategy(new CaptureStrategy(true, "com.jaldedex.trade.fileprovider"))
                                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                                    .restrictOrientation(1)
                                    .thumbnailScale(0.85f)
                                    .imageEngine(new Glide4Engine())
                                    .forResult(ALBUM_REQUEST_CODE);
                        } else {
                            ToastUtils.showSingleToast(getString(R.string.permission_request_denied));
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    }
                });
    }

    /**
     * Uses the same permission request as openAlbum, then launches the system camera to write into
     * a fresh file from createImageFile. The result comes back with request code 10000.
     */
    private void openCamera() {
        RxPermissions permissions = new RxPermissions(this);
        permissions.request(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            try {
                                photoFile = createImageFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                //设置7.0中共享文件
                                photoUri = FileProvider.getUriForFile(mContext,
                                        "com.jaldedex.trade.fileprovider",
                                        photoFile);
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            } else {
                                photoUri = Uri.fromFile(photoFile);
                            }
                            // The camera app writes the full image to this URI instead of
                            // returning only a thumbnail in the result Intent.
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                            mContext.startActivityForResult(intent, 10000);
                        } else {
                            ToastUtils.showSingleToast(getString(R.string.permission_request_denied));
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    }
                });
    }

    /**
     * initView reads back the nickname and avatar extra keys, and headUrl is displayed as the
     * current avatar.
     */
    public static void start(Context context, String nickname, String headUrl) {
        Intent starter = new Intent(context, EditUserInfoActivity.class);
        starter.putExtra("nickname", nickname);
        starter.putExtra("avatar", headUrl);
        context.startActivity(starter);
    }

    /**
     * Replaces the text and puts the cursor at its end; for example, text of length 4 puts the
     * cursor at index 4.
     */
    private void setNicknameText(String text) {
        mBinding.nicknameEt.setText(text);
        mBinding.nicknameEt.setSelection(text.length());
    }

    /**
     * On gaining focus with non-empty text, it rewrites the same text after 385 ms. This leaves
     * the cursor after the last character rather than where the tap placed it.
     */
    private void onNicknameFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            String text = mBinding.nicknameEt.getText().toString();
            if (TextUtils.isEmpty(text)) {
                return;
            }

            new Handler().postDelayed(() -> {
                setNicknameText(text);
            }, 385);
        }
    }

    /**
     * Called from the subscriber in onClick, so it runs on the io thread that compressed the
     * image. It declares Exception so it fits inside that RxJava consumer.
     */
    private void uploadImages(List imagePaths) throws Exception {
        getPresenter().uploadImages(imagePaths);
    }

    /**
     * Starts the permission flow, then dismisses the picker dialog; the permission result arrives
     * after the dialog is gone.
     */
    private void onCameraClicked(ConfigurableDialog dialog, View v) {
        openCamera();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Same order as onCameraClicked: the album flow starts first and the dialog is dismissed right
     * after.
     */
    private void onAlbumClicked(ConfigurableDialog dialog, View v) {
        openAlbum();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Wires the camera, album and cancel buttons in the inflated dialog view, and each one
     * dismisses the captured dialog.
     */
    private void bindDialogButtons(ConfigurableDialog dialog, View v, ConfigurableDialog d) {
        v.findViewById(R.id.camera_tv).setOnClickListener(v1 -> onCameraClicked(dialog, v1));
        v.findViewById(R.id.album_tv).setOnClickListener(v2 -> onAlbumClicked(dialog, v2));
        v.findViewById(R.id.cancle_tv).setOnClickListener(v3 -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });
    }

    /**
     * A null entity hides the loading dialog and returns with isNeedUpdateAvatar still true, so
     * the screen stays open.
     */
    public void onAvatarUpdated(BaseEntity<Object> entity) {
        if (null == entity) {
            LoadingUtil.hideLoadingDialog();
            return;
        }
        // Status "1" is success. Any other status hides the loading dialog, shows the server
        // message and leaves the flag set, so the screen stays open.
        if (!"1".equals(entity.getStatus())) {
            LoadingUtil.hideLoadingDialog();
            ToastUtils.showSingleToast(entity.getMessage());
            return;
        }
        isNeedUpdateAvatar = false;
        finishIfAllUpdated();
    }

    /**
     * Code 1 selects the nickname failure message and any other code the avatar one; onClick
     * passes 2 when compression or upload throws. The flags are left as they are, so the screen
     * stays open.
     */
    public void onUpdateFailed(int code) {
        LoadingUtil.hideLoadingDialog();
        ToastUtils.showSingleToast(code == 1 ? R.string.s_failed_to_alert_nick : R.string.s_failed_to_alert_head);
    }

    /**
     * Expects both extras set by start. The nickname is shown with the cursor at its end, and the
     * avatar URL is loaded into the image view.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        nickname = getIntent().getStringExtra("nickname");
        avatarUrl = getIntent().getStringExtra("avatar");
        mBinding.nicknameEt.setText(nickname);
        mBinding.nicknameEt.setSelection(nickname.length());
        GlideImageLoader.displayImage(mContext, avatarUrl, mBinding.avatarIv);
        mBinding.avatarIv.setOnClickListener(this);
        mBinding.nicknameEt.setOnFocusChangeListener((v, hasFocus) -> onNicknameFocusChanged(v, hasFocus));
        mBinding.nicknameEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                // Keeps the cursor at the end after every non-empty change. setSelection does not
                // alter the text, so it does not trigger this watcher again.
                mBinding.nicknameEt.setSelection(text.length());
            }
        });
    }

    @Override
    protected void onSave(@NonNull Bundle outState) {
        super.onSave(outState);
        // The camera app may outlive this screen; its result is read through these after the
        // screen is recreated.
        outState.putSerializable("photoFile", photoFile);
        outState.putParcelable("photoUri", photoUri);
    }

    /**
     * Reads back the keys written in onSave; either value is null if no photo was started before
     * the state was saved.
     */
    @Override
    protected void onRestore(@NonNull Bundle bundle) {
        super.onRestore(bundle);
        photoFile = (File) bundle.getSerializable("photoFile");
        photoUri = bundle.getParcelable("photoUri");
    }

    /**
     * Any result other than RESULT_OK, such as a cancelled picker or camera, leaves avatarPath and
     * the preview as before.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ALBUM_REQUEST_CODE && resultCode == RESULT_OK) {
            // obtainPathResult reads the selected paths from the Intent; with maxSelectable(1),
            // only the first entry is used.
            if (null == com.zhihu.matisse.Matisse.obtainPathResult(data) || com.zhihu.matisse.Matisse.obtainPathResult(data).isEmpty()) {
                return;
            }
            avatarPath = com.zhihu.matisse.Matisse.obtainPathResult(data).get(0);
            if (!TextUtils.isEmpty(avatarPath)) {
                GlideImageLoader.displayImage(mContext, avatarPath, mBinding.avatarIv
                        , R.mipmap.default_head, R.mipmap.default_head);
            } else {
                ToastUtils.showSingleToast(R.string.s_failed_to_get_image_path);
            }
        } else if (requestCode == 10000 && resultCode == RESULT_OK) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                avatarPath = String.valueOf(photoFile);
            } else {
                avatarPath = photoUri.getEncodedPath();
            }
            GlideImageLoader.displayImage(mContext, avatarPath, mBinding.avatarIv
                    , R.mipmap.default_head, R.mipmap.default_head);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.avatar_iv: {
                showPhotoDialog();
                break;
            }
            case R.id.toolbar_tv_right: {
                // An empty nickname stops the save before any flag or loading dialog is touched.
                final String nickname = mBinding.nicknameEt.getText().toString();
                if (TextUtils.isEmpty(nickname)) {
                    ToastUtils.showSingleToast(getString(R.string.s_pl_input_nickname));
                    return;
                }

                LoadingUtil.showLoadingDialog(this);
                // Both flags are raised first, and each branch below lowers the one it starts no
                // request for. This lets finishIfAllUpdated close the screen at once when nothing
                // changed.
                isNeedUpdateNickname = true;
                isNeedUpdateAvatar = true;

                // this.nickname still holds the value passed in through start, so only a changed
                // nickname is sent.
                if (!TextUtils.equals(nickname, this.nickname)) {
                    getPresenter().updateNickname(nickname);
                } else {
                    isNeedUpdateNickname = false;
                }
                // avatarPath is non-empty only after an image was picked or taken. Luban
                // compresses it on the io scheduler, leaving files under 100 KB as they are, and
                // the resulting file list goes to the presenter. Any error is posted to the main
                // thread as failure code 2.
                if (!TextUtils.isEmpty(avatarPath)) {
                    // 先压缩头像图片
                    io.reactivex.disposables.Disposable disposable = Flowable.just(avatarPath)
                            .observeOn(io.reactivex.schedulers.Schedulers.io())
                            .map(s -> Luban.with(AppUtils.getAppContext()).load(s).ignoreBy(100).get())
                            .subscribe(list -> {
                                // 调接口上传
                                uploadImages(list);
                            }, throwable -> runOnUiThread(() -> onUpdateFailed(2)));
                    getPresenter().add(disposable);

                } else {
                    isNeedUpdateAvatar = false;
                }
                // Finishes immediately when neither request was started; otherwise the success
                // callbacks finish the screen later.
                finishIfAllUpdated();
                break;
            }

            default:
                break;
        }
    }

    /**
     * Network state is read once, when the toolbar is set. Offline, the title shows the
     * interruption text and the save action has empty text, though its click listener is still
     * set.
     */
    @Override
    protected Toolbar setToolbar() {
        mBinding.layoutToolbar.titleTv.setText(NetWorkUtils.isNetWorkAvailable() ? getString(R.string.s_mine) : getString(R.string.s_network_interruption));
        mBinding.layoutToolbar.toolbar.setNavigationIcon(R.mipmap.icon_back);
        mBinding.layoutToolbar.toolbarTvRight.setText(NetWorkUtils.isNetWorkAvailable() ? getString(R.string.s_save) : "");
        mBinding.layoutToolbar.toolbarTvRight.setTextColor(getAppColor(R.color.C1));
        mBinding.layoutToolbar.toolbarTvRight.setTextSize(15);
        mBinding.layoutToolbar.toolbarTvRight.setOnClickListener(this);
        return mBinding.layoutToolbar.toolbar;
    }

    /**
     * Mirrors onAvatarUpdated for the nickname flag. Status 1 clears the flag and may finish; a
     * null entity or any other status hides the loading dialog and keeps the screen open.
     */
    public void onNicknameUpdated(BaseEntity<Object> entity) {
        if (null == entity) {
            LoadingUtil.hideLoadingDialog();
            return;
        }
        if (!"1".equals(entity.getStatus())) {
            LoadingUtil.hideLoadingDialog();
            ToastUtils.showSingleToast(entity.getMessage());
            return;
        }
        isNeedUpdateNickname = false;
        finishIfAllUpdated();
    }
}
