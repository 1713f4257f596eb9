/*
 * Runs one weight-entry screen that either tracks a new weight or shows an existing entry for
 * editing, chosen by string extras in the launching intent. onCreate inflates the binding, wires
 * the click handlers, subscribes render to the view model's state and dispatches a Load action.
 * The view model answers with Screen values, and render routes each one to a method that reshapes
 * the views. Submitting sends the entered weight for a BMI-range check, and an out-of-range reply
 * raises an alert that can submit anyway and open LowBmiActivity. A successful create or update
 * shows a celebration dialog whose dismissal shows a toast, sets RESULT_OK and finishes, while a
 * delete sets RESULT_OK and finishes at once.
 */
package com.belvarex.weight.weightreflection.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.getAnalyticsScreen
import com.belvarex.coop.PendingSnackbar
import com.belvarex.designsystem.alerts.toast.ToastData
import com.belvarex.designsystem.alerts.toast.ToastType
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.foundation.ui.fragment.LoadingFragment
import com.belvarex.foundation.ui.util.alert
import com.belvarex.foundation.ui.util.hideKeyboard
import com.belvarex.foundation.ui.util.showLoadingFragment
import com.belvarex.weight.R
import com.belvarex.weight.celebrations.ui.CelebrationHighFiveFragment
import com.belvarex.weight.celebrations.ui.WeightTrackingCelebrationListener
import com.belvarex.weight.common.WeightSingleton
import com.belvarex.weight.common.service.model.CmxWeightItem
import com.belvarex.weight.databinding.ActivityWeightReflectionBinding
import com.belvarex.weight.weightreflection.LowBmiActivity
import com.belvarex.weight.weightreflection.analytics.WeightReflectionAnalyticsTags
import com.belvarex.weight.weightreflection.common.DetailMode
import com.belvarex.weight.weightreflection.common.WeightAction
import com.belvarex.weight.weightreflection.ui.WeightEntryView
import com.belvarex.weight.weightreflection.ui.compose.ToastManager
import com.belvarex.weightutils.WeightSources

class WeightReflectionActivity: BaseActivity(), WeightTrackingCelebrationListener, HasAnalytics {

    /**
     * Resolved on first use, so appComponent is only reached when analytics are actually needed.
     */
    override val analytics: Analytics by lazy {
        appComponent.analytics()
    }

    /**
     * Queued when the celebration is dismissed; while null, nothing is queued.
     */
    private var pendingSnackbar: PendingSnackbar? = null
    /**
     * Set by renderLoading and dismissed by every success and error render path.
     */
    private var loadingFragment: LoadingFragment? = null
    /**
     * The entry currently shown. It starts from the intent extra and is replaced by
     * renderTrackMode, renderUpdateMode and renderWeightLoadSuccess. The edit and delete buttons
     * and the submit-enable observer read it.
     */
    private var cmxWeightItem: CmxWeightItem? = null
    /**
     * True from launching LowBmiActivity until this activity resumes again.
     */
    private var displayingLowBmiActivity = false
    /**
     * String resource for the success toast. It defaults to the tracked text and is overwritten by
     * scheduleNotifications with the tracked or updated text.
     */
    private var celebrationMessage: Int = R.string.journey_weight_tracked

    private var _binding: ActivityWeightReflectionBinding? = null
    /**
     * Valid only between the inflate in onCreate and onDestroy; reading it outside that window
     * throws.
     */
    private val binding get() = _binding!!

    /**
     * Read once from the intent. A missing extra falls back to POST, and an extra that is not a
     * WeightAction name makes valueOf throw IllegalArgumentException.
     */
    private val entryPointAction: WeightAction by lazy {
        val deepLinkAction = intent.getStringExtra(WEIGHT_ACTION_PARAM)

        WeightAction.valueOf(deepLinkAction ?: WeightAction.POST.name)
    }
    private var weightItemUi: WeightItemUi? = null
    /**
     * Re-read from the intent on each access. A missing extra means TRACK, and an unknown name
     * throws as in entryPointAction.
     */
    private val mode: DetailMode
        get() {
            val deepLinkMode = intent.getStringExtra(WEIGHT_MODE_PARAM)
            return DetailMode.valueOf(deepLinkMode ?: DetailMode.TRACK.name)
        }

    /**
     * TRACK reports the summary screen name, and any other mode, such as UPDATE, reports the
     * journal name.
     */
    override val screenName get() =
        if (mode == DetailMode.TRACK) {
            ScreenName(WeightReflectionAnalyticsTags.Screen.WEIGHT_SUMMARY.value)
        } else {
            ScreenName(WeightReflectionAnalyticsTags.Screen.WEIGHT_JOURNAL.value)
        }

