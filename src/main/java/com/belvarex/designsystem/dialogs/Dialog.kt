package com.belvarex.designsystem.dialogs

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog as AndroidDialog
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.IconButton
import com.belvarex.designsystem.button.IconButtonType
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.designsystem.button.TextButton
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.illustrations.Illustration
import com.belvarex.designsystem.illustrations.Illustrations
import com.belvarex.designsystem.pagination.CarouselPagination
import com.belvarex.designsystem.pagination.PaginationTheme
import com.belvarex.designsystem.pagination.horizontalPagerItemSemantics
import com.belvarex.designsystem.pagination.horizontalPagerSemantics
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.WWTheme
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing44
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlin.collections.first

/**
 * Renders one page with caller-supplied title and body composables. Its layout must stay in step
 * with DialogInfoPage, since the two overloads are expected to look the same.
 */
@Composable
private fun DialogComposableViewPage(
    dialogInfo: DialogInfo,
    title: @Composable (modifier: Modifier) -> Unit,
    body: @Composable ((modifier: Modifier) -> Unit)? = null
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        dialogInfo.headlineImage?.let { image ->
            Image(
                painter = painterResource(id = image),
                contentDescription = dialogInfo.headlineImageContentDescription,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(176.dp),
                contentScale = dialogInfo.headlineImageContentScale,
            )
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = Spacing24.dimen,
                    end = Spacing24.dimen,
                    top = Spacing12.dimen,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            dialogInfo.illustration?.let { illustration ->
                Spacer(modifier = Modifier.height(Spacing12.dimen))
                Illustration(
                    illustration = illustration,
                    contentDescription = dialogInfo.illustrationContentDescription,
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                )
            }
            Spacer(
                modifier = Modifier
                    .height(
                        if (dialogInfo.headlineImage == null && dialogInfo.illustration == null)
                            Spacing44.dimen else Spacing12.dimen,
                    ),
            )
            // Title text style and color are supplied through composition locals rather than
            // parameters, so a caller's title picks them up unless it sets its own style.
            CompositionLocalProvider(
                WWTheme.LocalTextStyle provides WWTextStyle.headerLarge,
                WWTheme.LocalContentColor provides WWTheme.systemTokens.textDarkInverse
            ) {
                title(Modifier.fillMaxWidth())
            }
            body?.let {
                Spacer(modifier = Modifier.height(Spacing8.dimen))
                // The body gets the body style the same way; the 8dp spacer above only appears
                // when a body is passed.
                CompositionLocalProvider(
                    WWTheme.LocalTextStyle provides WWTextStyle.bodyLarge,
                    WWTheme.LocalContentColor provides WWTheme.systemTokens.textDarkInverse
                ) {
                    it(Modifier.fillMaxWidth())
                }
            }
        }
    }
}

/**
 * Renders one page from plain text fields. It is shared by the single-page and carousel paths so
 * both lay out identically.
 */
