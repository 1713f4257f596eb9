/*
 * Sizing and shape constants for the search bar, each declared with its exact theme token type,
 * such as Spacing60, rather than a general one.
 */
package com.belvarex.designsystem.inputs.search

import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing60

object SearchDefaults {

    val searchBarHeight: Spacing60 = Spacing60

    val iconSize: Spacing24 = Spacing24

    /**
     * The samples use this as the outer padding around each bar.
     */
    val componentHorizontalSpacing: Spacing12 = Spacing12

    val searchBarHorizontalPadding: Spacing16 = Spacing16

    val shape: WWShape.RoundedCornerShape = WWShape.RoundedCornerShape(radius = Radius.Full)
}
