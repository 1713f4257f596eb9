/*
 * Holds three prebuilt composable lambdas as object properties so the same content blocks can be
 * reused: a back-arrow icon and two captions for lazy grid items. Each block resolves its strings,
 * drawable and colors only when it is composed, not when the object is created.
 */
package com.belvarex.weightmilestone.ui.component

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.belvarex.designsystem.typography.legacy.Caption1
import com.belvarex.designsystem.typography.legacy.Caption2
import com.belvarex.theme.WWTheme
import com.belvarex.weightmilestone.R
import com.belvarex.weightmilestone.theme.weightMilestoneColors

/**
 * Properties are set once, on the first access to the object. The lambdas hold no state of their
 * own.
 */
object ComposableSingletonsWeightMilestonesScreen {

    //region composable lambdas
    val lambda1: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_arrow_back),
            contentDescription = stringResource(R.string.accessibility_back_content_description),
            modifier = Modifier.size(24.dp),
            tint = colorResource(R.color.bottomNavIconSelected)
        )
    }

    /**
     * Because its receiver is LazyGridItemScope, this block can only run as lazy grid item
     * content. It draws the charms header as a bold caption.
     */
    val lambda2 : @Composable LazyGridItemScope.() -> Unit = {
        Caption2(
            text = stringResource(R.string.weight_milestone_charms_header),
            color = WWTheme.weightMilestoneColors.badgesTitle,
            fontWeight = FontWeight.Bold
        )
    }

    /**
     * Adds 8dp of space below the delay-info caption inside its grid item.
     */
    val lambda3 : @Composable LazyGridItemScope.() -> Unit = {
        Caption1(
            text = stringResource(R.string.weight_milestone_delay_info),
            modifier = Modifier.padding(bottom = 8.dp),
            color = WWTheme.weightMilestoneColors.badgesTitle
        )
    }
    //endregion
}
