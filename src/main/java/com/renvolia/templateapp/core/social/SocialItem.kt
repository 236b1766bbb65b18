package com.renvolia.templateapp.core.social

/** A social media post as its lists show it. */
class SocialItem(val title: String)
