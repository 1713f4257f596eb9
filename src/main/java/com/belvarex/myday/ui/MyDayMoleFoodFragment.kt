/*
 * Shows the My Day food dashboard as one Compose screen bound to the activity-scoped
 * MyDayMoleFoodViewModel state, turning taps into dispatched actions or activity launches.
 * onCreate injects dependencies, registers a foreground callback that reloads when the calendar
 * day changes, and subscribes to streak widget results. onViewCreated applies date arguments, then
 * subscribes to rollover, food streak and tracked-item state. The summary is requested on every
 * resume, and handleMyDaySummaryLoad and renderRolloverSnackbar are public hooks for reacting to
 * loaded data. The streak modal and the food details sheet share one bottomSheetComposeView, so
 * showing either discards the other.
 */
package com.belvarex.myday.ui

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.withState
import com.belvarex.analytics.ScreenName
import com.belvarex.appcallbacks.AppCallbacks
import com.belvarex.appcallbacks.registerCallbacks
import com.belvarex.appcallbacks.unregisterCallbacks
import com.belvarex.appia.tabs.AppIAFragment
import com.belvarex.appia_calendar.presentation.AppIADatePickerViewModel
import com.belvarex.common.popup.CustomSnackBar
import com.belvarex.contextualonboarding.presentation.GuidanceViewModel
import com.belvarex.coop.PendingMessage
import com.belvarex.coop.PendingSnackbar
import com.belvarex.coop.findSnackbarParent
import com.belvarex.coop.scope
import com.belvarex.datetime.DateRepository
import com.belvarex.e2etrackingflow.details.common.FoodItemUiModelMapper
import com.belvarex.foundation.appComponent
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.manager.TempPreferencesManager
import com.belvarex.foundation.manager.TrackerDateManager
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.foundation_util.SelectedTabProvider
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.glp1.nutrition.Glp1NutritionViewModel
import com.belvarex.myday.R
import com.belvarex.myday.databinding.FragmentMyDayFoodBinding
import com.belvarex.myday.databinding.ItemTrackingStreaksSnackbarBinding
import com.belvarex.myday.di.MyDaySingleton
import com.belvarex.myday.foodstreaks.ui.PendingTransientBottomBar
import com.belvarex.myday.foodstreaks.ui.model.FoodStreaksUiModel
import com.belvarex.myday.refresh.presentation.MyDayMoleFoodViewModel
import com.belvarex.myday.refresh.presentation.PointsDashboardViewModel
import com.belvarex.myday.refresh.ui.compose.bottomsheets.FoodDetailsBottomSheet
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.myday.refresh.uimodel.MyDayFoodUIModel
import com.belvarex.myday.refresh.uimodel.RolloverPointsUiModel
import com.belvarex.myday.streaks.model.StreakPopUpUiModel
import com.belvarex.myday.streaks.ui.StreakPopUpActivity
import com.belvarex.myday.summary.model.MyDaySummary
import com.belvarex.myday.ui.views.StreaksBottomSheetModal
import com.belvarex.notifications.inapp.InAppMessageScreen
import com.belvarex.notifications.inapp.model.InAppMessage
import com.belvarex.tutorial.TutorialManager
import java.text.SimpleDateFormat
import java.time.ZoneId
import java.util.Date
import java.util.Locale
import kotlinx.datetime.toJavaLocalDate
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.joda.time.LocalDate

/**
 * Reports MY_DAY_FOOD as its in-app message context, and the date picker names the screen
 * food_dashboard; invalidate does nothing because state reaches the UI through collectAsState and
 * explicit onAsync/onEach subscriptions.
 */
