/*
 * Shows a full-height bottom sheet that confirms a challenge was joined, then sends the user on to
 * another screen. newInstance stores a description and a raw post-join action string in the
 * arguments bundle. onCreate copies them into fields, and onCreateView hosts a Compose layout
 * built from those fields. When the primary button is tapped, the raw string is turned into a
 * PostJoinedAction and passed to handleChallengeAction. That method routes to a deep link or the
 * main activity and then dismisses the sheet. The close control dismisses the sheet without
 * routing.
 */
package com.belvarex.rewards.challengedetails.ui

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.typography.WWText
import com.belvarex.foundation.getBaseApplication
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.foundation_util.appia.journey
import com.belvarex.rewards.R
import com.belvarex.rewards.challenges.presentation.model.PostJoinedAction
import com.belvarex.rewards.common.extensions.routeToScreen
import com.belvarex.rewards.common.ui.FullExpandedBottomSheetDialogFragment
import com.belvarex.theme.WWTheme
import com.belvarex.theme.noIndicationClickable
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.typography.WWTextStyle

class ChallengeJoinConfirmationFragment : FullExpandedBottomSheetDialogFragment() {

    /**
     * Filled from the "DescriptionText" argument in onCreate and shown as the body text under the
     * title. It keeps its empty default when the arguments or that key are missing.
     */
    private var challengeName: String = ""
    /**
     * Held as the raw string and only converted with PostJoinedAction.getTypeFromRawValue when the
     * button is tapped. It is internal so code outside the class can set or read it directly.
     */
    internal var postJoinedAction: String = ""

    companion object {
        /**
         * The bundle keys here must match the ones read in onCreate. Because the values travel in
         * fragment arguments, the system restores them when it recreates the fragment.
         */
        fun newInstance(description: String, postJoinedAction: String): ChallengeJoinConfirmationFragment {
            val fragment = ChallengeJoinConfirmationFragment()
            val args = Bundle()
            args.putString("DescriptionText", description)
            args.putString("PostJoinedAction", postJoinedAction)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each value is looked up separately, so a missing key leaves only its own field at the
        // default.
        arguments?.let { args ->
            args.getString("DescriptionText")?.let {
                challengeName = it
            }
        }
        arguments?.let { args ->
            args.getString("PostJoinedAction")?.let {
                postJoinedAction = it
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view tree lifecycle is destroyed, so
            // the UI is torn down with the view rather than when the window detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ConfirmationDialog()
            }
        }
    }

    @Composable
    fun ConfirmationDialog() {
        WWTheme {
            Column(
                modifier = Modifier
                    .background(color = WWTheme.systemTokens.fillCard.colorRef)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Close Button
                Box(
                    modifier = Modifier.size(48.dp)
                        .align(Alignment.End)
                        .noIndicationClickable { dismiss() },
                    contentAlignment = Alignment.TopStart
                ) {
                    // Centered inside a 48dp box that is aligned to the end, so the whole box is
                    // the tap target for dismissing without any routing.
                    Icon(
                        icon = WWIcon.Tintable.close,
                        contentDescription = stringResource(R.string.accessibility_close_content_description),
                        tint = WWTheme.systemTokens.iconGreyInverse,
                        modifier = Modifier
                            .align(Alignment.Center)
                    )
                }

                // Main Content
                Column(
                    modifier = Modifier
                        .weight(1f)  // Takes remaining space
                        .padding(Spacing16.dimen),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_confirmation_checkmark),
                        contentDescription = "",
                        modifier = Modifier
                            .size(100.dp)
                    )

                    // The spacers keep the checkmark, title and description evenly separated while
                    // the weighted column centers the group vertically.
                    Spacer(modifier = Modifier.height(Spacing16.dimen))

                    WWText(
                        stringResource(R.string.challenge_join_title),
                        style = WWTextStyle.displayTitle,
                        textAlign = TextAlign.Center
                    )

                    Spacer(modifier = Modifier.height(Spacing16.dimen))

                    // The value comes from the description argument, so the text shown here is
                    // whatever the caller passed to newInstance.
                    WWText(
                        text = challengeName,
                        textAlign = TextAlign.Center,
                        color = WWTheme.systemTokens.textGreyInverse
                    )
                }

                // Action Button
                PrimaryButton(
                    onClick = {
                        val challengeAction = PostJoinedAction.getTypeFromRawValue(postJoinedAction)
                        handleChallengeAction(challengeAction)
                    },
                    text = stringResource(R.string.start_tracking_button),
                    size = ButtonSize.LARGE,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(Spacing16.dimen),
                )
            }
        }
    }

    /**
     * Example: an ACTIVITY action parses the activity-tab deep link, routes to it through the
     * context and dismisses. UNKNOWN asks the base application for a main activity intent aimed at
     * ScreenId.journey and starts it if one comes back. FOOD routes to the plain my-day deep link.
     */
    internal fun handleChallengeAction(postJoinedAction: PostJoinedAction) {
        when (postJoinedAction) {
            PostJoinedAction.ACTIVITY -> {
                // The context?. call skips routing when the fragment has no context, but dismiss
                // still runs.
                context?.routeToScreen(Uri.parse(getString(R.string.deeplink_to_myday_activity_tab)))
                dismiss()
            }
            PostJoinedAction.UNKNOWN -> {
                // If the activity, the base application or the returned intent is null, nothing is
                // started and the sheet is simply dismissed.
                activity?.getBaseApplication()?.getMainActivityIntent(requireContext(), ScreenId.journey.value)?.let {
                    startActivity(it)
                }
                dismiss()
            }
            PostJoinedAction.FOOD -> {
                context?.routeToScreen(Uri.parse(getString(R.string.deeplink_to_myday)))
                dismiss()
            }
            else -> {}
        }
    }
}
