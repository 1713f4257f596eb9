/*
 * Places the coachmark dialog's window in screen coordinates next to originView, either above or
 * below it.
 */
@file:JvmName("FeedReactionCoachmarkDialogKt")

package com.belvarex.community.post.presentation.reactions

import android.app.Dialog
import android.view.Gravity
import android.view.View
import com.belvarex.community.post.presentation.R

internal fun renderPosition(dialog: Dialog, originView: View, isConnectSection: Boolean) {
    val xy = IntArray(2)
    originView.getLocationOnScreen(xy)
    val yPosition = xy[1]

    val params = dialog.window!!.attributes
    // START or TOP makes x and y offsets from the screen's top-left corner, so x lines up with the
    // view's left edge.
    params.gravity = Gravity.START or Gravity.TOP
    // The dialog goes above the view, showing the down pointer, when the view's y exceeds
    // ReactionHelper's distance; otherwise it goes below, showing the up pointer.
    params.y = calculateY(
            dialog = dialog,
            originView = originView,
            viewY = yPosition,
            isViewUp = yPosition > ReactionHelper.calculateDialogDistance(originView, isConnectSection)
    )
    params.x = xy[0]
    dialog.window!!.attributes = params
}

private fun calculateY(dialog: Dialog, originView: View, viewY: Int, isViewUp: Boolean): Int {
    return if (isViewUp) {
        // For example, viewY 800, a coachmark height of 200 and a view height of 50 give y = 800 −
        // 200 − 100 = 500.
        dialog.findViewById<View>(R.id.coach_mark_down_pointer).visibility = View.VISIBLE
        (viewY - dialog.context.resources.getDimension(R.dimen.feed_coachmark_height).toInt()
            - (originView.height * 2))
    } else {
        dialog.findViewById<View>(R.id.coach_mark_up_pointer).visibility = View.VISIBLE
        (viewY - originView.height + dialog.context.resources.getDimension(R.dimen.margin_top_profile_reactions).toInt())
    }
}
