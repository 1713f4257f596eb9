/*
 * Builds a center-aligned Material 3 top app bar with fixed theme colors and its own title text
 * style, plus helpers for the title slot and the navigation button. The public Title is meant for
 * the title slot: it opens a Row and hands off to a RowScope overload that lays out the optional
 * icons around one line of text. Icon is meant for the navigationIcon slot: it puts a round image
 * inside a button whose click goes to the activity's back dispatcher. The helpers read only
 * composition locals and keep no state of their own.
 */
package com.belvarex.glp1.common

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.icons.legacy.LegacyWWIcon
import com.belvarex.glp1.R
import com.belvarex.functional.forwardingPainter
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.namedcolor.NamedColor
import com.belvarex.uicomponents.text.WrapTextContent

/**
 * Center-aligned top app bar that applies its own title text style.
 */
object Glp1TopAppBar {

    @Composable
    operator fun invoke(
        modifier: Modifier = Modifier,
        containerColor: NamedColor = WWTheme.systemTokens.fillCard,
        actions: @Composable RowScope.() -> Unit = {},
        navigationIcon: @Composable () -> Unit = {},
        scrollBehavior: TopAppBarScrollBehavior? = null,
        title: @Composable () -> Unit,
    ) {
        // The scrolled container color is the same as the resting one, so the bar's background
        // stays the same when scrollBehavior collapses or lifts it.
        val colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
            containerColor = containerColor.colorRef,
            scrolledContainerColor = containerColor.colorRef,
            navigationIconContentColor = WWTheme.balanceColors.iconBlueCornInverse.colorRef,
            titleContentColor = WWTheme.balanceColors.textBlueCornInverse.colorRef,
            actionIconContentColor = WWTheme.balanceColors.iconBlueCornInverse.colorRef,
        )
        // Slots and scrollBehavior are passed through unchanged; only the colors and the title
        // style are set here.
        CenterAlignedTopAppBar(
            modifier = modifier,
            title = {
                CompositionLocalProvider(
                    LocalTextStyle provides LocalTextStyle.current.copy(
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 22.sp,
                    )
                ) {
                    // The title composes inside the provider, so text that reads LocalTextStyle
                    // (as Title's text would) gets 18sp medium weight with 22sp line height. Other
                    // fields of the inherited style are kept by copy.
                    title()
                }
            },
            navigationIcon = navigationIcon,
            actions = actions,
            scrollBehavior = scrollBehavior,
            colors = colors,
        )
    }

    /**
     * Each subclass pairs a drawable icon with a string resource used as its accessibility
     * description.
     */
    sealed class NavigationIcon(
        val icon: LegacyWWIcon.OneColor,
        @StringRes val contentDescriptionRes: Int,
    ) {
        data object Back : NavigationIcon(LegacyWWIcon.OneColor.arrowLeft, R.string.accessibility_back_content_description)
        data object Close : NavigationIcon(LegacyWWIcon.OneColor.close, R.string.close)
    }

    @Composable
    fun Title(
        text: String,
        leadingIcon: @Composable (RowScope.() -> Unit)? = null,
        trailingIcon: @Composable (RowScope.() -> Unit)? = null,
    ) {
        Row {
            // Calls the private RowScope extension overload, because Row's content lambda supplies
            // a RowScope receiver.
            this.Title(text, leadingIcon, trailingIcon)
        }
    }

    @Composable
    private fun RowScope.Title(
        text: String,
        leadingIcon: @Composable (RowScope.() -> Unit)?,
        trailingIcon: @Composable (RowScope.() -> Unit)?,
    ) {
        leadingIcon?.invoke(this)
        // Padding only appears next to an icon that is present. For example, a leading icon with
        // no trailing one gives 6dp at the start and 0dp at the end. The text is cut to one line
        // with an ellipsis.
        WrapTextContent(
            modifier = Modifier
                .padding(
                    start = if (leadingIcon != null) 6.dp else 0.dp,
                    end = if (trailingIcon != null) 4.dp else 0.dp,
                ),
            text = text,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        trailingIcon?.invoke(this)
    }

    @Composable
    fun Icon(
        icon: NavigationIcon,
        url: String? = null,
    ) {
        NavigationIconButton(icon) {
            // The content description text comes from the icon's string resource id, which is
            // passed to `$InternalALPlugin`.getStringCompose. The icon is drawn at 20dp.
            Icon(
                icon = icon.icon,
                url = url,
                contentDescription = `$InternalALPlugin`.getStringCompose(icon.contentDescriptionRes, currentComposer, 0),
                size = 20.dp,
            )
        }
    }

    @Composable
    private fun NavigationIconButton(
        icon: NavigationIcon,
        content: @Composable () -> Unit,
    ) {
        // The owner is non-null asserted. This composable must be hosted under an
        // OnBackPressedDispatcherOwner, or composition throws.
        val backDispatcher = LocalOnBackPressedDispatcherOwner.current!!.onBackPressedDispatcher

        val coroutineScope = rememberCoroutineScope()
        val context = LocalContext.current

        IconButton(
            onClick = {
                when(icon) {
                    // Back and Close both do the same thing: they send a back press to the
                    // dispatcher, so whatever back handling is registered there decides what
                    // happens.
                    NavigationIcon.Close, NavigationIcon.Back -> {
                        backDispatcher.onBackPressed()
                    }
                }
            },
            content = content,
        )
    }

    @Composable
    private fun Icon(
        icon: LegacyWWIcon.OneColor,
        url: String? = null,
        contentDescription: String,
        size: Dp,
    ) {
        // The tint uses the content color in effect at this point, which inside the bar is the
        // navigation icon color set above.
        val colorFilter = ColorFilter.tint(LocalContentColor.current)
        val painter = forwardingPainter(painterResource(icon.iconRes), colorFilter = colorFilter)
        // A corner radius of half the size makes a circle. For example, 20dp gives a 10dp radius.
        val modifier = Modifier.size(size).clip(RoundedCornerShape(size / 2))
        // The tinted local icon is both the placeholder and the error image. It shows while the
        // url loads, and also when loading fails or the url is null.
        AsyncImage(
            model = url,
            contentDescription = contentDescription,
            modifier = modifier,
            placeholder = painter,
            error = painter,
            contentScale = ContentScale.Crop,
        )
    }

}
