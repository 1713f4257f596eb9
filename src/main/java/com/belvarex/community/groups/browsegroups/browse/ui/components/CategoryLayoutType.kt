/*
 * Two layout choices, grid or list, for showing categories.
 */
package com.belvarex.community.groups.browsegroups.browse.ui.components

enum class CategoryLayoutType {
    GRID, LIST
}
