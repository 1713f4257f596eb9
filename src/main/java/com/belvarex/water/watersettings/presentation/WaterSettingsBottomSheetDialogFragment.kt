/*
 * Shows water-tracker settings in a bottom sheet that talks to WaterSettingsViewModel: user input
 * becomes Action dispatches, and each State it emits is drawn by render. When the dialog is shown,
 * it sizes and expands the sheet, makes it non-cancelable and dispatches Load. A ViewSwitcher
 * flips between the main settings (child 0) and the tracker selector (child 1), and the back key
 * steps from the selector to the main page before closing. Serving sizes are picked in a child
 * AlertDialog, and the picker and error dialogs share one childDialog slot that is torn down with
 * the view.
 */
package com.belvarex.water.watersettings.presentation

import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.NumberPicker
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.R as MaterialR
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.switchmaterial.SwitchMaterial
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.foundation.appComponent
import com.belvarex.foundation.baseApplication
import com.belvarex.foundation.ui.viewModel
import com.belvarex.foundation.ui.fragment.LoadingFragment
import com.belvarex.foundation.ui.util.confirmYesNo
import com.belvarex.foundation.ui.util.convertDPToPixels
import com.belvarex.foundation.ui.util.showLoadingFragment
import com.belvarex.water.R
import com.belvarex.water.di.WaterSingleton
import com.belvarex.water.watersettings.presentation.model.WaterServingSizesPickerUiModel
import com.belvarex.water.watersettings.presentation.model.WaterSettingsServingSizeUiModel
import com.belvarex.water.watersettings.presentation.model.WaterSettingsTrackerUiModel
import com.belvarex.water.watertracker.domain.LegacyWaterTrackerAnalytics
import javax.inject.Inject

class WaterSettingsBottomSheetDialogFragment : BottomSheetDialogFragment(), HasAnalytics {

    /**
     * Spinner shown for State.Loading; the previous one is dismissed before a new one is shown,
     * and Loaded or ServingSizeWarning dismiss it.
     */
    private var loadingFragment: LoadingFragment? = null

    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Held only in this field and never written to a Bundle; renderClosed calls it only when the
     * close carries reloadRequired = true.
     */
    private var servingsSizeChangeListener: ServingSizeChangeListener? = null

    private lateinit var viewModel: WaterSettingsViewModel

    /**
     * Resolved on first read, which happens from the show listener, so the dialog has its Material
     * sheet container by then; lazy keeps whatever it found.
     */
    private val bottomSheetRootView: View? by lazy {
        dialog?.findViewById(MaterialR.id.design_bottom_sheet)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before the next line, because viewModelFactory is lateinit and
        // reading it earlier throws.
        WaterSingleton.getWaterComponent(requireContext()).plusWaterSettingsSubComponent().inject(this)

        viewModel = viewModel(null, WaterSettingsViewModel::class.java, viewModelFactory)
    }

