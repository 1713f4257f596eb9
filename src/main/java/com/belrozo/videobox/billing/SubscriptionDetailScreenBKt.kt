/*
 * Renders a subscription plan-selection screen, plus variant composables that feed it fixed
 * states. SubscriptionDetailScreenB stacks three things inside SubscriptionTheme: a back button,
 * the plan selector and a subscribe button. The selector is emitted through LoadingContent, which
 * also runs the API callback. SelectPlansB reads the current SubscriptionUiState from the State it
 * receives, derives the discount label and accessibility strings from it, and draws one of two
 * selector layouts chosen by hasFreeTrial. The other public functions wrap a hand-built
 * SubscriptionUiState in a MutableStateFlow, collect it as State and pass no-op callbacks, so each
 * shows one screen state with no caller needed.
 */
package com.belrozo.videobox.billing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import kotlinx.coroutines.flow.MutableStateFlow
import us.zoom.proguard.SubscriptionUiState
import us.zoom.videomeetings.R

/**
 * Emits the given content and then calls callApi. callApi is a plain call in the composable body
 * rather than inside an effect, so it runs each time LoadingContent is composed or recomposed,
 * always after the content has been emitted.
 */
@Composable
private fun LoadingContent(
    loadingContent: @Composable () -> Unit,
    callApi: () -> Unit
) {
    loadingContent()
    callApi()
}

/**
 * Builds SubscriptionUiState from the single positional argument true, with every other field left
 * at its default. All callbacks are no-ops, so the onCallApi call made through LoadingContent does
 * nothing here.
 */
@Composable
fun LoadingScreenB() {
    SubscriptionDetailScreenB(
        onUiStateChanged = MutableStateFlow(SubscriptionUiState(true)).collectAsState(),
        onCallApi = { },
        onAnnualClicked = { },
        onMonthlyClicked = { },
        onSubscribeClicked = { },
        onBackPressed = { }
    )
}

/**
 * Supplies annual and monthly prices and sets both free-trial lengths to 0.
 */
@Composable
fun SelectPlanScreenB() {
    SubscriptionDetailScreenB(
        onUiStateChanged = MutableStateFlow(
            SubscriptionUiState(
                currencySymbol = "$",
                annualPriceFormatted = "$9.99",
                annualFreeTrialInDays = 0,
                monthlyPriceFormatted = "$99.99",
                monthlyFreeTrialInDays = 0
            )
        ).collectAsState(),
        onCallApi = { },
        onAnnualClicked = { },
        onMonthlyClicked = { },
        onSubscribeClicked = { },
        onBackPressed = { }
    )
}

/**
 * Uses the same prices as SelectPlanScreenB but does not pass the trial lengths, so they take the
 * SubscriptionUiState constructor defaults.
 */
@Composable
fun SelectPlanScreenDarkB() {
    SubscriptionDetailScreenB(
        onUiStateChanged = MutableStateFlow(
            SubscriptionUiState(
                currencySymbol = "$",
                annualPriceFormatted = "$9.99",
                monthlyPriceFormatted = "$99.99"
            )
        ).collectAsState(),
        onCallApi = { },
        onAnnualClicked = { },
        onMonthlyClicked = { },
        onSubscribeClicked = { },
        onBackPressed = { }
    )
}

/**
 * Sets nonzero trial lengths (7 annual, 30 monthly). Whether this reaches the hasFreeTrial branch
 * of SelectPlansB depends on how SubscriptionUiState derives hasFreeTrial from these fields.
 */
@Composable
fun SelectPlanScreenHasFreeTrialB() {
    SubscriptionDetailScreenB(
        onUiStateChanged = MutableStateFlow(
            SubscriptionUiState(
                currencySymbol = "$",
                annualPriceFormatted = "$9.99",
                annualFreeTrialInDays = 7,
                monthlyPriceFormatted = "$99.99",
                monthlyFreeTrialInDays = 30
            )
        ).collectAsState(),
        onCallApi = { },
        onAnnualClicked = { },
        onMonthlyClicked = { },
        onSubscribeClicked = { },
        onBackPressed = { }
    )
}

/**
 * Passes exactly the same state as SelectPlanScreenB; any size difference comes from where it is
 * displayed, since it takes no size parameter.
 */
@Composable
fun SelectPlanSmallScreenB() {
    SubscriptionDetailScreenB(
        onUiStateChanged = MutableStateFlow(
            SubscriptionUiState(
                currencySymbol = "$",
                annualPriceFormatted = "$9.99",
                annualFreeTrialInDays = 0,
                monthlyPriceFormatted = "$99.99",
                monthlyFreeTrialInDays = 0
            )
        ).collectAsState(),
        onCallApi = { },
        onAnnualClicked = { },
        onMonthlyClicked = { },
        onSubscribeClicked = { },
        onBackPressed = { }
    )
}

