/*
 * Renders a scrollable screen with a title, a styled caption, a grid of ZpfUiModel items and a
 * button that opens the main activity at the food screen. NonDiabetes, Diabetes and Menopause each
 * read the EXPANDED_ZPF_LIST feature flag and choose a title and caption from it. They pass those,
 * with the caller's list, to one private invoke layout. The only local state is a remembered flag:
 * the info icon sets it and the info bottom sheet's dismissal clears it. The close icon hands
 * control to the back-pressed dispatcher instead of closing anything itself.
 */
package com.belvarex.glp1.settings

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.typography.WWText
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.getBaseApplication
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.foundation_util.appia.food
import com.belvarex.glp1.R
import com.belvarex.program.points.extensions.getMarkdownStyled
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing32
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle
import com.belvarex.uicomponents.views.ui.BDSZpfGridItems
import com.belvarex.zpf.flag.ZpfFeature
import com.belvarex.zpf.presentation.ZpfInfoBottomSheet
import com.belvarex.zpf.presentation.ZpfUiModel

object ZpfUpdatedScreen {

    /**
     * Being private, this layout is reached only through the three variant composables, so every
     * caller gets a title and caption chosen by the feature flag.
     */
    @Composable
    private operator fun invoke(
        title: String,
        caption: AnnotatedString,
        zpfList: List<ZpfUiModel>,
    ) {
        // Requires composition under an OnBackPressedDispatcherOwner; with none present, the !!
        // throws before anything is drawn.
        val backDispatcher = LocalOnBackPressedDispatcherOwner.current!!.onBackPressedDispatcher
        val context = LocalContext.current
        // remember keeps the flag across recompositions only, so it returns to false whenever this
        // screen leaves the composition.
        var isInfoBottomSheetVisible by remember { mutableStateOf(false) }

        // The background is applied before padding, so the sheet colour also fills the padded
        // margin. There is no bottom padding, so the button sits at the scrolled content's end.
        Column(
            modifier = Modifier.background(WWTheme.systemTokens.fillSheet.colorRef).fillMaxWidth().padding(
                start = Spacing16.dimen,
                top = Spacing8.dimen,
                end = Spacing16.dimen
            ).verticalScroll(
                rememberScrollState()
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Closing delegates to the dispatcher's registered callbacks, so whatever handles
            // system back also decides what closing this screen does.
            IconButton(
                onClick = backDispatcher::onBackPressed,
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(top = Spacing8.dimen, bottom = Spacing24.dimen),
            ) {
                Icon(
                    WWIcon.Tintable.close,
                    `$InternalALPlugin`.getStringCompose(R.string.close_content_desc),
                    Modifier,
                    WWTheme.systemTokens.iconGreyInverse,
                )
            }
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Both children are weighted, so the row width splits 90/10. On a 360dp row, for
                // example, the title gets 324dp and the info icon gets 36dp.
                Row(
                    modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    WWText(
                        modifier = Modifier.padding(bottom = Spacing8.dimen).weight(0.9f),
                        text = title,
                        style = WWTextStyle.headerLarge,
                        color = WWTheme.systemTokens.textDarkInverse
                    )

                    // Tapping the icon only flips the flag; the sheet itself is composed further
                    // down, outside the Column.
                    Icon(
                        WWIcon.Tintable.info,
                        `$InternalALPlugin`.getStringCompose(R.string.expanded_zpf_info_content_desc),
                        Modifier.weight(0.1f).clickable { isInfoBottomSheetVisible = true },
                        WWTheme.systemTokens.iconGreyInverse
                    )
                }

                WWText(
                    modifier = Modifier.padding(bottom = Spacing32.dimen),
                    text = caption,
                    color = WWTheme.systemTokens.textGreyInverse,
                    style = WWTextStyle.bodyLarge,
                )

                // The box spans the full width and centres the grid horizontally, however wide the
                // grid measures.
                Box(modifier = Modifier.fillMaxWidth().wrapContentHeight(), contentAlignment = Alignment.Center) {
                    // The grid always shows the given items, even when the list is empty.
                    BDSZpfGridItems(
                        data = zpfList,
                        horizontalArrangement = Arrangement.spacedBy(Spacing8.dimen),
                    )
                }
            }

            // The intent comes from the application that getBaseApplication returns, with
            // ScreenId.food.value as the target. This screen does not remove itself after starting
            // it.
            PrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    context.startActivity(
                        getBaseApplication(context).getMainActivityIntent(
                            context,
                            ScreenId.food.value
                        )
                    )
                },
                text = `$InternalALPlugin`.getStringCompose(R.string.start_tracking),
                size = ButtonSize.LARGE,
            )
        }
        // The sheet is composed after the Column rather than inside it, so it is not part of the
        // scrolling content. Only the onDismissed callback clears the flag and hides it again.
        if (isInfoBottomSheetVisible) {
            ZpfInfoBottomSheet(onDismissed = { isInfoBottomSheetVisible = false })
        }

    }

    @Composable
    fun NonDiabetes(zpfList: List<ZpfUiModel>) {
        // The flag is read on each composition, so the chosen strings follow its current value.
        val enabled = ZpfFeature.EXPANDED_ZPF_LIST.isEnabled()
        // When the flag is off, the generic updated title is shown with the toggle-off caption,
        // the same pair Menopause uses when off.
        invoke(
            title = if (enabled) {
                `$InternalALPlugin`.getStringCompose(R.string.zpf_diabetes_off_title)
            } else {
                `$InternalALPlugin`.getStringCompose(R.string.zpf_updated_title)
            },
            caption = if (enabled) {
                // Captions go through getMarkdownStyled to become the AnnotatedString that invoke
                // requires, while titles stay plain Strings.
                getMarkdownStyled(`$InternalALPlugin`.getStringCompose(R.string.zpf_diabetes_off_caption))
            } else {
                getMarkdownStyled(`$InternalALPlugin`.getStringCompose(R.string.zpf_toggle_off_screen_caption))
            },
            zpfList = zpfList
        )
    }

    @Composable
    fun Diabetes(zpfList: List<ZpfUiModel>) {
        val enabled = ZpfFeature.EXPANDED_ZPF_LIST.isEnabled()
        // This variant's off branch differs from the others by showing its own diabetic change
        // message instead of the shared toggle-off caption.
        invoke(
            title =
                if (enabled) {
                    `$InternalALPlugin`.getStringCompose(R.string.zpf_diabetes_on_title)
                } else {
                    `$InternalALPlugin`.getStringCompose(R.string.zpf_updated_title)
                },
            caption = if (enabled) {
                getMarkdownStyled(`$InternalALPlugin`.getStringCompose(R.string.zpf_diabetes_on_caption))
            } else {
                getMarkdownStyled(`$InternalALPlugin`.getStringCompose(R.string.zpf_changed_message_diabetic))
            },
            zpfList = zpfList
        )
    }

    @Composable
    fun Menopause(zpfList: List<ZpfUiModel>) {
        val enabled = ZpfFeature.EXPANDED_ZPF_LIST.isEnabled()
        // When the flag is on, this uses menopause-specific strings; when it is off, it shows
        // exactly what NonDiabetes shows when off.
        invoke(
            title = if (enabled) {
                `$InternalALPlugin`.getStringCompose(R.string.zpf_menopause_title)
            } else {
                `$InternalALPlugin`.getStringCompose(R.string.zpf_updated_title)
            },
            caption = if (enabled) {
                getMarkdownStyled(`$InternalALPlugin`.getStringCompose(R.string.zpf_menopause_caption))
            } else {
                getMarkdownStyled(`$InternalALPlugin`.getStringCompose(R.string.zpf_toggle_off_screen_caption))
            },
            zpfList = zpfList
        )
    }
}
