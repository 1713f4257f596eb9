/*
 * Builds two full-screen confirmation pages, Core and Glp, that share one layout and differ only
 * in their text, rows and card visual. Core and Glp pass the analytics instance, a screen name and
 * a content lambda to `screen`. That lambda runs CoreBody or GlpBody, which resolve string
 * resources into a title, description, four Content rows and CTA text, add a Card visual, and hand
 * everything to the private invoke. invoke wraps the caller's onResult, together with analytics
 * and the current screen data, into the click handler of each of its three buttons. Card draws a
 * fixed-size elevated card and leaves its inner layout to Glp1SettingConfirmationCardContent.
 */
package com.belvarex.glp1.settings

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.LocalAnalyticsScreenData
import com.belvarex.analytics.screen
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.IconButton
import com.belvarex.designsystem.button.IconButtonType
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.designsystem.button.TextButton
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.typography.WWText
import com.belvarex.foundation_data.Points
import com.belvarex.foundation_data.Produce
import com.belvarex.foundation_data.Protein
import com.belvarex.functional.Either
import com.belvarex.glp1.Glp1Analytics
import com.belvarex.glp1.R
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle
import kotlin.Triple

internal object Glp1SettingConfirmationScreen {
    /**
     * Shared page layout: a scrollable upper column holding visual, title, description and
     * optional rows, a bottom column of two full-width buttons that stay outside the scroll, and a
     * close button laid over the top end corner. onResult is never called directly here; it only
     * reaches the three button handlers.
     */
    @Composable
    private fun invoke(
        visual: @Composable BoxScope.() -> Unit,
        title: String,
        description: String,
        content: List<Content>,
        ctaText: String,
        modifier: Modifier = Modifier,
        onResult: (Boolean) -> Unit
    ) {
        // Taken from the package-level analytics property, the same instance Core and Glp pass to
        // `screen`.
        val analytics = com.belvarex.glp1.analytics
        // Read here at composable scope because `.current` is itself composable and cannot be read
        // inside the click lambdas built below.
        val screenData = LocalAnalyticsScreenData.current
        // A Box rather than a Column, so the close button declared last can sit over the page
        // content instead of taking a row of its own.
        Box(
            modifier = modifier.background(WWTheme.systemTokens.fillSheet.colorRef),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // verticalScroll comes before the paddings, so the padding scrolls with the
                // content. The two paddings add up: 16dp on the sides and 16 + 56 = 72dp at top
                // and bottom. weight(1f) makes this column take all height left after the button
                // column, which keeps the buttons pinned to the bottom.
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .padding(16.dp)
                        .padding(vertical = 56.dp)
                        .weight(1f),
                    verticalArrangement = Arrangement.spacedBy(Spacing16.dimen),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Centred on its own through align, although its parent column aligns children
                    // to Start; the visual lambda is drawn with this Box as its BoxScope receiver.
                    Box(
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(bottom = Spacing12.dimen),
                        contentAlignment = Alignment.TopStart,
                        content = visual
                    )
                    WWText(
                        title,
                        color = WWTheme.systemTokens.textDarkInverse,
                        textStyle = WWTextStyle.title
                    )
                    // The extra bottom padding adds to the column's Spacing16 gap, giving the rows
                    // a little more room below the description.
                    WWText(
                        description,
                        modifier = Modifier.padding(bottom = Spacing8.dimen),
                        color = WWTheme.systemTokens.textGreyInverse,
                        textStyle = WWTextStyle.bodyLarge
                    )
                    // With an empty list neither the style override nor the rows' column is
                    // composed, so no spacing follows the description.
                    if (content.isNotEmpty()) {
                        // The Material3 Text calls inside Content take no explicit size, so they
                        // pick up this 16sp size and 24sp line height from LocalTextStyle; the
                        // WWText title and description above sit outside the provider and are not
                        // affected.
                        CompositionLocalProvider(
                            LocalTextStyle provides LocalTextStyle.current.copy(
                                fontSize = 16.sp,
                                lineHeight = 24.sp,
                            )
                        ) {
                            Content(content)
                        }
                    }
                }
                Column(
                    modifier = Modifier
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // The confirm button; its label comes from the page-specific ctaText.
                    PrimaryButton(
                        onClick = SwitchClickLambda(screenData, analytics, onResult),
                        size = ButtonSize.LARGE,
                        modifier = Modifier.fillMaxWidth(),
                        text = ctaText
                    )
                    // The decline button; its label is one string resource shared by both pages.
                    TextButton(
                        onClick = NotReadyClickLambda(analytics, screenData, onResult),
                        size = ButtonSize.LARGE,
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(R.string.glp1_health_settings_confirmation_cancel)
                    )
                }
            }
            // Declared after the column, so the Box draws it on top of the page; the padding keeps
            // it 16dp from the top and end edges.
            IconButton(
                onClick = CloseClickLambda(analytics, screenData, onResult),
                icon = WWIcon.Tintable.close,
                type = IconButtonType.SECONDARY_OUTLINED,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(16.dp)
            )
        }
    }

    /**
     * Renders each item as a row: a 24dp icon tinted with a single theme colour, then a title in
     * medium weight above a grey description. Rows are separated by Spacing24, icon and text by
     * 19dp, and title and description by 4dp.
     */
    @Composable
    internal fun Content(content: List<Content>) {
        Column(
            verticalArrangement = Arrangement.spacedBy(Spacing24.dimen),
            horizontalAlignment = Alignment.Start
        ) {
            // The lambda parameter shadows the list parameter, so inside this block `content`
            // means the single item.
            content.forEach { content ->
                Row(
                    horizontalArrangement = Arrangement.spacedBy(19.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // The icon has a null contentDescription, so only the texts beside it are
                    // announced by accessibility services.
                    Icon(
                        painter = painterResource(content.icon),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = WWTheme.balanceColors.iconBlueCorn.colorRef
                    )
                    Column(
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = content.title,
                            color = WWTheme.balanceColors.textDarkInverse.colorRef,
                            fontWeight = FontWeight.Medium
                        )
                        Text(
                            text = content.description,
                            color = WWTheme.balanceColors.textGreyInverse.colorRef,
                        )
                    }
                }
            }
        }
    }

    /**
     * Entry point for the Core page: runs CoreBody under the SWITCH_POINTS screen name.
     */
    @Composable
    fun Core(modifier: Modifier = Modifier, onResult: (Boolean) -> Unit) {
        screen(
            com.belvarex.glp1.analytics,
            Glp1Analytics.Screen.SWITCH_POINTS.screenName,
            content = { CoreBody(modifier, onResult) }
        )
    }

    /**
     * A 150 x 174dp elevated card. Its content colour is the theme's grey text at 50% alpha, and
     * CardBody fills it. values is either a single Points (Left) or a Points, Produce, Protein
     * triple (Right).
     */
    @Composable
    internal fun Card(
        @DrawableRes image: Int,
        values: Either<Points, Triple<Points, Produce, Protein>>
    ) {
        ElevatedCard(
            modifier = Modifier.size(width = 150.dp, height = 174.dp),
            shape = RoundedCornerShape(9.405.dp),
            colors = CardDefaults.elevatedCardColors(
                containerColor = WWTheme.balanceColors.fillCard.colorRef,
                contentColor = WWTheme.balanceColors.textGrey.colorRef.copy(0.5f)
            ),
            elevation = CardDefaults.elevatedCardElevation(
                defaultElevation = 10.dp
            )
        ) {
            // ElevatedCard's content lambda has ColumnScope as its receiver, which CardBody needs
            // because it is a ColumnScope extension. Here the arguments go in as values then
            // image, the reverse of Card's own order.
            CardBody(values, image)
        }
    }

    /**
     * Entry point for the Glp page: runs GlpBody under the SWITCH_GLP screen name.
     */
    @Composable
    fun Glp(modifier: Modifier = Modifier, onResult: (Boolean) -> Unit) {
        screen(
            com.belvarex.glp1.analytics,
            Glp1Analytics.Screen.SWITCH_GLP.screenName,
            content = { GlpBody(modifier, onResult) }
        )
    }

    /**
     * One row of the upper list: a drawable resource id for the icon plus already-resolved title
     * and description strings.
     */
    internal data class Content(
        @DrawableRes val icon: Int,
        val title: String,
        val description: String,
    )

    /**
     * Fills the shared layout for the Core page; the card gets the Left form with Points(0), and
     * the four rows use the points, trophy, bookmark and arrowSwitch icons.
     */
    @Composable
    private fun CoreBody(modifier: Modifier, onResult: (Boolean) -> Unit) {
        /**
         * Every string is resolved with stringResource during composition, so the texts follow the
         * current configuration's locale.
         */
        invoke(
            visual = { Card(R.drawable.health_settings_confirmation_core, Either.Left(Points(0))) },
            title = stringResource(R.string.glp1_health_settings_confirmation_core_title),
            description = stringResource(R.string.glp1_health_settings_confirmation_core_description),
            content = listOf(
                Content(
                    icon = WWIcon.Tintable.points.iconRes,
                    title = stringResource(R.string.glp1_health_settings_confirmation_core_content1_title),
                    description = stringResource(R.string.glp1_health_settings_confirmation_core_content1_description),
                ),
                Content(
                    icon = WWIcon.Tintable.trophy.iconRes,
                    title = stringResource(R.string.glp1_health_settings_confirmation_core_content2_title),
                    description = stringResource(R.string.glp1_health_settings_confirmation_core_content2_description),
                ),
                Content(
                    icon = WWIcon.Tintable.bookmark.iconRes,
                    title = stringResource(R.string.glp1_health_settings_confirmation_core_content3_title),
                    description = stringResource(R.string.glp1_health_settings_confirmation_core_content3_description),
                ),
                Content(
                    icon = WWIcon.Tintable.arrowSwitch.iconRes,
                    title = stringResource(R.string.glp1_health_settings_confirmation_core_content4_title),
                    description = stringResource(R.string.glp1_health_settings_confirmation_core_content4_description),
                ),
            ),
            ctaText = stringResource(R.string.glp1_health_settings_confirmation_core_cta),
            modifier = modifier,
            onResult = onResult,
        )
    }

    /**
     * Fills the shared layout for the Glp page; the card gets the Right form with the literal
     * triple Points(2), Produce(3) and Protein(26), and the rows use the targetGoal,
     * documentFoodList, bookmark and arrowSwitch icons.
     */
    @Composable
    private fun GlpBody(modifier: Modifier, onResult: (Boolean) -> Unit) {
        invoke(
            visual = { Card(R.drawable.health_settings_confirmation_glp, Either.Right(Triple(Points(2), Produce(3), Protein(26)))) },
            title = stringResource(R.string.glp1_health_settings_confirmation_glp_title),
            description = stringResource(R.string.glp1_health_settings_confirmation_glp_description),
            content = listOf(
                Content(
                    icon = WWIcon.Tintable.targetGoal.iconRes,
                    title = stringResource(R.string.glp1_health_settings_confirmation_glp_content1_title),
                    description = stringResource(R.string.glp1_health_settings_confirmation_glp_content1_description),
                ),
                Content(
                    icon = WWIcon.Tintable.documentFoodList.iconRes,
                    title = stringResource(R.string.glp1_health_settings_confirmation_glp_content2_title),
                    description = stringResource(R.string.glp1_health_settings_confirmation_glp_content2_description),
                ),
                Content(
                    icon = WWIcon.Tintable.bookmark.iconRes,
                    title = stringResource(R.string.glp1_health_settings_confirmation_glp_content3_title),
                    description = stringResource(R.string.glp1_health_settings_confirmation_glp_content3_description),
                ),
                Content(
                    icon = WWIcon.Tintable.arrowSwitch.iconRes,
                    title = stringResource(R.string.glp1_health_settings_confirmation_glp_content4_title),
                    description = stringResource(R.string.glp1_health_settings_confirmation_glp_content4_description),
                ),
            ),
            ctaText = stringResource(R.string.glp1_health_settings_confirmation_glp_cta),
            modifier = modifier,
            onResult = onResult,
        )
    }

    /**
     * Builds a Glp1SettingConfirmationCardContent from values and image and invokes it with this
     * ColumnScope, so its content is laid out inside the card's column.
     */
    @Composable
    private fun ColumnScope.CardBody(values: Either<Points, Triple<Points, Produce, Protein>>, @DrawableRes image: Int) {
        Glp1SettingConfirmationCardContent(values, image).invoke(this)
    }
}
