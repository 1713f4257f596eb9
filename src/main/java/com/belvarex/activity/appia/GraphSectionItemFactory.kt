/*
 * Creates a new graph section item on every invocation.
 */
package com.belvarex.activity.appia

import com.belvarex.activity.dashboard.graph.BDSGraphSectionItem

internal object GraphSectionItemFactory : () -> BDSGraphSectionItem {
    override fun invoke(): BDSGraphSectionItem = BDSGraphSectionItem()
}
