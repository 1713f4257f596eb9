/*
 * Shows a bottom sheet that offers two ways to share a badge, records which one was tapped, and
 * opens the share screen with a preloaded badge bitmap. The badge model and analytics provider
 * arrive as Parcelable arguments set by newInstance. onCreate reads the badge, and onViewCreated
 * wires both buttons and starts loading the image through Coil. share uses whatever bitmap has
 * finished loading by then. When the share activity returns RESULT_OK, the sheet records an
 * analytics action, dismisses itself and queues a snackbar on the host activity.
 */
package com.belvarex.achievements.badgeslibrary.ui

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.lifecycle.lifecycleScope
import coil.Coil
import coil.request.ImageRequest
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belvarex.achievements.R
import com.belvarex.achievements.badgeslibrary.analytics.BadgeDetailAnalyticsProvider
import com.belvarex.achievements.badgeslibrary.ui.models.BadgeUiModel
import com.belvarex.achievements.common.extension.getParcelableOrDefault
import com.belvarex.achievements.databinding.FragmentShareOptionsDialogBinding
import com.belvarex.achievements.sharebadge.ui.ShareBadgeActivity
import com.belvarex.achievements.sharebadge.ui.model.ShareOption
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.analyticsScreen
import com.belvarex.coop.PendingSnackbar
import com.belvarex.coop.scope
import com.belvarex.foundation.getAppComponent
import kotlinx.coroutines.launch

private const val BADGE_KEY = "badge"
private const val ANALYTICS_PROVIDER_KEY = "badgeDetailAnalyticsProvider"

class ShareOptionsDialogFragment :
    BottomSheetDialogFragment(),
    HasAnalytics {

    override val analytics: Analytics by lazy { getAppComponent().analytics() }

    private var _binding: FragmentShareOptionsDialogBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * Falls back to the default provider when no provider argument was set.
     */
    private val badgeDetailProvider: BadgeDetailAnalyticsProvider by lazy {
        getParcelableOrDefault(
            ANALYTICS_PROVIDER_KEY,
            BadgeDetailAnalyticsProvider.defaultBadgeDetailAnalyticsProvider()
        )
    }

    /**
     * Assigned only when the badge argument exists, so the fragment must be created through
     * newInstance; otherwise onViewCreated throws on first access.
     */
    private lateinit var badgeUiModel: BadgeUiModel
    /**
     * Stays null until the Coil load completes with a BitmapDrawable; share skips opening the
     * share screen while it is null.
     */
    private var badgeImageBitmap: Bitmap? = null

    override val screenName get() = badgeDetailProvider.screenName
    override val screenViewParams get() = badgeDetailProvider.screenViewParams

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is built, for the bottom sheet theme to
        // apply.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)

        arguments?.getParcelable<BadgeUiModel>(BADGE_KEY)?.let { badgeUiModel = it }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentShareOptionsDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Force bottom sheet to always stay in expanded state
        (dialog as? BottomSheetDialog)?.behavior?.run {
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = true
        }

        binding.shareToConnectBtn.setOnClickListener { share(ShareOption.Connect) }
        binding.shareToSocialBtn.setOnClickListener { share(ShareOption.SocialMedia) }

        if (badgeUiModel.imageUrlIsValid) {
            // Tied to the view lifecycle, so the load is cancelled if the view is destroyed first.
            viewLifecycleOwner.lifecycleScope.launch {
                val request = ImageRequest.Builder(requireContext())
                    .data(badgeUiModel.imageUrl)
                    .placeholder(badgeUiModel.placeHolderIcon)
                    .build()

                val result = Coil.imageLoader(requireContext()).execute(request)
                // A drawable that is not a BitmapDrawable leaves badgeImageBitmap null.
                val bitmapDrawable = result.drawable as? BitmapDrawable
                badgeImageBitmap = bitmapDrawable?.bitmap
            }
        }
    }

    override fun onDestroyView() {
        // Dropping the binding here stops the fragment from holding the destroyed view hierarchy.
        _binding = null
        super.onDestroyView()
    }

    private fun share(shareOption: ShareOption) {
        // Tracking runs before the bitmap check, so a tap made before the image loads is still
        // recorded.
        when (shareOption) {
            ShareOption.Connect -> badgeDetailProvider.trackShareToConnectCtaAction(
                analyticsScreen = analyticsScreen
            )
            ShareOption.SocialMedia -> badgeDetailProvider.trackShareToSocialMediaAction(
                analyticsScreen = analyticsScreen
            )
        }

        badgeImageBitmap?.let { bitmap ->
            ShareBadgeActivity.startShareBadgeActivity(
                origin = requireActivity(),
                title = badgeUiModel.title,
                image = bitmap,
                analyticsProvider = badgeDetailProvider.toSharedBadgeAnalyticsProvider(),
                onResult = ::onShareBadgeActivityFinished,
                option = shareOption,
                badgeBackgroundGradientStartColor = badgeUiModel.badgeBackgroundGradientStartColor,
                badgeBackgroundGradientEndColor = badgeUiModel.badgeBackgroundGradientEndColor,
                colorVariant = badgeUiModel.colorVariant.rawValue
            )
        }
    }

    private fun onShareBadgeActivityFinished(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {

            badgeDetailProvider.trackShareToConnectCtaAction(analyticsScreen)

            // The snackbar is scoped to the activity, so it stays visible after this sheet is
            // gone.
            dismiss()
            PendingSnackbar(
                message = R.string.share_post_done_message,
                duration = PendingSnackbar.Duration.Long
            ).scope(requireActivity()).queue()
        }
    }

    companion object {
        fun newInstance(
            badge: BadgeUiModel,
            analyticsProvider: BadgeDetailAnalyticsProvider
        ): ShareOptionsDialogFragment = ShareOptionsDialogFragment().apply {
            // Values passed through arguments survive fragment recreation, unlike constructor
            // parameters.
            arguments = Bundle().apply {
                putParcelable(BADGE_KEY, badge)
                putParcelable(ANALYTICS_PROVIDER_KEY, analyticsProvider)
            }
        }
    }
}