@Composable
internal fun DialogInfoPage(
    dialogInfo: DialogInfo,
    pageIndex: Int,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalPagerItemSemantics(page = pageIndex),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        dialogInfo.headlineImage?.let { image ->
            Image(
                painter = painterResource(id = image),
                contentDescription = dialogInfo.headlineImageContentDescription,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(176.dp),
                contentScale = dialogInfo.headlineImageContentScale,
            )
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = Spacing24.dimen,
                    end = Spacing24.dimen,
                    top = Spacing12.dimen,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            dialogInfo.illustration?.let { illustration ->
                Spacer(modifier = Modifier.height(Spacing12.dimen))
                Illustration(
                    illustration = illustration,
                    contentDescription = dialogInfo.illustrationContentDescription,
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                )
            }
            Spacer(
                modifier = Modifier
                    .height(
                        if (dialogInfo.headlineImage == null && dialogInfo.illustration == null)
                            Spacing44.dimen else Spacing12.dimen,
                    ),
            )
            WWText(
                text = dialogInfo.titleText,
                style = WWTextStyle.headerLarge,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                textAlign = dialogInfo.titleTextAlign.textAlign,
                modifier = Modifier.fillMaxWidth(),
            )
            dialogInfo.bodyText?.let { bodyText ->
                Spacer(modifier = Modifier.height(Spacing8.dimen))
                WWText(
                    text = bodyText,
                    style = WWTextStyle.bodyLarge,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = dialogInfo.bodyTextMaxLines,
                    textAlign = dialogInfo.titleTextAlign.textAlign,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
    }
}

/**
 * [Dialog] displays prominent information and hero images in a modal dialog. Use dialogs to
 * highlight new and important features, surface major updates, or communicate urgent information.
 * Common scenarios include:
 *
 * - Introducing premium features
 * - Deep-linking from a push notification
 * - Announcing new dashboards or major UI changes
 *
 * Dialogs block interaction outside the modal, requiring users to acknowledge or dismiss them
 * before continuing. They are for important information that requires a user response.
 *
 * @param onDismissRequest Called when the dialog is requested to be dismissed, either by clicking
 * outside the dialog or by pressing the system back button.
 * @param titleText The main title text displayed at the top of the dialog. This is required.
 * @param bodyText The secondary body text displayed below the title. If null, no body text is shown.
 * @param bodyTextMaxLines Maximum number of lines for the body text before it's truncated with an
 * ellipsis. Defaults to 4 lines.
 * @param headlineImage Optional resource ID for a headline image displayed at the top of the dialog
 * with fixed height. If null, no image is shown.
 * @param headlineImageContentScale Content scaling mode for the headline image within its bounds.
 * Defaults to [ContentScale.Crop]. [ContentScale.Fit] may result in letterboxing.
 * @param headlineImageContentDescription Accessibility description for the headline image. If null,
 * the image will be marked as decorative and hidden from screen readers.
 * @param illustration Optional illustration displayed above the title text for branding or visual
 * interest. If null, no illustration is shown.
 * @param illustrationContentDescription Accessibility description for the illustration. If null,
 * the illustration will be marked as decorative and hidden from screen readers.
 * @param primaryButtonText Text label for the primary call-to-action button. If null, no primary
 * button is displayed.
 * @param primaryButtonOnClick Callback invoked when the primary button is clicked.
 * @param textButtonText Text label for the secondary text button. If null, no text button is displayed.
 * @param textButtonOnClick Callback invoked when the text button is clicked.
 * @param onCloseButtonClick Callback invoked when the close (X) button is clicked. If null, no
 * close button is displayed. The button appears in the top-right corner of the dialog.
 */
@Composable
fun Dialog(
    onDismissRequest: () -> Unit,
    titleText: String,
    bodyText: String? = null,
    bodyTextMaxLines: Int = 4,
    @DrawableRes headlineImage: Int? = null,
    headlineImageContentScale: ContentScale = ContentScale.Crop,
    headlineImageContentDescription: String? = null,
    illustration: Illustrations? = null,
    illustrationContentDescription: String? = null,
    primaryButtonText: String? = null,
    primaryButtonOnClick: (() -> Unit)? = null,
    textButtonText: String? = null,
    textButtonOnClick: (() -> Unit)? = null,
    onCloseButtonClick: (() -> Unit)? = null,
) {
    // The text overload wraps its fields into a one-element list, which always takes the
    // single-page path in the list overload.
    Dialog(
        onDismissRequest = onDismissRequest,
        dialogInfoList = persistentListOf(
            DialogInfo(
                titleText = titleText,
                bodyText = bodyText,
                bodyTextMaxLines = bodyTextMaxLines,
                headlineImage = headlineImage,
                headlineImageContentScale = headlineImageContentScale,
                headlineImageContentDescription = headlineImageContentDescription,
                illustration = illustration,
                illustrationContentDescription = illustrationContentDescription,
            )
        ),
        primaryButtonText = primaryButtonText,
        primaryButtonOnClick = primaryButtonOnClick,
        textButtonText = textButtonText,
        textButtonOnClick = textButtonOnClick,
        onCloseButtonClick = onCloseButtonClick,
    )
}

/**
 * [Dialog] displays prominent information and hero images in a modal dialog, with support for
 * multiple pages to create a horizontally scrollable carousel. Use dialogs to highlight new
 * features, surface major updates, or communicate urgent information.
 *
 * Common scenarios include:
 *
 * - Introducing premium features
 * - Deep-linking from a push notification
 * - Announcing new dashboards or major UI changes
 *
 * Dialogs block interaction outside the modal, requiring users to acknowledge or dismiss them
 * before continuing. They are for important information that requires a user response.
 *
 * @param onDismissRequest Called when the dialog is requested to be dismissed, either by clicking
 * outside the dialog or by pressing the system back button.
 * @param dialogInfoList Dialog info is a model similar to the use of [Dialog] but instead of
 * displayed a single dialog a carousel of the list supplied is built and shown in the dialog view.
 * Needs to be non-empty
 * @param primaryButtonText Text label for the primary call-to-action button. If null, no primary
 * button is displayed.
 * @param primaryButtonOnClick Callback invoked when the primary button is clicked.
 * @param textButtonText Text label for the secondary text button. If null, no text button is displayed.
 * @param textButtonOnClick Callback invoked when the text button is clicked.
 * @param onCloseButtonClick Callback invoked when the close (X) button is clicked. If null, no
 * close button is displayed. The button appears in the top-right corner of the dialog.
 */
@Composable
fun Dialog(
    onDismissRequest: () -> Unit,
    dialogInfoList: ImmutableList<DialogInfo>,
    primaryButtonText: String? = null,
    primaryButtonOnClick: (() -> Unit)? = null,
    textButtonText: String? = null,
    textButtonOnClick: (() -> Unit)? = null,
    onCloseButtonClick: (() -> Unit)? = null,
) {
    // An empty list would leave the pager with zero pages and make first() below throw, so the
    // contract fails fast here before any dialog window is created.
    require(dialogInfoList.isNotEmpty())
    AndroidDialog(onDismissRequest = onDismissRequest) {
        // The dialog width is fixed at 330dp; the clip is applied before the background so the
        // fill follows the rounded corners.
        Box(
            modifier = Modifier
                .width(330.dp)
                .clip(WWShape.RoundedCornerShape(Radius.Large).shape)
                .background(WWTheme.systemTokens.fillSheet.colorRef),
            contentAlignment = Alignment.TopStart,
        ) {
            // The pager state is remembered even when only one page is shown, so it is created in
            // both branches and survives recomposition when the list size changes.
            val pagerState = rememberPagerState()
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A single page skips the pager and pagination dots entirely, so a one-item list
                // looks the same as the plain text overload and no swipe semantics are announced.
                if (dialogInfoList.size == 1) {
                    DialogInfoPage(
                        dialogInfo = dialogInfoList[0],
                        pageIndex = 0,
                    )
                } else {
                    HorizontalPager(
                        count = dialogInfoList.size,
                        modifier = Modifier
                            .fillMaxWidth()
                            .horizontalPagerSemantics(pageCount = dialogInfoList.size),
                        state = pagerState,
                    ) { index ->
                        DialogInfoPage(
                            dialogInfo = dialogInfoList[index],
                            pageIndex = index,
                        )
                    }
                    // The 24dp gap keeps the pagination dots clear of the last line of page
                    // content; it only exists in the multi-page branch.
                    Spacer(modifier = Modifier.height(Spacing24.dimen))
                    CarouselPagination(
                        pagerState = pagerState,
                        theme = PaginationTheme.BLURPLE,
                    )
                }
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = Spacing24.dimen,
                            end = Spacing24.dimen,
                            bottom = if (textButtonText == null) Spacing24.dimen else Spacing16.dimen,
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    primaryButtonText?.let {
                        Spacer(modifier = Modifier.height(Spacing24.dimen))
                        PrimaryButton(
                            onClick = { primaryButtonOnClick?.invoke() },
                            text = it,
                            size = ButtonSize.LARGE,
                            modifier = Modifier.fillMaxWidth(),
                        )
                    }
                    textButtonText?.let {
                        Spacer(modifier = Modifier.height(Spacing16.dimen))
                        TextButton(
                            onClick = { textButtonOnClick?.invoke() },
                            text = it,
                            size = ButtonSize.LARGE,
                            modifier = Modifier.fillMaxWidth(),
                        )
                    }
                }
            }

            // The close button is drawn after the column inside the Box, so it lies on top of the
            // content, aligned to the top-right corner.
            onCloseButtonClick?.let {
                IconButton(
                    onClick = it,
                    icon = WWIcon.Tintable.close,
                    type = if (dialogInfoList.first().headlineImage == null) {
                        // With no headline image the button sits on the plain sheet background, so
                        // the outlined style is used to keep it visible.
                        IconButtonType.SECONDARY_OUTLINED
                    } else {
                        // With a headline image the button sits over the picture, so the elevated
                        // style is used to separate it from the image.
                        IconButtonType.SECONDARY_ELEVATED
                    },
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = Spacing16.dimen, end = Spacing16.dimen)
                        .semantics { },
                    contentDescription = stringResource(R.string.accessibility_close),
                )
            }
        }
    }
}

