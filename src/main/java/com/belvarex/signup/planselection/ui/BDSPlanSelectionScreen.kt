/*
 * Renders a subscription plan-selection screen in Jetpack Compose. While config.isLoading is true
 * it shows only a centered loader. Otherwise it treats the first entry of config.plans as the one
 * offered product and builds a header, a price card, three checklist rows, an accept button and
 * policy text around it. Price strings come from the subscriptionPrice and
 * subscriptionPriceAndPeriod lambdas, and the trial and billing-period values are read from the
 * same offer through BillingSubscriptionHelper. Back, accept, link and error-dialog clicks are all
 * passed to the caller's callbacks, and CheckRowText draws each checklist row.
 */
package com.belvarex.signup.planselection.ui

import android.content.DialogInterface
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.android.billingclient.api.ProductDetails
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.IconButton
import com.belvarex.designsystem.button.IconButtonType
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.loaders.CoinLoader
import com.belvarex.designsystem.titles.TitleLarge
import com.belvarex.designsystem.typography.WWText
import com.belvarex.iapbilling.domain.BillingSubscriptionHelper
import com.belvarex.signup.R
import com.belvarex.signup.exploreplans.domain.ExplorePlansUseCase
import com.belvarex.signup.planselection.domain.PlanModel
import com.belvarex.signup.ui.BDSPriceCard
import com.belvarex.signup.ui.getFreeTrialText
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing20
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle
import org.joda.time.Period

/**
 * Each product is a Pair of an offer and a Boolean, and the same pair goes unchanged to
 * subscriptionPrice, subscriptionPriceAndPeriod and onCardClick, so what the Boolean means is left
 * to those callbacks.
 */
