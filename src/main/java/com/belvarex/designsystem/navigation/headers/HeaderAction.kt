/*
 * Defines the actions a navigation header can show. Each one draws itself through render inside a
 * centered Box whose semantics merge its descendants, so assistive technology reads one node per
 * action. Link draws a text button. Icon draws an icon button styled from the current
 * LocalHeaderType, with an optional count notification. PrimaryIcon draws a plain clickable icon
 * with an optional notification. Link and Icon implement Secondary and Tertiary, while PrimaryIcon
 * implements only Primary.
 */
package com.belvarex.designsystem.navigation.headers

import android.content.Context
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import com.belvarex.designsystem.tagsbadges.getNotificationLabel
import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.IconButton
import com.belvarex.designsystem.button.TextButton
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.theme.noIndicationClickable

/**
 * This local composition can be used to force the type of header and settings of the header on a
 * sub tree. If not set it will be inherited from it's parent composition.
 */
val LocalHeaderType = staticCompositionLocalOf<HeaderType> { HeaderType.Primary.Dark }

/**
 * Builds the spoken description from a count. For example, label "Cart" and count 3 give "Cart, 3
 * " followed by the text from getNotificationLabel. A null count gives the label alone, while a
 * count of 0 still appends "0" and the text.
 */
private fun createContentDescription(
    notificationCount: Int?,
    notificationLabel: String?,
    label: String,
    context: Context
) = if (notificationCount != null) {
    "$label, $notificationCount ${
        getNotificationLabel(
            notificationCount = notificationCount,
            label = notificationLabel,
            context = context
        )
    }"
} else label

/**
 * This Boolean overload speaks no number. When hasNotifications is true, it calls
 * getNotificationLabel with count 0 and puts only that text after the label and a comma.
 */
private fun createContentDescription(
    hasNotifications: Boolean,
    notificationLabel: String?,
    label: String,
    context: Context
) = if (hasNotifications) {
    "$label, ${getNotificationLabel(notificationCount = 0, label = notificationLabel, context = context)}"
} else label

@SuppressLint("ComposableNaming")
sealed interface HeaderAction {

    /**
     * The enabled flag is private and is passed unchanged to TextButton, so a disabled link still
     * takes layout space and keeps its label.
     */
    data class Link(val label: String, val onClick: () -> Unit, private val enabled: Boolean = true) :
        HeaderAction, Secondary, Tertiary {
        @Composable
        override fun render(modifier: Modifier) {
            val placement: Alignment = Alignment.Center
            Box(
                modifier = modifier.semantics(mergeDescendants = true) {},
                contentAlignment = placement
            ) {
                TextButton(
                    onClick = onClick,
                    text = label,
                    size = ButtonSize.LARGE,
                    modifier = Modifier
                        .widthIn(min = 1.dp),
                    enabled = enabled
                )
            }
        }
    }

    data class Icon(
        val icon: WWIcon.Tintable,
        val label: String,
        val onClick: () -> Unit,
        private val notificationCount: Int? = null,
        private val notificationLabel: String? = null,
        private val modify: (Modifier) -> Modifier = { it }
    ) : HeaderAction, Secondary, Tertiary {
        @Composable
        override fun render(modifier: Modifier) {
            // The header type read here goes to buttonType, which throws IllegalArgumentException
            // for any HeaderType.Primary. An Icon must therefore be rendered where LocalHeaderType
            // holds a non-primary type.
            val headerType = LocalHeaderType.current
            val context = LocalContext.current
            val contentDescription = createContentDescription(
                notificationCount,
                notificationLabel,
                label,
                context
            )

            val placement: Alignment = Alignment.Center
            // The modify lambda receives the caller's modifier after the merging semantics have
            // been added, and its result becomes the Box modifier. The default returns it
            // unchanged.
            Box(
                modifier = modify(
                    modifier
                        .semantics(mergeDescendants = true) {}
                ),
                contentAlignment = placement
            ) {
                // The button's size follows the header type's iconSize, and Secondary.Default
                // headers get the elevated style while other non-primary types get the outlined
                // style.
                IconButton(
                    onClick = onClick,
                    icon = icon,
                    type = buttonType(headerType),
                    modifier = Modifier.size(headerType.iconSize.dimen),
                    contentDescription = contentDescription
                )
                // Only a null count hides the notification, so a count of 0 still draws it as a
                // sibling of the button inside the Box.
                if (notificationCount != null) Notification(notificationCount)
            }
        }
    }

    sealed interface Primary : HeaderAction
    sealed interface Secondary : HeaderAction
    sealed interface Tertiary : HeaderAction

    data class PrimaryIcon(
        private val icon: WWIcon.Tintable,
        val label: String,
        val onClick: () -> Unit,
        private val hasNotifications: Boolean = false,
        private val notificationLabel: String? = null
    ) : HeaderAction, Primary {
        @Composable
        override fun render(modifier: Modifier) {
            val context = LocalContext.current
            val contentDescription = createContentDescription(
                hasNotifications = hasNotifications,
                notificationLabel = notificationLabel,
                label = label,
                context = context
            )
            val placement: Alignment = Alignment.Center
            Box(
                modifier = modifier.semantics(mergeDescendants = true) {},
                contentAlignment = placement
            ) {
                // A plain Icon is used here instead of IconButton, so buttonType is never called
                // for primary headers. noIndicationClickable with Role.Button keeps the icon
                // clickable and announced as a button.
                Icon(
                    icon = icon,
                    contentDescription = contentDescription,
                    modifier = Modifier
                        .noIndicationClickable(role = Role.Button, onClick = { onClick() })
                        .size(LocalHeaderType.current.iconSize.dimen)
                )
                // The Boolean flag decides whether the notification is shown at all, and no count
                // is passed to it.
                if (hasNotifications) PrimaryNotification()
            }
        }
    }

    /**
     * The modifier given by the caller is applied to each action's outer Box, not to the inner
     * button or icon.
     */
    @Composable
    fun render(modifier: Modifier)
}
