/*
 * Describes header variants as a closed hierarchy, each fixing an icon size and a maximum action
 * count: Secondary variants and Tertiary use Spacing32 and three actions, and Primary variants use
 * Spacing24 and two.
 */
package com.belvarex.designsystem.navigation.headers

import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing32
import com.belvarex.theme.spacing.WWSpacing

sealed interface HeaderType {
    val iconSize: WWSpacing

    sealed interface Secondary : HeaderType {
        override val iconSize: Spacing32
            get() = Spacing32
        val maxActionCount: Int
            get() = 3

        data object Default : Secondary
        data object Page : Secondary
    }

    sealed interface Primary : HeaderType {
        override val iconSize: Spacing24
            get() = Spacing24
        val maxActionCount: Int
            get() = 2

        data object Light : Primary
        data object Dark : Primary
    }

    /**
     * Tertiary belongs to neither group, so it declares both values itself.
     */
    data object Tertiary : HeaderType {
        override val iconSize: Spacing32
            get() = Spacing32
        val maxActionCount: Int
            get() = 3
    }
}
