// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2): answers from the permissions the host has granted.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;

public class RxPermissions {
    private Activity mActivity;
    private Fragment mFragment;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    public RxPermissions(Fragment fragment) {
        // the fragment may not be attached yet, so the context is read on subscribe
        mFragment = fragment;
    }

    /**
     * Emits true once when every permission is granted, false otherwise.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.fromCallable(() -> {
            Context context = mActivity != null ? mActivity : mFragment.getActivity();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        });
    }
}
