/*
 * Passes the raw text field through unchanged so it can fill the decoration's inner text field
 * slot.
 */
package com.belvarex.community.feed.presentation

import androidx.compose.runtime.Composable

internal class CommentsBottomSheetInnerTextField(
    private val innerTextField: @Composable () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        innerTextField()
    }
}
