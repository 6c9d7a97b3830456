/*
 * Shares content to Weibo through the Weibo SDK. The constructor creates the API with the
 * application context and registers it. shareWebpage and shareImage build SDK message objects and
 * pass them to sendShare. sendShare checks that the installed Weibo client supports the API, then
 * uses a multi-message request for clients reporting a level of 10351 or higher and a
 * single-message request otherwise. Without a supporting client, a toast is shown and nothing is
 * sent.
 */
package com.quarovo.student.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.quarovo.student.R;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.ToastUtils;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.Utility;

/**
 *
 * 分享到微博
 */
public class WeiboShareHelper {
    private static final String TAG = "WeiboShareHelper";
    private Activity activity;
    /**
     * Created once in the constructor; every send goes through this instance.
     */
    private IWeiboShareAPI weiboApi;

    public WeiboShareHelper(Activity activity) {
        this.activity = activity;
        initApi();
    }
    /*******************************************API**************初始化**********************************************************************************/
    private void initApi(){
        weiboApi = WeiboShareSDK.createWeiboAPI(activity.getApplicationContext(), "YOUR_WEIBO_APP_KEY");
        weiboApi.registerApp();
    }

    /*******************************************发送数据**********************************************************************************/
    private void sendMultiMessage(TextObject textObject, ImageObject imageObject, WebpageObject webpageObject) {
        AppLog.info(TAG,"----->sendMultiMsg");
        // A multi message has separate slots for text, image and media, so every non-null part is
        // sent together.
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        if (textObject != null) {
            weiboMessage.textObject = textObject;
        }

        if (imageObject != null) {
            weiboMessage.imageObject = imageObject;
        }
        if (webpageObject != null) {
            weiboMessage.mediaObject = webpageObject;
        }

        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // Each request is tagged with the current time in milliseconds as its transaction string.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;
        weiboApi.sendRequest(activity, request);
    }
    private void sendSingleMessage(TextObject textObject, ImageObject imageObject, WebpageObject webpageObject) {
        AppLog.info(TAG,"----->sendSingleMsg");
        // A single message has only one media slot, so later checks overwrite earlier ones: a
        // webpage wins over an image, and an image wins over text.
        WeiboMessage weiboMessage = new WeiboMessage();
        if (textObject != null) {
            weiboMessage.mediaObject = textObject;
        }

        if (imageObject != null) {
            weiboMessage.mediaObject = imageObject;
        }
        if (webpageObject != null) {
            weiboMessage.mediaObject = webpageObject;
        }

        SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.message = weiboMessage;
        weiboApi.sendRequest(activity, request);
    }
    private void sendShare(TextObject textObject, ImageObject imageObject, WebpageObject webpageObject){

        // The app is registered again before every share, not only at construction.
        weiboApi.registerApp();
        // 判断是否安装微博客户端
        if (weiboApi.isWeiboAppSupportAPI()) {
            // 判断当前微博客户端版本是否支持发送多条消息的功能特性
            int supportApi = weiboApi.getWeiboAppSupportAPI();
            if (supportApi >= 10351) {
                sendMultiMessage(textObject, imageObject, webpageObject);
            } else {
                sendSingleMessage(textObject, imageObject, webpageObject);
            }
        } else {
            ToastUtils.showToast(activity, R.string.weibo_share_error_hint);
        }
    }

    /********************************************shareFunction*********************************************************************************/
    /**
     * 分享网页
     *
     * @param title       标题
     * @param description 描述
     * @param actionUrl   链接
     * @param bitmap      图片
     */
    public void shareWebpage(String title, String description, String actionUrl, Bitmap bitmap) {
        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(bitmap);
        WebpageObject webpageObject = new WebpageObject();
        // A fresh GUID identifies each webpage object.
        webpageObject.identify = Utility.generateGUID();
        webpageObject.title = title;
        webpageObject.description = description;
        // 设置网页对象的缩略图
        webpageObject.setThumbImage(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher));
        webpageObject.actionUrl = actionUrl;

        // No text is sent. Multi-capable clients receive both the image and the webpage, while
        // older clients receive only the webpage because of the single-slot overwrite.
        sendShare(null,imageObject,webpageObject);
    }

    public void shareImage(Bitmap bitmap) {
        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(bitmap);
        // With no webpage or text, the image alone fills the message on either request type.
        sendShare(null,imageObject,null);
    }
}
