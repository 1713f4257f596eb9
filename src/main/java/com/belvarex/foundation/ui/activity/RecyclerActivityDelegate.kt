package com.belvarex.foundation.ui.activity

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView

/**
 * [RecyclerDelegate] of an activity: the recycler view is the content's `android.R.id.list`; an
 * adapter set before the content exists is handed to the view once it is found.
 */
class RecyclerActivityDelegate(
    private val activity: Activity,
    override val layoutManager: RecyclerView.LayoutManager
) : RecyclerDelegate {

    override var recyclerView: RecyclerView? = null
        private set

    override var recyclerAdapter: RecyclerView.Adapter<*>? = null
        set(adapter) {
            field = adapter
            recyclerView?.adapter = adapter
        }

    override fun onContentChanged() {
        recyclerView = activity.findViewById<RecyclerView>(android.R.id.list)?.also {
            it.layoutManager = layoutManager
            it.adapter = recyclerAdapter
        }
    }
}
