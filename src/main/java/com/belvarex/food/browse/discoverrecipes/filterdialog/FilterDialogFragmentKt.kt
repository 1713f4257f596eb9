/*
 * Makes an ImageView toggle two groups of views between shown and gone and flip its own arrow
 * icon. The state is not stored but read from the views on each click.
 */
@file:JvmName("FilterDialogFragmentKt")

package com.belvarex.food.browse.discoverrecipes.filterdialog

import android.view.View
import android.widget.ImageView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.belvarex.food.R

fun ImageView.enableExpandCollapse(
    viewsVisibleWhenExpanded: List<View>,
    viewsVisibleWhenCollapsed: List<View>
) {
    setOnClickListener {
        if (viewsVisibleWhenExpanded.isNotEmpty()) {
            // The first view stands for its whole group, so every view in the list should share
            // its visibility. An empty list makes the click do nothing.
            val isExpanded = viewsVisibleWhenExpanded.first().isVisible
            viewsVisibleWhenExpanded.forEach { it.isGone = isExpanded }
            viewsVisibleWhenCollapsed.forEach { it.isVisible = isExpanded }
            setImageResource(if (isExpanded) R.drawable.arrow_down else R.drawable.arrow_up)
        }
    }
}
