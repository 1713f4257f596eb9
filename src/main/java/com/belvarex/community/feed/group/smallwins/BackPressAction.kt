/*
 * Forwards a back press to the dispatcher; with a null dispatcher, invoking it does nothing.
 */
package com.belvarex.community.feed.group.smallwins

import androidx.activity.OnBackPressedDispatcher

private class BackPressAction(private val onBackPressedDispatcher: OnBackPressedDispatcher?) :
    () -> Unit {

    override fun invoke() {
        onBackPressedDispatcher?.onBackPressed()
    }
}
