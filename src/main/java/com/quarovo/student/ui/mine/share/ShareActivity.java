/*
 * Receives the outcome of a Weibo share and reports it to the user. onCreate sets up the toolbar
 * and registers a Weibo API client, then passes the launching intent to handleWeiboResponse;
 * onNewIntent does the same for later intents, so results reach onResponse whether the activity is
 * created new or reused. onResponse shows a toast chosen by the result code and then finishes.
 */
package com.quarovo.student.ui.mine.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.ToastUtils;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

public class ShareActivity extends BaseActivity implements IWeiboHandler.Response {

  private static final String WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";

  @BindView(R.id.tool_bar_title) TextView mToolbarTitle;

  private IWeiboShareAPI mWeiboApi;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AppLog.info(TAG,"----->onCreate");
    createContentView(R.layout.activity_share_result);
    ButterKnife.bind(this);
    // This must run before handleWeiboResponse, because mWeiboApi stays null until initWeiboApi
    // creates it.
    initWeiboApi();
    mWeiboApi.handleWeiboResponse(getIntent(), this);
  }

  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    AppLog.info(TAG,"----->onNewIntent");
    AppLog.info(TAG,"----->handleWeiboResponse");
    mWeiboApi.handleWeiboResponse(intent, this);
  }

  private void initWeiboApi() {
    initToolbar(R.id.toolbar);
    mToolbarTitle.setText(R.string.share_result_title);
    mWeiboApi = WeiboShareSDK.createWeiboAPI(getApplicationContext(), WEIBO_APP_KEY);
    mWeiboApi.registerApp();
  }

  @Override public void onResponse(BaseResponse baseResp) {
    AppLog.info(TAG,"----->onResponse");
    if (baseResp != null) {
      AppLog.info(TAG,"----->baseResp.errCode: " + baseResp.errCode);
      // Codes 0, 1 and 2 show success, cancel and failure; any other code shows no toast, but the
      // activity still finishes.
      switch (baseResp.errCode) {
        case 0:
          ToastUtils.show(mContext, R.string.share_result_success);
          break;
        case 1:
          ToastUtils.show(mContext, R.string.share_result_cancel);
          break;
        case 2:
          // The failure message has the numeric code formatted into it.
          ToastUtils.show(mContext, getString(R.string.share_result_failed, baseResp.errCode));
          break;
      }
    }
   // The activity finishes even when baseResp is null.
   finish();
  }

  @OnClick(R.id.action_done) void onClick(View view) {
    if (view.getId() == R.id.action_done) {
      finish();
    }
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    if (id == android.R.id.home) {
      finish();
    }
    return super.onOptionsItemSelected(item);
  }
}
