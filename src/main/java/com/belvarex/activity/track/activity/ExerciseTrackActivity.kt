/*
 * Runs a screen where the user picks a date, time and count for one activity type, sees the points
 * it earns, and tracks it as a new entry or updates or deletes an existing one. onCreate builds a
 * ui model from the launch Intent through the injected handler, then dispatches a Load action to
 * the view model. From then on, user input goes out as Action objects and every reply comes back
 * as a State through renderState. Tracking, updating and deleting end by setting a result Intent
 * and finishing. The companion object builds the launch Intents with the extras this screen reads.
 */
package com.belvarex.activity.track.activity

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.MenuItemCompat

import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.activity.R
import com.belvarex.activity.analytics.ActivityAnalytics
import com.belvarex.activity.analytics.BrowsedItemConverter
import com.belvarex.activity.analytics.TrackedItemConverter
import com.belvarex.activity.common.ActivitySingleton
import com.belvarex.activity.common.model.ActivityType
import com.belvarex.activity.common.model.Exercise
import com.belvarex.activity.common.model.ExerciseType
import com.belvarex.activity.utils.ActivityUtils
import com.belvarex.activity.databinding.ActivityActivityTrackBinding
import com.belvarex.activity.favorites.model.ActivityFavorite
import com.belvarex.activity.sync.BaseFitActivity
import com.belvarex.activity.track.AfterTextChangedWatcher
import com.belvarex.activity.track.model.ExerciseSearchQuery
import com.belvarex.activity.track.presentation.Action
import com.belvarex.activity.track.presentation.ExerciseTrackUiHandler
import com.belvarex.activity.track.presentation.ExerciseTrackViewModel
import com.belvarex.activity.track.presentation.State
import com.belvarex.activity.track.presentation.model.ExerciseTrackUiModel
import com.belvarex.activity.track.presentation.model.FitPointsUiModel
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.datetime.DateRepository
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.ui.viewModel
import com.belvarex.foundation.ui.view.PointsCoin
import com.belvarex.foundation_util.TimeUtil
import com.belvarex.functional.isNotNull
import com.belvarex.saved.presentation.utils.SavedResources
import com.belvarex.tracking.dagger.TrackingSingleton

import java.time.ZoneId
import java.util.Calendar
import java.util.Date

import javax.inject.Inject

import kotlinx.datetime.LocalDate
import kotlinx.datetime.toJavaLocalDate

import org.joda.time.format.DateTimeFormat

class ExerciseTrackActivity : BaseFitActivity(), HasAnalytics {

    private lateinit var binding: ActivityActivityTrackBinding
    /**
     * Built once in setupLayouts from the launch Intent; onPrepareOptionsMenu and the click
     * handlers read it, so it must be set before the menu is prepared.
     */
    private lateinit var uiModel: ExerciseTrackUiModel
    private lateinit var viewModel: ExerciseTrackViewModel

    @Inject lateinit var uiHandler: ExerciseTrackUiHandler

    /**
     * Holds the favorite menu item captured in onPrepareOptionsMenu so that save and error states
     * can enable it again; it stays null until the menu has been prepared.
     */
    private var savedMenu: MenuItem? = null

    private lateinit var activityTypeTextView: TextView
    /**
     * Nullable, unlike the other header views, and every use goes through a safe call.
     */
    private var descriptionTextView: TextView? = null
    private lateinit var pointsCoin: PointsCoin
    private lateinit var weekliesEarnedTextView: TextView

    private val dateRepository = DateRepository
    /**
     * Lazy, so the current date is read once, the first time it is needed, and stays fixed for the
     * life of this screen even if the repository's date changes later.
     */
    private val selectedDate: LocalDate by lazy { dateRepository.currentDate.value }
    private val activityAnalytics: ActivityAnalytics by lazy { ActivityAnalytics(this) }
    override val analytics: Analytics by lazy {
        application.getAppComponent()
            .analytics()
    }

    private val searchAnalyticsSessionManager by lazy {
        TrackingSingleton.getComponent(this).getSearchAnalyticsSessionManager()
    }

