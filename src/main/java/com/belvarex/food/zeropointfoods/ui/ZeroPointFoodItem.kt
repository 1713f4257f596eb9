/*
 * Renders one food row: the food's name, then either a GLP tag row or a legacy points-coin View
 * embedded through AndroidView. The isGlp flag alone picks the branch, and each branch carries its
 * own test tag so UI tests can tell which one was drawn.
 */
package com.belvarex.food.zeropointfoods.ui

import android.view.LayoutInflater
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.belvarex.designsystem.tagsbadges.GlpTagRow
import com.belvarex.food.zeropointfoods.data.entities.Hit
import com.belvarex.foundation.databinding.ItemPointsCoinBinding
import com.belvarex.foundation.ui.view.PointsCoin
import com.belvarex.foundation_data.Produce
import com.belvarex.foundation_data.Protein
import com.belvarex.theme.WWTheme

@Composable
fun ZeroPointFoodItem(
    isGlp: Boolean,
    hit: Hit,
    modifier: Modifier = Modifier
) {
    // The context is read during composition because the AndroidView factory lambda cannot read
    // CompositionLocals itself.
    val context = LocalContext.current
    // The name's weight of 1 gives it only the width left after the trailing badge is measured, so
    // long names shrink instead of pushing the badge out.
    Row(
        modifier = modifier.height(40.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // 1. Food name
        Text(
            text = hit.displayName,
            modifier = Modifier.weight(1f),
            color = WWTheme.wwColors.ww000,
            fontWeight = FontWeight.Bold,
            style = WWTheme.legacyTypography.body1
        )
        // 2. Points Coin
        if (isGlp) {
            // Missing values fall back to 0. For example, glpServings null and proteinGrams 12.5
            // show produce 0.0 and protein 12.5.
            GlpTagRow(
                produce = (hit.glpServings ?: 0f).toDouble(),
                protein = (hit.proteinGrams ?: 0f).toDouble(),
                modifier = Modifier.testTag("GLP_POINTS_TEST_TAG")
            )
        } else {
            // The factory runs once, so coin type, size and points are set only there. The update
            // lambda runs on recomposition and re-applies vegetableServings, so a reused coin
            // follows a changed hit.
            AndroidView(
                factory = {
                    val pointCoinImage =
                        ItemPointsCoinBinding.inflate(LayoutInflater.from(context)).zeroPointCoinImage
                    pointCoinImage.coinType = 0
                    pointCoinImage.coinSize = 0
                    pointCoinImage.vegetableServings = hit.vegetableServings
                    pointCoinImage.updatePoints(0)
                    pointCoinImage
                },
                update = { it: PointsCoin ->
                    it.vegetableServings = hit.vegetableServings
                },
                modifier = Modifier
                    .wrapContentSize()
                    .testTag("POINTS_TEST_TAG")
            )
        }
    }
}
