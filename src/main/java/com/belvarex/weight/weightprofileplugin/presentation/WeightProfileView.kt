/*
 * Builds a profile card that shows a one-month weight chart, an optional dashboard of weight
 * changes and an optional track-weight button, switching between placeholder, content, empty and
 * error sections as a view model publishes states. Given a lifecycle owner, construction registers
 * the view as a lifecycle observer, builds the view model through a Dagger component, observes its
 * state and dispatches Load. Without an owner there is no view model and nothing loads. Taps open
 * the journey or track-weight screens for a result, and an OK result with the shared request code
 * reloads the card.
 */
package com.belvarex.weight.weightprofileplugin.presentation

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.analytics.AnalyticsInfo
import com.belvarex.foundation.appComponent
import com.belvarex.foundation.auth.FeatureManager
import com.belvarex.foundation.ui.OnActivityResultObservable
import com.belvarex.foundation.ui.OnActivityResultObserver
import com.belvarex.foundation.ui.activity.getActivity
import com.belvarex.foundation.ui.viewModel
import com.belvarex.foundation.util.startActivityForResult
import com.belvarex.weight.R
import com.belvarex.weight.common.WeightSingleton
import com.belvarex.weight.common.service.model.CmxWeightItem
import com.belvarex.weight.common.ui.model.UiMode
import com.belvarex.weight.dagger.WeightModule
import com.belvarex.weight.trackweight.ui.TrackWeightActivity
import com.belvarex.weight.weightchart.presentation.WeightChartViewModel
import com.belvarex.weight.weightchart.ui.model.ChartMode
import com.belvarex.weight.weightjourney.ui.WeightJourneyActivity
import com.belvarex.weight.weightprofileplugin.di.DaggerWeightProfileComponent
import com.belvarex.weight.weightprofileplugin.di.WeightProfileModule
import com.belvarex.weight.whisper.WeightFeature
import kotlinx.android.synthetic.main.view_weight_profile.view.*

private const val WEIGHT_ACTIVITY_REQUEST_CODE = 2000
/**
 * Boolean extra set to true on the journey intent.
 */
private const val COMING_FROM_PROFILE_VIEW = "coming_from_profile"

class WeightProfileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val lifecycleOwner: LifecycleOwner? = null,
    featureManager: FeatureManager? = null
) : ConstraintLayout(context, attrs, defStyleAttr), LifecycleObserver, OnActivityResultObserver {

    /**
     * Created on first use. The weight component is only resolved when the application context is
     * an Application; otherwise null is passed.
     */
    private val chartViewModel: WeightChartViewModel by lazy {
        WeightChartViewModel((context.applicationContext as? Application)?.let {
            WeightSingleton.getComponent(it)},
            UiMode.PROFILE, ChartMode.ONE_MONTH)
    }
    /**
     * Assigned only inside the lifecycleOwner block of init, so it stays uninitialised when no
     * owner is given.
     */
    private lateinit var viewModel: WeightProfileViewModel
    private val showDashboard: Boolean
    private val showTrackWeight: Boolean
    private val analytics: AbstractAnalytics

    init {
        lifecycleOwner?.let { owner ->
            owner.lifecycle.addObserver(this)

            // Shadows the view's context with the activity that getActivity finds for the owner;
            // the view model is obtained from that activity with the factory.
            val context = getActivity(owner)
            val viewModelFactory = createViewModelFactory()
            viewModel = context.viewModel(viewModelFactory)
            observeViewModel(owner)
            viewModel.dispatch(Action.Load)
        }
        // Both feature flags are read once, here, and decide for the whole life of the view
        // whether the dashboard and the track-weight button may appear.
        val featureManager = context.appComponent.featureManager()
        showDashboard = featureManager.isFeatureEnabled(WeightFeature.WEIGHT_PROFILE_PLUGIN_DASHBOARD)
        showTrackWeight = featureManager.isFeatureEnabled(WeightFeature.WEIGHT_PROFILE_PLUGIN_TRACKCTA)
        analytics = context.appComponent.abstractAnalytics()

        // The layout must be inflated before any synthetic view reference below is touched.
        inflate(context, R.layout.view_weight_profile, this)
        seeAllButton.setOnClickListener {
            analytics.trackAction(AnalyticsInfo("Profile_weightseeall", "CTA"))
            navigateToJourney()
        }
        setupTrackWeightCta()
        setupWeightDashboard()
        // The chart shares chartViewModel with updateWeightChart, which turns loaded items into
        // chart entries.
        weightChartView.setViewModel(chartViewModel)
        weightChartView.setOnClickListener {
            navigateToJourney()
        }
    }

    /**
     * Registration with an owner that is an OnActivityResultObservable follows window attachment,
     * and onDetachedFromWindow undoes it.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        ((lifecycleOwner as? OnActivityResultObservable)?.addObserver(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Both conditions must hold: cancelled results and other request codes are ignored.
        if ((resultCode == Activity.RESULT_OK) && (requestCode == WEIGHT_ACTIVITY_REQUEST_CODE)) {
            refresh()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        ((lifecycleOwner as? OnActivityResultObservable)?.removeObserver(this))
    }

    /**
     * Needs a lifecycle owner at construction, since viewModel is only assigned then.
     */
    fun refresh() {
        viewModel.dispatch(Action.Load)
    }

    private fun createViewModelFactory() = DaggerWeightProfileComponent.builder()
        .appComponent(context.appComponent)
        .weightModule(WeightModule())
        .weightProfileModule(WeightProfileModule())
        .build()
        .viewModelFactory()

    private fun observeViewModel(lifecycleOwner: LifecycleOwner) {
        // Null states are skipped, so render only ever sees real states.
        viewModel.observableState.observe(lifecycleOwner, Observer {
            it?.let { render(it) }
        })
    }

    private fun render(state: State) {
        when (state) {
            // Idle changes nothing and keeps the current visibility.
            State.Idle -> { }
            State.Loading -> renderLoading()
            is State.Loaded -> renderLoaded(state)
            State.Empty -> renderEmpty()
            State.Error -> renderError()
        }
    }

    private fun renderLoading() {
        weightProfileViewLayout.visibility = View.GONE
        weightProfileEmpty.visibility = View.GONE
        weightProfileError.visibility = View.GONE
        weightProfilePlaceHolder.visibility = View.VISIBLE
    }

    private fun renderLoaded(state: State.Loaded) {
        // Plain string templates, so a change of 2.5 with unit kg shows as "2.5 kg".
        dashboardStartValue.text = "${state.weightChangeSinceStart} ${state.weightUnit}"
        dashboardLastValue.text = "${state.weightChangeSinceLast} ${state.weightUnit}"
        updateWeightChart(state.weightItems)

        weightProfilePlaceHolder.visibility = View.GONE
        weightProfileEmpty.visibility = View.GONE
        weightProfileError.visibility = View.GONE
        weightProfileViewLayout.visibility = View.VISIBLE
        weightChartView.visibility = View.VISIBLE
        // Both flags only switch views on; when a flag is off the view keeps its visibility from
        // the layout or from an earlier render.
        if (showDashboard) {
            weightProfileDashboard.visibility = View.VISIBLE
        }
        if (showTrackWeight) {
            trackWeightButton.visibility = View.VISIBLE
        }
    }

    private fun renderEmpty() {
        weightProfileViewLayout.visibility = View.GONE
        weightProfilePlaceHolder.visibility = View.GONE
        weightProfileError.visibility = View.GONE
        weightProfileEmpty.visibility = View.VISIBLE
    }

    private fun renderError() {
        // Keeps the outer layout visible but hides chart, dashboard and button, so only the error
        // section shows; a later Loaded state shows the chart again.
        weightProfileDashboard.visibility = View.GONE
        trackWeightButton.visibility = View.GONE
        weightChartView.visibility = View.GONE
        weightProfilePlaceHolder.visibility = View.GONE
        weightProfileEmpty.visibility = View.GONE
        weightProfileViewLayout.visibility = View.VISIBLE
        weightProfileError.visibility = View.VISIBLE
    }

    private fun updateWeightChart(weightItems: List<CmxWeightItem>) {
        val chartEntrys = chartViewModel.processWeightItems(weightItems)

        weightChartView.updateWeightChart(chartEntrys)
    }

    private fun setupTrackWeightCta() {
        trackWeightButton.setOnClickListener{
            analytics.trackAction(AnalyticsInfo("Profile_trackweightcta", "CTA"))
            navigateToTrackWeight()
        }
        if (showTrackWeight) {
            // Looks up the view with this id inside the placeholder, so the loading placeholder
            // shows its own button when the flag is on.
            weightProfilePlaceHolder.findViewById<View>(R.id.trackWeightButton).visibility = View.VISIBLE
        }
    }

    private fun setupWeightDashboard() {
        if (showDashboard) {
            // Same as above for the dashboard group inside the placeholder.
            weightProfilePlaceHolder.findViewById<View>(R.id.dashboardGroup).visibility = View.VISIBLE
        }
    }

    private fun navigateToJourney() {
        val intent = Intent(context, WeightJourneyActivity::class.java)
        intent.putExtra(COMING_FROM_PROFILE_VIEW,true)
        // With no lifecycle owner nothing is started, so no result can trigger a refresh.
        lifecycleOwner?.startActivityForResult(intent, WEIGHT_ACTIVITY_REQUEST_CODE)
    }

    private fun navigateToTrackWeight() = lifecycleOwner?.let {
        // The request code goes into the intent and into the start call; onActivityResult checks
        // for this same code.
        val intent = TrackWeightActivity.createIntent(context, null, 1, WEIGHT_ACTIVITY_REQUEST_CODE)
        it.startActivityForResult(intent, WEIGHT_ACTIVITY_REQUEST_CODE)
    }
}
