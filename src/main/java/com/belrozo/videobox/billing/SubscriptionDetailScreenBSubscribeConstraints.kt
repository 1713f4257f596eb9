/*
 * Constraint block that places an element below the btnSubscribe reference, spanning the parent
 * width between start and end insets of bigMargin.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class SubscriptionDetailScreenBSubscribeConstraints(private val bigMargin: Dp, private val btnSubscribe: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(createRef: ConstrainScope) {
        val start = createRef.start
        val parent = createRef.parent
        start.linkTo(parent.start, margin = bigMargin)
        val end = createRef.end
        val parent2 = createRef.parent
        end.linkTo(parent2.end, margin = bigMargin)
        val top = createRef.top
        // Top links to btnSubscribe.bottom, so the element follows the button and the gap between
        // them is bigMargin.
        top.linkTo(btnSubscribe.bottom, margin = bigMargin)
        createRef.width = Dimension.fillToConstraints
        createRef.height = Dimension.wrapContent
    }
}