@Composable
fun BDSPlanSelectionScreen(
    config: PlanSelectionScreenConfig,
    backPressed: () -> Unit,
    onOk: (DialogInterface, Int) -> Unit,
    onCancel: (DialogInterface, Int) -> Unit,
    onPrivacyPolicyClick: () -> Unit,
    onTermsAndConditionsClick: () -> Unit,
    onCardClick: (Pair<ProductDetails.SubscriptionOfferDetails, Boolean>, PlanModel.Data?) -> Unit,
    subscriptionPrice: (Pair<ProductDetails.SubscriptionOfferDetails, Boolean>) -> String,
    subscriptionPriceAndPeriod: (Pair<ProductDetails.SubscriptionOfferDetails, Boolean>) -> String,
) {
    // The outer Box paints the grey background, and TopStart keeps the content column at the
    // top-left, while the loader sets its own Center alignment.
    Box(
        modifier = Modifier.background(WWTheme.systemTokens.bgGrey.colorRef),
        contentAlignment = Alignment.TopStart
    ) {
        // While loading, nothing else is composed, including HandleSubscriptionError, so its
        // dialog cannot appear until loading ends.
        if (config.isLoading) {
            Box(
                modifier = Modifier.align(Alignment.Center)
            ) {
                CoinLoader()
            }
        } else {
            // Only the first plan is used. If plans is null or empty, product is null, the price
            // card is skipped and the button label is formatted with an empty price.
            val product = config.plans?.firstOrNull()
            // This runs on every non-loading composition with the current purchases and switching
            // flag, and its OK and Cancel clicks go straight to the caller's onOk and onCancel.
            HandleSubscriptionError(
                purchases = config.purchases,
                isUserSwitchingPlan = config.isUserSwitchingPlan,
                onOk = onOk,
                onCancel = onCancel
            )
            Column(
                modifier = Modifier.padding(start = Spacing16.dimen, end = Spacing16.dimen),
            ) {
                Spacer(modifier = Modifier.height(Spacing16.dimen))
                IconButton(
                    onClick = { backPressed() },
                    icon = WWIcon.Tintable.arrowLeft,
                    contentDescription = stringResource(R.string.accessibility_back_content_description),
                    type = IconButtonType.SECONDARY_ELEVATED
                )
                Spacer(modifier = Modifier.height(Spacing16.dimen))
                TitleLarge(
                    titleText = stringResource(R.string.signup_vcc_plan_selection_toolbar_title)
                )
                Spacer(modifier = Modifier.height(Spacing8.dimen))
                WWText(
                    text = stringResource(R.string.signup_vcc_digital_plan_description),
                    style = WWTextStyle.bodyLarge
                )

                Spacer(modifier = Modifier.height(Spacing8.dimen))

                // Only this inner column scrolls, so the back button, title and description above
                // it stay fixed.
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                ) {
                    Spacer(modifier = Modifier.height(Spacing8.dimen))
                    product?.let {
                        // Period.parse reads the offer's billing period as an ISO-8601 period
                        // string, so for example "P1M" gives one month and "P1Y" one year.
                        val duration = Period
                            .parse(BillingSubscriptionHelper.getOfferPricing(it.first).billingPeriod)
                        // The parsed Period becomes a month count, which the price card shows as
                        // its duration.
                        val numberOfMonths = ExplorePlansUseCase.getSubscriptionMonths(duration)
                        // The trial text is shown only when the helper's free-trial period is not
                        // the string "0", and the helper is called twice for the same offer.
                        val freeTrialText =
                            getFreeTrialText(
                                isShown =
                                BillingSubscriptionHelper.getFreeTrialPeriod(it.first) != "0",
                                freeTrialPeriod = BillingSubscriptionHelper.getFreeTrialPeriod(it.first)
                            )

                        BDSPriceCard(
                            price = subscriptionPrice(it),
                            duration = numberOfMonths,
                            freeTrialText = freeTrialText
                        )
                    }
                    CheckRowText(
                        text = stringResource(R.string.signup_vcc_digital_plan_detail_one)
                    )
                    CheckRowText(
                        text = stringResource(R.string.signup_vcc_digital_plan_detail_two)
                    )
                    CheckRowText(
                        text = stringResource(R.string.signup_vcc_digital_plan_detail_three)
                    )

                    Spacer(modifier = Modifier.height(Spacing24.dimen))
                    // With no product, the button label falls back to an empty string, which is
                    // then inserted into iap_accept_price.
                    val primaryButtonText = if (product != null) {
                        subscriptionPriceAndPeriod(product)
                    } else {
                        ""
                    }
                    PrimaryButton(
                        onClick = {
                            product?.let {
                                // The accept click passes the product and the first plansData
                                // entry of the loaded state, or null if state, plansLoaded or its
                                // result is null. first() needs plansData to be non-empty, and
                                // with no product the click does nothing.
                                onCardClick(
                                    it,
                                    config.state?.plansLoaded?.invoke()?.plansData?.first()
                                )
                            }
                        },
                        size = ButtonSize.LARGE,
                        text = stringResource(R.string.iap_accept_price, primaryButtonText),
                        modifier = Modifier.fillMaxWidth()
                    )
                    Spacer(modifier = Modifier.height(Spacing16.dimen))
                    Column(

                    ) {
                        // SpaceAround spreads the privacy and terms links across the full-width
                        // row, and each clickable text calls only its own callback.
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceAround,
                            verticalAlignment = Alignment.Top

                        ) {
                            WWText(
                                text = stringResource(R.string.signup_plan_selection_privacy_policy),
                                modifier = Modifier.clickable {
                                    onPrivacyPolicyClick()
                                },
                                color = WWTheme.systemTokens.textLink,
                                style = WWTextStyle.labelMedium
                            )
                            WWText(
                                text = stringResource(R.string.signup_plan_selection_terms_and_conditions),
                                modifier = Modifier.clickable {
                                    onTermsAndConditionsClick()
                                },
                                color = WWTheme.systemTokens.textLink,
                                style = WWTextStyle.labelMedium
                            )
                        }
                        Spacer(modifier = Modifier.height(Spacing20.dimen))
                        WWText(
                            text = stringResource(R.string.signup_subscription_policy_text),
                            style = WWTextStyle.labelSmall,
                        )
                        // This fixed 100dp spacer leaves blank room below the policy text at the
                        // end of the scrolling column.
                        Spacer(modifier = Modifier.height(100.dp))
                    }
                }
            }
        }
    }

}

/**
 * Draws one checklist row: a 24dp check-mark image beside body-large text, with 16dp of padding
 * above the row and 16dp between the image and the text.
 */
@Composable
fun CheckRowText(text: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = Spacing16.dimen),
        horizontalArrangement = Arrangement.spacedBy(Spacing16.dimen),
        verticalAlignment = Alignment.Top
    ) {
        // With a null contentDescription, accessibility services skip the image, so only the row's
        // text is read out.
        Image(
            painter = painterResource(R.drawable.bds_check_mark),
            contentDescription = null,
            modifier = Modifier
                .width(Spacing24.dimen)
                .height(Spacing24.dimen)
        )
        WWText(
            text = text,
            style = WWTextStyle.bodyLarge,
        )
    }
}