    private val exerciseSearchQuery: ExerciseSearchQuery? by lazy {
        // The safe cast yields null when the extra is missing or holds another Parcelable type;
        // analytics calls then send a null query text and position 0.
        intent.getParcelableExtra<Parcelable>("activity_search_analytics_extra") as? ExerciseSearchQuery?
    }
    override val screenName: ScreenName = ScreenName.invoke("food_dashboard")

    /**
     * Copies every ui model value into the views and registers a browsed item for search
     * analytics, so the item counts as browsed even if it is never tracked.
     */
    private fun setupLayouts() {
        uiModel = uiHandler.invoke(this, intent)
        binding.countField.run {
            refreshUnitsView(uiModel.showCountUnits, uiModel.countUnitsContentDescription)
            title.text = uiModel.countTitle
            count.filters = uiModel.countFilters.toTypedArray()
            setCount(uiModel.stepsDurationCount)
        }
        activityTypeTextView.text = uiModel.activityType
        setupDescriptionField(uiModel.descriptor)
        // Invalidates the options menu so the favorite icon reflects the saved flag.
        updateSaved()
        // Points known from the Intent are shown right away with the weeklies text; later values
        // arrive through UpdatedFitPoints.
        uiModel.fitPoints?.let {
            setupFitPoints(
                getFitPointsText(it.toInt()),
                true
            )
        }
        binding.trackButtonsLayout.run {
            trackActivityButton.isEnabled = uiModel.isTrackButtonEnable
            trackActivityButton.visibility = when (uiModel.isTrackButtonVisible) {
                true -> View.VISIBLE
                false -> View.GONE
            }
            activityUpdateDeleteButtons.visibility = when (uiModel.isUpdateDeleteLayoutVisible) {
                true -> View.VISIBLE
                false -> View.GONE
            }
        }

        // Uses activityCode as the id here, while trackActivity reports activityEid for the same
        // item.
        searchAnalyticsSessionManager.addBrowsedItem(
            BrowsedItemConverter().create(
                activityId = uiModel.activityCode,
                activityType = uiModel.activityType,
                searchQuery = exerciseSearchQuery?.text,
                searchPosition = exerciseSearchQuery?.position ?: 0
            )
        )
    }

    /**
     * Order matters: injection supplies uiHandler, the binding must exist before views are looked
     * up, and setupLayouts must build uiModel before the Load action reads its fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivitySingleton.getComponent(this).inject(this)

        binding = ActivityActivityTrackBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = viewModel(
            null,
            ExerciseTrackViewModel::class.java,
            ActivitySingleton.getComponent(applicationContext).exerciseTrackSubComponent().exerciseTrackFactory()
        )
        // Observing before any dispatch ensures no State emitted by the Load action is missed.
        viewModel.observableState.observe(this, ::renderState)

        configureLayouts()
        setupLayouts()
        setListeners()

        // Without a display date from the ui model, the load falls back to the start of the
        // selected day in getMyDayDate's format.
        viewModel.dispatch(
            Action.Load(
                uiModel.displayDate ?: getMyDayDate(),
                uiModel.activityEid,
                uiModel.exerciseType,
                uiModel.isSaved,
                uiHandler.getFitPointsRequest()
            )
        )
    }

    /**
     * Looks up header views inside the inflated layout by id, since they are not reached through
     * binding properties.
     */
    private fun configureLayouts() {
        binding.root.apply {
            activityTypeTextView = findViewById(R.id.header_title)

            descriptionTextView = findViewById(R.id.header_description)

            pointsCoin = findViewById<PointsCoin>(R.id.header_points_coin).apply {
                // The number is passed as it stands to PointsCoin, whose code is not shown here.
                coinType = 1
            }

            findViewById<View>(R.id.title_container).apply {
                isFocusable = true
            }

            weekliesEarnedTextView = findViewById(R.id.text_weeklies_earned)
            findViewById<View>(R.id.group_veggies_points).visibility = View.VISIBLE
        }
    }

