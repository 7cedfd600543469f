/*
 * Receives WeChat's result callback for a share request, shows a success or failure toast and
 * closes itself; it has no layout of its own.
 */
package com.jaldedex.trade.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jaldedex.trade.R;
import com.module.common.util.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent parses the incoming intent and dispatches it to onReq or onResp on this
        // activity; on the first launch, exceptions are only printed.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        try {
            Intent intent = getIntent();
            wxApi.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() returning the newest callback when this activity instance is
        // reused.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Any code other than ERR_OK, including a user cancel, shows the failure toast.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            ToastUtils.showSingleToast(R.string.s_share_success);
        } else {
            ToastUtils.showSingleToast(R.string.s_share_failed);
        }
        finish();
    }
}
