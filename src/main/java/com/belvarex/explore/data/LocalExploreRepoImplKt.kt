/*
 * Maps DTO tab items to domain tabs, taking icon, text, type and slug from nested data; a null
 * list stays null.
 */
package com.belvarex.explore.data

import com.belvarex.explore.data.dto.common.TabItem
import com.belvarex.explore.domain.model.Tab

fun TabItem.toTab() = Tab(
    id = this.id,
    icon = this.data?.tag?.icon,
    text = this.data?.tag?.text,
    type = this.data?.type, // Mapping type field
    slug = this.data?.slug  // Mapping slug field
)

fun List<TabItem>?.mapTabs() = this?.map { it.toTab() }
