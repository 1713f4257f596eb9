package com.belvarex.community.connect.search.ui.items

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import com.belvarex.community.R
import com.belvarex.community.connect.tag.model.Tag
import com.belvarex.designsystem.lists.actionrow.ActionRow
import com.belvarex.theme.WWTheme

@Composable
internal fun TopHashtagItem(tag: Tag, showItemDivider: Boolean = true, onClick: (Tag) -> Unit) {
    com.belvarex.designsystem.lists.actionrow.ActionRow(
        title = "#".plus(tag.name),
        badgeContent = pluralStringResource(R.plurals.posts_count, tag.totalPosts.toInt(), tag.totalPosts),
        onItemClicked = { onClick(tag) },
        trailingComponent = { SearchRowTrailingIcon() },
        showItemDivider = showItemDivider,
        backgroundColor = WWTheme.systemTokens.bgLight
    )
}
