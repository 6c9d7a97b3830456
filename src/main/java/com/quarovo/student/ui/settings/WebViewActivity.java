/*
 * Hosts a single web-page fragment under a toolbar, taking the title, page URL and picture URL
 * from the starting intent's extras. A back press, arriving either as a key event or through
 * onBackPressed, first steps back in the fragment's WebView history. The screen only closes when
 * there is no earlier page to go back to.
 */
package com.quarovo.student.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseActivity;

public class WebViewActivity extends BaseActivity {
    @BindView(R.id.tool_bar_title)
    TextView mTitleView;
    private WebViewFragment contentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_fragment);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        initToolbar(R.id.toolbar);

        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String webUrl = intent.getStringExtra("url");
        String picUrl = intent.getStringExtra("pic_url");

        showTitle(title);
        // Reusing a fragment already in the container, such as one restored after the activity is
        // recreated, avoids adding a second copy; a new one is built only when none is found.
        contentFragment = (WebViewFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (contentFragment == null) {
            contentFragment = WebViewFragment.newInstance(title, webUrl, picUrl);
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, contentFragment).commitAllowingStateLoss();
        }
    }

    public void showTitle(String title) {
        mTitleView.setText(title);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the WebView can go back, this returns true so the back key is consumed here;
        // otherwise the key goes on to the base handler and from there to onBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            WebView webView = contentFragment.getWebView();
            if (webView != null && webView.canGoBack()) {
                webView.goBack();            // goBack()表示返回WebView的上一页面
                return true;
            }
        } // end if
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        WebView webView = contentFragment.getWebView();
        if (webView != null && webView.canGoBack()) {
            webView.goBack();            // goBack()表示返回WebView的上一页面
        } else {
            super.onBackPressed();
        }
    }
}