/**
 * [Dialog] displays prominent information and hero images in a modal dialog. This [Dialog]
 * is an overload that allows for the usage of a [Composable] in replacement of a normal
 * title text and body text.
 *
 * Dialogs block interaction outside the modal, requiring users to acknowledge or dismiss them
 * before continuing. They are for important information that requires a user response.
 *
 * <b>Note:</b> The title composable is invoked with [WWTextStyle.headerLarge] and the body composable
 * with [WWTextStyle.bodyLarge] as the local text style, both with the inverse dark text color.
 *
 * @param onDismissRequest Called when the dialog is requested to be dismissed, either by clicking
 * outside the dialog or by pressing the system back button.
 * @param dialogInfo Supplies the headline image and illustration shown above the title.
 * @param title Composable displayed as the title of the dialog. This is required.
 * @param body Composable displayed below the title. If null, no body is shown.
 * @param primaryButtonText Text label for the primary call-to-action button. If null, no primary
 * button is displayed.
 * @param primaryButtonOnClick Callback invoked when the primary button is clicked.
 * @param textButtonText Text label for the secondary text button. If null, no text button is displayed.
 * @param textButtonOnClick Callback invoked when the text button is clicked.
 * @param onCloseButtonClick Callback invoked when the close (X) button is clicked. If null, no
 * close button is displayed. The button appears in the top-right corner of the dialog.
 */
