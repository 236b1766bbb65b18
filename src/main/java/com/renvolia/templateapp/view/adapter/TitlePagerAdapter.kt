package com.renvolia.templateapp.view.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.renvolia.templateapp.R

/** Pages that each show one title, hosted by [fragment]'s child fragment manager. */
open class TitlePagerAdapter(fragment: Fragment, private var titles: List<String>) : FragmentStateAdapter(fragment) {

    /** One page: a fragment that shows its title. */
    class PageFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            (inflater.inflate(R.layout.item_feed_title, container, false) as TextView).apply {
                text = requireArguments().getString("title")
            }
    }

    override fun getItemCount() = titles.size

    override fun createFragment(position: Int): Fragment =
        PageFragment().apply { arguments = bundleOf("title" to titles[position]) }

    /** Drops the pages. */
    fun cleanUp() {
        titles = emptyList()
        notifyDataSetChanged()
    }
}
