/*
 * Hosts the journey home screen: a weight chart tile, a healthy eating calendar tile and a
 * messages list, each backed by its own view model. The view models are built in onAttach, the
 * preferences manager is injected in onCreateView and the analytics helpers are built in
 * onActivityCreated. onResume and the scroll callback rely on all three having run first. When the
 * weight profile feature is on, the chart is hidden and a card sends the user to the profile tab
 * instead. Each resume adds refresh and error subscriptions to one shared CompositeSubscription,
 * which onPause clears.
 */
package com.belvarex.rewards.messages.ui.fragment

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.analytics.AnalyticsInfo
import com.belvarex.foundation.appComponent
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.foundation.ui.activity.showSnackbar
import com.belvarex.foundation.ui.fragment.BaseFragment
import com.belvarex.foundation.ui.view.MenuTabLayout
import com.belvarex.rewards.R
import com.belvarex.rewards.common.RewardsSingleton
import com.belvarex.rewards.dagger.RewardsComponent
import com.belvarex.rewards.databinding.FragmentJourneyBaseBinding
import com.belvarex.journey.omniture.JourneyAnalytics
import com.belvarex.rewards.messages.ui.activity.FoodJourneyActivity
import com.belvarex.rewards.messages.viewmodel.HealthyEatingCalendarViewModel
import com.belvarex.rewards.messages.viewmodel.MessagesViewModel
import com.belvarex.rewards.plugins.tutorial.RewardsTileTutorialPlugin
import com.belvarex.tutorial.TutorialManager
import com.belvarex.tutorial.model.ActiveTutorial
import com.belvarex.weight.analytics.WeightAnalytics
import com.belvarex.weight.common.WeightSingleton
import com.belvarex.weight.common.ui.OnItemDeleteCallback
import com.belvarex.weight.common.ui.model.UiMode
import com.belvarex.weight.weightchart.presentation.WeightChartViewModel
import com.belvarex.weight.weightchart.ui.WeightChartView
import com.belvarex.weight.weightchart.ui.model.ChartMode
import com.belvarex.weight.weightjourney.ui.WeightJourneyActivity
import com.belvarex.weight.whisper.WeightFeature
import java.util.concurrent.TimeUnit
import org.joda.time.LocalDate
import javax.inject.Inject
import rx.Emitter
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import timber.log.Timber

class JourneyBaseFragment : BaseFragment() {
    private lateinit var binding: FragmentJourneyBaseBinding

    private lateinit var journeyAnalytics: JourneyAnalytics
    private lateinit var weightAnalytics: WeightAnalytics

    /**
     * Filled by rewardsComponent.inject(this) in onCreateView, so it must not be read before that
     * call.
     */
    @Inject
    protected lateinit var preferencesManager: UserPreferencesManager

