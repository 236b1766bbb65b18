/*
 * Binds HTML or a URL into AIMWebView along with a WebViewCallback; content loads only when a
 * callback is present.
 */
package com.renvolia.framework.mvvvm.view

import androidx.databinding.BindingAdapter

@BindingAdapter("html", "callback")
fun AIMWebView.initWithHtml(html: String, callback: WebViewCallback?) {
    // A null callback clears the view's callback, and the html is not loaded.
    if (callback == null) {
        setCallback(null)
    } else {
        setCallback(callback)
        loadHtml(html)
    }
}


@BindingAdapter("webUrl", "callback")
fun AIMWebView.initWithUrl(webUrl: String, callback: WebViewCallback?) {
    if (callback == null) {
        setCallback(null)
    } else {
        setCallback(callback)
        loadUrl(webUrl)
    }
}
