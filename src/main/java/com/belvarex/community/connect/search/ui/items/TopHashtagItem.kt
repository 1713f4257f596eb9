/*
 * Renders a tag as a clickable search-result row: the title is the tag name with a leading "#",
 * the subtitle is a pluralised post count, and a click passes the same tag back to the caller.
 */
package com.belvarex.community.connect.search.ui.items

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import com.belvarex.community.R
import com.belvarex.community.connect.tag.model.Tag
import com.belvarex.designsystem.lists.actionrow.ActionRow
import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import com.belvarex.theme.WWTheme

@Composable
internal fun TopHashtagItem(tag: Tag, showItemDivider: Boolean = true, onClick: (Tag) -> Unit) {
    com.belvarex.designsystem.lists.actionrow.ActionRow(
        title = "#".plus(tag.name),
        subtitle = pluralStringResource(R.plurals.posts_count, tag.totalPosts.toInt(), tag.totalPosts),
        onClick = { onClick(tag) },
        trailingContent = { SearchRowTrailingIcon() },
        showDivider = showItemDivider,
        modifier = Modifier.background(WWTheme.systemTokens.bgLight.colorRef)
    )
}
