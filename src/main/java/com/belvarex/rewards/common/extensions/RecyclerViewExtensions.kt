/*
 * Adds item decorations to a RecyclerView: a transparent divider whose size makes an invisible
 * gap, or a grid decoration built from a span and a spacing.
 */
package com.belvarex.rewards.common.extensions

import android.graphics.Color
import android.graphics.drawable.ShapeDrawable

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import com.belvarex.rewards.common.ui.BrowseRewardsGridDividerItemDecoration

fun RecyclerView.addDividerDecoration(
    width: Int? = null,
    height: Int? = null,
    orientation: Int = DividerItemDecoration.HORIZONTAL
) =
    with(DividerItemDecoration(context, orientation)) {
        setDrawable(ShapeDrawable().apply {
            // A null width or height leaves that intrinsic dimension of the drawable unchanged.
            width?.let { intrinsicWidth = it }
            height?.let { intrinsicHeight = it }
            // The transparent paint keeps the space between items but draws nothing in it.
            paint.color = Color.TRANSPARENT
        })
        // Inside with, this is the new decoration; the call goes to the receiving RecyclerView.
        addItemDecoration(this)
    }

fun RecyclerView.addRewardsTierGridDividerItemDecoration(
    spacing: Int,
    span: Int,
    edgeSpacing: Int
) =
    addItemDecoration(BrowseRewardsGridDividerItemDecoration(span, spacing))
