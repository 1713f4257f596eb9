/*
 * Shows a horizontally paged list of calendar weeks and a caption for the current week, all driven
 * by CalendarViewModel state. Dependencies are injected in onCreateView. onActivityCreated then
 * gets the view model, builds the RecyclerView with its adapter, snap helper and
 * ScrollEventListener, and only then starts observing state, because every render path uses the
 * adapter. Action.Load is dispatched whenever the fragment resumes or is shown again.
 * ScrollEventListener calls back into load and notifyWeekChange, which turn scrolling into
 * LoadMoreWeeks or Refresh actions for the first fully visible week.
 */
package com.belvarex.food.mydaysummary.presentation.calendar.view

import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.belvarex.food.FoodSingleton
import com.belvarex.food.R
import com.belvarex.food.app.HealthyEatingZoneTutorialPlugin
import com.belvarex.food.common.manager.TrackerDateManager
import com.belvarex.food.mydaysummary.presentation.calendar.model.ScrollDirection
import com.belvarex.food.mydaysummary.presentation.calendar.presentation.Action
import com.belvarex.food.mydaysummary.presentation.calendar.presentation.State
import com.belvarex.food.mydaysummary.presentation.calendar.utils.OnLoadListener
import com.belvarex.food.mydaysummary.presentation.calendar.utils.ScrollEventListener
import com.belvarex.food.mydaysummary.presentation.calendar.viewmodel.CalendarViewModel
import com.belvarex.food.mydaysummary.presentation.calendar.viewmodel.CalendarViewModelFactory
import com.belvarex.foundation.plugin2.Plugins2
import com.belvarex.tutorial.TutorialManager

import java.util.Date
import java.util.Formatter

import javax.inject.Inject

import rx.subjects.PublishSubject

class CalendarFragment : Fragment(), OnLoadListener {
    @Inject
    lateinit var trackerDateManager: TrackerDateManager

    @Inject
    lateinit var calendarViewModelFactory: CalendarViewModelFactory

    private lateinit var viewModel: CalendarViewModel
    /**
     * The formatter writes into this builder, so each call to formatDateRange leaves its text
     * here.
     */
    private val weekStringBuilder = StringBuilder()
    private val weekFormatter = Formatter(weekStringBuilder)
    /**
     * Handed to the adapter and on to every view holder; it is public so code outside the fragment
     * can reach the same subject.
     */
    val dateChangeSubject = PublishSubject.create<Date>()

    companion object {
        fun newInstance(): CalendarFragment {
            return CalendarFragment()
        }
    }

