/*
 * Renders a header title row that becomes clickable only when expanded content is supplied. Each
 * click flips the shared isDropdownVisible state, announces the result to accessibility services
 * through the view, and then passes the new value to onHeaderExpanded.
 */
package com.belvarex.designsystem.navigation.headers

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

internal class ExpandableHeaderTitleContent(
    private val title: String,
    private val titleContentDescription: String?,
    private val subtitle: String?,
    private val subtitleContentDescription: String?,
    private val clickLabelRes: Int,
    private val expandedContentLabel: String?,
    private val expandedContent: (@Composable () -> Unit)?,
    private val context: Context,
    private val view: View,
    private val onHeaderExpanded: (Boolean) -> Unit,
    private val isDropdownVisible: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(modifier: Modifier) {
        // The click label resource is formatted with the expanded content label, or with an empty
        // argument when that label is null.
        val dynamicHeaderClickLabel =
            stringResource(clickLabelRes, expandedContentLabel ?: "")

        // With no expandedContent, onClickCallback stays null, so the row gets no click handler.
        val onClickCallback = expandedContent?.let {
            {
                // The flip happens first, so the announcement and onHeaderExpanded both see the
                // updated value, for example true after a click made while the dropdown was
                // closed.
                isDropdownVisible.value = !isDropdownVisible.value
                val announcement = getAccessibilityAnnouncement(
                    expandedContentLabel,
                    isDropdownVisible.value,
                    context
                )
                view.announceForAccessibility(announcement)
                onHeaderExpanded(isDropdownVisible.value)
                // The lambda returns the new visibility.
                isDropdownVisible.value
            }
        }

        HeaderTitleRow(
            modifier = modifier,
            title = title,
            titleContentDescription = titleContentDescription,
            subtitle = subtitle,
            subtitleContentDescription = subtitleContentDescription,
            onClickLabel = dynamicHeaderClickLabel,
            onClick = onClickCallback
        )
    }
}
