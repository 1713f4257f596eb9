/*
 * Base callback that makes RecyclerView rows swipeable and paints a colored background, with an
 * icon or text, behind a row as it slides. The side content set through the setter decides which
 * directions getMovementFlags allows. onChildDraw reads the same fields to choose what to paint
 * for the current dX. Rows can be limited to listed view types, and dragging is never enabled.
 */
package com.belvarex.recyclerview_utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

abstract class AdvancedItemTouchHelper(private val context: Context,
                                       private val swipeAbleItemViewTypes: List<Int> = listOf())
    : ItemTouchHelper.Callback() {
    /**
     * Left fields describe what shows when the row moves right (dX > 0). An icon takes precedence
     * over a message.
     */
    private var leftIconDrawable: Drawable? = null
    private var leftMessage: String? = null
    private var leftMessageSize = 0
    private var leftMessageColor = 0
    /**
     * Holds a resolved color, or the -1 that colorDisplacement passes through unchanged.
     */
    private var leftColorDisplacement = -1

    private var rightIconDrawable: Drawable? = null
    private var rightMessage: String? = null
    private var rightMessageSize = 0
    private var rightMessageColor = 0
    private var rightColorDisplacement = -1

    /**
     * Clearing the icon makes onChildDraw take the message branch. Text size is fixed at 16 sp,
     * and both colors are resolved from resources at call time.
     */
    fun setRightSwipeMessage(message: String, @ColorRes backgroundColor: Int, @ColorRes messageTextColor: Int) {
        rightIconDrawable = null
        rightMessage = message
        rightMessageSize = 16
        rightMessageColor = ContextCompat.getColor(context, messageTextColor)
        rightColorDisplacement = backgroundColor.colorDisplacement
    }

    /**
     * A value of -1 is returned as is; any other value is treated as a color resource id and
     * resolved, which throws for an unknown id.
     */
    private val Int.colorDisplacement: Int
        get() = when (this) {
            -1 -> this
            else -> ContextCompat.getColor(context, this)
        }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Left content allows END, right content allows START, and both together allow both; with
        // only a right message, the result is START.
        val swipeFlags = when {
            (leftIconDrawable.isNotNull() || leftMessage.isNotNull())
                    && (rightIconDrawable.isNotNull() || rightMessage.isNotNull()) -> ItemTouchHelper.START or ItemTouchHelper.END
            leftIconDrawable.isNotNull() || leftMessage.isNotNull() -> ItemTouchHelper.END
            rightIconDrawable.isNotNull() || rightMessage.isNotNull() -> ItemTouchHelper.START
            else -> 0
        }

        // An empty type list makes every row swipeable; with [2], a row of view type 3 gets 0 and
        // cannot move.
        return when {
            swipeAbleItemViewTypes.isEmpty() || swipeAbleItemViewTypes.contains(viewHolder.itemViewType) ->
                makeMovementFlags(0, swipeFlags)
            else -> 0
        }
    }

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            val itemView = viewHolder.itemView
            // A 20 dp margin, which is 40 px at density 2.0.
            val iconMargin = context.convertDPToPixels(20).toInt()
            val paint = Paint()
            val height = itemView.bottom - itemView.top

            when {
                dX > 0 && (leftIconDrawable.isNotNull() || leftMessage.isNotNull()) -> {
                    paint.color = leftColorDisplacement
                    // The background spans from the row's left edge to x = dX.
                    c.drawRect(itemView.left.toFloat(), itemView.top.toFloat(), dX, itemView.bottom.toFloat(), paint)

                    // draw left icon or message
                    if (leftIconDrawable.isNotNull()) {
                        leftIconDrawable?.let {
                            val intrinsicHeight = it.intrinsicWidth
                            // Centers the icon vertically: in a 100 px row, a 24 px icon starts 38
                            // px below the row top.
                            val iconTop = itemView.top + (height - intrinsicHeight) / 2
                            val iconDraw = iconTop + intrinsicHeight
                            val intrinsicWidth = it.intrinsicWidth ?: 0
                            val leftIconLeft = itemView.left + iconMargin
                            val leftIconRight = itemView.left + intrinsicWidth + iconMargin
                            it.setBounds(leftIconLeft, iconTop, leftIconRight, iconDraw)
                            it.draw(c)
                        }
                    } else if (leftMessage.isNotNull()) {
                        val rect = Rect();
                        paint.textSize = context.convertSPToPixels(leftMessageSize)
                        paint.getTextBounds(leftMessage, 0, (leftMessage ?: "").length, rect)

                        val x = rect.left + iconMargin
                        // rect.top is negative, so this lowers the baseline by half the text
                        // height; with height 100 and rect.top -30, the baseline sits at
                        // itemView.y + 65.
                        val y = (itemView.y + height / 2 + -rect.top / 2).toInt()

                        paint.color = leftMessageColor
                        c.drawText(leftMessage ?: "", x.toFloat(), y.toFloat(), paint)
                    }
                }
                dX < 0 && (rightIconDrawable.isNotNull() || rightMessage.isNotNull()) -> {
                    paint.color = rightColorDisplacement
                    // dX is negative here, so the fill grows leftward from the right edge; dX =
                    // -120 covers the last 120 px.
                    c.drawRect(itemView.right + dX, itemView.top.toFloat(), itemView.right.toFloat(), itemView.bottom.toFloat(), paint)

                    // draw right icon or message
                    if (rightIconDrawable.isNotNull()) {
                        rightIconDrawable?.let {
                            val intrinsicHeight = it.intrinsicWidth
                            val iconTop = itemView.top + (height - intrinsicHeight) / 2
                            val iconDraw = iconTop + intrinsicHeight
                            val intrinsicWidth = it.intrinsicWidth ?: 0
                            val rightIconLeft = itemView.right - intrinsicWidth - iconMargin
                            val rightIconRight = itemView.right - iconMargin
                            it.setBounds(rightIconLeft, iconTop, rightIconRight, iconDraw)
                            it.draw(c)
                        }
                    } else if (rightMessage.isNotNull()) {
                        val rect = Rect();
                        paint.textSize = context.convertSPToPixels(rightMessageSize)
                        paint.getTextBounds(rightMessage, 0, (rightMessage ?: "").length, rect)

                        // Right-aligns the text so its measured right edge ends iconMargin before
                        // the row width.
                        val x = itemView.width - rect.right - iconMargin
                        val y = (itemView.y + height / 2 + -rect.top / 2).toInt()

                        paint.color = rightMessageColor
                        c.drawText(rightMessage ?: "", x.toFloat(), y.toFloat(), paint)
                    }
                }
            }

            // The base call moves the row by dX. It runs after the background is painted, so the
            // row is drawn over it.
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }
    }

    /**
     * Both conversions use display metrics, so they follow screen density and, for sp, the user's
     * font scale.
     */
    private fun Context.convertDPToPixels(dp: Number) = TypedValue
            .applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), this.resources.displayMetrics)

    private fun Context.convertSPToPixels(sp: Number) = TypedValue
            .applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), this.resources.displayMetrics)

    private fun Any?.isNotNull() = this != null

    companion object
}
