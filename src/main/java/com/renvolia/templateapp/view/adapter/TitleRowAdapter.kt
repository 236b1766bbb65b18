package com.renvolia.templateapp.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renvolia.templateapp.R

/**
 * The template's list adapters: one row per item from [layout], whose txtVwTitle shows the item's
 * title; a tap on a row hands its item to [onTap] when there is one.
 */
open class TitleRowAdapter<T>(
    private val layout: Int,
    items: List<T>,
    private val title: (T) -> String,
    private val onTap: ((T) -> Unit)? = null
) : RecyclerView.Adapter<TitleRowAdapter.Holder>() {

    var items: List<T> = items
        private set

    /** Shows [newItems] in place of the current rows. */
    fun updateList(newItems: List<T>) {
        items = newItems
        notifyDataSetChanged()
    }

    /** One row and its title view. */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.txtVwTitle)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(layout, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.title.text = title(item)
        onTap?.let { tap -> holder.itemView.setOnClickListener { tap(item) } }
    }
}