    private lateinit var foodCalendarAdapter: FoodCalendarAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Injection must run before onActivityCreated, which reads calendarViewModelFactory;
        // touching a lateinit field earlier throws.
        FoodSingleton.getComponent(requireContext()).inject(this)
        return inflater.inflate(R.layout.food_calendar_view, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoping the view model to this fragment lets it outlive configuration changes, so its
        // state is redelivered to the new view.
        viewModel = ViewModelProviders.of(this, calendarViewModelFactory).get(CalendarViewModel::class.java)
        setupViews()
        // Must follow setupViews, since render uses the lateinit foodCalendarAdapter.
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        // The resulting Loaded state clears and replaces the whole week list, so every resume
        // rebuilds it.
        viewModel.dispatch(Action.Load)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            viewModel.dispatch(Action.Load)
        }
    }

    private fun setupViews() {
        foodCalendarAdapter = FoodCalendarAdapter(trackerDateManager, dateChangeSubject)
        setupWeeksList()
    }

    private fun setupWeeksList() {
        with(requireView().findViewById<RecyclerView>(R.id.weeksRecyclerView)) {
            layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            isHorizontalScrollBarEnabled = false
            adapter = foodCalendarAdapter
            setHasFixedSize(true)

            // Snapping settles one week at a time, so the first completely visible item is the
            // week on screen.
            PagerSnapHelper().attachToRecyclerView(this)

            // Scroll events reach this fragment through load and notifyWeekChange.
            val scrollListener = ScrollEventListener()
            scrollListener.attachOnLoadListener(this@CalendarFragment)
            requireView().findViewById<RecyclerView>(R.id.weeksRecyclerView).addOnScrollListener(scrollListener)

        }
    }

    private fun observeViewModel() {
        // Using viewLifecycleOwner removes the observer when the view is destroyed, and null
        // states are skipped.
        viewModel.getObservableState().observe(viewLifecycleOwner, Observer<State> { state ->
            if (state != null) {
                render(state)
            }
        })
    }

    private fun render(state: State) {
        return when (state) {
            is State.Idle -> Unit
            is State.Loaded -> renderLoadedInitialWeeks(state)
            is State.LoadedMoreWeeks -> renderLoadedMoreWeeks(state)
            is State.RefreshedWeek -> renderRefreshedWeek(state)
            is State.UpdatedCurrentWeek -> renderUpdatedCurrentWeek(state)
        }
    }

    private fun renderLoadedInitialWeeks(loadedInitialWeeks: State.Loaded) {
        // NO_SCROLL replaces the list, then the view jumps without animation to the week at
        // initialWeekIndex.
        foodCalendarAdapter.addToList(ScrollDirection.NO_SCROLL, loadedInitialWeeks.weeks)
        requireView().findViewById<RecyclerView>(R.id.weeksRecyclerView).scrollToPosition(loadedInitialWeeks.initialWeekIndex)
    }

    /**
     * LEFT results are prepended and RIGHT results appended by the adapter.
     */
    private fun renderLoadedMoreWeeks(loadedMoreWeeks: State.LoadedMoreWeeks) =
        foodCalendarAdapter.addToList(loadedMoreWeeks.direction, loadedMoreWeeks.moreWeeks)

    private fun renderRefreshedWeek(refreshedWeek: State.RefreshedWeek) {
        updateChange(refreshedWeek.weekToRefresh)
        if (refreshedWeek.enableHealthTutorial) {
            // toSet drops duplicate entries, so each registered tutorial plugin is enabled once
            // before the tutorial is displayed.
            Plugins2.filterIsInstance<HealthyEatingZoneTutorialPlugin>().toSet().forEach {
                it.enableTutorial()
            }
            TutorialManager.displayTutorial(requireContext())
        }
    }

    private fun renderUpdatedCurrentWeek(updatedCurrentWeek: State.UpdatedCurrentWeek) {
        val calendarWeekTextUiModel = updatedCurrentWeek.calendarWeekTextUiModel

        // Formatter appends to the builder, so without this reset the previous range would stay in
        // front of the new one.
        weekStringBuilder.setLength(0)
        val dateText = DateUtils.formatDateRange(
            requireContext(), weekFormatter, calendarWeekTextUiModel.weekStartTimeInclusive, calendarWeekTextUiModel.weekEndTimeExclusive, calendarWeekTextUiModel.dateFormat
        )
        // The caption is the calendar_week_of string, then a space, then the formatted range.
        requireView().findViewById<TextView>(R.id.weekDescription).text = weekTextPrefix + dateText
    }

    private fun updateChange(position: Int) {
        // A negative position, such as NO_POSITION, means no row needs redrawing.
        if (position >= 0) {
            foodCalendarAdapter.notifyItemChanged(position)
        }
    }

    /**
     * A getter reads the resource on every call, so it needs an attached context only when used.
     */
    private val weekTextPrefix get() = "${getString(R.string.calendar_week_of)} "

    private fun refresh(position: Int) {
        // The caller must supply a valid index. notifyWeekChange checks it against the item count,
        // but refreshCurrentWeek only rules out NO_POSITION.
        val week = foodCalendarAdapter.calendarWeeks[position]
        viewModel.dispatch(Action.Refresh(position, week))
    }

    fun refreshCurrentWeek() {
        val weeks = requireView().findViewById<RecyclerView>(R.id.weeksRecyclerView)
        val firstCompletelyVisibleItemPosition =
            weeks.getFirstCompletelyVisibleItemPosition()

        // No week is fully visible, for example mid-scroll or with an empty list, so nothing is
        // refreshed.
        if (firstCompletelyVisibleItemPosition == RecyclerView.NO_POSITION) {
            return
        }

        refresh(firstCompletelyVisibleItemPosition)
    }

    /**
     * The new weeks come back as a LoadedMoreWeeks state, which the adapter inserts at the
     * matching end.
     */
    override fun load(direction: ScrollDirection) = viewModel.dispatch(Action.LoadMoreWeeks(direction))

    override fun notifyWeekChange() {
        val weeks = requireView().findViewById<RecyclerView>(R.id.weeksRecyclerView)
        val firstCompletelyVisibleItemPosition =
            weeks.getFirstCompletelyVisibleItemPosition()
        // The check fails when no week is fully visible or when the index is past the adapter's
        // end. For example, with 5 items, position 5 is skipped. A missing adapter counts as 0
        // items, which rejects every position.
        val positionOutOfRange =
            firstCompletelyVisibleItemPosition == RecyclerView.NO_POSITION || firstCompletelyVisibleItemPosition >=
                    requireView().findViewById<RecyclerView>(R.id.weeksRecyclerView).adapter?.itemCount ?: 0

        if (positionOutOfRange) return
        refresh(firstCompletelyVisibleItemPosition)
    }
}

/**
 * Returns NO_POSITION when the layout manager is absent or not linear.
 */
private fun RecyclerView.getFirstCompletelyVisibleItemPosition(): Int =
    (layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() ?: RecyclerView.NO_POSITION
