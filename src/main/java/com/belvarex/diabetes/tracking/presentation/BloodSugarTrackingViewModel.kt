/*
 * Runs a blood glucose logging screen: it holds the form in State (value, units, date, time, tag),
 * records new readings, loads a saved reading, and edits or removes it through the domain use
 * cases. Views fill the form through the setters, then send an Action, and handleAction routes it
 * to a private method. Each network call goes through execute, which writes its progress into its
 * own async field of State, and failures are logged and mapped to an ErrorType. During
 * construction the user is read once to set the earliest allowed date and the preferred units.
 */
package com.belvarex.diabetes.tracking.presentation

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.diabetes.R
import com.belvarex.diabetes.ResourceProvider
import com.belvarex.diabetes.data.models.BgTrackTag
import com.belvarex.diabetes.di.DiabetesSingleton
import com.belvarex.diabetes.domain.GetBloodGlucoseUseCase
import com.belvarex.diabetes.domain.TrackBloodGlucoseUseCase
import com.belvarex.diabetes.domain.UpdateBloodSugarUseCase
import com.belvarex.diabetes.domain.model.TrackBloodGlucoseModel
import com.belvarex.diabetes.domain.model.TrackBloodGlucoseUiModel
import com.belvarex.diabetes.extensions.toDate
import com.belvarex.diabetes.extensions.toStringUI
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.BgUnits
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.manager.TrackerDateManager
import com.belvarex.foundation_util.isToday
import com.belvarex.mavericks.BaseViewModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import retrofit2.HttpException
import timber.log.Timber
import timber.log.Tree

/**
 * The state passed in is the starting State from Mavericks, and init overwrites its date limit,
 * units and tag list.
 */
