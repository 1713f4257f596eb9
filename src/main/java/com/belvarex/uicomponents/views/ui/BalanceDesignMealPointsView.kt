/*
 * Draws a meal picture with three points coins laid over it at set offsets. The outer Box centers
 * the image in a padded, fixed-height area. An inner Box, placed after the image so it is drawn on
 * top, anchors the coins at its top-left corner, so each coin's offset is measured from that
 * corner. Each coin takes its points and plus sign from one MealData entry, and showCoinBorder is
 * applied to all three alike.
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

/**
 * A Composable that represents a Meal Points view: a meal image with three points coins placed over it.
 */
@Composable
fun BalanceDesignMealPointsView(
    mealData: MealData,
    showCoinBorder: Boolean = true,
    modifier: Modifier = Modifier
) {
    // A height of 300dp minus 20dp of padding on each side leaves 260dp of content, which matches
    // the image height.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(300.dp)
            .padding(20.dp),
        contentAlignment = Alignment.Center
    ) {
        // The drawable is fixed; only the accessibility description comes from mealData.
        Image(
            painter = painterResource(id = R.drawable.meal_example_no_lines),
            contentDescription = stringResource(mealData.contentDescription),
            modifier = Modifier
                .width(260.dp)
                .height(260.dp)
        )

        // With TopStart alignment, every coin starts at (0, 0) of this 300dp-wide, 260dp-tall box
        // before its offset is applied.
        Box(
            modifier = Modifier
                .width(300.dp)
                .fillMaxHeight(),
            contentAlignment = Alignment.TopStart
        ) {
            // clearAndSetSemantics with an empty block hides the coin from accessibility services,
            // so only the image description is announced.
            BalanceDesignPointsCoinView(
                points = mealData.pointsTopLeft.points,
                configuration = BalanceDesignPointsCoinViewConfiguration(
                    colorProfile = BalanceDesignPointsCoinViewColorProfile(
                        background = PointsCoinViewBackground.SOLID_GREEN
                    ),
                    showPlus = mealData.pointsTopLeft.isAdditive,
                    showCoinBorder = showCoinBorder
                ),
                modifier = Modifier
                    .offset(x = 100.dp, y = 25.dp)
                    .clearAndSetSemantics { }
            )

            // An x offset of 225dp puts this coin's left edge 75dp short of the inner box's right
            // edge.
            BalanceDesignPointsCoinView(
                points = mealData.pointsTopRight.points,
                configuration = BalanceDesignPointsCoinViewConfiguration(
                    colorProfile = BalanceDesignPointsCoinViewColorProfile(
                        background = PointsCoinViewBackground.BALANCE_DESIGN_SOLID_BLUE
                    ),
                    showPlus = mealData.pointsTopRight.isAdditive,
                    showCoinBorder = showCoinBorder
                ),
                modifier = Modifier
                    .offset(x = 225.dp, y = 75.dp)
                    .clearAndSetSemantics { }
            )

            // A y offset of 200dp places this coin 60dp above the bottom of the 260dp inner box.
            BalanceDesignPointsCoinView(
                points = mealData.pointsBottomLeft.points,
                configuration = BalanceDesignPointsCoinViewConfiguration(
                    colorProfile = BalanceDesignPointsCoinViewColorProfile(
                        background = PointsCoinViewBackground.BALANCE_DESIGN_SOLID_BLUE
                    ),
                    showPlus = mealData.pointsBottomLeft.isAdditive,
                    showCoinBorder = showCoinBorder
                ),
                modifier = Modifier
                    .offset(x = 120.dp, y = 200.dp)
                    .clearAndSetSemantics { }
            )
        }
    }
}
