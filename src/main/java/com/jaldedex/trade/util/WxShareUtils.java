/*
 * Shares content to WeChat through the Tencent open SDK. One method sends a bitmap, first drawn
 * onto a white background, with a 200-pixel-wide thumbnail. The other sends a web link with a
 * title, a description and the app icon as its thumbnail. Each method creates its own IWXAPI and,
 * if WeChat is not installed, shows a toast and stops; otherwise it sends one SendMessageToWX
 * request whose scene is the caller's type argument.
 */
package com.jaldedex.trade.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.jaldedex.trade.R;
import com.module.common.util.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxShareUtils {

    public static void wxShare(Activity activity, int type, Bitmap bitmap) {
        //初始化一个WXImageObject对象
        Bitmap resultBitmap = BitmapUtils.drawableBitmapOnWhiteBg(activity,bitmap);
        IWXAPI api = WXAPIFactory.createWXAPI(activity.getApplicationContext(), "YOUR_WECHAT_APP_ID", false);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showSingleToast(R.string.s_share_no_wechat);
            return;
        }
        WXImageObject imageObj = new WXImageObject(resultBitmap);
        //用WXImageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObj;
        //设置缩略图
        Bitmap thumbBmp = Bitmap.createScaledBitmap(resultBitmap, 200, resultBitmap.getHeight()*200/resultBitmap.getWidth(), true);
        // Recycled only after both the image object and the thumbnail have been created from it.
        resultBitmap.recycle();
        msg.thumbData = BitmapUtils.bmpToByteArray(thumbBmp, true);

        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img" + System.currentTimeMillis();//transaction字段用与唯一标示一个请求
        req.message = msg;
        req.scene = type;

        //调用api接口，发送数据到微信
        api.sendReq(req);
    }

    public static void wxShareLink(Activity activity, int type,String link,String title,String desc) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity.getApplicationContext(), "YOUR_WECHAT_APP_ID", false);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showSingleToast(R.string.s_share_no_wechat);
            return;
        }
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = link;
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        //转发标题
        msg.title = title;
        //转发内容
        msg.description = desc;
        //设置缩略图
        msg.thumbData  =   BitmapUtils.bmpToByteArray(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.app_icon), true);   //默认图标

        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The "img" and "webpage" prefixes keep the two kinds of share apart in the transaction
        // values.
        req.transaction = "webpage" + System.currentTimeMillis();//transaction字段用与唯一标示一个请求
        req.message = msg;
        req.scene = type;

        //调用api接口，发送数据到微信
        api.sendReq(req);
    }
}