class BloodSugarTrackingViewModel(
    private val resourceProvider: ResourceProvider,
    private val userManager: UserManager,
    private val trackBloodSugarUseCase: TrackBloodGlucoseUseCase,
    private val getBloodGlucoseUseCase: GetBloodGlucoseUseCase,
    private val updateBloodSugarUseCase: UpdateBloodSugarUseCase,
    private val trackerDateManager: TrackerDateManager,
    state: State,
) : BaseViewModel<Action, State>(state) {

    private val tag = BloodSugarTrackingViewModel::class.java.simpleName
    /**
     * getUserBlocking runs on first access, which happens in init, so construction waits on it. A
     * null user falls back to mg/dL units and no enrollment date.
     */
    private val user: User? by lazy {
        userManager.getUserBlocking()
    }

    /**
     * The tag list shows every BgTrackTag entry, so the user can choose any tag when adding a
     * reading.
     */
    init {
        setState {
            copy(
                minAllowedTrackDate = getMinimumAllowedDate(),
                glucoseUnits = user?.preferredBSUnit ?: BgUnits.MG_DL,
                trackTags = BgTrackTag.entries,
            )
        }
    }

    /**
     * Action types that need a backend call all go through one of the private methods below, each
     * of which writes its result into a separate async field.
     */
    override fun handleAction(action: Action) {
        when (action) {
            is Action.TrackBloodSugar -> trackBloodSugar()
            is Action.UpdateDateForEmptyEntry -> emptyEntryTrackBloodSugar(action.entryDate)
            is Action.GetTrackedEntryForBloodSugar -> {
                // Loading a saved entry first sets the operation to Remove. enterEditMode switches
                // it to Edit afterwards.
                setState { copy(operation = State.Operation.Remove) }
                getBloodSugarEntry(action.entryId)
            }
            is Action.EditTrackedEntryForBloodSugar -> editBloodSugarEntry(action.entryId)
            is Action.DeleteTrackedEntryForBloodSugar -> deleteBloodSugarEntry(action.entryId)
        }
    }

    /**
     * When the entry date is today, the time already in state is kept. For any other day the time
     * is taken from that same Date.
     */
    private fun emptyEntryTrackBloodSugar(entryDate: Date) {
        setTrackDate(entryDate)
        if (!entryDate.isToday()) {
            setTrackTime(entryDate)
        }
    }

    /**
     * The minimum allowable date is determined by the later date between the "Enrollment Date"
     * in the user's profile and the date specified in the "glucose_tracker_minimum_date"
     * string resource. If the "glucose_tracker_minimum_date" has a format other than "MM/DD/YYYY,"
     * it defaults to the date "07/07/2022."
     */
    internal fun getMinimumAllowedDate(): Date {
        // Formatting the enrollment date to yyyy-MM-dd and parsing it back in UTC drops its time
        // of day, so it compares as midnight UTC. For example, an enrollment on 2023-03-15 at
        // 14:00 becomes 2023-03-15 00:00 UTC.
        val enrollmentDate = user?.enrollmentDate?.toDate()
            ?.toStringUI("yyyy-MM-dd")?.let {
                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }.parse(it)
            }

        val defaultDate = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).parse("07/07/2022")!!
        val minimumDateString = resourceProvider.getString(R.string.glucose_tracker_minimum_date)
        // The regex accepts only a two-digit month from 01 to 12, a two-digit day from 01 to 31
        // and a four-digit year. "3/5/2023" or "13/01/2023" therefore falls back to defaultDate
        // without being parsed.
        val minimumDate: Date = if (Regex("^(1[0-2]|0[1-9])/(3[01]|[12][0-9]|0[1-9])/[0-9]{4}$")
                .matches(minimumDateString)
        ) {
            // The resource date is parsed in UTC so that it lines up with the enrollment date
            // above.
            SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }.let {
                try {
                    it.parse(minimumDateString)
                } catch (e: ParseException) {
                    defaultDate
                }
            }
        } else {
            defaultDate
        }

        // The later date wins. With enrollment 2023-03-15 and resource 01/10/2023 the result is
        // the enrollment date. Without an enrollment date the resource or fallback date is used.
        if (enrollmentDate != null) {
            return if (enrollmentDate > minimumDate) {
                enrollmentDate
            } else {
                minimumDate
            }
        }
        return minimumDate
    }

    /**
     * If the value or the selected tag is still null, the method returns before any request, and
     * no state changes.
     */
    private fun editBloodSugarEntry(entryId: String) {
        withState { currentState ->
            currentState.bloodGlucoseValue?.let { glucoseValue ->

                val trackBloodGlucoseModel = TrackBloodGlucoseModel(
                    bloodGlucoseValue = glucoseValue,
                    units = currentState.glucoseUnits,
                    trackDate = currentState.trackDate,
                    trackTime = currentState.trackTime,
                    trackTag = currentState.selectedTag ?: return@withState,
                )

                // editAsync moves from Loading to Success or Fail. Only a failure also sets
                // errorType, which getErrorType derives from the exception.
                suspend {
                    updateBloodSugarUseCase.editBloodSugarEntryById(entryId, trackBloodGlucoseModel)
                }.execute { async ->
                    if (async is Fail) {
                        val tree: Tree = Timber.tagged(tag)
                        // 6 is the error priority
                        if (tree.isLoggable(6, null)) {
                            tree.rawLog(6, null, null, async.error.message ?: "BloodSugarTrackingViewModel:edit entry error")
                        }
                        copy(errorType = getErrorType(async.error), editAsync = async)
                    } else {
                        copy(editAsync = async)
                    }
                }
            }
        }
    }

    /**
     * The delete needs nothing from the form, only the entry id, and its outcome lands in
     * deleteAsync.
     */
    private fun deleteBloodSugarEntry(entryId: String) {
        suspend {
            updateBloodSugarUseCase.removeBloodSugarEntryById(entryId)
        }.execute { async ->
            if (async is Fail) {
                val tree: Tree = Timber.tagged(tag)
                // 6 is the error priority
                if (tree.isLoggable(6, null)) {
                    tree.rawLog(6, null, null, async.error.message ?: "BloodSugarTrackingViewModel:delete entry error")
                }
                copy(errorType = getErrorType(async.error), deleteAsync = async)
            } else {
                copy(deleteAsync = async)
            }
        }
    }

    /**
     * The saved entry is requested in the units currently in state, so the value shown matches the
     * unit label.
     */
    private fun getBloodSugarEntry(entryId: String) {
        withState { currentState ->
            suspend {
                getBloodGlucoseUseCase.getBloodSugarEntryById(entryId, currentState.glucoseUnits)
            }.execute { async ->
                if (async is Fail) {
                    val tree: Tree = Timber.tagged(tag)
                    // 6 is the error priority
                    if (tree.isLoggable(6, null)) {
                        tree.rawLog(6, null, null, async.error.message ?: "BloodSugarTrackingViewModel:get entry error")
                    }
                    // A failed load sets a full-screen error instead of errorType, because there
                    // is no form to show.
                    copy(isFullScreenError = true, getEntryAsync = async)
                } else {
                    // On Loading, or on Success with a null body, only the async field and the
                    // error flag change, and the form stays as it was.
                    async()?.let { addBloodGlucoseModel ->
                        val bloodGlucoseValue = addBloodGlucoseModel.bloodGlucoseValue
                        // The date and time come back as separate strings and are parsed with the
                        // patterns yyyy-MM-dd and HH:mm:ss.
                        val trackDate = addBloodGlucoseModel.trackDate.toDate("yyyy-MM-dd")
                        val trackTime = addBloodGlucoseModel.trackTime.toDate("HH:mm:ss")
                        // Only the first tag of the stored entry becomes the selected chip.
                        val selectedTag = addBloodGlucoseModel.trackTags[0]
                        val selectableTags = BgTrackTag.entries.toList()
                        copy(
                            isFullScreenError = false,
                            getEntryAsync = async,
                            bloodGlucoseValue = bloodGlucoseValue,
                            selectedTag = selectedTag,
                            trackDate = trackDate,
                            trackTime = trackTime,
                            trackTags = selectableTags,
                        )
                    } ?: copy(isFullScreenError = false, getEntryAsync = async)
                }
            }
        }
    }

    /**
     * Like editBloodSugarEntry, this method sends nothing until a value and a tag are both set.
     */
    private fun trackBloodSugar() {
        withState { currentState ->
            currentState.bloodGlucoseValue?.let { glucoseValue ->

                val trackBloodGlucoseModel = TrackBloodGlucoseUiModel(
                    bloodGlucoseValue = glucoseValue,
                    units = currentState.glucoseUnits,
                    trackDate = currentState.trackDate,
                    trackTime = currentState.trackTime,
                    trackTag = currentState.selectedTag ?: return@withState,
                )

                // trackAsync records the outcome, and dismissErrorMessage resets it later.
                suspend {
                    trackBloodSugarUseCase.trackBloodGlucose(trackBloodGlucoseModel)
                }.execute { async ->
                    if (async is Fail) {
                        val tree: Tree = Timber.tagged(tag)
                        // 6 is the error priority
                        if (tree.isLoggable(6, null)) {
                            tree.rawLog(6, null, null, async.error.message ?: "BloodSugarTrackingViewModel:track entry error")
                        }
                        copy(errorType = getErrorType(async.error), trackAsync = async)
                    } else if (async is Success) {
                        // The date saved to trackerDateManager is read from the state being
                        // reduced when Success arrives, not from the model that was sent.
                        trackerDateManager.putTrackerDate(trackDate)
                        copy(trackAsync = async)
                    } else {
                        copy(trackAsync = async)
                    }
                }
            }
        }
    }

    /**
     * A null value leaves the form unable to submit, because track and edit both return early on
     * it.
     */
    fun setBloodGlucose(value: Float?) {
        setState { copy(bloodGlucoseValue = value) }
    }

    fun setTrackDate(value: Date) {
        setState { copy(trackDate = value) }
    }

    fun setTrackTime(value: Date) {
        setState { copy(trackTime = value) }
    }

    fun setSelectedChip(value: BgTrackTag) {
        setState { copy(selectedTag = value) }
    }

    fun enterEditMode() {
        setState {
            copy(operation = State.Operation.Edit)
        }
    }

    /**
     * Clears errorType and resets trackAsync to Uninitialized. editAsync and deleteAsync keep
     * their current values.
     */
    fun dismissErrorMessage() {
        setState { copy(trackAsync = Uninitialized, errorType = null) }
    }

    /**
     * An HTTP 409 (Conflict) response maps to DuplicateFastingEntry. Any other HTTP status, and
     * any exception that is not an HttpException, maps to Generic.
     */
    private fun getErrorType(throwable: Throwable): State.ErrorType =
        if (throwable is HttpException) {
            if (throwable.code() == 409) {
                State.ErrorType.DuplicateFastingEntry
            } else {
                State.ErrorType.Generic
            }
        } else {
            State.ErrorType.Generic
        }

    /**
     * Mavericks calls create to build the view model, so the constructor dependencies come from
     * here.
     */
    companion object : MavericksViewModelFactory<BloodSugarTrackingViewModel, State> {
        override fun create(
            viewModelContext: ViewModelContext,
            state: State,
        ): BloodSugarTrackingViewModel {
            // The component is looked up from the hosting activity, and every use case and manager
            // passed below comes from it.
            val diabetesComponent = DiabetesSingleton.getDiabetesComponent(viewModelContext.activity)
            return BloodSugarTrackingViewModel(
                diabetesComponent.resourceProvider,
                diabetesComponent.userManager,
                diabetesComponent.trackBloodSugarUseCase,
                diabetesComponent.getBloodGlucoseUseCase,
                diabetesComponent.updateBloodSugarUseCase,
                diabetesComponent.trackerDateManager,
                state = state,
            )
        }
    }
}