/**
 * Same state as ErrorScreenB: hasError = true and all other fields at their defaults.
 */
@Composable
fun ErrorSmallScreenB() {
    SubscriptionDetailScreenB(
        onUiStateChanged = MutableStateFlow(SubscriptionUiState(hasError = true)).collectAsState(),
        onCallApi = { },
        onAnnualClicked = { },
        onMonthlyClicked = { },
        onSubscribeClicked = { },
        onBackPressed = { }
    )
}

/**
 * Lays out the two-option plan selector with a discount badge positioned above it. The highlighted
 * option is static text, and only the other option is a clickable TextButton wired to
 * onMonthlyClicked or onAnnualClicked.
 */
@Composable
fun SelectPlansB(
    onUiStateChanged: State<SubscriptionUiState>,
    onMonthlyClicked: () -> Unit,
    onAnnualClicked: () -> Unit,
    onSubscribeClicked: () -> Unit
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .padding(dimensionResource(R.dimen.zm_margin_medium))
            .semantics { }
    ) {
        // selector is the pill-shaped Row from whichever branch runs, and discountLabel is the
        // badge; the badge's constraints refer to selector, so both refs must stay assigned.
        val (selector, discountLabel) = createRefs()
        val padding = dimensionResource(R.dimen.zm_margin_largest)
        val margin = dimensionResource(R.dimen.zm_margin_normal)
        // Reading .value during composition subscribes this scope to the State, so a new
        // SubscriptionUiState triggers recomposition and re-derives every value below.
        val uiState = onUiStateChanged.value
        // The discount percent computed from the annual and monthly prices is inserted as the
        // format argument of the string resource.
        val percentOffText = stringResource(
            id = R.string.zm_subscription_btn_pro_discount_287238,
            DiscountPercentFormatter.getDiscountPercent(uiState.annualPrice, uiState.monthlyPrice)
        )
        // If percentOffText comes out as "20", percentOff is "20%", and annualWithDiscount becomes
        // the annual label followed by " 20%".
        val percentOff = "$percentOffText%"
        val hasFreeTrial = uiState.hasFreeTrial
        // A vertical guideline at half the layout width, used as the start anchor for the discount
        // badge.
        val guideline = createGuidelineFromStart(0.5f)
        val cornerRadius = dimensionResource(R.dimen.zm_margin_small)
        // Used as the accessibility description of the annual option in both branches, so the
        // discount is announced together with that option.
        val annualWithDiscount = "${stringResource(id = R.string.zm_subscription_annual_501873)} $percentOff"
        val selectedString = stringResource(R.string.zm_accessibility_icon_item_selected_19247)
        val unselectedString = stringResource(R.string.zm_accessibility_icon_item_unselected_151495)
        val selectButtonHeight = dimensionResource(R.dimen.zm_text_normal_height)
        if (hasFreeTrial) {
            // Annual option highlighted, monthly option selectable
            Row(
                modifier = Modifier
                    .constrainAs(selector) {
                        // The top link uses the larger padding value as its margin, which leaves
                        // room above the selector for the badge. The start and end links centre
                        // the selector horizontally.
                        top.linkTo(parent.top, margin = padding)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .clip(RoundedCornerShape(50))
                    .background(Color.LightGray)
            ) {
                // The highlighted annual half has no click handler. Its fillMaxWidth(0.5f) gives
                // it half the width the Row allows.
                Column(
                    modifier = Modifier
                        .clip(RoundedCornerShape(50))
                        .background(MaterialTheme.colorScheme.primaryContainer)
                        .height(selectButtonHeight)
                        .fillMaxWidth(0.5f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    val annualString = stringResource(R.string.zm_subscription_annual_501873)
                    Text(
                        text = annualString,
                        style = MaterialTheme.typography.bodyMedium,
                        color = colorResource(R.color.zm_v1_white),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .semantics {
                                // Plain semantics merges with the Text's own, so the visible label
                                // stays in the tree alongside this description and the selected
                                // state.
                                contentDescription = annualWithDiscount
                                stateDescription = selectedString
                            },
                    )
                }
                // Because the Row measures its children in order, fillMaxWidth here takes whatever
                // width the annual half left over.
                TextButton(
                    onClick = onMonthlyClicked,
                    modifier = Modifier
                        .height(selectButtonHeight)
                        .fillMaxWidth()
                        .background(Color.Transparent)
                        .semantics { stateDescription = unselectedString },
                    enabled = true
                ) {
                    Text(text = stringResource(R.string.zm_subscription_monthly_501873))
                }
            }
        } else {
            // Monthly option highlighted, annual option selectable
            Row(
                modifier = Modifier
                    .constrainAs(selector) {
                        top.linkTo(parent.top, margin = padding)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .clip(RoundedCornerShape(50))
                    .background(Color.LightGray)
            ) {
                TextButton(
                    onClick = onAnnualClicked,
                    modifier = Modifier
                        .height(selectButtonHeight)
                        .fillMaxWidth(0.5f)
                        .background(Color.Transparent)
                        .clearAndSetSemantics {
                            // clearAndSetSemantics drops the child Text's semantics, so screen
                            // readers hear the description with the discount and the unselected
                            // state instead of the bare label.
                            contentDescription = annualWithDiscount
                            stateDescription = unselectedString
                        },
                    enabled = true
                ) {
                    Text(text = stringResource(R.string.zm_subscription_annual_501873))
                }
                // fillMaxWidth fills the width remaining after the annual button's half, mirroring
                // the other branch.
                Column(
                    modifier = Modifier
                        .clip(RoundedCornerShape(50))
                        .background(MaterialTheme.colorScheme.primaryContainer)
                        .height(selectButtonHeight)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = stringResource(R.string.zm_subscription_monthly_501873),
                        style = MaterialTheme.typography.bodyMedium,
                        color = colorResource(R.color.zm_v1_white),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .semantics { stateDescription = selectedString },
                    )
                }
            }
        }
        Row(
            modifier = Modifier
                .constrainAs(discountLabel) {
                    // Linking the badge's bottom to the selector's top places the badge above the
                    // selector, offset vertically by margin.
                    bottom.linkTo(selector.top, margin = margin)
                    // The badge starts padding to the right of the guideline.
                    start.linkTo(guideline, margin = padding)
                }
                .clip(RoundedCornerShape(cornerRadius))
                .background(Brush.horizontalGradient(listOf(Color(0xFF084845), Color(0xFF09A639))))
                .padding(start = 4.dp, top = 0.dp, end = 4.dp, bottom = 0.dp)
                .fillMaxWidth(0.2f)
                .height(18.dp)
                .clearAndSetSemantics { },
            horizontalArrangement = Arrangement.Center
        ) {
            // A single line with ellipsis keeps the text within the fixed 18.dp height and the 20%
            // width fraction set above.
            Text(
                text = percentOff,
                style = MaterialTheme.typography.bodyMedium,
                fontWeight = FontWeight.Medium,
                color = colorResource(id = R.color.zm_v1_white),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier
                    .clearAndSetSemantics { }
            )
        }
    }
}

/**
 * Composes the full screen: back button, plan selector and subscribe button in one padded Column.
 * State and every action come from the caller; this function holds no state of its own.
 */
@Composable
fun SubscriptionDetailScreenB(
    onUiStateChanged: State<SubscriptionUiState>,
    onCallApi: () -> Unit,
    onAnnualClicked: () -> Unit,
    onMonthlyClicked: () -> Unit,
    onSubscribeClicked: () -> Unit,
    onBackPressed: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Dimensions are read once here: normalMargin pads the sides, headerHeight sizes the back
    // button, and the two big margins space the subscribe button.
    val normalMargin = dimensionResource(R.dimen.zm_margin_normal)
    val bigMargin = dimensionResource(R.dimen.zm_margin_32dp)
    val bigMargin24dp = dimensionResource(R.dimen.zm_margin_largest)
    val headerHeight = dimensionResource(R.dimen.zm_view_height_40dp)
    SubscriptionTheme {
        Surface(color = MaterialTheme.colorScheme.background) {
            // The caller's modifier applies only to this outer Column; inner elements build their
            // own modifiers from scratch.
            Column(
                modifier = modifier
                    .fillMaxSize()
                    .padding(horizontal = normalMargin)
            ) {
                IconButton(onClick = onBackPressed, modifier = Modifier.height(headerHeight)) {
                    Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                }
                // Routing the selector through LoadingContent means onCallApi is invoked whenever
                // this content is composed.
                LoadingContent(
                    loadingContent = {
                        SelectPlansB(
                            onUiStateChanged = onUiStateChanged,
                            onMonthlyClicked = onMonthlyClicked,
                            onAnnualClicked = onAnnualClicked,
                            onSubscribeClicked = onSubscribeClicked
                        )
                    },
                    callApi = onCallApi
                )
                // A full-width button that calls onSubscribeClicked, spaced bigMargin below the
                // selector and bigMargin24dp above the bottom edge.
                Button(
                    onClick = onSubscribeClicked,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = bigMargin, bottom = bigMargin24dp)
                ) { }
            }
        }
    }
}

/**
 * Same error state as ErrorSmallScreenB, with no-op callbacks.
 */
@Composable
fun ErrorScreenB() {
    SubscriptionDetailScreenB(
        onUiStateChanged = MutableStateFlow(SubscriptionUiState(hasError = true)).collectAsState(),
        onCallApi = { },
        onAnnualClicked = { },
        onMonthlyClicked = { },
        onSubscribeClicked = { },
        onBackPressed = { }
    )
}
