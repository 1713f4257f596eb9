/*
 * Layout parent data holding an optional alignment, null by default.
 */
package me.onebone.toolbar

import androidx.compose.ui.Alignment

private data class ScaffoldParentData(
    val alignment: Alignment? = null
)
