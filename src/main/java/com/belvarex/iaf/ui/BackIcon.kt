/*
 * Draws a clickable left-arrow back icon that passes each click to the caller's callback. The icon
 * has a label from a string resource, a theme tint and a test tag.
 */
package com.belvarex.iaf.ui

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.iaf.R
import com.belvarex.theme.WWTheme

@Composable
fun BackIcon(onBackPressed: () -> Unit) {
    // The Icon has no click handler of its own: IconButton owns the touch target and invokes
    // onBackPressed. The tag "WWBackIcon" lets UI tests locate the icon.
    IconButton(
        onClick = onBackPressed,
        content = {
            val painter: Painter = painterResource(id = R.drawable.ic_arrow_left)
            Icon(
                painter = painter,
                contentDescription = `$InternalALPlugin`.getStringCompose(R.string.iaf_ww_back_icon_content_description),
                tint = WWTheme.systemTokens.iconDarkInverse.colorRef,
                modifier = Modifier.testTag("WWBackIcon")
            )
        }
    )
}
