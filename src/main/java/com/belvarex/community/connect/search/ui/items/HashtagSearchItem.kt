package com.belvarex.community.connect.search.ui.items

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.pluralStringResource

import com.belvarex.community.R
import com.belvarex.community.connect.search.model.SearchHit
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.lists.actionrow.ActionRow
import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import com.belvarex.theme.WWTheme

@Composable
fun HashtagSearchItem(
    hashtag: SearchHit,
    showItemDivider: Boolean = true,
    onClick: (SearchHit) -> Unit
) {
    // A missing tagging count is shown as zero posts. The value is remembered with the hit as key, so a
    // later hit with a different count in the same slot shows its own count.
    val count = remember(hashtag) { hashtag.taggingCount ?: 0 }
    ActionRow(
        title = "#${hashtag.name}",
        subtitle = pluralStringResource(R.plurals.posts_count, count, count),
        modifier = Modifier.background(WWTheme.systemTokens.bgLight.colorRef),
        onClick = { onClick(hashtag) },
        showDivider = showItemDivider,
        trailingContent = {
            Icon(WWIcon.Tintable.chevronRight, null, tint = WWTheme.systemTokens.iconGreyInverse)
        }
    )
}
