/*
 * Recycler view that toggles between itself and an empty-state view depending on whether its
 * adapter has items. The empty view is found by id in the parent, either from the emptyViewId
 * attribute or set directly. An adapter observer and a hierarchy listener on the parent re-run the
 * visibility check when items are inserted, removed or changed, or when the empty view joins or
 * leaves the parent. With no adapter, the nullAdapterIsEmpty attribute decides the state.
 */
package com.belvarex.foundation.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.belvarex.foundation.R

open class EmptyRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollSupportedRecyclerView(context, attrs, defStyleAttr) {

    private var emptyViewId: Int = 0
    private var nullAdapterIsEmpty: Boolean = false

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.EmptyRecyclerView, defStyleAttr, 0)
        // -1 marks no empty view id; setEmptyView and the hierarchy listener test for it.
        emptyViewId = attributes.getResourceId(R.styleable.EmptyRecyclerView_emptyViewId, -1)
        nullAdapterIsEmpty = attributes.getBoolean(R.styleable.EmptyRecyclerView_nullAdapterIsEmpty, false)
        attributes.recycle()
    }

    var emptyView: View? = null
        set(value) {
            field = value
            // Keeping the id in step lets setEmptyView find the same view again after the next
            // adapter change.
            if (value != null) emptyViewId = value.id
            updateEmptyStatus()
        }

    private val parentView
        get() = parent as? ViewGroup

    private val observer: RecyclerView.AdapterDataObserver = object : AdapterDataObserver() {
        override fun onChanged() {
            updateEmptyStatus()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            updateEmptyStatus()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            updateEmptyStatus()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        parentView?.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) {
                if (isChildEmptyView(parent, child)) {
                    emptyView = child
                }
            }

            override fun onChildViewRemoved(parent: View, child: View) {
                if (isChildEmptyView(parent, child)) {
                    emptyView = null
                }
            }

            /* Checks that the empty view exists and
             * that it's a direct child of the given parent view or that the child view is the empty view*/
            private fun isChildEmptyView(parent: View, child: View): Boolean {
                return child == emptyView ||
                        parent == getParent() && emptyViewId != -1 && child.id == emptyViewId
            }
        })
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        // The observer moves from the old adapter to the new one, so only the current adapter's
        // changes refresh the empty state.
        this.adapter?.unregisterAdapterDataObserver(observer)
        adapter?.registerAdapterDataObserver(observer)

        super.setAdapter(adapter)

        // Re-resolving the empty view also refreshes visibility for the new adapter's item count.
        setEmptyView(emptyViewId)
    }

    override fun swapAdapter(adapter: Adapter<*>?, removeAndRecycleExistingViews: Boolean) {
        this.adapter?.unregisterAdapterDataObserver(observer)
        adapter?.registerAdapterDataObserver(observer)

        super.swapAdapter(adapter, removeAndRecycleExistingViews)

        setEmptyView(emptyViewId)
    }

    fun isEmpty(): Boolean {
        return adapter?.let { it.itemCount == 0 } ?: nullAdapterIsEmpty
    }

    fun setEmptyView(id: Int) {
        emptyViewId = id
        // Before the view has a parent there is nothing to search, so the empty view is cleared.
        emptyView = if (id != -1 && parent != null)
            parentView?.findViewById(emptyViewId)
            else null
    }

    private fun updateEmptyStatus() {
        emptyView?.let {
            it.isVisible = isEmpty()
            this@EmptyRecyclerView.isVisible = !isEmpty()
        } ?: run {
            // Without an empty view the list stays visible even when it has no items.
            this@EmptyRecyclerView.isVisible = true
        }
    }

}