@Composable
fun Dialog(
    onDismissRequest: () -> Unit,
    dialogInfo: DialogInfo,
    title: @Composable (modifier: Modifier) -> Unit,
    body: @Composable ((modifier: Modifier) -> Unit)? = null,
    primaryButtonText: String? = null,
    primaryButtonOnClick: (() -> Unit)? = null,
    textButtonText: String? = null,
    textButtonOnClick: (() -> Unit)? = null,
    onCloseButtonClick: (() -> Unit)? = null,
) {
    // Same frame, width and rounded background as the list overload, so all overloads produce the
    // same dialog shell.
    AndroidDialog(onDismissRequest = onDismissRequest) {
        Box(
            modifier = Modifier
                .width(330.dp)
                .clip(WWShape.RoundedCornerShape(Radius.Large).shape)
                .background(WWTheme.systemTokens.fillSheet.colorRef),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                DialogComposableViewPage(
                    dialogInfo = dialogInfo,
                    title = title,
                    body = body
                )
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = Spacing24.dimen,
                            end = Spacing24.dimen,
                            bottom = if (textButtonText == null) Spacing24.dimen else Spacing16.dimen,
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    primaryButtonText?.let {
                        Spacer(modifier = Modifier.height(Spacing24.dimen))
                        PrimaryButton(
                            onClick = { primaryButtonOnClick?.invoke() },
                            text = it,
                            size = ButtonSize.LARGE,
                            modifier = Modifier.fillMaxWidth(),
                        )
                    }
                    textButtonText?.let {
                        Spacer(modifier = Modifier.height(Spacing16.dimen))
                        TextButton(
                            onClick = { textButtonOnClick?.invoke() },
                            text = it,
                            size = ButtonSize.LARGE,
                            modifier = Modifier.fillMaxWidth(),
                        )
                    }
                }
            }

            onCloseButtonClick?.let {
                IconButton(
                    onClick = it,
                    icon = WWIcon.Tintable.close,
                    type = if (dialogInfo.headlineImage == null) {
                        IconButtonType.SECONDARY_OUTLINED
                    } else {
                        IconButtonType.SECONDARY_ELEVATED
                    },
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = Spacing16.dimen, end = Spacing16.dimen)
                        .semantics { },
                    contentDescription = stringResource(R.string.accessibility_close),
                )
            }
        }
    }
}
