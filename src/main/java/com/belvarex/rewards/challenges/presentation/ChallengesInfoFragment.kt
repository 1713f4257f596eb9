/*
 * Shows a full-height bottom sheet that explains how challenges work, drawn in Compose inside a
 * ComposeView rather than an inflated layout. onCreateView wraps ChallengesInfoList in the app
 * theme. That list puts a close button, five title and description rows from string resources, and
 * a bottom spacer into a single lazy column. The close button dismisses this same fragment.
 */
package com.belvarex.rewards.challenges.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.belvarex.rewards.R
import com.belvarex.rewards.challenges.presentation.view.ChallengeInfoRow
import com.belvarex.rewards.common.ui.FullExpandedBottomSheetDialogFragment
import com.belvarex.theme.WWTheme

class ChallengesInfoFragment : FullExpandedBottomSheetDialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal to the fragment's view lifecycle, so the composition is released when
            // that view is destroyed rather than outliving it.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                WWTheme {
                    ChallengesInfoList()
                }
            }
        }
    }

    @Composable
    fun ChallengesInfoList() {
        // One theme colour is painted behind the whole column, so every item shares the same
        // background.
        val modifier = Modifier
            .background(WWTheme.wwColors.ww510)
        LazyColumn(modifier = modifier) {
            item {
                Box(Modifier.fillMaxWidth()) {
                    // Keyed on the fragment instance, so the same click lambda is reused across
                    // recompositions and is rebuilt only if a different fragment instance composes
                    // this.
                    val onClickIcon = remember(this@ChallengesInfoFragment) { { dismiss() } }
                    IconButton(
                        onClick = onClickIcon,
                        modifier = Modifier.align(Alignment.CenterEnd),
                        content = challengesInfoLambda1
                    )
                }
            }

            // getString reads from the fragment's resources during composition, which needs the
            // fragment to be attached. The order of these item calls is the on-screen order.
            item {
                ChallengeInfoRow(
                    getString(R.string.challenges_info_title),
                    getString(R.string.challenges_info_desc)
                )
            }
            item {
                ChallengeInfoRow(
                    getString(R.string.challenges_info_start_end_title),
                    getString(R.string.challenges_info_start_end_desc)
                )
            }
            item {
                ChallengeInfoRow(
                    getString(R.string.challenges_info_complete_title),
                    getString(R.string.challenges_info_complete_desc)
                )
            }
            item {
                ChallengeInfoRow(
                    getString(R.string.challenges_info_did_not_finish_title),
                    getString(R.string.challenges_info_did_not_finish_desc)
                )
            }
            item {
                ChallengeInfoRow(
                    getString(R.string.challenges_info_how_many_title),
                    getString(R.string.challenges_info_how_many_desc)
                )
            }
            // The trailing spacer takes the navigation bar inset as its height, so the last row
            // can scroll clear of the system bar.
            item(content = challengesInfoLambda2)
        }
    }
}

// Close icon shown in the dismiss button
private val challengesInfoLambda1: @Composable () -> Unit = {
    Icon(imageVector = Icons.Filled.Close, contentDescription = null)
}

// Trailing item at the bottom of the list
private val challengesInfoLambda2: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.navigationBarsPadding())
}
