/*
 * Shows a modal for an earned badge, built from a BadgeUiModel and an analytics provider passed in
 * through the fragment arguments. onViewCreated fills the layout, loads the badge image (which
 * flips in once loaded) and wires the close button and the two call-to-action views. Closing,
 * pressing back and either action all end in complete(), which unregisters the back callback and
 * calls the registered Listener. While the modal is resumed, sibling fragments and the activity's
 * app bars are hidden from accessibility services so focus stays inside it, and onPause makes them
 * visible again. The binding and model sit in nullable backing fields read through requireNotNull
 * getters, so they must only be read between creation and onDestroyView.
 */
package com.belvarex.achievements.plugin.inapp.badge.ui

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import coil.Coil
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.size.Scale
import com.google.android.material.bottomappbar.BottomAppBar
import com.belvarex.achievements.R
import com.belvarex.achievements.badgeslibrary.analytics.BadgeDetailAnalyticsProvider
import com.belvarex.achievements.badgeslibrary.domain.model.Badge
import com.belvarex.achievements.badgeslibrary.ui.BadgesLibraryActivity
import com.belvarex.achievements.badgeslibrary.ui.ShareOptionsDialogFragment
import com.belvarex.achievements.badgeslibrary.ui.models.BadgeUiModel
import com.belvarex.achievements.common.analytics.AnalyticsProvider
import com.belvarex.achievements.common.extension.getParcelableOrDefault
import com.belvarex.achievements.databinding.FragmentEarnedBadgeBinding
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.getAnalyticsScreen
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.ui.HasNavBar
import com.belvarex.foundation.ui.activity.ToolbarActivity
import com.belvarex.foundation.ui.fragment.BaseFragment
import timber.log.Timber

class BadgeEarnedFragment : BaseFragment(), HasAnalytics {
    private var _binding: FragmentEarnedBadgeBinding? = null
    /**
     * Throws IllegalArgumentException if read before onCreateView or after onDestroyView sets the
     * backing field to null.
     */
    private val binding: FragmentEarnedBadgeBinding
        get() = requireNotNull(_binding)

    private val loggingTag = BadgeEarnedFragment::class.java.simpleName
    private var _uiModel: BadgeUiModel? = null
    /**
     * Throws if the arguments carried no model under ARG_MODEL_KEY, so every view setup step
     * depends on createInstance having been used.
     */
    private val uiModel: BadgeUiModel
        get() = requireNotNull(_uiModel)

    private var listener: Listener? = null

