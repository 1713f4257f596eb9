/*
 * Shows one badge in a fully expanded bottom sheet and carries out the action behind each of its
 * two call-to-action buttons. `newInstance` packs the badge and an analytics provider into the
 * arguments bundle. `onCreate` reads the badge from those arguments, and `setUpViews` later hands
 * it to the Compose screen. Every button callback goes through `handleBadgeAction`, which may
 * dismiss the sheet, follow a deep link, open the share dialog or launch the main activity. The
 * screen name and view parameters reported for analytics come from the provider.
 */
package com.belvarex.achievements.badgeslibrary.ui

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.belvarex.achievements.R
import com.belvarex.achievements.badgeslibrary.analytics.BadgeDetailAnalyticsProvider
import com.belvarex.achievements.badgeslibrary.domain.model.Badge
import com.belvarex.achievements.badgeslibrary.ui.models.BadgeUiModel
import com.belvarex.achievements.common.extension.getParcelableOrDefault
import com.belvarex.achievements.common.extension.routeToScreenLifecycleAware
import com.belvarex.achievements.common.ui.FullExpandedBottomSheetDialogFragment
import com.belvarex.achievements.databinding.FragmentBadgeDialogBinding
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.analyticsScreen
import com.belvarex.foundation.appComponent
import com.belvarex.foundation.baseApplication
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.foundation_util.appia.journey
import com.belvarex.theme.WWTheme

class BadgeDialogFragment : FullExpandedBottomSheetDialogFragment(), HasAnalytics {

    /**
     * Set in `onCreate` only when the "badge" argument is present. It must be set before
     * `setUpViews` runs, because reading it uninitialized throws.
     */
    lateinit var badgeUiModel: BadgeUiModel

    /**
     * Valid only between `onCreateView`, which assigns `_binding`, and `onDestroy`, which clears
     * it. Outside that window the `!!` throws.
     */
    private val binding: FragmentBadgeDialogBinding
        get() = _binding!!

    private var _binding: FragmentBadgeDialogBinding? = null

    /**
     * Lazy, so the arguments are read on first use, after `newInstance` has attached them. The key
     * must match the one written in `newInstance`. The default provider is passed as the fallback.
     */
    internal val badgeDetailProvider by lazy {
        getParcelableOrDefault(
            "badgeDetailAnalyticsProvider",
            BadgeDetailAnalyticsProvider.defaultBadgeDetailAnalyticsProvider()
        )
    }

    /**
     * Delegated on every read rather than stored, so analytics always reports what the provider
     * holds.
     */
    override val screenName get() = badgeDetailProvider.screenName

    override val screenViewParams get() = badgeDetailProvider.screenViewParams

    override val analytics: Analytics by lazy { appComponent.analytics() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the same "badge" key that `newInstance` writes. If the argument is missing,
        // `badgeUiModel` stays uninitialized.
        arguments?.getParcelable<BadgeUiModel>("badge")?.let {
            badgeUiModel = it
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBadgeDialogBinding.inflate(
            inflater, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setUpViews()
    }

    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }

    private fun setUpViews() {
        binding.composeView.setContent {
            WWTheme {
                // The close callback records the close action before dismissing. Both CTA
                // callbacks pass that button's configured action to `handleBadgeAction`.
                BadgeDialogScreenContent(badge = badgeUiModel,
                    onBadgeDismissed = {
                        badgeDetailProvider.trackCloseAction(analyticsScreen)
                        dismiss()
                    },
                    onCTA1Clicked = { handleBadgeAction(badgeUiModel.cta1Action) },
                    onCTA2Clicked = { handleBadgeAction(badgeUiModel.cta2Action) })
            }
        }
    }

    private fun openShareOptionsDialog() {
        // Shown on the activity's fragment manager rather than this dialog's child manager. If the
        // fragment is detached, `activity` is null and nothing is shown.
        activity?.supportFragmentManager?.let { fragmentManager ->
            ShareOptionsDialogFragment
                .newInstance(badgeUiModel, badgeDetailProvider)
                .show(fragmentManager, null)
        }
    }

    internal fun handleBadgeAction(action: Badge.CTA.Action) {
        when (action) {
            Badge.CTA.Action.DISMISS -> {
                dismiss()
            }

            Badge.CTA.Action.CHALLENGE_LIBRARY -> {
                // The deep link is routed while the context still exists, and only then is the
                // sheet dismissed.
                context?.routeToScreenLifecycleAware(
                    lifecycleScope,
                    Uri.parse(getString(R.string.deeplink_challenge_library))
                )
                dismiss()
            }

            // Both share actions are tracked and open the share options dialog. This sheet stays
            // open underneath it.
            Badge.CTA.Action.SHARE, Badge.CTA.Action.CONNECT_SHARE -> {
                badgeDetailProvider.trackShareAction(analyticsScreen)
                openShareOptionsDialog()
            }

            else -> {
                // Any other action asks the base application for a main-activity intent aimed at
                // the journey screen. If there is no activity, no application, or the intent is
                // null, nothing happens.
                activity?.baseApplication?.let {
                    it.getMainActivityIntent(
                        requireContext(),
                        ScreenId.journey.value
                    )?.let { intent ->
                        startActivity(intent)
                    }
                }
            }
        }
    }

    companion object {
        fun newInstance(
            badge: BadgeUiModel,
            analyticsProvider: BadgeDetailAnalyticsProvider
        ): BadgeDialogFragment =
            BadgeDialogFragment().apply {
                val bundle = Bundle().apply {
                    putParcelable("badge", badge)
                    putParcelable("badgeDetailAnalyticsProvider", analyticsProvider)
                }
                arguments = bundle
            }
    }
}
