package com.renvolia.templateapp.view.view

import com.renvolia.templateapp.core.news.NewsItem
import disposable.DisposableAcquirer

/** Told which news item was tapped; holds what must be disposed with the binding. */
interface NewsFeedCallback : DisposableAcquirer {
    fun onNewsItemSelected(newsItem: NewsItem)
}