    fun setServingsSizeChangeListener(servingsSizeChangeListener: ServingSizeChangeListener?) {
        this.servingsSizeChangeListener = servingsSizeChangeListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // DialogFragment builds its dialog before onCreateView, so the listeners attach here;
        // sizing waits for show because it reads the parent's measured height, and loading starts
        // only once the sheet is visible.
        dialog?.apply {
            setOnShowListener {
                setUpBottomSheet()
                viewModel.dispatch(Action.Load)
            }
            setOnKeyListener { _, keyCode, event ->
                handleDialogKeyEvent(keyCode, event)
            }
        }

        // The cloned inflater inflates the layout under R.style.Base_Theme_WW instead of the
        // dialog's own theme.
        val localInflater = inflater.cloneInContext(ContextThemeWrapper(context, R.style.Base_Theme_WW))
        return localInflater.inflate(R.layout.fragment_water_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpViews()

        // Tied to viewLifecycleOwner so render, which reads views, stops once the view is
        // destroyed.
        viewModel.observableState.observe(viewLifecycleOwner, ::render)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The error dialog's dismiss listener calls dismiss() on this fragment, so it is cleared
        // before this teardown dismiss runs.
        childDialog?.setOnDismissListener(null)
        childDialog?.dismiss()
        childDialog = null
    }

    /**
     * Called from onViewCreated, so view is set and the lazy view lookups below resolve against
     * it.
     */
    private fun setUpViews() = view?.apply {
        // Close button
        findViewById<View>(R.id.close_button)?.setOnClickListener {
            viewModel.dispatch(Action.Close(false))
        }

        // Show water tracker selector
        waterTrackerView?.setOnClickListener {
            showWaterTrackerSelector()
        }

        // Show serving sizes picker
        findViewById<View>(R.id.set_serving_size_view)?.setOnClickListener {
            viewModel.dispatch(Action.ShowServingSizes)
        }

        // Water Tracker Selector
        findViewById<View>(R.id.water_tracker_on_radio_button)?.setOnClickListener {
            // The analytics event is sent before the dispatch, whatever the view model then does
            // with the action.
            LegacyWaterTrackerAnalytics.trackWaterTrackerOn(appComponent.analytics())
            viewModel.dispatch(Action.TurnOnWaterTracker)
        }

        findViewById<View>(R.id.water_tracker_off_radio_button)?.setOnClickListener {
            LegacyWaterTrackerAnalytics.trackWaterTrackerOff(appComponent.analytics())
            viewModel.dispatch(Action.TurnOffWaterTracker)
        }

        setUpServingSizesPicker()
    }

    /**
     * These lookups run on first access, from onViewCreated onward, and keep the result for the
     * life of this fragment instance.
     */
    private val viewSwitcher: ViewSwitcher? by lazy {
        view?.findViewById<ViewSwitcher>(R.id.view_switcher)
    }

    private val waterTrackerValueText: TextView? by lazy {
        view?.findViewById<TextView>(R.id.water_tracker_value_text)
    }

    private val servingSizeLabelText: TextView? by lazy {
        view?.findViewById<TextView>(R.id.serving_size_label_text)
    }

    private val servingSizeValueText: TextView? by lazy {
        view?.findViewById<TextView>(R.id.serving_size_value_text)
    }

    private val waterTrackerRadioGroup: RadioGroup? by lazy {
        view?.findViewById<RadioGroup>(R.id.water_tracker_radio_group)
    }

    /**
     * At most one secondary dialog is kept: the serving-size picker or the error dialog. Each code
     * path that shows one dismisses the old one first.
     */
    private var childDialog: AlertDialog? = null
    /**
     * Created once and reused, so the same picker is moved into a fresh container each time the
     * picker dialog opens.
     */
    private val servingSizesPicker: NumberPicker by lazy {
        NumberPicker(requireContext()).apply {
            scrollBarSize = 0
        }
    }
    private val customSizeToggle: SwitchMaterial? by lazy {
        view?.findViewById<SwitchMaterial>(R.id.water_tracker_switch_value)
    }

    private fun setUpBottomSheet() {
        setBottomSheetHeight()
        setBottomSheetBehavior()
        // Outside taps and the default back cancel no longer close the sheet; back is handled by
        // the key listener.
        isCancelable = false
    }

    private val waterTrackerView: View? by lazy {
        view?.findViewById<View>(R.id.set_water_tracker_view)
    }

    private fun setBottomSheetHeight() {
        bottomSheetRootView?.apply {
            // At density 2.0, 16dp becomes 32px, so a 1920px parent gives a 1888px sheet that
            // leaves a gap at the top.
            val offSet = requireContext().convertDPToPixels(16f).toInt()
            (parent as? View)?.height?.let {
                layoutParams?.height = it.minus(offSet)
                requestLayout()
            }
        }
    }

    private fun setBottomSheetBehavior(): BottomSheetBehavior<View>? =
        bottomSheetRootView?.let { sheet ->
            val behavior = BottomSheetBehavior.from<View>(sheet)

            behavior.apply {
                // Expanded and not hideable, so dragging can't collapse the sheet away; only Close
                // or an error dismisses it.
                state = BottomSheetBehavior.STATE_EXPANDED
                isHideable = false
            }
            behavior
        }

    private fun setUpServingSizesPicker() = servingSizesPicker.apply {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER
        )
        // Without wrapping, scrolling stops at the smallest and largest sizes instead of cycling
        // round.
        wrapSelectorWheel = false
    }

