/*
 * Shows the signed-in user's membership state. The name and portrait come from the service manager
 * when the screen is created. On every resume the screen requests membership info, and a
 * successful reply is stored and rendered as the VIP tag, the end date, the pay button label and
 * the description web page. Rendering also writes the membership type back to the service manager.
 * The pay button opens the price list.
 */
package com.quarovo.student.ui.mine.membership;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarovo.student.App;
import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;
import com.quarovo.student.model.Membership;
import com.quarovo.student.network.base.CommonRequest;
import com.quarovo.student.network.base.ErrorMessages;
import com.quarovo.student.network.base.ResponseListener;
import com.quarovo.student.network.gsonbean.params.MembershipParams;
import com.quarovo.student.network.gsonbean.result.MembershipResult;
import com.quarovo.student.utils.AppLog;
import com.quarovo.student.utils.ImageLoader2;
import com.quarovo.student.utils.PageNavigator;
import com.quarovo.student.utils.TimeUtils;

/**
 * 会员详情 Activity
 */
public class MemberStateActivity extends BaseActivity {

    @BindView(R.id.tool_bar_title)
    TextView mToolbarTitle;// 标题
    @BindView(R.id.name_tv)
    TextView mNameView;// 名称
    @BindView(R.id.vip_tag)
    ImageView mVIPTagView;// VIP tag
    @BindView(R.id.time)
    TextView mTimeView;// 到期时间
    @BindView(R.id.pay)
    Button mPayView;// 支付按钮
    @BindView(R.id.portrait)
    ImageView mPortraitView;// 头像
    @BindView(R.id.web_view)
    WebView mWebView;// web-view

    /**
     * Null until the first successful reply. renderMembership does nothing while it is null.
     */
    private Membership membership;// 会员

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createContentView(R.layout.activity_member_state);

        ButterKnife.bind(this);
        setupViews();
    }

    @Override
    protected void onResume() {
        // Reloads on every resume, so coming back from the price screen shows the current state
        // again.
        super.onResume();
        // 会员接口
        loadMembership();
    }

    private void setupViews() {
        initToolbar(R.id.toolbar);
        mToolbarTitle.setText(getString(R.string.member_state_title));
        // 头像
        ImageLoader2.Companion.getInstance().loadImage(mContext,
                App.getInstance().getServiceManager().getPortrait(), mPortraitView);

        mNameView.setText(App.getInstance().getServiceManager().getNickName());

        // Links tapped inside the page load in this same WebView. Returning true stops the system
        // from handing the URL to another app.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                webView.loadUrl(url);
                return true;
            }
        });
        // The description page is always fetched fresh instead of from the WebView cache.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setScrollContainer(false);
        mWebView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
    }

    // 展示会员详情
    private void renderMembership() {
        // 会员数据
        if (membership != null) {
            // 会员等级(1:非会员)
            App.getInstance().getServiceManager().setMembershipType(membership.type);

            // 是否为会员
            if (membership.type > 1) {
                // Any type above 1 counts as a member. For example, type 2 shows the VIP tag and
                // the end time formatted as yyyy/MM/dd, and the button reads renew.
                mVIPTagView.setVisibility(View.VISIBLE);
                mTimeView.setVisibility(View.VISIBLE);
                mTimeView.setText(getString(R.string.member_state_end_time,
                        TimeUtils.format(membership.vipEndTime, "yyyy/MM/dd")));
                mPayView.setText(R.string.member_state_renew_now);
            } else {
                // Type 1 or lower hides both the tag and the time view and changes the button to
                // the pay-now label.
                mVIPTagView.setVisibility(View.GONE);
                mTimeView.setVisibility(View.GONE);
                mTimeView.setText(R.string.member_state_not_vip);
                mPayView.setText(R.string.member_state_pay_now);
            }

            // 网页
            mWebView.loadUrl(membership.descriptionUrl);
        }
    }

    @OnClick(R.id.pay)
    void onClick(View view) {
        int id = view.getId();
        if (id == R.id.pay) {
            PageNavigator.getInstance().openMemberPrice(mContext);
        }
    }


    /**
     * 会员信息接口
     */
    private void loadMembership() {
        // 请求会员信息
        MembershipParams params = new MembershipParams(getRequestTag());
        params.userId = App.getInstance().getServiceManager().getUserId();
        // A null result is shown with error code 997. A status other than 1 shows the server's
        // errorCode. Both cases switch to the error view.
        new CommonRequest<>(mContext).requestWithCache(params, MembershipResult.class, new ResponseListener<MembershipResult>() {
            @Override
            public void onSuccess(MembershipResult result) {
                if (result == null) {
                    showErrorView();
                    ErrorMessages.showError(mContext, 997);
                } else if (result.status == 1) {
                    // The loading pager is hidden only on a successful reply. Failures switch to
                    // the error view instead.
                    hideLoadingPager();
                    // 赋值
                    membership = result.membership;
                    // 设置界面
                    renderMembership();
                } else {
                    showErrorView();
                    ErrorMessages.showError(mContext, result.errorCode);
                }
            }

            @Override
            public void onError(int code) {
                AppLog.error(TAG, "----->onError: " + code);
                showErrorView();
                // 提示错误
                ErrorMessages.showError(mContext, code);
            }
        });
    }

    /**
     * Callback method to be invoked when an item in the options menu is selected.
     *
     * @param item The menu item that was selected.
     * @return boolean Return false to allow normal menu processing to
     * proceed, true to consume it here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
