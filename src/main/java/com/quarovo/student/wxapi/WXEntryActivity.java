/*
 * Receives callbacks from WeChat. On creation and on each new intent, it hands the intent to the
 * SDK, which calls back onReq or onResp on this activity. onReq only logs. For a share result,
 * onResp shows a toast. For a login authorization, it sends a local broadcast carrying a
 * login_result code and, on success, the auth code, then closes the screen. The layout must be set
 * before ButterKnife binds views, and the API is created in initApi before any intent is handled.
 */
package com.quarovo.student.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
	 private static final String logTag = WXEntryActivity.class.getSimpleName();
	 
     // IWXAPI 是第三方app和微信通信的openapi接口
     private IWXAPI api;
     @BindView(R.id.tool_bar_title)
     TextView mToolbarTitle;

     @Override
     public void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         createContentView(R.layout.activity_pay_result);
         // Binding must come after createContentView, because it looks up views in the inflated
         // layout.
         ButterKnife.bind(this);
         
         initApi();
     }
     
     @Override
     protected void setOrientation(){
		/*
		 * Do not set orientation
		 * 
		 * */
	 }
     
     /**
      * Sets up the toolbar, creates the API and handles the launch intent, which can lead to
      * onResp and so to finish.
      */
     private void initApi() {
    	 initToolbar(R.id.toolbar);
    	 
    	 api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");  
         api.handleIntent(getIntent(), this);
     }

     @Override
     protected void onNewIntent(Intent intent) {
         super.onNewIntent(intent);
         // setIntent keeps getIntent in step with the newest intent when this activity is reused.
         setIntent(intent);
         // Each new intent is handled the same way as the launch intent.
         api.handleIntent(intent, this);
     }

     @Override
     public void onReq(BaseReq req) {
    	 // Requests from WeChat are only logged, and the screen stays open.
    	 if(req != null) {
    		 AppLog.info(logTag, "----->WeChatAPI onReq: " + req.openId + ", transaction: " + req.transaction);
    		 AppLog.info(logTag, "----->WeChatAPI onReq toString: " + req.toString());
    	 }
     }

     @Override
     public void onResp(BaseResp resp) {
    	 if(resp != null) {
    		 AppLog.info(logTag, "----->resp: " + resp);
    		 
    		 int result = resp.errCode;
    		 int type = resp.getType();
    		 // Stays empty unless the response is an auth response.
    		 String code = "";
    		 if(resp instanceof SendAuth.Resp) {
    			 code = ((SendAuth.Resp)resp).code;
    			 AppLog.info(logTag, "----->WeChatAPI onResp code: " + code);
    		 }
    		 AppLog.info(logTag, "----->WeChatAPI onResp, errCode = " + result);
    		 AppLog.info(logTag, "----->WeChatAPI onResp getType: " + type);
    		 
    		 // 处理分享回调结果
    		 if(type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
    			 // Success and user cancel get toasts from string resources, and any other code is
    			 // shown as its number after a fixed prefix.
    			 switch (result) {
    			 case BaseResp.ErrCode.ERR_OK:
    				 ToastUtils.show(mContext, R.string.share_result_success);
    				 break;
    			 case BaseResp.ErrCode.ERR_USER_CANCEL:
    				 ToastUtils.show(mContext, R.string.share_result_cancel);
    				 break;
    			 default:
    				 ToastUtils.showText(mContext, "分享出错：" + result);
    			 }
    		 } else if(type == ConstantsAPI.COMMAND_SENDAUTH) {
    			 Intent loginIntent = new Intent("com.quarovo.student.Intent.ACTION_WX_THIRD_LOGIN");
    			 // The default is -2, so error codes not listed below are reported the same way as
    			 // a cancel.
    			 loginIntent.putExtra("login_result", -2);
    			 switch (result) {
    			 case BaseResp.ErrCode.ERR_OK:
    				 AppLog.info(logTag, "----->sendLocalBroadcast BROADCAST_MKD_WX_THIRD_LOGIN");
    				 loginIntent.putExtra("login_result", 0);
    				 // The auth code is added only on success, so a receiver has wx_code only when
    				 // login_result is 0.
    				 loginIntent.putExtra("wx_code", code);
    				 break;
    			 case BaseResp.ErrCode.ERR_USER_CANCEL:
    				 AppLog.info(logTag, "----->ERR_USER_CANCEL");
    				 loginIntent.putExtra("login_result", -2);
    				 break;
    			 case BaseResp.ErrCode.ERR_AUTH_DENIED:
    				 AppLog.info(logTag, "----->ERR_AUTH_DENIED");
    				 loginIntent.putExtra("login_result", -4);
    				 break;
    			 }
    			 
    			 // A local broadcast, so only receivers in this app process get the login result.
    			 LocalBroadcastManager.getInstance(mContext).sendBroadcast(loginIntent);
    		 }
    	 }
    	 
         // Finishes for every response, including null and unhandled types.
         finish();
     }
     
     /**
      * The toolbar up button closes the screen, and other items go to the base class.
      */
     @Override
 	public boolean onOptionsItemSelected(MenuItem item) {
 		switch (item.getItemId()) {
 		case android.R.id.home:
 			finish();
 			return true;
 		default:
 			return super.onOptionsItemSelected(item);
 		}
 	}
}
