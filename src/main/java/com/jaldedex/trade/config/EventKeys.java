/*
 * Collects string keys, plus one int, as interface constants, which Java makes implicitly public,
 * static and final. Each string value here is distinct, so keys compared by value do not collide,
 * and a new key must keep that true. As compile-time constants the values are inlined into the
 * code that reads them, so changing one requires recompiling its users.
 */
package com.jaldedex.trade.config;

public interface EventKeys {

    /**
     * A key is its string value, not the field name, and the values mix snake_case and camelCase.
     */
    String signOut = "sign_out";

    // 切换到资讯页面
    String switchNewsFragment = "switchNewsFragment";

    // 切换到订单模块
    String switchOrderFragment = "switch_order_fragment";
    // 切换到消息模块
    String switchNoticeFragment1 = "switch_notice_fragment1";
    // 切换到消息模块
    String switchNoticeFragment2 = "switch_notice_fragment2";
    // 切换到首页模块
    String switchHomeFragment = "switch_home_fragment";
    // 刷新首页活动列表
    String refreshHomeActivities = "refresh_home_activitys";

    // 切换到持仓
    String switchHoldPositionFragment = "switch_hold_position_fragment";
    // 切换到待成交
    String switchWaitOrderFragment = "switch_wait_order_fragment";

    // 切换到模拟账户 - 持仓
    String switchSimulateHoldPositionFragment = "switch_simulate_hold_position_fragment";
    // 切换到模拟账户 - 待成交
    String switchSimulateWaitOrderFragment = "switch_simulate_wait_order_fragment";

    // 刷新学堂的链接
    String refreshSchoolUrl = "refresh_school_url";

    String afterUpdateToGetPopup = "after_update_to_getpopup";

    // 刷新充值页面
    String refreshRechargeActivity = "refresh_recharge_activity";

    // 充值页面刷新完成
    String refreshRechargeActivityDone = "refresh_recharge_activity_done";

    // 跳转到订单列表
    String tagSwitchOrder = "tag_switch_order";

    /**
     * The only int among these constants; its name just repeats its value.
     */
    int constant1000 = 1000;

    String tradeToken = "tradeToken";
    /**
     * The value is lowercase "usertoken" although the field name is camelCase, so string
     * comparisons must use the value.
     */
    String userToken = "usertoken";
    String userInfo = "userinfo";
    String fastTrade = "fastTrade";
    String economicAreas = "economicAreas";
    String economicStars = "economicStars";
    String colorPosition = "colorPosition";
    String pwdTime = "pwd_time";
    String openAccountActivity = "open_account_activity";
    String realTradeNum = "real_trade_num";
    String simulateTradeNum = "simulate_trade_num";
    /**
     * The Done key below pairs with this one, just as refreshRechargeActivityDone pairs with
     * refreshRechargeActivity.
     */
    String rxbusCodeExploreRefresh = "rxbus_code_explore_refresh";
    String rxbusCodeExploreRefreshDone = "rxbus_code_explore_refresh_done";
    String switchQuotationFragment = "switchQuotationFragment"; // 切换到行情
    String switchMineFragment = "switchMineFragment"; // 切换到“我的”
    String switchOptionalFragment = "switchOptionalFragment"; // 切换到“自选”
    String switchNewsFlashFragment = "switchNewsFlashFragment"; // 切换到快讯
    String rxbusCodeUserLoginIn = "rxbus_code_user_login_in"; // 用户完成登录
    String rxbusCodeUpDownColor = "rxbus_code_up_down_color"; // 涨跌颜色修改
    String rxbusCodeBindCardSuccess = "rxbus_code_bind_card_success"; // 绑定银行卡成功
    String rxbusCodeToInfoPage = "rxbus_code_to_info_page"; // 去个人信息页
    String rxbusCodeNormalWithdrawRefresh = "rxbus_code_normal_withdraw_refresh"; // 刷新普通提现
    String resetOrderFilter = "reset_order_filter";
    String setNoUnreadNews = "set_no_unread_news";
    String setHaveUnreadNews = "set_have_unread_news";
    String switchModel = "switch_model";
}