    private lateinit var weightChartVM: WeightChartViewModel
    private lateinit var healthyEatingCalendarVM: HealthyEatingCalendarViewModel
    private lateinit var messagesVM: MessagesViewModel
    private var hasTrackedMessageScrollEvent = false
    /**
     * Both components call requireContext(), so they may only be touched once the fragment is
     * attached; onAttach is their first use.
     */
    private val rewardsComponent by lazy { RewardsSingleton.getInstance().getComponent(requireContext()) }
    private val weightComponent by lazy { WeightSingleton.getComponent(requireContext().applicationContext as Application) }
    /**
     * clear() in onPause unsubscribes everything but keeps the container usable, so the next
     * onResume can add to it again.
     */
    private val subscription = CompositeSubscription()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        weightChartVM = WeightChartViewModel(weightComponent, UiMode.COMPACT, ChartMode.ONE_MONTH)
        healthyEatingCalendarVM = HealthyEatingCalendarViewModel(rewardsComponent, UiMode.COMPACT)
        messagesVM = MessagesViewModel(rewardsComponent)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        binding = FragmentJourneyBaseBinding.inflate(inflater, container, false)
        rewardsComponent.inject(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With the weight profile feature on, the chart tile is hidden and the moved-chart card is
        // shown; otherwise the card is hidden and the chart loads here.
        if (requireContext().appComponent.featureManager().isFeatureEnabled(WeightFeature.WEIGHT_PROFILE_PLUGIN)) {
            binding.weightChartView.visibility = View.GONE
            // Tied to viewLifecycleOwner, so the observer goes away with the view; the moved-chart
            // card hides when the active tutorial's plugin is a RewardsTileTutorialPlugin.
            TutorialManager.latestTutorial.observe(viewLifecycleOwner, Observer<ActiveTutorial?> {
                if (it?.plugin is RewardsTileTutorialPlugin) {
                    binding.weightChartMovedView.visibility = View.GONE
                }
            })
            binding.weightChartMovedView.findViewById<TextView>(R.id.weightMovedCta).setOnClickListener { _ ->
                abstractAnalytics.trackAction(AnalyticsInfo("Profile_seeonprofilecta", "CTA"))
                preferencesManager.putBooleanSync("from_weight_chard_moved", true)
                // The safe cast makes the tab switch a no-op when the activity has no
                // MenuTabLayout with this id.
                val menuTabLayout = requireActivity().findViewById<View>(R.id.nav_bar) as? MenuTabLayout
                menuTabLayout?.findTabForId(R.id.nav_profile)?.select()
            }
        } else {
            binding.weightChartMovedView.visibility = View.GONE
            // Only this branch loads chart data; in the feature branch the chart stays hidden and
            // unloaded.
            WeightChartView.setViewModelAndLoadData(binding.weightChartView, weightChartVM, null)
            binding.weightChartView.setOnClickListener {
                startActivity(Intent(requireContext(), WeightJourneyActivity::class.java))
            }
        }
        binding.setHealthyEatingTrackingViewModel(healthyEatingCalendarVM)
        binding.setMessagesViewModel(messagesVM)
        binding.messagesView.setOnItemDeleteCallback(object : OnItemDeleteCallback {
            override fun trackAnalytics(vararg params: String) {
                // Tracks a deletion only when exactly two values are passed, read as the two
                // arguments of trackDeletedTimelineCard.
                if (params.size == 2) {
                    journeyAnalytics.trackDeletedTimelineCard(params[0], params[1])
                }
            }

            override fun refreshParentView() {
                requireActivity().findViewById<MenuTabLayout>(R.id.nav_bar).refresh()
            }
        })

        binding.healthyEatingCalendarView.setOnClickListener {
            startActivity(Intent(requireContext(), FoodJourneyActivity::class.java))
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        journeyAnalytics = JourneyAnalytics(abstractAnalytics)
        weightAnalytics = WeightAnalytics(abstractAnalytics)
    }

    override fun onResume() {
        super.onResume()
        handleOnResumeRefresh()
        setupErrorSnackbar()
        weightAnalytics.trackWeightChartPortrait()
        // Passes true when the calendar tile is not visible.
        journeyAnalytics.trackFoodChart(binding.healthyEatingCalendarView.visibility != View.VISIBLE)
    }

    override fun onPause() {
        super.onPause()

        // Without this, every resume would stack another copy of the error and refresh
        // subscriptions.
        subscription.clear()
        // Reset so the messages scroll event is tracked at most once per resumed session.
        hasTrackedMessageScrollEvent = false
    }

    fun onScrollChange(scrollView: NestedScrollView,
            scrollX: Int,
            scrollY: Int,
            oldScrollX: Int,
            oldScrollY: Int) {

        // getChildAt returns null for an index of -1, so this skips an empty scroll view.
        if (scrollView.getChildAt(scrollView.childCount - 1) != null) {
            // Only downward scrolls are handled.
            if (scrollY > oldScrollY) {
                if (!hasTrackedMessageScrollEvent) {
                    journeyAnalytics.trackMessages()
                    hasTrackedMessageScrollEvent = true
                }
                val view = scrollView.getChildAt(scrollView.childCount - 1)
                // Content height minus viewport height is the largest scroll offset. For example,
                // with 2400 content and 1600 viewport, diff is 800, and the deltas are forwarded
                // to the messages list only once scrollY reaches 800, the bottom.
                val diff = view.measuredHeight - scrollView.measuredHeight

                if (scrollY >= diff) {
                    binding.messagesView.onScroll(scrollX - oldScrollX, scrollY - oldScrollY)
                }
            }
        }
    }

    override fun trackPageName(analytics: AbstractAnalytics) {
    }

    fun onRefresh(): Observable<Boolean> {
        // defer postpones the three refresh calls until subscription rather than running them when
        // onRefresh is called. Only the messages refresh feeds the returned result.
        return Observable.defer {
            binding.weightChartView.refresh(LocalDate())
            binding.healthyEatingCalendarView.refresh()
            getRefreshViewObservable(binding.messagesView.refresh())
        }
    }

    private fun handleOnResumeRefresh() {
        // Otherwise we are just checking if loading indicator is gone from the tiles
        if (preferencesManager.getBoolean("journey_journey_home_refresh", false)) {
            // The flag is cleared before refreshing, so one set of the flag causes a single forced
            // refresh.
            preferencesManager.putBooleanSync("journey_journey_home_refresh", false)
            binding.weightChartView.refresh(LocalDate())
            onRefreshViews(binding.messagesView.refresh())
        } else {
            // The chart's stream is converted with toV1 so all three can be combined as RxJava 1
            // observables.
            onRefreshViews(weightChartVM.getLoadingIndicatorVisibility().toV1(),
                    healthyEatingCalendarVM.getLoadingIndicatorVisibility(),
                    messagesVM.getLoadingIndicatorVisibility())
        }
    }

    private fun setupErrorSnackbar() {
        // Each emitted value is a string resource id passed to getString. The snackbar is shown on
        // the main thread because it touches views.
        subscription.add(weightChartVM.getError().toV1()
                .mergeWith(messagesVM.getError().delay(10, TimeUnit.MILLISECONDS))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { requireActivity().showSnackbar(getString(it)) })
    }

    private fun onRefreshViews(vararg loadingVisibilityObservables: Observable<Boolean>?) {
        // The combined value is only logged; nothing else reacts to it.
        subscription.add(getRefreshViewObservable(*loadingVisibilityObservables)
                .subscribe {
                    Timber.i("refresh isSuccessful %s",
                            it.toString())
                })
    }

    private fun getRefreshViewObservable(vararg loadingVisibilityObservables: Observable<Boolean>?)
            : Observable<Boolean> {
        // combineLatest emits only after every source has emitted once, then on each later change.
        // The result is true if any latest value is true; for example, true, false, false gives
        // true.
        return Observable.combineLatest(loadingVisibilityObservables.asList(), {
            var refreshSuccessful = false
            for (refreshObservable in it) {
                refreshSuccessful = refreshSuccessful or refreshObservable as Boolean
            }
            refreshSuccessful
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    companion object
}

// The chart's view model is on RxJava 2, the calendar and the messages on RxJava 1.
private fun <T : Any> io.reactivex.Observable<T>.toV1(): Observable<T> = Observable.create({ emitter ->
    val disposable = subscribe({ emitter.onNext(it) }, { emitter.onError(it) }, { emitter.onCompleted() })
    // Unsubscribing the RxJava 1 side disposes the RxJava 2 subscription, so clearing the
    // composite also stops the chart streams. LATEST keeps only the newest value when the
    // downstream falls behind.
    emitter.setCancellation { disposable.dispose() }
}, Emitter.BackpressureMode.LATEST)
