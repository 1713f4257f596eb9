/*
 * Color themes that pick the indicator and background tokens for pagination.
 */
package com.belvarex.designsystem.pagination

enum class PaginationTheme{
    BLURPLE, DARK, LIGHT
}
