/*
 * Installs its own WebViewClient at construction, so each finished page load is reported to
 * whatever callback is set at that moment. loadHtml shows an HTML string.
 */
package com.renvolia.framework.mvvvm.view

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * A web view that tells its [WebViewCallback] when a page has loaded.
 */
open class AIMWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {

    private var callback: WebViewCallback? = null

    init {
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                callback?.onPageFinished(url)
            }
        }
    }

    fun setCallback(callback: WebViewCallback?) {
        this.callback = callback
    }

    /**
     * With a null base URL, the page loads as if from about:blank.
     */
    fun loadHtml(html: String) = loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
}
