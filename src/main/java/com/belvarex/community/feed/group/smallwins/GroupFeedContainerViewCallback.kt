/*
 * A View callback whose body is empty, ignoring the view passed in.
 */
package com.belvarex.community.feed.group.smallwins

import android.view.View

private object GroupFeedContainerViewCallback : (View) -> Unit {

    override fun invoke(p1: View) {

    }
}