    /**
     * Enabled from construction. It is registered in onCreate, removed in complete() and
     * onDestroy, and then set to null so the fragment stops holding it.
     */
    private var onBackPressedCallback: OnBackPressedCallback? =
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    complete()
                }
            }

    /**
     * Read lazily from the arguments. Without one, it falls back to the default earned-badge
     * provider, so the analytics calls below always have a target.
     */
    private val badgeDetailProvider: BadgeDetailAnalyticsProvider by lazy {
        getParcelableOrDefault(
            key = ARG_DETAIL_ANALYTICS,
            default = BadgeDetailAnalyticsProvider.defaultBadgeEarnedAnalyticsProvider()
        )
    }

    override val analytics: Analytics by lazy { getAppComponent().analytics() }

    /**
     * Screen name and params come from the provider, so the screen-view event matches whichever
     * provider was passed in.
     */
    override val screenName
        get() = badgeDetailProvider.screenName

    override val screenViewParams: Map<String, Any>
        get() = badgeDetailProvider.screenViewParams

    companion object {
        private const val ARG_DETAIL_ANALYTICS = "badgeDetailAnalyticsProvider"

        private const val ARG_MODEL_KEY = "uiModelKey"

        fun createInstance(
            uiModel: BadgeUiModel,
            analyticsProvider: AnalyticsProvider
        ): BadgeEarnedFragment =
                BadgeEarnedFragment().apply {
                    // The bundle is the fragment's only input, so the model and provider are
                    // restored with it if the system re-creates the fragment.
                    arguments = bundleOf(
                            ARG_MODEL_KEY to uiModel,
                            ARG_DETAIL_ANALYTICS to analyticsProvider
                    )
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read in onCreate so the model exists before any view callback uses it.
        _uiModel = arguments?.getParcelable(ARG_MODEL_KEY)
        // Registered without a lifecycle owner, so it stays active until remove() is called
        // explicitly.
        onBackPressedCallback?.let { backPressedCallback ->
            activity?.onBackPressedDispatcher?.addCallback(backPressedCallback)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEarnedBadgeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.root.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES

        val tree = Timber.tagged(loggingTag)
        // The message is only built when INFO logging is enabled for this tag.
        if (tree.isLoggable(Log.INFO, null)) {
            tree.rawLog(Log.INFO, null, null, "Earned Badge Modal Displayed - ${uiModel.title}")
        }

        // Descriptions are set before the texts so that screen readers get the worded labels, such
        // as the close button read out as a button.
        addAccessibilityDesc()

        render()
        binding.ibnClose.setOnClickListener {
            badgeDetailProvider.trackCompleteCloseAction(getAnalyticsScreen())
            complete()
        }
        binding.btnAction1.setOnClickListener {
            mapActions(uiModel.cta1Action)
        }
        binding.tvAction2.setOnClickListener {
            mapActions(uiModel.cta2Action)
        }
    }

    override fun onResume() {
        super.onResume()
        // Hiding descendants stops screen-reader focus from reaching the content under the modal.
        updateAccessibilityForOtherFragments(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS)
        updateAccessibilityForAppBarAndNavView(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS)
    }

    override fun onPause() {
        // Views are reset to YES, not to whatever value they had before onResume.
        updateAccessibilityForOtherFragments(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
        updateAccessibilityForAppBarAndNavView(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
        super.onPause()
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The callback is unregistered here too, in case complete() was never called.
        onBackPressedCallback?.remove()
        onBackPressedCallback = null
        listener = null

        super.onDestroy()
    }

    /**
     * Holds a single listener, so a later call replaces the earlier one.
     */
    fun addListener(listener: Listener) {
        this.listener = listener
    }

    private fun updateAccessibilityForAppBarAndNavView(importantForAccessibilityYesNo: Int) {
        val appBar: View? = (activity as? ToolbarActivity)?.appBar
        appBar?.importantForAccessibility = importantForAccessibilityYesNo

        // The bottom bar is only looked up when the activity implements both HasNavBar and
        // ToolbarActivity.
        if (activity is HasNavBar && activity is ToolbarActivity) {
            val findViewById: BottomAppBar? = activity?.findViewById(R.id.bottom_app_bar)
            findViewById?.importantForAccessibility = importantForAccessibilityYesNo
        }
    }

    private fun updateAccessibilityForOtherFragments(importantForAccessibilityYesNo: Int) {
        val fragments = parentFragmentManager.fragments
        for (fragment in fragments) {
            // The modal's own view is skipped so it stays reachable; fragments without a view are
            // passed over.
            if (fragment != this && fragment != null) {
                fragment.view?.let { fragmentView ->
                    ViewCompat.setImportantForAccessibility(fragmentView, importantForAccessibilityYesNo)
                }
            }
        }
    }

    /**
     * This does not remove the fragment itself. With no listener, removing the callback only hands
     * back presses to other handlers.
     */
    private fun complete() {
        // remove listeners, before closing the fragment
        onBackPressedCallback?.remove()
        listener?.onComplete()
    }

    private fun loadImage(url: String) {
        val imageView: ImageView = binding.imvBadgeIcon
        val imageLoader = Coil.imageLoader(imageView.context)
        // The size is given in dp and converted with the screen density: at density 2.0 the
        // request is 290 by 400 px, and FIT keeps the whole badge inside that box.
        val request = ImageRequest.Builder(imageView.context)
            .data(url)
            .target(imageView)
            .size(145.dpToPx(), (200).dpToPx())
            .scale(Scale.FIT)
            .placeholder(R.drawable.badge_weight_earned_placeholder)
            .listener(object : ImageRequest.Listener {
                override fun onStart(request: ImageRequest) {}

                // Only a successful load starts the flip; errors and cancellations leave the view
                // without the animation.
                override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                    flipInBadge()
                }

                override fun onError(request: ImageRequest, result: ErrorResult) {}

                override fun onCancel(request: ImageRequest) {}
            })
            .build()

        imageLoader.enqueue(request)
    }

    private fun addAccessibilityDesc() {
        binding.tvHeader.contentDescription = getString(R.string.achievements_ada_heading, uiModel.header)
        binding.imvBadgeIcon.contentDescription = getString(R.string.badge_image_description, uiModel.title)
        binding.tvProgressTag.contentDescription =
            getString(R.string.badge_times_completed_description, uiModel.totalTimesEarned)
        binding.btnAction1.contentDescription = getString(R.string.achievements_ada_button, uiModel.cta)
        binding.tvAction2.contentDescription = getString(R.string.achievements_ada_button, uiModel.cta2)
        binding.ibnClose.contentDescription =
            getString(R.string.achievements_ada_button, getString(R.string.close))
    }

    private fun render() {
        loadImage(uiModel.imageUrl)
        binding.run {
            tvHeader.text = uiModel.header
            tvTitle.text = uiModel.title
            tvDesc.text = uiModel.desc
            tvEarnedDate.text = uiModel.progress
            btnAction1.text = uiModel.cta
            tvAction2.text = uiModel.cta2
            tvProgressTag.apply {
                visibility = if (uiModel.totalTimesEarnedIsVisible) View.VISIBLE else View.GONE
                text = uiModel.getTotalTimesEarnedTagText(resources)
            }
        }
    }

    /**
     * Every branch, including unhandled actions, ends in the CTA event and complete(), so the
     * modal closes after opening the library or the share dialog.
     */
    private fun mapActions(action: Badge.CTA.Action) {
        when (action) {
            Badge.CTA.Action.ACHIEVEMENTS -> {
                activity?.apply {
                    startActivity(
                        Intent(
                            this,
                            BadgesLibraryActivity::class.java
                        )
                    )
                }
            }
            Badge.CTA.Action.SHARE,
            Badge.CTA.Action.CONNECT_SHARE -> {
                // For share actions, trackShareAction fires here and trackCompleteBadgeCta fires
                // below, so one tap records two events.
                badgeDetailProvider.trackShareAction(getAnalyticsScreen())
                openShareOptionsDialog()
            }
            else -> {}
        }
        badgeDetailProvider.trackCompleteBadgeCta(getAnalyticsScreen())
        complete()
    }

    private fun openShareOptionsDialog() {
        // The dialog uses the activity's fragment manager, not this fragment's, so it can stay
        // open after complete() runs.
        activity?.supportFragmentManager?.also {
            ShareOptionsDialogFragment
                .newInstance(uiModel, badgeDetailProvider)
                .show(it, null)
        }
    }

    /**
     * Two-stage flip: after a 150 ms delay the badge turns edge-on (90°) in 300 ms, jumps to -90°
     * and turns back to 0° in another 300 ms, so it looks like a card turning over.
     */
    private fun flipInBadge() {
        binding.imvBadgeIcon.animate().withLayer()
            .rotationY(90f)
            .setDuration(300)
            .withEndAction {
                // The first stage can end after onDestroyView, so the second stage only runs while
                // the binding still exists.
                if (_binding != null) {
                    binding.imvBadgeIcon.rotationY = -(90f)
                    binding.imvBadgeIcon.animate()
                        .withLayer()
                        .rotationY(0f)
                        .setDuration(300)
                        .start()
                }
            }
            .setStartDelay(150)
            .start()
    }

    /**
     * The result is truncated: 145 dp at density 1.5 gives 217.5, which becomes 217 px.
     */
    private fun Int.dpToPx(): Int {
        val resources = this@BadgeEarnedFragment.resources
        return (this * resources.displayMetrics.density).toInt()
    }

    /**
     * Callback fired from complete() when the modal is closed or a CTA is used.
     */
    interface Listener {
        fun onComplete()
    }
}
