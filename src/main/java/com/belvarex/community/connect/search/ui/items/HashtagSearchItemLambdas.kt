package com.belvarex.community.connect.search.ui.items

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.belvarex.community.connect.search.model.SearchHit
import com.belvarex.theme.WWTheme

/**
 * Each lambda is held in a val on an object, so it is created once and the same instance is passed
 * on every use.
 */
internal object HashtagSearchItemLambdas {
    val trailingIcon: @Composable RowScope.() -> Unit = {
        SearchRowTrailingIcon()
    }

    /**
     * Both rows sit in one column on the light background token, so they render as they would
     * appear in a list.
     */
    val preview: @Composable () -> Unit = {
        Column(modifier = Modifier.background(WWTheme.systemTokens.bgLight.colorRef), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            HashtagSearchItem(
                hashtag = SearchHit(name = "activity", taggingCount = 12),
                onClick = {}
            )
            // This row passes showItemDivider = false while the first keeps the parameter's default, so
            // one preview shows both states. Its count of 1 covers the single-count case.
            HashtagSearchItem(
                hashtag = SearchHit(name = "movement", taggingCount = 1),
                showItemDivider = false,
                onClick = {}
            )
        }
    }
}
