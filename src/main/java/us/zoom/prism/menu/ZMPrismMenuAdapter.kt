/*
 * Flattens groups of menu items into the rows of a popup list. setItemList replaces all groups
 * with one, addGroup appends another, and each change redraws the list. getView builds a row per
 * position, optionally topped by a thin divider where a later group begins. It sends an enabled
 * row's click to the listener and then, by default, dismisses the owning popup.
 */
package us.zoom.prism.menu

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.proguard.DensityUtils
import us.zoom.proguard.PrismMenuItem

/**
 * The rows of a prism menu: its items in groups, a divider above each group after the first
 * (when shown); choosing an enabled item tells the listener and closes the menu (unless told not
 * to).
 */
class ZMPrismMenuAdapter(private val context: Context, private val popup: ZMPrismMenuPopup) : BaseAdapter() {

    /**
     * Each group is a copy of the caller's list, so later edits to that list do not reach the menu
     * until it is passed in again.
     */
    private val groups = mutableListOf<List<PrismMenuItem>>()
    private var listener: ZMPrismMenuPopup.OnMenuItemClickListener? = null
    private var dismissAfterClick = true
    private var showDivider = false

    fun setMenuClickListener(listener: ZMPrismMenuPopup.OnMenuItemClickListener?) {
        this.listener = listener
    }

    fun setItemList(itemList: List<PrismMenuItem>) {
        groups.clear()
        groups.add(itemList.toList())
        notifyDataSetChanged()
    }

    fun addGroup(list: List<PrismMenuItem>) {
        groups.add(list.toList())
        notifyDataSetChanged()
    }

    fun setDismissAfterClick(isDismiss: Boolean) {
        dismissAfterClick = isDismiss
    }

    fun setShowDivider(show: Boolean) {
        showDivider = show
        notifyDataSetChanged()
    }

    override fun getCount(): Int = groups.sumOf { it.size }

    /**
     * Flattens all groups on every call; with groups [a, b] and [c], position 2 is c.
     */
    override fun getItem(position: Int): PrismMenuItem = groups.flatten()[position]

    override fun getItemId(position: Int): Long = getItem(position).id.toLong()

    override fun isEnabled(position: Int): Boolean = getItem(position).isEnabled

    /** True for the first item of every group but the first. */
    private fun startsGroup(position: Int): Boolean {
        // start is the flat position of each group's first item: for groups of sizes 2 and 3 the
        // starts are 0 and 2, so position 2 gives true and position 0 gives false because it lies
        // in the first group.
        var start = 0
        groups.forEachIndexed { index, group ->
            if (position == start) return index > 0 && group.isNotEmpty()
            start += group.size
        }
        return false
    }

    /**
     * convertView is not reused; every call builds a fresh row, so no divider or click listener
     * carries over from another position.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val item = getItem(position)
        val row = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val padding = DensityUtils.dpToPx(context, 16f)
        // The 1 dp grey divider sits above the text inside the same row, so it is part of the
        // row's clickable area.
        if (showDivider && startsGroup(position)) {
            row.addView(View(context).apply { setBackgroundColor(Color.LTGRAY) },
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 1f)))
        }
        val text = ZMPrismTextView(context).apply {
            text = item.text
            gravity = Gravity.CENTER_VERTICAL
            isEnabled = item.isEnabled
            // Disabled items are drawn at 40% opacity, and isEnabled above keeps the list from
            // treating them as selectable.
            alpha = if (item.isEnabled) 1f else 0.4f
            compoundDrawablePadding = DensityUtils.dpToPx(context, 12f)
            setPadding(padding, padding / 2, padding, padding / 2)
            setCompoundDrawablesRelativeWithIntrinsicBounds(item.iconRes, 0, 0, 0)
        }
        row.addView(text, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        row.setOnClickListener {
            // The row's click listener is set for every item, so the enabled check is repeated
            // here.
            if (item.isEnabled) {
                listener?.onMenuItemClick(item)
                // The listener runs before the dismiss, so it still sees the popup open.
                if (dismissAfterClick) popup.dismiss()
            }
        }
        return row
    }
}
