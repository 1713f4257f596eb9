/*
 * Base activity for list screens that hands its RecyclerView and adapter to a lazily built
 * RecyclerActivityDelegate, and routes context wrapping and view inflation through the Sydalio
 * plugin. The delegate has to be told about content changes so it can pick up the view, and
 * setting an adapter also rebuilds the options menu.
 */
package com.belvarex.foundation.ui.multitracking

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.foundation.ui.activity.RecyclerActivityDelegate
import com.belvarex.foundation.ui.activity.RecyclerDelegate
import com.belvarex.foundation.ui.activity.ToolbarActivity

abstract class MultiAddActivity<T> : ToolbarActivity(), RecyclerDelegate {

    /**
     * The delegate is built on first access, so layoutManager is read at that moment and not when
     * the activity is constructed.
     */
    private val recyclerDelegate: RecyclerActivityDelegate by lazy {
        RecyclerActivityDelegate(this, layoutManager)
    }

    override val recyclerView
        get() = recyclerDelegate.recyclerView

    override var recyclerAdapter: RecyclerView.Adapter<*>?
        get() = recyclerDelegate.recyclerAdapter
        set(adapter) {
            recyclerDelegate.recyclerAdapter = adapter
            // Makes the options menu be prepared again so its items can reflect the new adapter.
            invalidateOptionsMenu()
        }

    override fun onContentChanged() {
        super.onContentChanged()
        // Runs after super so the delegate sees the content view that was just set.
        recyclerDelegate.onContentChanged()
    }

    override fun attachBaseContext(newBase: Context) {
        // Wraps the base context through the Sydalio plugin so string lookups from this activity
        // go through it.
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // The plugin's return value is ignored, so the view always comes from the default
        // inflation in super.
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }
}
