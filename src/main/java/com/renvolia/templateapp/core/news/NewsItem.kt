package com.renvolia.templateapp.core.news

/** A news item as its lists show it. */
class NewsItem(val title: String)
