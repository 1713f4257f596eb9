/*
 * Builds a subscription detail screen inside a ConstraintLayout: a title, a rounded card with five
 * checkmark rows, a centered hint flanked by two dividers, a surface holding the plan selection
 * content, and a banner TextView at the bottom. A guideline 40% down the parent splits the screen.
 * The card's bottom is tied to that guideline and the hint row starts from it, so the upper
 * content sits above it and the plan area below. The UI state and the three click callbacks pass
 * straight into SubscriptionDetailSurfaceContent. The same state also sets the banner text.
 * Reading the state's value during composition makes this content recompose whenever that state
 * changes.
 */
package com.belrozo.videobox.billing

import android.widget.TextView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayoutScope

import us.zoom.proguard.SubscriptionUiState
import us.zoom.videomeetings.R

// Content of the subscription detail ConstraintLayout; helper changes are handled by the enclosing layout.
@Composable
fun ConstraintLayoutScope.SubscriptionDetailConstraintContent(
    bigMargin24dp: Dp,
    bigMargin: Dp,
    normalMargin: Dp,
    onUiStateChanged: State<SubscriptionUiState>,
    deviceScreenHeight: Int,
    uiScreenHeight: Int,
    onCallApi: () -> Unit,
    modifier: Modifier,
    onMonthlyClicked: () -> Unit,
    onAnnualClicked: () -> Unit,
    onSubscribeClicked: () -> Unit
) {
    // Each of these seven refs is bound to exactly one child below through constrainAs, and the
    // children link to each other only through them.
    val (topRef, checkListRef, tabTopLineRef, tabBottomLineRef, tabTopHintRef, tabContentRef, bannerRef) = createRefs()
    // The fraction is relative to the parent height, so a 1000 px tall layout puts the guideline
    // at 400 px.
    val targetTopLine = createGuidelineFromTop(0.4f)
    // The drawable follows the system dark theme, and every checkmark row below uses this one id.
    val checkImages = if(isSystemInDarkTheme()) R.drawable.zm_blue_checkmarks else R.drawable.zm_green_checkmarks

    // layout top part
    Column(
        modifier = Modifier.constrainAs(topRef) {
            // Only the bottom edge is linked, so the title column is placed directly above the
            // card and has no horizontal link.
            bottom.linkTo(checkListRef.top)
        },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val mUpgradeTitle = stringResource(id = R.string.zm_subscription_upgrade_title_501873)
        Text(
            modifier = Modifier.padding(0.dp, bigMargin, 0.dp, 0.dp),
            text = mUpgradeTitle,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.titleLarge,
        )
    }

    // check list
    Column(
        modifier = Modifier
            .constrainAs(checkListRef) {
                // With both top and bottom linked and a wrap-content height, the card is
                // positioned between the title's bottom and the guideline.
                top.linkTo(topRef.bottom, bigMargin24dp)
                bottom.linkTo(targetTopLine, bigMargin)
            }
            .clip(RoundedCornerShape(8.dp))
            .background(MaterialTheme.colorScheme.surface),
        verticalArrangement = Arrangement.Top,
    ) {
        // A text-size dimension is reused as the square size of each checkmark image, so icons
        // scale with that dimension.
        val checkMarksSize = dimensionResource(R.dimen.zm_ui_kit_text_size_24sp)
        Text(
            modifier = Modifier.padding(normalMargin, normalMargin, normalMargin, 0.dp),
            text = stringResource(
                id = R.string.zm_subscription_description_1_501873
            ),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.bodyMedium,
        )

        // Each row gets top padding but no bottom padding, so the next row's top padding provides
        // the gap between rows.
        Row(
            modifier = Modifier.padding(normalMargin, normalMargin, normalMargin, 0.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                modifier = Modifier.size(checkMarksSize)
                    .padding(),
                painter = painterResource(id = checkImages),
                contentDescription = null
            )
            Text(
                modifier = Modifier.padding(normalMargin,0.dp, 0.dp, 0.dp),
                text = stringResource(
                    id = R.string.zm_subscription_description_2_501873
                ),
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        Row(
            modifier = Modifier.padding(normalMargin, normalMargin, normalMargin, 0.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                modifier = Modifier.size(checkMarksSize)
                    .padding(),
                painter = painterResource(id = checkImages),
                contentDescription = null
            )
            Text(
                modifier = Modifier.padding(normalMargin,0.dp, 0.dp, 0.dp),
                text = stringResource(
                    id = R.string.zm_subscription_description_3_501873
                ),
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        Row(
            modifier = Modifier.padding(normalMargin, normalMargin, normalMargin, 0.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                modifier = Modifier.size(checkMarksSize)
                    .padding(),
                painter = painterResource(id = checkImages),
                contentDescription = null
            )
            Text(
                modifier = Modifier.padding(normalMargin,0.dp, 0.dp, 0.dp),
                text = stringResource(
                    id = R.string.zm_subscription_description_4_501873
                ),
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        // Only this last row adds bottom padding, giving the rounded card inner space below its
        // final line.
        Row(
            modifier = Modifier.padding(normalMargin, normalMargin, normalMargin, normalMargin),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                modifier = Modifier.size(checkMarksSize)
                    .padding(),
                painter = painterResource(id = checkImages),
                contentDescription = null
            )
            Text(
                modifier = Modifier.padding(normalMargin,0.dp, 0.dp, 0.dp),
                text = stringResource(
                    id = R.string.zm_subscription_description_5_501873
                ),
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }

    // Both dividers start this far below the guideline, while the hint text's top sits right on
    // the guideline.
    val toolbarMargin = dimensionResource(R.dimen.zm_share_toolbar_margin)

    // divider one
    Divider(
        modifier = Modifier.constrainAs(tabTopLineRef) {
            top.linkTo(targetTopLine, toolbarMargin)
            start.linkTo(parent.start, bigMargin)
            // The divider runs from bigMargin after the parent start to normalMargin before the
            // hint text, so longer hint text makes both dividers shorter.
            end.linkTo(tabTopHintRef.start, normalMargin)
        },
        thickness = 1.dp,
        color = colorResource(id = R.color.zm_v1_gray_400)
    )

    // tab hint text layout
    Text(
        modifier = Modifier.constrainAs(tabTopHintRef) {
            // Linking both horizontal edges to the parent centers the hint, and the dividers on
            // each side size themselves around it.
            top.linkTo(targetTopLine)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        },
        text = stringResource(id = R.string.zm_subscription_select_378649),
        color = colorResource(id = R.color.zm_v1_gray_B400),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyMedium,
    )

    // divider two
    Divider(
        modifier = Modifier.constrainAs(tabBottomLineRef) {
            top.linkTo(targetTopLine, toolbarMargin)
            // Mirrors divider one, running from normalMargin after the hint text to bigMargin
            // before the parent end.
            start.linkTo(tabTopHintRef.end, normalMargin)
            end.linkTo(parent.end, bigMargin)
        },
        thickness = 1.dp, color = colorResource(id = R.color.zm_v1_gray_400)
    )

    Surface(
        modifier = Modifier.constrainAs(tabContentRef) {
            // Only the top is linked, so the plan content starts right under the hint text, and
            // the banner below is positioned from this surface's bottom.
            top.linkTo(tabTopHintRef.bottom)
        },
        color = MaterialTheme.colorScheme.background
    ) {
        // The callbacks are handed on under different names, and the caller's modifier is applied
        // only here, not to the layout children above.
        SubscriptionDetailSurfaceContent(
            uiState = onUiStateChanged,
            onCallApi = onCallApi,
            modifier = modifier,
            bigMarginDp = bigMargin,
            callBackMonthlySelect = onMonthlyClicked,
            callBackYearSelect = onAnnualClicked,
            callBackUpgrade = onSubscribeClicked
        )
    }

    val ctx = LocalContext.current
    // The discount is shown when either count is positive. For example, pendingCount 0 and
    // selectedCount 2 gives true, and 0 and 0 gives false.
    val isShowDiscount = onUiStateChanged.value.pendingCount > 0 || onUiStateChanged.value.selectedCount > 0
    // The text is computed during composition and captured by the update lambda, so a change in
    // the flag reaches the TextView through a new value of this text.
    val bannerText = DiscountPercentFormatter.format(ctx, isShowDiscount)
    // The factory creates the TextView once. The update lambda runs after creation and again when
    // the values it reads change, which rebinds the banner without recreating the view.
    AndroidView(
        factory = { context ->
            TextView(context)
        },
        modifier = Modifier.constrainAs(bannerRef) {
            // The extra bottom margin applies only when the device height exceeds the UI height.
            // For example, 2400 vs 2000 gives bigMargin, and 2000 vs 2000 gives 0.dp.
            val bottomMargin = if (deviceScreenHeight > uiScreenHeight) bigMargin else 0.dp
            top.linkTo(tabContentRef.bottom, normalMargin)
            bottom.linkTo(parent.bottom, bottomMargin)
        },
        update = { view ->
            bindSubscriptionBanner(view, bannerText)
        }
    )
}
