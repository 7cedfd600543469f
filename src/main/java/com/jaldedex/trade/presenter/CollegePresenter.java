/*
 * Loads live course info for HuanhaiCollegeActivity. onCreate registers one request under
 * REQUEST_COURSES_INFO, and loadCollegeCourses starts it. A loading dialog shows on the current
 * activity while the request runs. Results go to onLiveInfoLoaded, and errors are only printed.
 */
package com.jaldedex.trade.presenter;

import android.os.Bundle;

import com.jaldedex.trade.App;
import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.mvp.ui.activity.HuanhaiCollegeActivity;
import com.jaldedex.trade.util.LoadingUtil;
import com.module.common.http.HttpHelper;
import com.module.mvp.presenter.RxPresenter;

public class CollegePresenter extends RxPresenter<HuanhaiCollegeActivity> {
    private static final int REQUEST_COURSES_INFO = 127;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // restartableFirst takes the factory and both handlers here, while the other presenters'
        // factories subscribe and split on their own.
        restartableFirst(REQUEST_COURSES_INFO, () ->
                        ApiClient.getInstance3()
                                .reportApi
                                .getLiveInfo()
                                .compose(HttpHelper.io_main())
                                .doOnSubscribe(disposable -> LoadingUtil
                                        .showLoadingDialog(App.getInstance2().getCurActivity()))
                                .doFinally(LoadingUtil::hideLoadingDialog),
                HuanhaiCollegeActivity::onLiveInfoLoaded,
                (elearningCollegeActivity, throwable) ->
                        throwable.printStackTrace());
    }

    public void loadCollegeCourses(){
        start(REQUEST_COURSES_INFO);
    }
}