    private fun setupDescriptionField(descriptor: String?) {
        descriptionTextView?.apply {
            // A null or empty descriptor hides the view, so no blank line is left in the header.
            visibility = if (!descriptor.isNullOrEmpty()) View.VISIBLE else View.GONE
            text = descriptor
        }
    }

    /**
     * Second step of date entry: renderState opens this after the view model confirms the chosen
     * day, seeded with the hour and minute of the Calendar it sent back.
     */
    private fun showTimePicker(currentDate: Calendar) {
        val dialog = TimePickerDialog(
            ContextThemeWrapper(this, R.style.WWDialogCustom),
            timePickerListener,
            currentDate.get(Calendar.HOUR_OF_DAY),
            currentDate.get(Calendar.MINUTE),
            false
        )

        // A hidden, empty custom title replaces the dialog's default title.
        val customTitleView = View(this).apply { visibility = View.GONE }
        dialog.setCustomTitle(customTitleView)

        dialog.show()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        `$InternalALPlugin`.getMenuInflater(this).inflate(R.menu.info_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Runs on each invalidateOptionsMenu call; it reads uiModel and viewModel, so both must be set
     * before the menu is first shown.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.findItem(R.id.info_button).let {
            // The steps info button is shown and enabled only for step activities.
            it.isEnabled = uiModel.isStepActivity
            it.isVisible = uiModel.isStepActivity
        }
        menu.findItem(R.id.menu_favorite).let {
            it.isEnabled = true
            it.isVisible = true
            // Stored so later states can enable or disable the item without the menu being
            // rebuilt.
            savedMenu = it
            setupSaved(it)
        }

        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.info_button -> {
                showStepsInfoDialog()
                true
            }
            R.id.menu_favorite -> {
                onClickSaved()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun setListeners() {
        // Closing the keyboard first keeps it from covering the picker; the picker limits come
        // from the view model's current date and its min and max tracking times.
        binding.dateField.setOnClickListener { view ->
            dismissKeyboard(view)
            viewModel.run {
                showDatePicker(currentDate, minTrackTime, maxTrackTime)
            }
        }
        // Every edit of the count field recalculates points through countTextWatcher.
        binding.countField.count.addTextChangedListener(countTextWatcher)
        binding.trackButtonsLayout.run {
            trackActivityButton.setOnClickListener {
                // Each button disables the inputs and action buttons before dispatching, so a
                // second tap cannot send another request while one is pending; dismissDialogs
                // enables them again.
                setInteractionOnViewsEnabled(false)
                trackActivity()
            }
            updateActivityButton.setOnClickListener {
                setInteractionOnViewsEnabled(false)
                updateActivity()
            }
            deleteActivityButton.setOnClickListener {
                setInteractionOnViewsEnabled(false)
                deleteActivity()
            }
        }
    }

    /**
     * Maps each State emitted by the view model to view changes; the when is written to cover
     * every State case.
     */
    private fun renderState(state: State) {
        when (state) {
            is State.FitPointsError -> showAlert(`$InternalALPlugin`.getStringNoDefaultValue(this, R.string.serverErrorMessage))
            is State.SavedDate -> {
                binding.dateField.setValue(state.dayString)
                showTimePicker(state.currentDate)
            }
            is State.SavedTime -> {
                binding.dateField.setValue(state.dayString)
            }
            is State.UpdatedFitPoints -> {
                renderUpdatedFitPoints(state.fitPointsUiModel)
            }
            is State.DeletedActivity -> {
                renderDeletedActivity(state)
            }
            is State.TrackUpdatedActivity -> {
                renderTrackUpdatedActivity(state)
            }
            is State.ActivitySaved -> {
                updateSaved()
                activityAnalytics.trackActivitySavedAction()
            }
            is State.ActivityRemoved -> {
                updateSaved()
                activityAnalytics.trackActivityUnSavedAction()
            }
            is State.ErrorOnSaved -> {
                showAlert(R.string.networkError, R.string.networkErrorMessage)
                // The item was disabled by onClickSaved; it is enabled again here so the user can
                // retry.
                savedMenu?.isEnabled = true
            }
            is State.EmptyFitPoints -> {
                // An empty text clears the coin, and the weeklies text is left as it was because
                // weekliesEarned defaults to false.
                setupFitPoints("")
                setAcceptButtonsEnabled(state.acceptButtonEnabled)
            }
            is State.LoadFetchData -> {
                setupDescriptionField(state.descriptor)
                // Invalidating redraws the menu, since loading may change the saved flag and the
                // step info button.
                invalidateOptionsMenu()
                binding.dateField.setValue(state.exerciseDate)
            }
            is State.LoadDataError -> {
                binding.dateField.setValue(state.exerciseDate)
                invalidateOptionsMenu()
            }
            is State.ShowErrorAlert -> {
                showAlert(`$InternalALPlugin`.getStringNoDefaultValue(this, R.string.serverErrorMessage))
            }
            State.Idle -> {}
        }
    }

    /**
     * DatePickerDialog passes a zero-based month, as Calendar.MONTH uses; it goes to the view
     * model unchanged.
     */
    private val datePickerListener = DatePickerDialog.OnDateSetListener {
        _, year, monthOfYear, dayOfMonth ->
        viewModel.dispatch(Action.SaveDateSelected(year, monthOfYear, dayOfMonth))
    }

    private val timePickerListener = TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute ->
        viewModel.dispatch(Action.SaveTimeSelected(hourOfDay, minute))
    }

    /**
     * Limits are epoch milliseconds; the maximum is always applied, while a null minimum leaves
     * the picker without a lower bound.
     */
    private fun showDatePicker(
        currentDate: Calendar,
        minTrackingDate: Long?,
        maxTrackingDate: Long
    ) {
        val dialog =
            DatePickerDialog(
                ContextThemeWrapper(this, R.style.WWDialogCustom),
                datePickerListener,
                currentDate.get(Calendar.YEAR),
                currentDate.get(Calendar.MONTH),
                currentDate.get(Calendar.DAY_OF_MONTH)
            )
        dialog.datePicker.apply {
            maxDate = maxTrackingDate
            minTrackingDate?.let {
                minDate = it
            }
        }
        dialog.show()
        // getButton is called after show because dialog buttons only exist once the dialog is
        // shown, and the safe call covers a null result.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.contentDescription = `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.confirm)
    }

    private fun showStepsInfoDialog() {
        val customView = layoutInflater.inflate(R.layout.view_steps_info, null) as LinearLayout
        val informationTextView: TextView = customView.findViewById(R.id.steps_info)
        informationTextView.text = getText(R.string.manual_steps_not_using_an_activity_tracker)
        // LinkMovementMethod makes links in the info text clickable.
        informationTextView.movementMethod = LinkMovementMethod()
        activityAnalytics.trackActivityManualStepsState()

        `$InternalALPlugin`.setPositiveButton(
            AlertDialog.Builder(this)
                .setView(customView),
            android.R.string.ok,
            null
        )
            .create()
            .show()
    }

    /**
     * Sends a fresh points request built by the handler from its current count; the answer comes
     * back as UpdatedFitPoints or EmptyFitPoints.
     */
    private fun updateFitPoints() = viewModel.dispatch(Action.UpdateFitPoints(uiHandler.getFitPointsRequest()))

    private fun renderUpdatedFitPoints(fitPointsUiModel: FitPointsUiModel) {
        setupFitPoints(
            fitPointsUiModel.fitPoints.points?.let { getFitPointsText(it) },
            fitPointsUiModel.weekliesEarned
        )
        setAcceptButtonsEnabled(fitPointsUiModel.acceptButtonEnabled)
    }

    /**
     * The weeklies text is rewritten only when weekliesEarned is true, and left unchanged
     * otherwise.
     */
    private fun setupFitPoints(fitPointsText: String?, weekliesEarned: Boolean = false) {
        pointsCoin.updatePointsFlip(fitPointsText)
        ActivityUtils.setFitPointsCoinTalkBack(pointsCoin, fitPointsText.toString(), this)
        if (weekliesEarned) {
            weekliesEarnedTextView.text =
                fitPointsText?.let { getWeekliesEarned(it, this) }
        }
    }

    /**
     * Reports the tracked item to search analytics with the same query and position as the browse
     * entry, then shows progress until TrackUpdatedActivity arrives.
     */
    private fun trackActivity() {
        showProgressDialogWithMessage(R.string.nav_tracking_title)
        activityAnalytics.trackMyDayRefreshEditActivityAction()
        searchAnalyticsSessionManager.trackItem(
            TrackedItemConverter().create(
                activityId = uiModel.activityEid,
                activityType = uiModel.activityType,
                searchQuery = exerciseSearchQuery?.text,
                searchPosition = exerciseSearchQuery?.position ?: 0
            )
        )
        // The request is built by the handler from the values it has collected.
        viewModel.dispatch(Action.TrackActivity(uiHandler.getActivityRequest()))
    }

    /**
     * Dispatches an update only when the edited entry has an id; the completed-at string
     * identifies the entry together with that id.
     */
    private fun updateActivity() {
        showProgressDialogWithMessage(R.string.loading)
        activityAnalytics.trackMyDayRefreshEditActivityAction()
        uiModel.exerciseId
            .takeIf(String?::isNotNull)
            ?.let {
                viewModel.dispatch(
                    Action.UpdateActivity(
                        uiHandler.getActivityRequest(),
                        it,
                        uiModel.exerciseCompletedAtStr
                    )
                )
            }
    }

    /**
     * As with update, the delete action is sent only when an exercise id is present.
     */
    private fun deleteActivity() {
        showProgressDialog()
        activityAnalytics.trackMyDayRefreshDeleteActivityAction()
        uiModel.exerciseId?.let {
            viewModel.dispatch(Action.DeleteActivity(it, uiModel.exerciseCompletedAtStr))
        }
    }

    /**
     * Closes both kinds of progress dialog, since track and update use the one with a message and
     * delete uses the plain one, then enables the inputs again.
     */
    private fun dismissDialogs() {
        dismissProgressDialog()
        dismissProgressDialogWithMessage()
        setInteractionOnViewsEnabled(true)
    }

    private fun renderDeletedActivity(state: State.DeletedActivity) {
        dismissDialogs()
        // The offset under current_date_offset_extra goes back to the caller with the result code
        // chosen by the view model.
        val intent = Intent().putExtra("current_date_offset_extra", state.offset)
        setResult(state.resultCode, intent)
        finish()
    }

    private fun renderTrackUpdatedActivity(state: State.TrackUpdatedActivity) {
        dismissDialogs()
        // Along with the offset, the result carries the activity name, a localized tracked-to-date
        // text and the exercise for the caller to show or store.
        val intent = Intent()
            .putExtra("current_date_offset_extra", state.offset)
            .putExtra("KEY_TRACK_SUCCESS_NAME", uiModel.activityType)
            .putExtra("KEY_TRACK_SUCCESS_TIME", `$InternalALPlugin`.getStringNoDefaultValue(
                this,
                R.string.tracked_to_date,
                TimeUtil.getFriendlyDate(this, state.date)
            ))
            .putExtra("activity_object_extra", state.exercise)
        setResult(state.resultCode, intent)
        finish()
    }

    /**
     * The item stays disabled until ActivitySaved, ActivityRemoved or ErrorOnSaved enables it
     * again; nothing is dispatched without an eid.
     */
    private fun onClickSaved() {
        savedMenu?.isEnabled = false
        uiModel.activityEid?.let {
            viewModel.dispatch(Action.AddRemoveSaved(it))
        }
    }

    private fun updateSaved() {
        savedMenu?.isEnabled = true
        invalidateOptionsMenu()
    }

    private fun setupSaved(menuItem: MenuItem) {
        // Icon, tint and content description all follow viewModel.isSaved, so they stay in step
        // each time the menu is prepared.
        ContextCompat.getDrawable(this, SavedResources.getIconRes(viewModel.isSaved))?.let {
            it.apply {
                DrawableCompat.setTint(this, resources.getColor(
                    if (viewModel.isSaved) R.color.favorite_star_selected else R.color.favorite_star_default)
                )
            }
            menuItem.icon = it
        }
        MenuItemCompat.setContentDescription(
            menuItem,
            `$InternalALPlugin`.getStringNoDefaultValue(this, uiHandler.getSavedContentDescription(viewModel.isSaved))
        )
    }

    /**
     * Covers the accept buttons, the date field and the delete button; the count field is left as
     * it is.
     */
    private fun setInteractionOnViewsEnabled(enabled: Boolean) {
        setAcceptButtonsEnabled(enabled)
        setInputFieldsEnabled(enabled)
        binding.trackButtonsLayout.deleteActivityButton.isEnabled = enabled
    }

    private fun setInputFieldsEnabled(enabled: Boolean) {
        binding.dateField.isEnabled = enabled
    }

    /**
     * Track and update share one enabled flag; points states also set it through
     * acceptButtonEnabled.
     */
    private fun setAcceptButtonsEnabled(enabled: Boolean) {
        binding.trackButtonsLayout.trackActivityButton.isEnabled = enabled
        binding.trackButtonsLayout.updateActivityButton.isEnabled = enabled
    }

    /**
     * The safe call skips hiding when the input service is not available.
     */
    private fun dismissKeyboard(view: View) {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
            ?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Each new count is passed to the handler first, so the points request built in
     * updateFitPoints sees it.
     */
    private val countTextWatcher = object : CountTextWatcher() {
        override fun updateCount(count: Int) {
            uiHandler.updateStepsDurationBy(count)
            updateFitPoints()
        }
    }

    /**
     * Inner so that subclasses can reach this screen's members; an empty field counts as 0, so
     * clearing the text sends a count of zero instead of failing.
     */
    private abstract inner class CountTextWatcher : AfterTextChangedWatcher() {
        override fun afterTextChanged(source: Editable) {
            val textCount = source.toString()
            val count = if (textCount.isEmpty()) "0" else textCount
            updateCount(count.toInt())
        }

        protected abstract fun updateCount(count: Int)
    }

    /**
     * Positive values get a plus sign, others are printed as they are: 5 gives "+5", 0 gives "0"
     * and -3 gives "-3".
     */
    private fun getFitPointsText(fitPoints: Int): String = if (fitPoints > 0) "+$fitPoints" else fitPoints.toString()

    private fun getWeekliesEarned(fitPointString: String, context: Context): CharSequence =
        ActivityUtils.formatWeekliesEarnedText(fitPointString, context)

    /**
     * Takes the selected day at midnight in the system time zone, formats it as yyyy-MM-dd and
     * appends T00:00:00, giving a local date-time string with no zone.
     */
    private fun getMyDayDate(): String =
        DateTimeFormat.forPattern("yyyy-MM-dd").print(
            Date.from(selectedDate.toJavaLocalDate().atStartOfDay(ZoneId.systemDefault()).toInstant()).time
        ) + "T00:00:00"

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }

    companion object {

        /**
         * Builds the same extras as startWithActivityType but returns the Intent so the caller can
         * launch it.
         */
        fun getIntent(
            origin: Context,
            activityType: ActivityType,
            exerciseType: ExerciseType,
            searchQuery: ExerciseSearchQuery?
        ): Intent {
            val intent = Bundle().apply {
                putSerializable("type_extra", exerciseType)
                putString("activity_type_code_extra", activityType.code)
                putString("activity_type_name_extra", activityType.getNameCapitalized())
                putString("activity_eid_extra", activityType.eid)
                putString("activity_descriptor_extra", activityType.descriptor)
                putBoolean("activity_favorite_extra", activityType.isFavorite)
                putBoolean("activity_is_steps_extra", activityType.isSteps)
                putParcelable("activity_search_analytics_extra", searchQuery)
            }

            return Intent(origin, ExerciseTrackActivity::class.java).apply {
                putExtras(intent)
            }
        }

        /**
         * The date parameter is not read; the Intent carries only the type and the exercise.
         */
        fun getIntent(
            origin: Context,
            exercise: Exercise,
            type: ExerciseType,
            date: org.joda.time.LocalDate? = null
        ): Intent {
            val intent = Bundle().apply {
                putSerializable("type_extra", type)
                putParcelable("activity_object_extra", exercise)
            }

            return Intent(origin, ExerciseTrackActivity::class.java).apply {
                putExtras(intent)
            }
        }

        /**
         * Shared launcher for the start methods; each one builds its own extras Bundle and passes
         * it here with a request id.
         */
        private fun startWithExerciseData(
            origin: Activity,
            extras: Bundle,
            requestId: Int
        ) {
            Intent(origin, ExerciseTrackActivity::class.java)
                .putExtras(extras)
                .run {
                    // A request id of 1000 starts the screen without waiting for a result
                    if (requestId != 1000) {
                        origin.startActivityForResult(this, requestId)
                    } else {
                        origin.startActivity(this)
                    }
                }
        }
        /**
         * Carries the type's code, name, eid, descriptor, favorite and steps flags, but no
         * duration or steps count.
         */
        fun startWithActivityType(
            origin: Activity,
            activityType: ActivityType,
            exerciseType: ExerciseType,
            searchQuery: ExerciseSearchQuery?,
            requestId: Int
        ) {
            startWithExerciseData(
                origin,
                extras = Bundle().apply {
                    putSerializable("type_extra", exerciseType)
                    putString("activity_type_code_extra", activityType.code)
                    putString("activity_type_name_extra", activityType.getNameCapitalized())
                    putString("activity_eid_extra", activityType.eid)
                    putString("activity_descriptor_extra", activityType.descriptor)
                    putBoolean("activity_favorite_extra", activityType.isFavorite)
                    putBoolean("activity_is_steps_extra", activityType.isSteps)
                    putParcelable("activity_search_analytics_extra", searchQuery)
                },
                requestId = requestId
            )
        }

        fun startWithMemberExercise(
            origin: Activity,
            exercise: Exercise,
            type: ExerciseType,
            requestId: Int
        ) {
            startWithExerciseData(
                origin,
                extras = Bundle().apply {
                    putSerializable("type_extra", type)
                    putParcelable("activity_object_extra", exercise)
                },
                requestId = requestId
            )
        }

        /**
         * Unlike startWithActivityType, this also passes a starting count and no favorite flag.
         */
        fun startWithExerciseFavorite(
            origin: Activity,
            activityFavorite: ActivityFavorite,
            exerciseType: ExerciseType,
            searchQuery: ExerciseSearchQuery?,
            requestId: Int
        ) {
            // A code of "steps" in any letter case marks the favorite as steps even when its
            // isSteps flag is false, so "Steps" counts as steps.
            val isSteps = activityFavorite.code.equals(
                "steps", ignoreCase = true
            ) || activityFavorite.isSteps
            // Steps activities start with the saved step count, others with the saved duration,
            // and both go under the same extra key.
            val durationSteps =
                if (isSteps) activityFavorite.steps else activityFavorite.duration
            startWithExerciseData(
                origin,
                extras = Bundle().apply {
                    putSerializable("type_extra", exerciseType)
                    putString("activity_type_code_extra", activityFavorite.code)
                    putString("activity_type_name_extra", activityFavorite.name)
                    putString("activity_eid_extra", activityFavorite.activityId)
                    putString("activity_descriptor_extra", activityFavorite.descriptor)
                    putInt("activity_duration_steps_extra", durationSteps)
                    putParcelable("activity_search_analytics_extra", searchQuery)
                    putBoolean("activity_is_steps_extra", isSteps)
                },
                requestId = requestId
            )
        }
    }
}
