/*
 * Draws a meal image centered in a full-width, 300 dp tall box and overlays three PointsCoinView
 * calls at fixed offsets. Each call takes the points and isAdditive flag of one MealData corner
 * entry. The shared showCoinBorder flag goes into every coin's configuration, while size and
 * colors keep their defaults.
 */
package com.belvarex.uicomponents.views.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import com.belvarex.uicomponents.views.R
import com.belvarex.uicomponents.views.model.MealData

@Composable
fun MealPointsView(
    mealData: MealData,
    showCoinBorder: Boolean = true,
    modifier: Modifier = Modifier,
) {

    // The 20 dp padding leaves 260 dp of inner height, matching the image's 260 dp square.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(300.dp)
            .padding(20.dp),
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painterResource(R.drawable.meal_example_no_lines),
            contentDescription = stringResource(mealData.contentDescription),
            modifier = Modifier
                .width(260.dp)
                .height(260.dp),
        )
        // TopStart alignment measures each coin offset from this layer's top-left corner. The
        // coins therefore sit at x 100, 225 and 120 dp, and y 25, 75 and 200 dp.
        Box(
            modifier = Modifier
                .width(300.dp)
                .fillMaxHeight(),
            contentAlignment = Alignment.TopStart,
        ) {
            // The empty clearAndSetSemantics block removes the coin's semantics, so accessibility
            // services read only the image's content description.
            PointsCoinView(
                mealData.pointsTopLeft.points,
                modifier = Modifier
                    .offset(100.dp, 25.dp)
                    .clearAndSetSemantics { },
                PointsCoinViewConfiguration(
                    showPlus = mealData.pointsTopLeft.isAdditive,
                    showCoinBorder = showCoinBorder,
                ),
            )
            // This coin has the largest x offset: 225 dp inside the 300 dp wide layer.
            PointsCoinView(
                mealData.pointsTopRight.points,
                modifier = Modifier
                    .offset(225.dp, 75.dp)
                    .clearAndSetSemantics { },
                PointsCoinViewConfiguration(
                    showPlus = mealData.pointsTopRight.isAdditive,
                    showCoinBorder = showCoinBorder,
                ),
            )
            // This coin has the lowest position: 200 dp down the padded 260 dp height.
            PointsCoinView(
                mealData.pointsBottomLeft.points,
                modifier = Modifier
                    .offset(120.dp, 200.dp)
                    .clearAndSetSemantics { },
                PointsCoinViewConfiguration(
                    showPlus = mealData.pointsBottomLeft.isAdditive,
                    showCoinBorder = showCoinBorder,
                ),
            )
        }
    }
}
