package com.renvolia.framework.mvvvm.view

/**
 * Told by [AIMWebView] when a page has loaded.
 */
interface WebViewCallback {
    fun onPageFinished(url: String)
}
