package com.quarovo.student.ui.youzan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment

/**
 * Stand-in for the web fragment of the Youzan SDK (not in the app): a plain WebView that shows the
 * "url" argument.
 */
abstract class YouZanWebViewFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val webView = WebView(inflater.context)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        arguments?.getString("url")?.let { webView.loadUrl(it) }
        return webView
    }
}
