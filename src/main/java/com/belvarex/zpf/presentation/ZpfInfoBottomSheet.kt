/*
 * Shows a scrollable bottom sheet that explains zero point foods. It holds a title, a subtitle,
 * three rows that each pair an icon with a header and a description, and a banner at the bottom.
 * All text comes from string resources. The public composable builds the sheet model and passes
 * the caller's dismissal callback into it. Two private composables then build the content and each
 * row.
 */
package com.belvarex.zpf.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.belvarex.designsystem.alerts.banners.BannerType
import com.belvarex.designsystem.alerts.banners.BasicBanner
import com.belvarex.designsystem.alerts.banners.BasicBannerInfo
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.tagsbadges.CoinSize
import com.belvarex.designsystem.tagsbadges.CoinStyle
import com.belvarex.designsystem.tagsbadges.IconCoin
import com.belvarex.designsystem.typography.WWText
import com.belvarex.foundation.ui.view.Spacer
import com.belvarex.sheets.BottomSheet
import com.belvarex.sheets.BottomSheetConfig
import com.belvarex.sheets.BottomSheetDataType
import com.belvarex.sheets.BottomSheetModel
import com.belvarex.sheets.BottomSheetType
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.typography.WWTextStyle
import com.belvarex.zpf.R

/**
 * The sheet keeps no visibility state of its own. onDismissed is handed straight to the sheet
 * model as its dismissal callback, so the caller decides when to stop showing this composable.
 */
@Composable
fun ZpfInfoBottomSheet(
    onDismissed: () -> Unit,
) {
    BottomSheet(
        bottomSheetModel = BottomSheetModel(
            type = BottomSheetType.FULL,
            dataType = BottomSheetDataType.Content,
            onBottomSheetDismissed = onDismissed,
        )
    ) {
        BottomSheetContent()
    }
}

@Composable
private fun BottomSheetContent() {
    // The padding comes after verticalScroll in the modifier chain, so it sits inside the
    // scrolling area and moves with the content instead of staying fixed at the edges. spacedBy
    // puts a Spacing16 gap between every pair of children, and that includes the Spacer children
    // below.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .verticalScroll(rememberScrollState())
            .padding(
                start = Spacing16.dimen,
                top = Spacing24.dimen,
                end = Spacing16.dimen,
                bottom = Spacing16.dimen,
            ),
        verticalArrangement = Arrangement.spacedBy(Spacing16.dimen),
    ) {
        WWText(
            stringResource(R.string.zero_point_foods_help_title),
            color = WWTheme.systemTokens.textBlueCornInverse,
            style = WWTextStyle.title,
        )
        WWText(
            stringResource(R.string.zero_point_foods_help_subtitle),
            color = WWTheme.systemTokens.textDarkInverse,
            style = WWTextStyle.bodyLarge,
        )
        // This spacer is itself a child of the spaced column. The gap between the subtitle and the
        // first row is therefore three Spacing16 steps: one gap from the arrangement, the spacer
        // itself, and one more gap.
        Spacer(Spacing16)
        ZpfContentRow(
            WWIcon.Tintable.apple,
            stringResource(R.string.zero_point_foods_help_item1_header),
            stringResource(R.string.zero_point_foods_help_item1_description),
        )
        ZpfContentRow(
            WWIcon.Tintable.clipboardChecklist,
            stringResource(R.string.zero_point_foods_help_item2_header),
            stringResource(R.string.zero_point_foods_help_item2_description),
        )
        ZpfContentRow(
            WWIcon.Tintable.cookingForkKnife,
            stringResource(R.string.zero_point_foods_help_item3_header),
            stringResource(R.string.zero_point_foods_help_item3_description),
        )
        // Because hasCloseButton is false, the banner cannot be closed by itself. It stays visible
        // until the whole sheet is dismissed.
        BasicBanner(
            BasicBannerInfo(
                stringResource(R.string.power_of_zero_point_foods_info_bottom_banner_title),
                stringResource(R.string.power_of_zero_point_foods_info_bottom_banner_description),
                basicBannerType = BannerType.Basic.Elevated,
                hasCloseButton = false,
            )
        )
        // This trailing spacer adds room below the banner. That room comes on top of the
        // arrangement gap before it and the bottom padding of the column.
        Spacer(Spacing16)
    }
}

/**
 * Each row puts a light 48-size icon coin at the start and stacks the header and description text
 * to its right. The horizontal padding leaves a Spacing16 gap between the coin and the text, and
 * the same gap at the text's end.
 */
@Composable
private fun ZpfContentRow(
    icon: WWIcon.Tintable,
    headerText: String,
    descriptionText: String,
) {
    Row(modifier = Modifier) {
        IconCoin(icon, CoinSize.SIZE_48, CoinStyle.LIGHT)
        Column(modifier = Modifier.padding(horizontal = Spacing16.dimen)) {
            WWText(
                headerText,
                color = WWTheme.systemTokens.textDarkInverse,
                style = WWTextStyle.headerSmall,
            )
            WWText(
                descriptionText,
                color = WWTheme.systemTokens.textDarkInverse,
                style = WWTextStyle.bodyLarge,
            )
        }
    }
}
