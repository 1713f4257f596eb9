/*
 * Shows a weight journey screen with three sections, a weight chart, milestones and a weight log,
 * each bound to its own view model built from the shared component. onCreate injects dependencies,
 * builds the view models, inflates the binding and wires the listeners. onResume either reloads
 * every section or only follows their loading state, then watches for errors and shows any
 * confirmation snackbar. All Rx work goes into one CompositeSubscription that onPause clears, so
 * onResume can start fresh. Results from the track weight screen or a deleted log item reload the
 * sections and set RESULT_OK for the caller.
 */
package com.belvarex.weight.weightjourney.ui

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.content.Intent
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.auth.FeatureManager
import com.belvarex.foundation.manager.PersistentPreferencesManager
import com.belvarex.foundation.ui.activity.ToolbarActivity
import com.belvarex.foundation.ui.activity.showSnackbar
import com.belvarex.weight.R
import com.belvarex.weight.analytics.WeightAnalytics
import com.belvarex.weight.common.WeightSingleton
import com.belvarex.weight.common.ui.OnItemDeleteCallback
import com.belvarex.weight.common.ui.model.UiMode
import com.belvarex.weight.di.WeightComponent
import com.belvarex.weight.databinding.ActivityWeightJourneyBinding
import com.belvarex.weight.milestones.presentation.MilestonesViewModel
import com.belvarex.weight.trackweight.ui.TrackWeightActivity
import com.belvarex.weight.weightchart.presentation.WeightChartViewModel
import com.belvarex.weight.weightchart.ui.model.ChartMode
import com.belvarex.weight.weightlog.presentation.WeightLogViewModel
import com.belvarex.weight.whisper.WeightFeature
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.joda.time.LocalDate
import rx.Emitter
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func3
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class WeightJourneyActivity : ToolbarActivity() {

    /**
     * The getter fetches the component from WeightSingleton on every access, so each use goes
     * through the application object.
     */
    private val journeyComponent: WeightComponent
        get() = WeightSingleton.getComponent(application)

    @Inject lateinit var featureManager: FeatureManager
    @Inject lateinit var preferencesManager: PersistentPreferencesManager

    private lateinit var binding: ActivityWeightJourneyBinding

    private lateinit var weightLogVM : WeightLogViewModel
    private lateinit var milestonesVM: MilestonesViewModel
    private lateinit var weightChartVM: WeightChartViewModel
    /**
     * Holds the subscriptions from onRefresh and setupErrorSnackbar. clear() in onPause
     * unsubscribes them but keeps the container open for the next onResume.
     */
    private var subscription = CompositeSubscription()
    /**
     * These flags let each scroll event be tracked at most once between a resume and the next
     * pause.
     */
    private var hasTrackedMilestoneScrollEvent = false
    private var hasTrackedWeightLogScrollEvent = false
    private lateinit var weightAnalytics : WeightAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setupOldViews and onResume, which read the injected featureManager and
        // preferencesManager.
        journeyComponent.inject(this)
        initViewModels()
        // The binding must exist before setupOldViews and setupUI, which both write to its views.
        binding = ActivityWeightJourneyBinding.inflate(layoutInflater, null, false)
        weightAnalytics = WeightAnalytics(analytics)
        setupOldViews()
        setupUI()
        setContentView(binding.root)
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared synchronously before refreshing, so one stored request causes
        // exactly one reload. Without the flag, only the current loading state is followed.
        if (preferencesManager.getBoolean("journey_weight_journey_refresh", false)) {
            preferencesManager.putBooleanSync("journey_weight_journey_refresh", false)
            refreshViews()
        } else showLoadingIndicator()
        setupErrorSnackbar()
        intent?.extras?.let { showSnackbarConfirmation(it) }
    }

    override fun onPause() {
        // clear() is used rather than unsubscribe() because an unsubscribed CompositeSubscription
        // would reject the subscriptions added on the next resume.
        subscription.clear()
        hasTrackedWeightLogScrollEvent = false
        hasTrackedMilestoneScrollEvent = false
        super.onPause()
    }

    private fun initViewModels() {
        weightChartVM = WeightChartViewModel(journeyComponent, UiMode.EXPANDED, ChartMode.ONE_MONTH)
        milestonesVM = MilestonesViewModel(journeyComponent)
        weightLogVM = WeightLogViewModel(journeyComponent)
    }

    private fun setupOldViews() {
        // When the plugin feature is off, the screen sets its own title and hides the track weight
        // entry point.
        if (!featureManager.isFeatureEnabled(WeightFeature.WEIGHT_PROFILE_PLUGIN)) {
            setTitle(R.string.journey_weight_journey)
            binding.trackWeightContainer.visibility = View.GONE
        }
    }

    private fun setupUI() {
        binding.weightChartViewModel = weightChartVM
        // The milestones view model is bound only when the intent lacks the coming_from_profile
        // flag.
        if (!isComingFromProfile()) binding.milestonesViewModel = milestonesVM
        binding.weightLogViewModel = weightLogVM
        // A deletion in the log reloads all three sections and sets RESULT_OK so the caller also
        // sees the change.
        binding.weightLogView.setOnItemDeleteCallback(object : OnItemDeleteCallback {
            override fun trackAnalytics(vararg params: String) = weightAnalytics.trackDeletedWeightTableWeight()
            override fun refreshParentView() {
                refreshViews()
                notifyWeightChange()
            }
        })
        binding.swipeRefreshLayout.setOnRefreshListener { refreshViews() }
        // y > oldY means the content moved down; the first such scroll is logged as a weight table
        // view.
        binding.nestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, y, _, oldY ->
            if (y > oldY && !hasTrackedWeightLogScrollEvent) {
                weightAnalytics.trackWeightTable()
                hasTrackedWeightLogScrollEvent = true
            }
        })
        binding.milestonesView.setOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only horizontal movement (dx != 0) counts as a milestone scroll.
                if (!hasTrackedMilestoneScrollEvent && dx != 0) {
                    weightAnalytics.trackMilestoneScroll()
                    hasTrackedMilestoneScrollEvent = true
                }
            }
        })
        // Request code 2000 is one of the two codes that onActivityResult treats as a weight
        // change.
        binding.trackWeightButton.setOnClickListener { TrackWeightActivity.start(this, null, 1, 2000) }
    }

    /**
     * A missing intent or extra gives false.
     */
    private fun isComingFromProfile(): Boolean = intent?.getBooleanExtra("coming_from_profile", false) ?: false

    private fun showLoadingIndicator() {
        // Only observes each section's current loading state; nothing is reloaded here.
        onRefresh(weightChartVM.getLoadingIndicatorVisibility().toV1(), milestonesVM.loadingIndicatorVisibility,
                weightLogVM.loadingIndicatorVisibility)
    }

    private fun refreshViews() {
        // Each refresh call returns that section's loading stream. The chart reloads relative to
        // today's LocalDate.
        onRefresh(binding.weightChartView.refresh(LocalDate()).toV1(), binding.milestonesView.refresh(), binding.weightLogView.refresh())
    }

    private fun setupErrorSnackbar() {
        // Each emission is a string resource id. Weight log errors are delayed by one second, so
        // two errors arriving together show one after the other rather than at once.
        subscription.add(weightChartVM.getError().toV1()
                .mergeWith(weightLogVM.error.delay(1, TimeUnit.SECONDS))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { showSnackbar(getString(it)) })
    }

    // Keeps the refresh spinner visible while any of the three sections is still loading.
    private fun onRefresh(weightChartLoading: Observable<Boolean>, milestonesLoading: Observable<Boolean>, weightLogLoading: Observable<Boolean>) {
        // combineLatest emits only after all three streams have emitted once. For example, (false,
        // true, false) yields true and keeps the spinner showing until milestones report false.
        subscription.add(Observable.combineLatest(weightChartLoading, milestonesLoading, weightLogLoading,
                Func3<Boolean, Boolean, Boolean, Boolean> { isWeightChartLoading,
                                                            isMilestonesLoading, isWeightLogLoading ->
                    isWeightChartLoading || isMilestonesLoading || isWeightLogLoading })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe { isLoading -> binding.swipeRefreshLayout.isRefreshing = isLoading })
    }

    override fun trackPageName(analytics: AbstractAnalytics) {
        analytics.trackPageName("journey:weightlossprogress")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Codes 2000 and 3000 are both handled alike; only a RESULT_OK result triggers the reload
        // and confirmation.
        if (resultCode == Activity.RESULT_OK &&
                (requestCode == 2000 || requestCode == 3000)) {
            refreshViews()
            notifyWeightChange()
            data?.extras?.let { showSnackbarConfirmation(it) }
        }
    }

    private fun notifyWeightChange() {
        setResult(Activity.RESULT_OK)
    }

    private fun showSnackbarConfirmation(extras: Bundle) {
        // The default -1, and any value other than 1 or 2, shows no snackbar.
        when (extras.getInt("intent_snackbar_edit_action", -1)) {
            1 -> showTrackWeightConfirmation(extras)
            2 -> showSnackbar(getString(R.string.journey_weight_updated))
        }
    }

    private fun showTrackWeightConfirmation(extras: Bundle) {
        // Today's date is formatted as yyyy-MM-dd and compared with the stored string. A missing
        // date gives "", which never matches, so the generic tracked message is shown.
        val editDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val weightDate = extras.getString("intent_snackbar_weight_item_date", "")

        if (editDate.format(Date()) == weightDate) showSnackbar(getString(R.string.journey_weight_tracked_today))
        else showSnackbar(getString(R.string.journey_weight_tracked))
    }

    companion object
}

// The chart's view model is on RxJava 2, the milestones and the weight log on RxJava 1.
private fun <T : Any> io.reactivex.Observable<T>?.toV1(): Observable<T> = if (this == null) Observable.empty() else
    Observable.create({ emitter ->
        val disposable = subscribe({ emitter.onNext(it) }, { emitter.onError(it) }, { emitter.onCompleted() })
        // Disposing the RxJava 2 subscription when the RxJava 1 subscriber unsubscribes ties both
        // lifetimes together. LATEST keeps only the newest value if the consumer falls behind. A
        // null source maps to an empty observable, which completes without emitting.
        emitter.setCancellation { disposable.dispose() }
    }, Emitter.BackpressureMode.LATEST)
