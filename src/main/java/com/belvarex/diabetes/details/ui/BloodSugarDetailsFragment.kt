/*
 * Shows the blood sugar details screen in Compose, drawing state from a view model scoped to this
 * fragment and turning each UI callback into a view model action, a tracking activity launch or a
 * navigation. The date picker view model is shared across the activity, and each date it emits
 * reaches this fragment's view model as a SetTrackerDate action. Tracking screens open through
 * result launchers, and an OK result dispatches a sugar or weight refresh so the screen reloads
 * after an edit. Analytics are built lazily from the application component once the fragment is
 * attached.
 */
package com.belvarex.diabetes.details.ui

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.compose.collectAsState
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.appia.tabs.AppIAFragment
import com.belvarex.appia_calendar.presentation.AppIADatePickerViewModel
import com.belvarex.diabetes.R
import com.belvarex.diabetes.analytics.DiabetesAnalytics.DiabetesTrackingAnalytics
import com.belvarex.diabetes.details.presentation.Action
import com.belvarex.diabetes.details.presentation.BloodSugarDetailsViewModel
import com.belvarex.diabetes.details.ui.BDS.BDSBloodSugarDetailsScreen
import com.belvarex.diabetes.extensions.routeToScreen
import com.belvarex.diabetes.theme.DiabetesTheme
import com.belvarex.diabetes.tracking.ui.BloodSugarTrackingActivity
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.ui.activity.CustomWebViewActivity
import com.belvarex.weight.weightreflection.common.DetailMode
import com.belvarex.weight.weightreflection.common.WeightAction
import com.belvarex.weight.weightreflection.presentation.WeightReflectionActivity
import kotlinx.coroutines.launch
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.toJavaInstant
import java.util.Date

public class BloodSugarDetailsFragment : AppIAFragment<AppIADatePickerViewModel.Action>(), MavericksView, HasAnalytics {
    /**
     * Scoped to this fragment, so its state survives when the view is destroyed and rebuilt.
     */
    private val viewModel: BloodSugarDetailsViewModel by fragmentViewModel()

    /**
     * Scoped to the activity, so every fragment using it there sees the same selected date.
     */
    override val datePickerViewModel: AppIADatePickerViewModel by activityViewModel()

    /**
     * Lazy because requireActivity throws until the fragment is attached.
     */
    override val analytics: Analytics by lazy { requireActivity().application.getAppComponent().analytics() }

    override val screenName: ScreenName = ScreenName("diabetes_details")

    /**
     * Wraps the same analytics instance used by the screen and the view model actions.
     */
    private val diabetesDetailsAnalytics: DiabetesTrackingAnalytics by lazy { DiabetesTrackingAnalytics(analytics) }
    /**
     * Registered as a property initializer because launchers must be registered before the
     * fragment is created. A cancelled or other non-OK result leaves the data untouched.
     */
    private val startSugarTrackingForResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.dispatch(Action.RefreshSugarData)
        }
    }

    /**
     * Same pattern as the sugar launcher, but an OK result refreshes only weight data.
     */
    private val startWeightTrackingForResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.dispatch(Action.RefreshWeightData)
        }
    }

    /**
     * The getter builds a new action on every read, always carrying this screen's name.
     */
    override val datePickerSetScreenNameAction: AppIADatePickerViewModel.Action
        get() = AppIADatePickerViewModel.Action.SetScreenName(screenName)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // This runs on the view's lifecycleScope, so collection ends when the view is destroyed.
        observeDateChanges()

        // A new ComposeView is built on each onCreateView, so the date collection started above
        // belongs to the same view lifecycle.
        return ComposeView(requireContext()).apply {
            setContent {
                DiabetesTheme {
                    // Recomposes the screen on each state emission from the view model.
                    val state by viewModel.collectAsState()

                    BDSBloodSugarDetailsScreen(
                        state = state,
                        infoButtonClick = {
                            showFaqWebView()
                        },
                        trackButtonClick = {
                            startSugarTrackingForResult.launch(BloodSugarTrackingActivity.getIntent(requireContext()))
                            diabetesDetailsAnalytics.trackBSAction("details_track_cta_tap")
                        },
                        glucoseEntryEdit = { dataEntry ->
                            startSugarTrackingForResult.launch(
                                BloodSugarTrackingActivity.getIntent(requireContext(), dataEntry.id)
                            )
                            diabetesDetailsAnalytics.trackBSAction("details_blood_record_expand_tap")
                        },
                        emptyTrackClick = { date ->
                            startSugarTrackingForResult.launch(
                                BloodSugarTrackingActivity.getIntentForEmptyEntry(requireContext(), date)
                            )
                            diabetesDetailsAnalytics.trackBSAction("details_blood_record_expand_tap")
                        },
                        trackWeight = {
                            startWeightTrackingForResult.launch(
                                WeightReflectionActivity.getIntent(
                                    origin = requireContext(),
                                    mode = DetailMode.TRACK,
                                    action = WeightAction.POST
                                )
                            )
                        },
                        dotSelected = { dot ->
                            viewModel.dispatch(Action.ChartDotSelected(dot, diabetesDetailsAnalytics))
                        },
                        nothingSelected = {
                            viewModel.dispatch(Action.ChartNothingSelected)
                        },
                        pullToRefresh = {
                            viewModel.dispatch(Action.PullToRefresh)
                        },
                        clickConnectDeviceCard = {
                            val deviceDeepLink = getString(R.string.deep_link_connected_devices)
                            val uri = Uri.parse(deviceDeepLink).buildUpon().appendQueryParameter("providerId", "abbott").build()
                            requireActivity().routeToScreen(uri)
                        },
                        dismissConnectDeviceCard = {
                            viewModel.dispatch(Action.DismissConnectDeviceCard)
                        },
                        onAutoScrollComplete = {
                            viewModel.dispatch(Action.ResetScroll)
                        },
                        analytics = analytics,
                    )
                }

            }
        }
    }

    /**
     * The screen reports when the scroll has finished through onAutoScrollComplete, which
     * dispatches ResetScroll to clear the request.
     */
    override public fun scrollToTopDispatcher() {
        viewModel.dispatch(Action.ScrollToTop)
    }
    /**
     * Starts the FAQ web view as a plain activity, because no result is needed.
     */
    private fun showFaqWebView() {
        val context = requireContext()
        val intent = CustomWebViewActivity.getIntent(
            context = context,
            url = getString(R.string.faq_screen_url)
        )
        startActivity(intent)
    }

    /** Forwards each date picked in the date picker to the view model as the start of that day
     * in the system time zone. */
    private fun observeDateChanges() {
        // Collection runs on the view's scope, so it stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            datePickerViewModel.selectedDate.collect { localDate ->
                val date = Date.from(
                    localDate.atStartOfDayIn(TimeZone.currentSystemDefault()).toJavaInstant(),
                )
                viewModel.dispatch(Action.SetTrackerDate(date))
            }
        }
    }

    /**
     * Left empty because Compose collects the state itself through collectAsState.
     */
    override fun invalidate() {}
}
