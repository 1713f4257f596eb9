/*
 * Renders a recipe's source host as a link row made of an icon and the host text, both in the
 * theme's link colour. Tapping the text opens the full original URL through the composition's URI
 * handler, not just the host. When there is no usable host, the composable returns before emitting
 * any UI.
 */
package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets.recipes

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing4
import com.belvarex.theme.typography.WWTextStyle

@Composable
internal fun RecipeDomainLink(modifier: Modifier = Modifier, originalUrl: Uri?) {
    // If there's no URL, there's no link to show
    val recipeDomain = originalUrl?.host
    // isNullOrEmpty covers both a null Uri and a Uri whose host is null or empty, such as a
    // relative path.
    if (recipeDomain.isNullOrEmpty()) {
        return
    }
    
    val uriHandler = LocalUriHandler.current
    
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The end padding sits inside the 16dp size box, so it shrinks the drawn icon rather than
        // widening the row.
        Icon(
            icon = WWIcon.Tintable.link,
            modifier = Modifier
                .size(16.dp)
                .padding(end = Spacing4.dimen),
            contentDescription = "link",
            tint = WWTheme.systemTokens.textLink
        )
        
        WWText(
            text = recipeDomain,
            modifier = Modifier.clickable { uriHandler.openUri(originalUrl.toString()) },
            color = WWTheme.systemTokens.textLink,
            style = WWTextStyle.labelMedium
        )
    }
}
