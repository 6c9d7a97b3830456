/*
 * Shows the result of a WeChat payment. onCreate inflates the layout, binds views, sets the title
 * and hands the launch intent to the SDK, which calls onResp; onNewIntent repeats this for later
 * intents. For a pay response, success may refresh membership, then shows a success fragment and
 * sends a local broadcast chosen by the session's pay subject type. A cancel shows a toast and
 * closes the screen, and any other code shows a failure fragment. The result fragments replace
 * R.id.content_view, and the screen stays open until the user leaves.
 */
package com.quarovo.student.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarovo.student.App;
import com.quarovo.student.BroadcastHelper;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.ui.payment.PayFailedFragment;
import com.quarovo.student.ui.payment.PaySuccessFragment;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

     // IWXAPI 是第三方app和微信通信的openapi接口
     private IWXAPI api;
     /**
      * Fetched again before each fragment transaction, so the show methods do not depend on the
      * value set in initViews.
      */
     private FragmentManager fragmentManager;
     
     @BindView(R.id.tool_bar_title)
     TextView mToolbarTitle;

     @Override
     public void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         createContentView(R.layout.activity_pay_result);
         // Views must be bound before initViews sets the title text.
         ButterKnife.bind(this);
         
         initViews();
     }
     
     private void initViews() {
    	 // 初始化工具栏
    	 initToolbar(R.id.toolbar);
    	 mToolbarTitle.setText(R.string.pay_result_title);
    	 
    	 // The API is created after the title view is ready, because handleIntent can lead to
    	 // onResp, which sets the title.
    	 api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
         api.handleIntent(getIntent(), this);
         
         // Assigned only after handleIntent, which is why the show methods fetch the manager
         // themselves.
         fragmentManager = getSupportFragmentManager();
     }

     @Override
     protected void onNewIntent(Intent intent) {
         super.onNewIntent(intent);
         setIntent(intent);
         api.handleIntent(intent, this);
     }
     
     /**
      * Any exception from setting the title is printed and ignored.
      */
     private void setToolbarTitle(int resId) {
    	 try {
    		 mToolbarTitle.setText(resId);
    	 } catch(Exception e) {
    		 e.printStackTrace();
    	 }
    }

     @Override
     public void onReq(BaseReq req) {
         // Requests from WeChat are only logged.
         if(req != null) {
        	 AppLog.info(TAG, "----->WeChatAPI onReq: " + req.openId + ", transaction: " + req.transaction);
        	 AppLog.info(TAG, "----->WeChatAPI onReq toString: " + req.toString());
         }
     }

     @Override
     public void onResp(BaseResp resp) {
    	 if(resp != null) {
    		 int result = resp.errCode;
    		 int type = resp.getType();
    		 AppLog.info(TAG, "----->WeChatAPI onResp, errCode = " + result);
    		 AppLog.info(TAG, "----->WeChatAPI onResp getType: " + type);
    		 
    		 // Null responses and non-pay responses are ignored, leaving the screen open.
    		 if(type == ConstantsAPI.COMMAND_PAY_BY_WX) {
    			 setToolbarTitle(R.string.pay_result_title);
    			 switch (result) {
    			 case BaseResp.ErrCode.ERR_OK:
    				 // subject type 0 is a membership purchase
    				 if(App.getInstance().getSessionHolder().getPaySubjectType() == 0) {
    					 App.getInstance().getServiceManager().refreshMembership();
    				 }
    				 
    				 showPaySuccess();
    				 break;
    			 case BaseResp.ErrCode.ERR_USER_CANCEL:
    				 ToastUtils.show(mContext, R.string.pay_cancel);
    				 // A cancel closes the screen with no fragment, while success and failure keep
    				 // it open to show theirs.
    				 finish();
    				 break;
    			 default:
    				 showPayFailed();
    				 break;
    			 }
    		 }
    	 }
     }
     
     /**
      * Picks the membership texts for subject type 0 and the generic texts otherwise. It then
      * sends a local broadcast for types 3, 4 and 2, each with its own action, and other types
      * broadcast nothing. Finally it swaps PaySuccessFragment into content_view, commits and calls
      * hideLoadingPager. If any step throws, the exception is printed and the remaining steps are
      * skipped.
      */
     private void showPaySuccess() {
    	 try {
    		 fragmentManager = getSupportFragmentManager();
    		 FragmentTransaction tx = fragmentManager.beginTransaction();
    		 String title;
    		 String desc;
    		 
    		 if(App.getInstance().getSessionHolder().getPaySubjectType() == 0) {
    			 title = getString(R.string.pay_membership_success_title);
    			 desc = getString(R.string.pay_membership_success_desc);
    		 } else {
    			 title = getString(R.string.pay_success_title);
    			 desc = getString(R.string.pay_success_desc);
    		 }
    		 
    		 if(3 == App.getInstance().getSessionHolder().getPaySubjectType()) {
    			 BroadcastHelper.getInstance(mContext).sendLocalBroadcast("com.quarovo.student.VIDEO_PAY_SUCCESS");  
        	 } else if(4 == App.getInstance().getSessionHolder().getPaySubjectType()) {
        		 BroadcastHelper.getInstance(mContext).sendLocalBroadcast("com.quarovo.student.WORKS_PAY_SUCCESS");  
        	 } else if(2 == App.getInstance().getSessionHolder().getPaySubjectType()) {
        		 BroadcastHelper.getInstance(mContext).sendLocalBroadcast("com.quarovo.student.GOODS_PAY_SUCCESS");
        	 }
        	 
    		 // replace removes any fragment already in content_view, so a later result is shown on
    		 // its own.
    		 tx.replace(R.id.content_view, PaySuccessFragment.newInstance(title, desc));
    		 // commit is scheduled, so the fragment appears after the current work on the main
    		 // thread.
    		 tx.commit();
    		 
    		 hideLoadingPager();
    	 } catch(Exception e) {
			 e.printStackTrace();
		 }
     }
     
     /**
      * Puts PayFailedFragment with fixed failure texts into content_view and calls
      * hideLoadingPager, leaving the screen open, unlike a cancel. Exceptions are printed and
      * ignored.
      */
     private void showPayFailed() {
    	 try {
    		 fragmentManager = getSupportFragmentManager();
    		 FragmentTransaction tx = fragmentManager.beginTransaction();
    		 tx.replace(R.id.content_view, PayFailedFragment.newInstance(getString(R.string.pay_failed_title), getString(R.string.pay_failed_desc)));
    		 tx.commit();
    		 
    		 hideLoadingPager();
    	 } catch(Exception e) {
			 e.printStackTrace();
		 }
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
