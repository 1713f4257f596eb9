/*
 * Renders the empty-pillar string resource as one line of text, read through the passed context or
 * the composition's local one.
 */
package com.belvarex.myday.refresh.ui.compose.shared

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.belvarex.myday.R

@Composable
internal fun ItemNoDataView(context: Context = LocalContext.current) {

    val emptyPillarText = context.getString(R.string.my_day_pillar_empty_state_text)

    ItemSingleLineView(emptyPillarText)
}
