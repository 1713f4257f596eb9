/*
 * Each call builds a new Compose int state holding an id freshly obtained from
 * View.generateViewId.
 */
package com.belvarex.community.feed.group.smallwins

import android.view.View
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

private object GroupFeedContainerIdState : () -> MutableIntState {

    override fun invoke(): MutableIntState {
        return mutableIntStateOf(View.generateViewId())
    }
}
