package com.renvolia.framework.utils.extensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/** The RecyclerView that a ViewPager2 lays its pages out in (its only child). */
fun ViewPager2.getRecyclerView(): RecyclerView = getChildAt(0) as RecyclerView

/**
 * The fragment that the pager's FragmentStateAdapter shows at [position] (it tags each one "f" and
 * its item id), or null when none has been made yet.
 */
fun findFragmentAtPosition(viewPager: ViewPager2, fragmentManager: FragmentManager, position: Int): Fragment? =
    viewPager.adapter?.let { fragmentManager.findFragmentByTag("f" + it.getItemId(position)) }