    private fun updateServingSizePicker(pickerUiModel: WaterServingSizesPickerUiModel) {
        servingSizesPicker.apply {
            // Clearing first keeps the range change from indexing the previous, possibly shorter,
            // array; the new displayedValues must hold at least maxValue - minValue + 1 entries,
            // e.g. 10 for 0..9.
            displayedValues = null
            minValue = pickerUiModel.minValue
            maxValue = pickerUiModel.maxValue
            displayedValues = pickerUiModel.displayedValues.toTypedArray()
            value = pickerUiModel.getPickerDefaultValue()
        }
    }

    /**
     * Idle draws nothing; every other State maps to one render method.
     */
    private fun render(state: State) {
        when (state) {
            State.Idle -> Unit
            State.Loading -> renderLoading()
            is State.Loaded -> renderLoaded(state)
            is State.TurnOffWaterTrackerEnabled -> renderTurnWaterTrackerOffEnabled(state)
            is State.ShowedServingSizes -> renderShowedServingSizes(state)
            State.ServingSizeWarning -> renderServingSizeWarning()
            is State.Closed -> renderClosed(state.reloadRequired)
            State.Error -> renderError()
            is State.LoadedCustomToggle -> setUpToggle(state.isCustomSize)
        }
    }

    private fun renderLoading() {
        loadingFragment?.dismissAllowingStateLoss()
        loadingFragment = childFragmentManager.showLoadingFragment()
    }

    private fun renderLoaded(state: State.Loaded) {
        val settings = state.settings
        loadingFragment?.dismissAllowingStateLoss()
        showWaterTracker(settings.trackerUiModel)
        showServingSize(settings.servingSizeUiModel)
        showMainWaterSettings()
    }

    private fun renderTurnWaterTrackerOffEnabled(state: State.TurnOffWaterTrackerEnabled) {
        // Hides the tracker row entirely (GONE, so it takes no space) when the state says turning
        // it off isn't enabled.
        waterTrackerView?.visibility = if (state.enabled) View.VISIBLE else View.GONE
    }

    private fun renderShowedServingSizes(state: State.ShowedServingSizes) =
        showServingSizesPicker(state.servingSizes)

    private fun renderServingSizeWarning() {
        loadingFragment?.dismissAllowingStateLoss()
        // Yes sends analytics and then Close(true), which reaches renderClosed and notifies the
        // listener; Cancel only records the cancel and leaves the state as it is.
        requireContext().confirmYesNo(
            getString(R.string.water_settings_serving_size_confirmation_title),
            getString(R.string.water_settings_serving_size_confirmation_message),
            getString(R.string.yes),
            getString(R.string.cancel),
            { _, _ ->
                handleConfirmationAnalytics()
                viewModel.dispatch(Action.Close(true))
            },
            { _, _ ->
                LegacyWaterTrackerAnalytics.trackCancelServingSizeChange(appComponent.analytics())
            })
    }

    private fun handleConfirmationAnalytics() {
        LegacyWaterTrackerAnalytics.apply {
            // The value is read from the on-screen text, i.e. what the last Loaded state
            // displayed.
            val newServingSize: String = servingSizeValueText?.text.toString()
            trackConfirmServingSizeChange(appComponent.analytics())
            // The custom flag is reported as false when the toggle view isn't present.
            trackCustomServingSize(appComponent.analytics(), newServingSize, customSizeToggle?.isChecked ?: false)
        }
    }

    private fun renderClosed(reloadRequired: Boolean) {
        if (reloadRequired) {
            servingsSizeChangeListener?.onServingsSizeChanged()
        }

        // Dismisses the dialog and then the fragment itself, so the fragment is removed as well.
        dialog?.dismiss()
        dismiss()
    }

    private fun renderError() {
        childDialog?.dismiss()
        // Replaces any open child dialog; the OK button and any other way of dismissing it both
        // close the whole sheet.
        childDialog = AlertDialog.Builder(requireContext(), R.style.WWDialogCustom)
            .setMessage(R.string.serverErrorMessage)
            .setPositiveButton(R.string.ok) { _, _ -> dismiss() }
            .setOnDismissListener { dismiss() }
        .show()
    }

