/*
 * Chooses between the large and small header text styles in SectionTitleAnnotated.
 */
package com.belvarex.designsystem.titles

enum class SectionTitleSize {
    LARGE, SMALL
}
