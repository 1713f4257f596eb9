/*
 * Supplies fixed composable lambdas for the top-hashtag row: a trailing icon to place inside a
 * row, and a preview that stacks two sample rows on the theme's light background.
 */
package com.belvarex.community.connect.search.ui.items

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.belvarex.community.connect.tag.model.Tag
import com.belvarex.theme.WWTheme

internal object TopHashtagItemLambdas {
    /**
     * Kept as a property of the object, so each caller reuses this one lambda; its RowScope
     * receiver means it can run only where a row scope is available.
     */
    val trailingIcon: @Composable RowScope.() -> Unit = {
        SearchRowTrailingIcon()
    }

    /**
     * Rows stack from the top and align to the start, so the two samples read as a list.
     */
    val preview: @Composable () -> Unit = {
        Column(modifier = Modifier.background(WWTheme.systemTokens.bgLight.colorRef), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            TopHashtagItem(
                tag = Tag(name = "activity", totalPosts = 12L),
                onClick = {}
            )
            // Passing showItemDivider = false here, while the first row keeps the default, shows both
            // states together. A totalPosts of 1L covers the single-post case.
            TopHashtagItem(
                tag = Tag(name = "movement", totalPosts = 1L),
                showItemDivider = false,
                onClick = {}
            )
        }
    }
}
