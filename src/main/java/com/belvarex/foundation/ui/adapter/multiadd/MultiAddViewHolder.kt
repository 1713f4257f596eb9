/*
 * Holder base that shows an item's multi-add selection through one of two widgets, chosen once per
 * holder by a feature flag. With the flag on it uses a checkbox, and with the flag off it uses the
 * points coin. bind always resets the holder to the out-of-mode, unchecked state. Both widgets are
 * looked up as optional, so a layout that lacks one is simply skipped by the null-safe calls.
 */
package com.belvarex.foundation.ui.adapter.multiadd

import android.view.View
import android.widget.CheckBox
import com.belvarex.feature.TrackerFeatures
import com.belvarex.foundation.R
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.manager.MultiAddManager
import com.belvarex.foundation.ui.adapter.ClickableViewHolder
import com.belvarex.foundation.ui.view.PointsCoin

abstract class MultiAddViewHolder<T, VH : ClickableViewHolder<T, VH>>(itemView: View) : ClickableViewHolder<T, VH>(itemView) {

    private val checkBox: CheckBox? = itemView.findViewById(R.id.checkbox_multi_tracking)
    private val pointsCoin: PointsCoin? = itemView.findViewById(R.id.coin)
    /**
     * The flag is read once at construction, so a change to it only affects holders created
     * afterwards.
     */
    private val isMultiTrackingEnabled: Boolean = isEnabled(TrackerFeatures.FOOD_MULTI_TRACK_EXPANSION)

    override fun bind(item: T) {
        enableMultiTrack(false)
        updateUI(false)
    }

    open fun setMultiAddManager(multiAddManager: MultiAddManager<T>?) {}

    /**
     * With the flag off, the whole row's selected state mirrors the coin; for example, true checks
     * the coin and also selects itemView.
     */
    private fun updateUI(containsItem: Boolean) {
        if (isMultiTrackingEnabled) {
            checkBox?.isChecked = containsItem
        } else {
            pointsCoin?.isChecked = containsItem
            itemView.isSelected = containsItem
        }
    }

    /**
     * With the flag on, the checkbox is GONE outside multi-add mode, so it frees its space. With
     * the flag off, the coin itself is told the mode.
     */
    private fun enableMultiTrack(isInMultiAddMode: Boolean) =
        if (isMultiTrackingEnabled) {
            checkBox?.visibility = if (isInMultiAddMode) View.VISIBLE else View.GONE
        } else {
            pointsCoin?.setInMultiAddMode(isInMultiAddMode)
        }
}
