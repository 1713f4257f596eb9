package com.belvarex.foundation.ui.activity

import androidx.recyclerview.widget.RecyclerView

/**
 * A screen whose content is one recycler view: the view, its adapter and layout manager.
 */
interface RecyclerDelegate {
    val recyclerView: RecyclerView?

    var recyclerAdapter: RecyclerView.Adapter<*>?

    val layoutManager: RecyclerView.LayoutManager

    /** Finds the recycler view again after the content view changed. */
    fun onContentChanged()
}
