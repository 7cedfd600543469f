/*
 * Starts the app in a fixed order: shared utilities before the base class, then the saved session
 * and preferences, the API clients built from the current hosts, push, the X5 web core, and last
 * the host-checking service.
 */
package com.jaldedex.trade;

import com.jaldedex.trade.api2.ApiClient;
import com.jaldedex.trade.service.SwitchHostService;
import com.jaldedex.trade.session.AppPrefs;
import com.jaldedex.trade.session.UserSession;
import com.module.base.BaseApplication;
import com.module.common.util.AppUtils;
import com.tencent.smtt.sdk.QbSdk;

import cn.jpush.android.api.JPushInterface;

/**
 * 应用入口：初始化工具类、会话、网络、推送、X5 内核，并启动域名检测服务。
 */
public class App extends BaseApplication {

    /**
     * Casts the base class's static instance, so it is only usable once this application has been
     * created.
     */
    public static App getInstance2() {
        return (App) sInstance;
    }

    @Override
    public void onCreate() {
        // 基类 onCreate 已会读写 SpUtils，ToastUtils 也在静态初始化时取 Context，须先初始化
        AppUtils.init(this);
        super.onCreate();
        // 恢复上次保存的登录态与设置
        UserSession.loadSession();
        AppPrefs.loadPrefs();
        // 按 ApiHosts 当前的地址建立各接口客户端
        ApiClient.getInstance();
        JPushInterface.init(this);
        // Both callbacks are empty, so nothing waits on or reacts to the X5 result.
        QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean isX5Core) {
            }
        });
        SwitchHostService.start(this);
    }

    @Override
    protected void isAppArouse() {
    }

    /**
     * @param netState 2移动数据，1无线数据，-1无网络
     */
    @Override
    public void currentNetworkState(int netState) {
    }
}