class MyDayMoleFoodFragment :
    AppIAFragment<AppIADatePickerViewModel.Action>(),
    InAppMessageScreen,
    MavericksView {
    /**
     * Filled by the MyDaySingleton component in onCreate, so none of the injected fields may be
     * read before then.
     */
    @Inject
    lateinit var userManager: UserManager

    @Inject
    lateinit var selectedTabProvider: SelectedTabProvider

    @Inject
    lateinit var glp1ViewModel: Glp1NutritionViewModel

    @Inject
    lateinit var trackerDateManager: TrackerDateManager
    override fun getContextType() = InAppMessage.ContextType.MY_DAY_FOOD
    /**
     * Read lazily from the arguments and null when there are no arguments or no TAB_ID entry;
     * onResume compares it with the selected tab ids.
     */
    internal val tabId by lazy { arguments?.getParcelable<ScreenId>(TAB_ID) }

    /**
     * Activity-scoped, so this instance and its state are shared with anything else in the same
     * activity that asks for it.
     */
    internal val myDayMoleFoodViewModel: MyDayMoleFoodViewModel by activityViewModel()

    override val datePickerViewModel: AppIADatePickerViewModel by activityViewModel()

    override val datePickerSetScreenNameAction: AppIADatePickerViewModel.Action
        get() = AppIADatePickerViewModel.Action.SetScreenName(ScreenName("food_dashboard"))

    private val guidanceViewModel: GuidanceViewModel by activityViewModel()

    private val dateRepository = DateRepository

    private val pointsDashboardViewModel: PointsDashboardViewModel by activityViewModel()

    /**
     * Becomes true once a summary has been handled, and only then does reselecting this tab
     * trigger another load.
     */
    private var refreshCoachmarksOnResume = false

    /**
     * Starts as today at construction, then tracks the day set on foreground and the current date
     * at the time a tracked item is selected.
     */
    private var lastDateViewed = dateRepository.today.value

    private lateinit var tempPreferencesManager: TempPreferencesManager

    private var _viewBinding: FragmentMyDayFoodBinding? = null

    /**
     * Throws between onDestroyView and the next onCreateView, so it may only be used while the
     * view exists.
     */
    private val viewBinding: FragmentMyDayFoodBinding
        get() = _viewBinding!!

    private val trendsWeeklyDate: String?
        get() = arguments?.getString(KEY_TRENDS_WEEKLY_DATE)

    private val glucoseMealDate: String?
        get() = arguments?.getString(KEY_MEAL_DATE)

    /**
     * getBoolean yields false when the key is missing, so this is null only when the fragment has
     * no arguments.
     */
    private val shouldOpenMacrosConfig: Boolean?
        get() = arguments?.getBoolean(KEY_OPEN_MACROS_CONFIG)

    var isInit = true

    /**
     * Lives as long as the fragment, not its view. For example, if the app goes to the background
     * on one day and returns after midnight, today no longer equals lastDateViewed, so the picker
     * is moved to the new day and the summary is reloaded. Because selecting a tracked item sets
     * lastDateViewed to the current date, coming back after viewing an item on another day also
     * moves the picker to today.
     */
    private val appCallback: AppCallbacks = object : AppCallbacks {
        override fun onForeground(application: Application) {
            super.onForeground(application)
            val today = dateRepository.today.value
            if (lastDateViewed != today) {
                lastDateViewed = today
                datePickerViewModel.dispatch(AppIADatePickerViewModel.Action.SetSelectedDate(lastDateViewed))
                loadMyDaySummary()
            }
        }
    }

    override fun invalidate() {
        /* NOOP */
    }

    override fun scrollToTopDispatcher() {
        /* NOOP */
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MyDaySingleton.getMyDayComponent(requireContext()).inject(this)
        tempPreferencesManager = TempPreferencesManager(requireContext().applicationContext)
        appComponent.application().registerCallbacks(appCallback)

        // uniqueOnly delivers each distinct value once rather than again on every lifecycle
        // restart. On success the widget is marked as shown before the alert dialog is attached to
        // the child fragment manager, and a null widget is ignored.
        myDayMoleFoodViewModel.onAsync(
            MyDayMoleFoodViewModel.State::streakWidget,
            deliveryMode = uniqueOnly(),
            onFail = { },
            onSuccess = { streakWidgetUiModel ->
                if (streakWidgetUiModel != null) {
                    /* Update streak widget shown */
                    myDayMoleFoodViewModel.setStreakWidgetShown()
                    PointsStreaksAlertsDialogFragment.newInstance(streakWidgetUiModel)
                        .show(childFragmentManager, PointsStreaksAlertsDialogFragment.TAG)
                }
            },
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _viewBinding = FragmentMyDayFoodBinding.inflate(inflater, container, false)
        // Collects the whole view model state; each callback below maps one UI event to either a
        // view model action or a started activity.
        viewBinding.foodFragItemsComposeView.setContent {
            val myDayMoleFoodUiModel by myDayMoleFoodViewModel.collectAsState { it }
            // Lets composables anywhere below log tap events through logTapEvent without it being
            // passed down as a parameter.
            CompositionLocalProvider(
                LocalLogTapEventProvider provides { eventName, customVars ->
                    logTapEvent(eventName, customVars)
                },
            ) {
                MyDayFoodScroll(
                    myDayFoodUiModel = myDayMoleFoodUiModel,
                    onPointsDashboardActionClick = {
                        myDayMoleFoodViewModel.onPointsDashboardActionClick(it)
                    },
                    onTrackedFoodItemClick = {
                        myDayMoleFoodViewModel.showDetailsForTrackedItem(it)
                    },
                    onUndoSmartLogClicked = {
                        myDayMoleFoodViewModel.dispatch(
                            MyDayMoleFoodViewModel.Action.SelectUndoSmartLog(
                                activity = requireActivity(),
                            ),
                        )
                    },
                    onSmartLogCtaClicked = { actionType, mealType ->
                        myDayMoleFoodViewModel.dispatch(
                            MyDayMoleFoodViewModel.Action.SelectSmartLogCta(
                                actionType = actionType,
                                mealType = mealType,
                                activity = requireActivity(),
                            ),
                        )
                    },
                    onSmartLogIntroTrackingShown = {
                        myDayMoleFoodViewModel.onSmartLogIntroTrackingShown()
                    },
                    onShowGlp1RecommendationsReviewTapped = { mealId ->
                        startActivity(
                            GlpRecommendationReviewActivity.getOpenIntent(
                                requireContext(),
                                mealId,
                                Glp1Constants.ExploreEntryPoint.EX_LoggingBox_Apprec_Profile_AfterLog,
                            ),
                        )
                    },
                    onShowRecommendationTapped = {
                        myDayMoleFoodViewModel.dispatch(
                            MyDayMoleFoodViewModel.Action.OpenMealRecommendationsScreen(
                                activity = requireActivity(),
                                mealType = it,
                            ),
                        )
                    },
                    loadMealSummaries = {
                        myDayMoleFoodViewModel.dispatch(MyDayMoleFoodViewModel.Action.LoadMealSummaries)
                    },
                    isMealLogAllowed = BaseActivity.hasMealLogPermission,
                    onLogFoodButtonTapped = { mealType ->
                        myDayMoleFoodViewModel.dispatch(
                            MyDayMoleFoodViewModel.Action.AddItem(
                                activity = requireActivity(),
                                mealType = mealType,
                                isMealLogAllowed = BaseActivity.hasMealLogPermission,
                            ),
                        )
                    },
                    onCopyPasteMealsClicked = {
                        CopyPasteActivity.startForResult(requireActivity(), Glp1Exploration.copyPaste.name)
                    },
                    dismissPlansGlp1RecirculationBanner = {
                        myDayMoleFoodViewModel.dispatch(MyDayMoleFoodViewModel.Action.MarkPlansGlp1RecirculationBannerAsSeen)
                    },
                    onPlansGlp1RecirculationBannerGoToPlan = {
                        startActivity(GLP1MealSelectionActivity.getOpenIntent(requireContext(), RT_HOME))
                    },
                )
            }
        }
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tracker dates from the arguments are written before any state subscription is set up.
        setupViews()
        setupRolloverPointsAsync()
        setupFoodStreakDialogAsync()
        setupTrackedItemSelection()

        // The argument is removed after use, so recreating the view does not open the macros
        // configuration a second time.
        if (shouldOpenMacrosConfig == true) {
            myDayMoleFoodViewModel.setIsShowingMacrosConfig(isShowing = true)
            arguments?.remove(KEY_OPEN_MACROS_CONFIG)
        }
    }

    override fun onResume() {
        super.onResume()
        if (isInit) {
            isInit = false
        }
        // A summary load is requested on every resume, including the first one.
        loadMyDaySummary()
        // While in the tutorial, the tab observation below is not started.
        if (TutorialManager.isInTutorial(requireContext())) return

        // Collection runs only while resumed, and a reload happens only when the emitted id equals
        // this fragment's tabId and a summary has already been handled.
        lifecycleScope.launchWhenResumed {
            selectedTabProvider.observeTabId()
                .collect { id ->
                    if (id == tabId) {
                        if (refreshCoachmarksOnResume) {
                            loadMyDaySummary()
                        }
                    }
                }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive by the fragment.
        _viewBinding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate.
        appComponent.application().unregisterCallbacks(appCallback)
    }

    private fun setupViews() {
        glucoseMealDate?.let {
            // The pattern reads text such as a weekday, month name, day, 24-hour time, zone name
            // and four-digit year, in US English names.
            val dateFormat = SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US)
            val date = dateFormat.parse(it) ?: return@let
            trackerDateManager.putTrackerDate(date)
        }

        // Parsed as an ISO local date and converted to a Date at the start of that day; when both
        // arguments are present this write comes last, so it is the one that stays.
        trendsWeeklyDate?.let {
            val date = LocalDate.parse(it).toDate()
            trackerDateManager.putTrackerDate(date)
        }
    }

    /**
     * Enables the reload on tab reselection, dispatches the rollover load, opens the streak popup
     * when the model has one, and passes the raw summary to the points dashboard. The GLP-1
     * refresh runs in the view lifecycle scope, so this must be called while the view exists, and
     * it is skipped if injection has not happened yet.
     */
    fun handleMyDaySummaryLoad(myDaySummaryUiModel: MyDayFoodUIModel, myDaySummary: MyDaySummary) {
        refreshCoachmarksOnResume = true
        handleFirstTimeRollOver(
            myDaySummaryUiModel.dailyRolloverPointsEarned,
            myDaySummaryUiModel.weeklyPointsRemaining,
        )
        myDaySummaryUiModel.streakPopUpUiModel?.let { showStreakCompletedPopUp(it) }
        pointsDashboardViewModel.dispatch(PointsDashboardViewModel.Action.Load(myDaySummary))

        if (::glp1ViewModel.isInitialized) {
            viewLifecycleOwner.lifecycleScope.launch {
                glp1ViewModel.refreshMealLogs()
            }
        }
    }

    /**
     * Does nothing unless asked to show. Otherwise it stores today's Joda date string under the
     * last-rollover key, then queues a 4000 ms snackbar at MAX priority scoped to the host, which
     * must be a ComponentActivity for the cast to hold.
     */
    fun renderRolloverSnackbar(
        shouldShowSnackbar: Boolean,
        rolloverPointsUiModel: RolloverPointsUiModel,
    ) {
        if (!shouldShowSnackbar) return

        appComponent.userPreferencesManager().putString(
            PREFERENCES_LAST_ROLLOVER_DATE_SEEN,
            LocalDate.now().toString(),
        )
        PendingSnackbar(
            message = getString(
                R.string.rollover_snackbar_max_points_users,
                rolloverPointsUiModel.rolloverPoints,
            ),
            duration = PendingSnackbar.Duration(4000),
        ).scope(requireContext() as ComponentActivity)
            .queue(PendingMessage.Priority.MAX)
    }

    /**
     * Forwards the two values unchanged as a LoadRollover action, so the rollover state is
     * computed by the view model.
     */
    private fun handleFirstTimeRollOver(
        rollOverPoints: Int?,
        weeklyPointsRemaining: Int,
    ) {
        myDayMoleFoodViewModel.dispatch(
            MyDayMoleFoodViewModel.Action.LoadRollover(
                rolloverPoints = rollOverPoints,
                weeklyPointsRemaining = weeklyPointsRemaining,
            ),
        )
    }

    /**
     * Started from the activity, so the result comes back to the activity's onActivityResult under
     * request code 2000, not to this fragment.
     */
    private fun showStreakCompletedPopUp(streakPopUpUiModel: StreakPopUpUiModel) {
        requireActivity().startActivityForResult(
            Intent(context, StreakPopUpActivity::class.java)
                .putExtra("ExtraStreakPopUpUiModel", streakPopUpUiModel),
            REQUEST_CODE_FOR_DISMISSING_STREAK_POPUP,
        )
    }

    /**
     * Each of the four checks stops handling when rollover points, weekly remaining points or the
     * update date is missing, or when the flag for rollover points on the current date is not
     * true.
     */
    private fun setupRolloverPointsAsync() {
        myDayMoleFoodViewModel.onAsync(
            MyDayMoleFoodViewModel.State::rolloverPointsUiModel,
            onFail = {},
            onSuccess = { rolloverPointsUiModel ->
                if (rolloverPointsUiModel.rolloverPoints == null) return@onAsync
                if (rolloverPointsUiModel.weeklyPointsRemaining == null) return@onAsync
                if (rolloverPointsUiModel.dateWasUpdated == null) return@onAsync
                if (rolloverPointsUiModel.hasRolloverPointsOnCurrentDate != true) return@onAsync
                withState(guidanceViewModel) {
                }
            },
        )
    }

    /**
     * Each successful streak model is handed to the renderer, which chooses the presentation by
     * variant.
     */
    private fun setupFoodStreakDialogAsync() {
        myDayMoleFoodViewModel.onAsync(
            MyDayMoleFoodViewModel.State::foodStreaksUiModel,
            onFail = {},
            onSuccess = { showFoodStreaksDialog ->
                renderFoodTrackingStreaksDialog(showFoodStreaksDialog)
            },
        )
    }

    private fun renderFoodTrackingStreaksDialog(showFoodStreaksDialog: FoodStreaksUiModel) {
        // Small variants become a snackbar, medium variants a bottom sheet, and None shows
        // nothing.
        when (showFoodStreaksDialog) {
            is FoodStreaksUiModel.SmallVariant -> showSmallFoodStreaksDialog(showFoodStreaksDialog)
            is FoodStreaksUiModel.MediumVariant -> showMediumFoodStreaksDialog(showFoodStreaksDialog)
            is FoodStreaksUiModel.None -> {}
        }
    }

    /**
     * Disposing first clears whatever the shared view was showing, including an open food details
     * sheet. Dismissing the modal reports the streak as displayed.
     */
    private fun showMediumFoodStreaksDialog(streaksUiModel: FoodStreaksUiModel.MediumVariant) {
        with(viewBinding.bottomSheetComposeView) {
            disposeComposition()
            setContent {
                StreaksBottomSheetModal(
                    streaksUiModel = streaksUiModel,
                    onDismiss = { myDayMoleFoodViewModel.dispatch(MyDayMoleFoodViewModel.Action.FoodTrackingStreaksDisplayed(streaksUiModel.streak)) },
                )
            }
        }
    }

    /**
     * Runs in the view lifecycle scope, so it is cancelled if the view is destroyed. The 4000 ms
     * snackbar is attached to the activity's snackbar parent, and the displayed action is
     * dispatched from the callback given to show.
     */
    private fun showSmallFoodStreaksDialog(streaksUiModel: FoodStreaksUiModel.SmallVariant) {
        viewLifecycleOwner.lifecycleScope.launch {
            val snackBar =
                CustomSnackBar.make(
                    layout = R.layout.item_tracking_streaks_snackbar,
                    viewGroup = requireActivity().findSnackbarParent() as ViewGroup,
                    layoutInit = onSmallFoodStreaksDialogInit(streaksUiModel),
                ).setDuration(4000)

            PendingTransientBottomBar(bottomBar = snackBar)
                .show(activity as ComponentActivity) {
                    myDayMoleFoodViewModel.dispatch(MyDayMoleFoodViewModel.Action.FoodTrackingStreaksDisplayed(streaksUiModel.streak))
                }
        }
    }

    /**
     * Returns the layout initializer the snackbar runs on its inflated view; it binds that view
     * and writes the streak count as text.
     */
    private fun onSmallFoodStreaksDialogInit(streaksUiModel: FoodStreaksUiModel.SmallVariant): (View) -> Unit {
        return { containerView ->
            val itemTrackingStreaksBinding = ItemTrackingStreaksSnackbarBinding.bind(containerView)
            itemTrackingStreaksBinding.apply {
                streakCountText.text = streaksUiModel.streakCount.toString()
            }
        }
    }

    /**
     * A null selection is ignored. Otherwise the item is mapped to a UI model, lastDateViewed
     * takes the current date, and the shared bottom sheet view is recomposed with the details
     * sheet. The date is converted to a Date at the start of that day in the system zone, a
     * missing time of day falls back to ANYTIME, and forceRefresh reloads the summary.
     */
    private fun setupTrackedItemSelection() {
        myDayMoleFoodViewModel.onEach(
            prop1 = MyDayMoleFoodViewModel.State::selectedTrackedItem,
            action = { trackedItem ->
                val selectedTrackedItem = trackedItem ?: return@onEach
                val foodItemUiModel = FoodItemUiModelMapper.toFoodItemUiModel(selectedTrackedItem)

                val currentDate = dateRepository.currentDate.value
                lastDateViewed = currentDate
                with(viewBinding.bottomSheetComposeView) {
                    disposeComposition()
                    setContent {
                        FoodDetailsBottomSheet(
                            foodItem = foodItemUiModel,
                            date = Date.from(currentDate.toJavaLocalDate().atStartOfDay(ZoneId.systemDefault()).toInstant()),
                            timeOfDay = selectedTrackedItem.timeOfDay ?: TimeOfDay.ANYTIME,
                            forceRefresh = { loadMyDaySummary() },
                            viewModel = myDayMoleFoodViewModel,
                        )
                    }
                }
            },
        )
    }

    /**
     * Reached from resume, the foreground day change, tab reselection and the details sheet's
     * forceRefresh; each call dispatches a fresh load with pullToRefresh set to false.
     */
    fun loadMyDaySummary() {
        myDayMoleFoodViewModel.dispatch(
            MyDayMoleFoodViewModel.Action.LoadMyDaySummary(
                true,
                pullToRefresh = false,
            ),
        )
    }

    /**
     * Argument keys read through the fragment's arguments, plus the rollover preference key and
     * the streak popup request code.
     */
    companion object {
        private const val TAB_ID = "TAB_ID"
        private const val KEY_TRENDS_WEEKLY_DATE = "KEY_TRENDS_WEEKLY_DATE"
        private const val KEY_MEAL_DATE = "KEY_MEAL_DATE"
        private const val KEY_OPEN_MACROS_CONFIG = "OPEN_MACROS_CONFIG"
        /**
         * Holds the Joda LocalDate string written when the rollover snackbar is queued.
         */
        private const val PREFERENCES_LAST_ROLLOVER_DATE_SEEN = "last_rollover_date_pref_key"
        /**
         * Passed to startActivityForResult when opening the streak popup.
         */
        private const val REQUEST_CODE_FOR_DISMISSING_STREAK_POPUP = 2000
    }
}
