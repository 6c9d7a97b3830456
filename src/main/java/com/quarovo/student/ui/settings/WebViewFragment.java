package com.quarovo.student.ui.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.quarovo.student.R;
import com.quarovo.student.base.BaseFragment;

/**
 * 网页
 */
public class WebViewFragment extends BaseFragment {

    private WebView webView;
    private ProgressBar progressBar;

    /**
     * @param title  标题，为空时显示网页的标题
     * @param url    网页地址
     * @param picUrl 网页配图
     */
    public static WebViewFragment newInstance(String title, String url, String picUrl) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("url", url);
        args.putString("pic_url", picUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web_view, container, false);
        webView = view.findViewById(R.id.web_view);
        progressBar = view.findViewById(R.id.progress_bar);
        initWebView();
        return view;
    }

    private void initWebView() {
        final boolean hasTitle = !TextUtils.isEmpty(getArguments().getString("title"));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // 链接在当前页面中打开
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // 没有传入标题时显示网页的标题
                if (!hasTitle && getActivity() instanceof WebViewActivity) {
                    ((WebViewActivity) getActivity()).showTitle(title);
                }
            }
        });
        String url = getArguments().getString("url");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    public WebView getWebView() {
        return webView;
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