    private fun showWaterTracker(trackerUiModel: WaterSettingsTrackerUiModel) {
        waterTrackerValueText?.text = getString(trackerUiModel.valueStringRes)
        waterTrackerRadioGroup?.check(trackerUiModel.radioIdRes)
    }

    private fun showServingSize(servingSizeUiModel: WaterSettingsServingSizeUiModel) {
        servingSizeLabelText?.setTextColor(
            ContextCompat.getColor(requireContext(), servingSizeUiModel.labelColorRes)
        )
        // Enabling or disabling the parent row, not just the text, gates interaction with the
        // serving-size row.
        servingSizeValueText?.apply {
            text = servingSizeUiModel.value
            setTextColor(
                ContextCompat.getColor(requireContext(), servingSizeUiModel.valueColorRes)
            )
            (parent as? View)?.isEnabled = servingSizeUiModel.enabled
        }
    }

    /**
     * Returning to the main page slides in from the left, the reverse of showWaterTrackerSelector.
     */
    private fun showMainWaterSettings() = viewSwitcher?.apply {
        inAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_in_left)
        outAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_out_right)
        // Skipped when child 0 is already shown, so the slide animation isn't replayed on each
        // Loaded state.
        setDisplayedChildIfDifferent(0)
    }

    private fun showWaterTrackerSelector() = viewSwitcher?.apply {
        inAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_in_right)
        outAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.slide_out_left)
        setDisplayedChildIfDifferent(1)
    }

    private fun showServingSizesPicker(pickerUiModel: WaterServingSizesPickerUiModel) {
        updateServingSizePicker(pickerUiModel)
        (servingSizesPicker.parent as? FrameLayout)?.removeView(servingSizesPicker)
        val container =
            FrameLayout(requireContext()).apply { addView(servingSizesPicker) }

        childDialog?.dismiss()
        childDialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.water_settings_serving_size_label)
            .setView(container)
            .setPositiveButton(R.string.set) { _, _ ->
                LegacyWaterTrackerAnalytics.trackServingSizeChange(
                    appComponent.analytics(),
                    pickerUiModel.displayedValues[servingSizesPicker.value]
                )
                viewModel.dispatch(Action.SetServingSize(servingSizesPicker.value))
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /**
     * Only the key-up of BACK is consumed; its key-down and every other key return false and go on
     * to the dialog.
     */
    private fun handleDialogKeyEvent(keyCode: Int, keyEvent: KeyEvent): Boolean =
        keyEvent.takeIf { it.action == KeyEvent.ACTION_UP }?.let {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                handleBackPressed()
                true
            } else false
        } ?: false

    private fun handleBackPressed() {
        // On the main page back closes without reload; on the selector page it only slides back to
        // the main page.
        if (viewSwitcher?.displayedChild == 0) {
            viewModel.dispatch(Action.Close(false))
        } else {
            showMainWaterSettings()
        }
    }

    /**
     * Setting displayedChild to the current child would still run the in/out animations, so equal
     * values are ignored.
     */
    private fun ViewSwitcher.setDisplayedChildIfDifferent(newChild: Int) {
        if (newChild != displayedChild) {
            displayedChild = newChild
        }
    }

    private fun setUpToggle(isCustomSize: Boolean) {
        // On the first call no listener is attached yet, so this assignment dispatches nothing; on
        // later calls the listener from the previous call is still set and fires if the value
        // changes, before being replaced below.
        customSizeToggle?.isChecked = isCustomSize
        customSizeToggle?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                viewModel.dispatch(Action.TurnOnCustomSize)
            } else {
                viewModel.dispatch(Action.TurnOffCustomSize)
            }
        }
    }

    /**
     * Screen name this fragment reports for HasAnalytics.
     */
    override val screenName = ScreenName("water_settings")

    /**
     * Taken from the application component through requireContext, so it can only be read while
     * the fragment is attached.
     */
    override val analytics: Analytics by lazy { requireContext().baseApplication.appComponent.analytics() }

    /**
     * Implemented by the host and called only after a serving-size change has been confirmed, so
     * the host can reload its data.
     */
    interface ServingSizeChangeListener {
        fun onServingsSizeChanged()
    }
}
