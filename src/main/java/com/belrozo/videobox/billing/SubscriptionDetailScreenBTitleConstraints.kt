/*
 * Constraint block that spans an element across the parent horizontally and places it between the
 * parent's top and the top of colTitle.
 */
package com.belrozo.videobox.billing

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class SubscriptionDetailScreenBTitleConstraints(private val colTitle: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(createRef: ConstrainScope) {
        val top = createRef.top
        val parent = createRef.parent
        top.linkTo(parent.top)
        val bottom = createRef.bottom
        bottom.linkTo(colTitle.top)
        val start = createRef.start
        val parent2 = createRef.parent
        start.linkTo(parent2.start)
        val end = createRef.end
        val parent3 = createRef.parent
        end.linkTo(parent3.end)
        createRef.width = Dimension.fillToConstraints
        // Height is fixed at 96dp, so with top and bottom both linked the element is centered in
        // the space above colTitle rather than filling it.
        createRef.height = Dimension.value(96.dp)
    }
}
