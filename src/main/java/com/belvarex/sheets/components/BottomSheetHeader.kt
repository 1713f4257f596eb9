/*
 * Draws a bottom sheet's header from a BottomSheetModel: an optional full-width image, then a row
 * with the label, the model's trailing icons and a close icon. Closing runs the sheet's hide in
 * the caller's coroutine scope and only afterwards calls the model's dismissal callback.
 */
package com.belvarex.sheets.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import com.belvarex.designsystem.typography.WWText
import com.belvarex.sheets.BottomSheetModel
import com.belvarex.sheets.HeaderImage
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The sheet's header: the header image when the config asks for one, then a row with the label,
 * the caller's trailing icons and a close icon that hides the sheet and reports the dismissal.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheetHeader(
    bottomSheetModel: BottomSheetModel,
    bottomSheetState: SheetState,
    coroutineScope: CoroutineScope,
) {
    // Copied to a local so the null check and the when branches below can smart-cast it.
    val headerImage = bottomSheetModel.headerImage
    // The image shows only when the config asks for one and the model has one; if either is
    // missing, it is skipped.
    if (bottomSheetModel.config.hasImageHeader && headerImage != null) {
        // A Drawable is a local resource painted directly, while an Image is loaded from its url()
        // by Coil. Both scale to the full width and keep their aspect ratio.
        when (headerImage) {
            is HeaderImage.Drawable -> Image(
                painter = painterResource(headerImage.drawableRes),
                contentDescription = headerImage.contentDescription,
                contentScale = ContentScale.FillWidth,
                modifier = Modifier.fillMaxWidth(),
            )
            is HeaderImage.Image -> AsyncImage(
                model = headerImage.url(),
                contentDescription = headerImage.contentDescription,
                contentScale = ContentScale.FillWidth,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = Spacing16.dimen, end = Spacing8.dimen, top = Spacing8.dimen)
            .testTag("MODAL_BOTTOM_SHEET_HEADER_TEST_TAG"),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) lets the label take the leftover width, which pushes the icons to the end. A
        // null label shows as empty text.
        WWText(
            text = bottomSheetModel.headerModel.label.orEmpty(),
            style = WWTextStyle.headerSmall,
            modifier = Modifier.weight(1f),
        )
        // Called with the RowScope receiver, so the caller's icons land in this row, between the
        // label and the close icon.
        bottomSheetModel.headerModel.trailingIcons(this)
        // invokeOnCompletion fires whether hide finishes or is cancelled, so
        // onBottomSheetDismissed runs in both cases.
        CloseIcon(
            onClick = {
                coroutineScope
                    .launch { bottomSheetState.hide() }
                    .invokeOnCompletion { bottomSheetModel.onBottomSheetDismissed() }
            },
        )
    }
}