    /**
     * The factory comes from the weight component and is first requested in onCreate, after
     * injection has run.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            WeightSingleton.getComponent(this.application).plusWeightReflectionComponent().getReflectionViewModelFactory()
        ).get(WeightReflectionViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so injected members are set before base-class
        // setup.
        WeightSingleton.getComponent(this.application).plusWeightReflectionComponent().inject(this)
        super.onCreate(savedInstanceState)

        _binding = ActivityWeightReflectionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Null states are skipped and each non-null state goes to render; the observation follows
        // this activity's lifecycle.
        viewModel.observableState.observe(this, { state -> state?.let { render(it) } })
        // Seeds the field so the click handlers have an entry before the view model replies.
        cmxWeightItem = intent.getParcelableExtra(CMX_WEIGHT_EXTRA)

        setUpViews()

        // Parsed the same way as the mode getter, so a missing extra gives TRACK; the item passed
        // to Load may be null.
        val mode = intent.getStringExtra(WEIGHT_MODE_PARAM)
        val action = DetailMode.valueOf(mode ?: DetailMode.TRACK.name)
        val item = intent.getParcelableExtra<CmxWeightItem>(CMX_WEIGHT_EXTRA)
        viewModel.dispatch(Action.Load(action, item))
    }

    override fun onResume() {
        super.onResume()
        displayingLowBmiActivity = false
    }

    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }

    /**
     * The order is to queue the snackbar, show a toast with celebrationMessage, set RESULT_OK and
     * then finish.
     */
    override fun onCelebrationDismissed() {
        pendingSnackbar?.queue()

        val toastMessage = getString(celebrationMessage)
        ToastManager.showToast(ToastData(toastMessage, ToastType.Success))

        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Maps each Screen to one handler, and Idle does nothing. GetWeightEntrySuccess uses !! on
     * weightItemUi, so that state must carry one.
     */
    private fun render(state: State) {
        when(state.screen) {
            is Screen.Idle -> {}
            is Screen.Loading -> renderLoading()
            is Screen.SetupTrackUi -> renderTrackMode(state.cmxWeightItem)
            is Screen.SetupUpdateUi -> renderUpdateMode(state.cmxWeightItem)
            is Screen.GetWeightEntrySuccess -> renderWeightLoadSuccess(state.weightItemUi!!, state.detailModel)
            is Screen.EntryNotInHealthyBmiRange -> renderNavigationToLowBmiActivity(state.weightItemUi)
            is Screen.CreateWeightEntrySuccess -> renderWeightEntrySuccess(state.cmxWeightItem)
            is Screen.UpdateWeightEntrySuccess -> renderUpdateWeightEntrySuccess(state.cmxWeightItem)
            is Screen.DeleteWeightEntrySuccess -> renderDeleteWeightEntrySuccess()
            is Screen.WeightEntryError ->
                {
                    // Hides the loading fragment and shows a long snackbar on the content root;
                    // the activity stays open so the user can submit again.
                    dismissLoading()
                    Snackbar.make(findViewById(android.R.id.content), R.string.journey_weight_not_updated, Snackbar.LENGTH_LONG).show()
                }
        }
    }

    /**
     * Asks the user to confirm a weight the view model flagged as outside the healthy BMI range.
     * The region-formatted weight fills both the title and the message.
     */
    private fun renderNavigationToLowBmiActivity(weightItemUi: WeightItemUi?) {
        val cmxWeightItem = weightItemUi?.cmxWeightItem
        val displayWeight = cmxWeightItem?.formattedWeight(appComponent.region(), false)

        val alertTitle = String.format(getString(R.string.journey_weight_track_alert_title), displayWeight)
        val alertMessage = String.format(getString(R.string.journey_weight_track_alert), displayWeight)
        val positiveText = getString(R.string.track)
        val negativeText = getString(R.string.cancel)

        alert(alertTitle, alertMessage, positiveText, { dialog, _ ->
            dialog.dismiss()
            // Confirming submits the entry despite the range, passing the item's own action and
            // the screen's entry action, then opens LowBmiActivity. Cancelling only closes the
            // dialog and sends nothing.
            viewModel.dispatch(Action.SubmitLowBmiEntry(weightItemUi, weightItemUi?.action, entryPointAction))
            displayingLowBmiActivity = true
            LowBmiActivity.start(this)
        }, negativeText, { dialog, _ ->
            dialog.dismiss()
        })
    }

    /**
     * Shows the celebration dialog. onCelebrationDismissed then finishes the activity.
     * message is kept for the toast shown on dismiss; cmxWeightItem is not read here.
     */
    private fun scheduleNotifications(cmxWeightItem: CmxWeightItem?, message: Int) {
        // Stored before the dialog is shown because the toast text is read later in
        // onCelebrationDismissed.
        celebrationMessage = message
        // newInstance receives this activity, which implements WeightTrackingCelebrationListener
        // and so provides onCelebrationDismissed.
        CelebrationHighFiveFragment
            .newInstance(this)
            .show(supportFragmentManager, CelebrationHighFiveFragment::class.simpleName)
    }

    private fun renderUpdateWeightEntrySuccess(cmxWeightItem: CmxWeightItem?) {
        dismissLoading()
        scheduleNotifications(cmxWeightItem, R.string.journey_weight_updated)
    }

    private fun renderWeightEntrySuccess(cmxWeightItem: CmxWeightItem?) {
        dismissLoading()
        scheduleNotifications(cmxWeightItem, R.string.journey_weight_tracked)
    }

    /**
     * A deletion skips the celebration and returns RESULT_OK immediately.
     */
    private fun renderDeleteWeightEntrySuccess() {
        dismissLoading()
        setResult(Activity.RESULT_OK)
        this@WeightReflectionActivity.finish()
    }

    private fun renderWeightLoadSuccess(weightItemUi: WeightItemUi, detailMode: DetailMode) {
        dismissLoading()
        // Both fields are stored so that a later submit or delete acts on the loaded entry.
        this.weightItemUi = weightItemUi
        this.cmxWeightItem = weightItemUi.cmxWeightItem
        binding.weightReflectionWeightEntryView.apply {
            setWeight(weightItemUi.cmxWeightItem)
            setDate(weightItemUi)
        }

        // The delete button shows only in UPDATE mode when the entry is not the last one. For
        // example, UPDATE with isLastItem false shows it, while TRACK mode or the last item hides
        // it.
        val isDeleteEnabled = !weightItemUi.isLastItem && detailMode == DetailMode.UPDATE
        // Submit is enabled only for a positive weight; a missing value counts as 0.0, which
        // disables it.
        val submitEnabled = (binding.weightReflectionWeightEntryView.weight.value ?: 0.0f) > 0.0f
        binding.weightReflectionSubmitButton.isEnabled = submitEnabled
        binding.weightReflectionUpdateDisabledMessage.visibility = View.GONE
        binding.deleteButtonBackground.visibility =
            if (isDeleteEnabled) View.VISIBLE else View.GONE
        binding.weightReflectionDeleteButton.visibility =
            if (isDeleteEnabled) View.VISIBLE else View.GONE
        binding.weightReflectionDeleteButton.isEnabled = isDeleteEnabled

        // Studio weigh-ins override the settings above: the disabled message shows, submit turns
        // off and delete is hidden, so such entries cannot be changed from here.
        if (WeightSources.isStudioWeighIn(weightItemUi.cmxWeightItem.source)) {
            binding.weightReflectionUpdateDisabledMessage.visibility = View.VISIBLE
            binding.weightReflectionSubmitButton.isEnabled = false
            binding.deleteButtonBackground.visibility = View.GONE
            binding.weightReflectionDeleteButton.visibility = View.GONE
        }
    }

    /**
     * Makes weight and date editable, shows the keyboard and shows submit. The edit button also
     * calls this to switch the read-only update view into editing.
     */
    private fun renderTrackMode(cmxWeightItem: CmxWeightItem?) {
        dismissLoading()

        binding.weightReflectionTitle.text = getString(R.string.journey_track_weight)
        val weightEntryView = binding.weightReflectionWeightEntryView
        cmxWeightItem?.let {
            weightEntryView.setWeight(it)
            weightEntryView.setDisabledDate(it.weighDate)
        }
        weightEntryView.enableWeightChange()
        weightEntryView.enableDateChange()
        weightEntryView.showKeyboard()

        // Each date change asks the view model for the previous entry, using an otherwise default
        // item whose weighDate is the date's toString.
        weightEntryView.date.observe(this) {
            viewModel.dispatch(Action.GetPreviousWeightEntry(CmxWeightItem().copy(weighDate = it.toString())))
        }

        this.cmxWeightItem = cmxWeightItem
        binding.weightReflectionEditButton.visibility = View.GONE
        binding.weightReflectionSubmitButton.visibility = View.VISIBLE
    }

    /**
     * Gives a read-only view with weight and date locked, the edit button shown and submit hidden
     * until edit is pressed.
     */
    private fun renderUpdateMode(cmxWeightItem: CmxWeightItem?) {
        dismissLoading()

        this.cmxWeightItem = cmxWeightItem
        binding.weightReflectionTitle.text = getString(R.string.journey_edit_weight)
        val weightEntryView = binding.weightReflectionWeightEntryView
        cmxWeightItem?.let {
            weightEntryView.setWeight(it)
            weightEntryView.setDisabledDate(it.weighDate)
        }
        weightEntryView.disableDateChange()
        weightEntryView.disableWeightChange()
        binding.weightReflectionEditButton.visibility = View.VISIBLE
        binding.weightReflectionSubmitButton.visibility = View.GONE
    }

    private fun renderLoading() {
        loadingFragment = supportFragmentManager.showLoadingFragment()
    }

    /**
     * Does nothing if no loading fragment was shown.
     */
    private fun dismissLoading() {
        loadingFragment?.dismiss()
    }

    private fun setUpViews() {
        binding.weightReflectionDismissButton.setOnClickListener {
            trackDismissButtonAnalytics()
            // The dismiss button finishes without setting a result.
            finish()
        }

        binding.weightReflectionEditButton.setOnClickListener {
            renderTrackMode(cmxWeightItem)
        }

        binding.weightReflectionSubmitButton.setOnClickListener {
            // Analytics are tracked before the dispatch. A missing weight is sent as 0.0, and in
            // track mode without a loaded entry both weightItemUi and its action are null.
            trackSubmitButtonAnalytics()
            viewModel.dispatch(Action.GetWeightInHealthyBmiRange(
                binding.weightReflectionWeightEntryView.weight.value ?: 0.0f,
                binding.weightReflectionWeightEntryView.units,
                weightItemUi?.action,
                weightItemUi, entryPointAction))
            it.hideKeyboard()
        }

        binding.weightReflectionDeleteButton.setOnClickListener {
            // Deletes whatever cmxWeightItem currently holds, which may be the intent's item or
            // the loaded one.
            viewModel.dispatch(Action.DeleteWeightEntry(cmxWeightItem))
        }

        binding.weightReflectionWeightEntryView.apply {
            setLifecycleOwner(this@WeightReflectionActivity)
            // Submit stays enabled only while the weight is positive and the current entry is not
            // a studio weigh-in; a null cmxWeightItem passes a null source.
            weight.observe(
                this@WeightReflectionActivity,
                { binding.weightReflectionSubmitButton.isEnabled = it > 0.0f && !WeightSources.isStudioWeighIn(cmxWeightItem?.source) })
        }
    }

    companion object {
        const val WEIGHT_MODE_PARAM = "weight_reflection_mode_key"
        const val WEIGHT_DATE_PARAM = "weight_reflection_date_key"

        private const val CMX_WEIGHT_EXTRA = "weight_reflection_cmxweight_key"
        private const val WEIGHT_ACTION_PARAM = "weight_reflection_action_key"

        /**
         * Mode and action are stored by enum name so that the lazy parsers can turn them back with
         * valueOf. sinceLastText goes under WEIGHT_DATE_PARAM with an empty default, and the item
         * extra may be null.
         */
        fun getIntent(origin: Context, mode: DetailMode, action: WeightAction, cmxWeightItem: CmxWeightItem? = null, sinceLastText: String = ""): Intent {
            return Intent(origin, WeightReflectionActivity::class.java)
                .putExtra(CMX_WEIGHT_EXTRA, cmxWeightItem)
                .putExtra(WEIGHT_ACTION_PARAM, action.name)
                .putExtra(WEIGHT_MODE_PARAM, mode.name)
                .putExtra(WEIGHT_DATE_PARAM, sinceLastText)
        }
    }

    /**
     * Sends a weight-category action event on submit.
     */
    private fun trackSubmitButtonAnalytics() {
        getAnalyticsScreen().track(
            AnalyticsEvent.Action(
                name = WeightReflectionAnalyticsTags.Action.WXP_TRACK_WEIGHT.value,
                category = WeightReflectionAnalyticsTags.Category.WEIGHT.value
            )
        )
    }

    /**
     * Sends a weight-category action event when the flow is dismissed.
     */
    private fun trackDismissButtonAnalytics() {
        getAnalyticsScreen().track(
            AnalyticsEvent.Action(
                name = WeightReflectionAnalyticsTags.Action.WXP_DISMISS_FLOW.value,
                category = WeightReflectionAnalyticsTags.Category.WEIGHT.value
            )
        )
    }
}
