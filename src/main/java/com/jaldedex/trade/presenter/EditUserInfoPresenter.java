/*
 * Sends profile edits from the edit-user-info screen: a new nickname goes as a plain map, and
 * avatar images go as a multipart form body. Each public method builds its payload and calls start
 * with a request id. onCreate binds each id to a private factory through restartable, so the id
 * chooses which userApi call runs. Results and failures reach the attached activity on the main
 * thread, with failures tagged 1 for the nickname and 2 for the avatar.
 */
package com.jaldedex.trade.presenter;

import android.os.Bundle;

import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.mvp.ui.activity.EditUserInfoActivity;
import com.module.mvp.presenter.RxPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditUserInfoPresenter extends RxPresenter<EditUserInfoActivity> {
    private EditUserInfoActivity activity;
    /**
     * Each id is used twice: once when registered in onCreate and once when passed to start by a
     * public method. The two values differ, so each start reaches its own factory.
     */
    public static final int REQUEST_SUBMIT_AVATAR = 97;
    public static final int REQUEST_UPDATE_NICKNAME = 107;

    @Override
    protected void onTakeView(EditUserInfoActivity fastTradeActivity) {
        super.onTakeView(fastTradeActivity);
        this.activity = fastTradeActivity;
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // These ids are the same ones updateNickname and uploadImages pass to start, which pairs
        // each request builder with its network call.
        restartable(REQUEST_UPDATE_NICKNAME, this::submitNickname);
        restartable(REQUEST_SUBMIT_AVATAR, this::submitAvatar);

    }

    /**
     * Only the first start argument is used, which is the map from updateNickname. The other three
     * arguments arrive as nulls.
     */
    private Disposable submitNickname(Map map, Object o, Object o2, Object o3) throws Exception {
        return ApiClient.getInstance3().userApi.alterNickName(map)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(split(EditUserInfoActivity::onNicknameUpdated, (activity, throwable) -> {
                    throwable.printStackTrace();
                    // Code 1 tells the shared onUpdateFailed callback that the nickname update
                    // failed. submitAvatar reports 2.
                    activity.onUpdateFailed(1);
                }));
    }

    /**
     * Takes the multipart body built by uploadImages as its first argument and calls setHeadPic
     * with it.
     */
    private Disposable submitAvatar(MultipartBody file, Object o, Object o2, Object o3) throws Exception {
        return ApiClient.getInstance3().userApi.setHeadPic(file)
                .subscribeOn(Schedulers.io())
                .compose(deliverFirst())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(split(EditUserInfoActivity::onAvatarUpdated, (activity, throwable) -> {
                    throwable.printStackTrace();
                    activity.onUpdateFailed(2);
                }));
    }

    /**
     * Each file becomes its own part under the same field name and filename. For example, a list
     * of two files gives a body with two parts.
     */
    public void uploadImages(List<File> files) {

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        for (int i = 0; i < files.size(); i++) {

            File file = files.get(i);

            RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), file);

            builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"file\";filename=\"file.jpg\""), fileBody).build();

        }

        // An empty list leaves the builder with no parts. OkHttp's MultipartBody.Builder.build()
        // throws IllegalStateException in that case, so the caller must pass at least one file.
        MultipartBody requestBody = builder.build();

        // The body is the first start argument. The three nulls fill the factory's unused
        // parameters.
        start(REQUEST_SUBMIT_AVATAR, requestBody, null, null, null);
    }

    public void updateNickname(String nickname) {
        // The nickname goes under the key nickName in a plain map, with no encryption step.
        Map map = new HashMap();
        map.put("nickName", nickname);
        start(REQUEST_UPDATE_NICKNAME, map, null, null, null);
    }
}
