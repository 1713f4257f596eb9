/*
 * Lets a user enter a body weight and pick the date it was taken, inside a constraint layout
 * inflated from view_weight_entry. Typing in either weight field runs one shared text watcher,
 * which turns the entry into a Float and publishes it through weight. Picking a date publishes a
 * LocalDate through date. setWeight and setDate load an existing item into the fields.
 * setLifecycleOwner must be called for date changes to refresh the date label and its
 * accessibility text. The lateinit views are assigned in initViews during setupViews, so every
 * other method relies on that having run first.
 */
package com.belvarex.weight.weightreflection.ui

import android.animation.LayoutTransition
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.DatePicker
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged

import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.AnalyticsScreen
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.forScreen
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.auth.user.model.WeightUnits
import com.belvarex.foundation.auth.user.model.WeightUnits.LBS
import com.belvarex.foundation.auth.user.model.WeightUnits.STONES
import com.belvarex.foundation.ui.util.SimpleTextWatcher
import com.belvarex.foundation.ui.util.bindView
import com.belvarex.foundation.ui.util.hideKeyboard
import com.belvarex.foundation.ui.util.showKeyboard
import com.belvarex.foundation.ui.view.DecimalKeyboardEditText
import com.belvarex.foundation.ui.view.StyleableConstraintLayout
import com.belvarex.networking.Region
import com.belvarex.weight.R
import com.belvarex.weight.common.greaterThanZero
import com.belvarex.weight.common.setOnClickListeners
import com.belvarex.weight.common.toFloatOrZero
import com.belvarex.weight.common.service.model.CmxWeightItem
import com.belvarex.weight.common.util.JourneyUtil
import com.belvarex.weight.common.util.WeightReflectionUtil
import com.belvarex.weight.common.util.WeightUtil
import com.belvarex.weight.weightreflection.analytics.WeightReflectionAnalyticsTags
import com.belvarex.weight.weightreflection.presentation.WeightItemUi

import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Date

import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

class WeightEntryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : StyleableConstraintLayout(context, attrs, defStyle) {

    override val layout: Int
        get() = R.layout.view_weight_entry
    override val styleable: IntArray
        get() = intArrayOf()

    private val dateGroup by bindView<Group>(R.id.dateGroup)

    private val weightData = MutableLiveData<Float>()
    /**
     * Observers see a value only when it differs from the last one. Retyping "72" as "72.0" parses
     * to the same Float and emits nothing.
     */
    val weight: LiveData<Float> = weightData.distinctUntilChanged()
    private val dateData = MutableLiveData<LocalDate>()
    val date: LiveData<LocalDate> = dateData.distinctUntilChanged()

    /**
     * Prints dates such as "March 05, 2024" in the app region's locale. It is used only for dates
     * other than today and yesterday.
     */
    private val dateTimeFormatter: DateTimeFormatter = DateTimeFormat.forPattern("MMMM dd, yyyy")
            .withLocale(context.getAppComponent().region().locale)

    /**
     * This is fixed when the view is built, so the today and yesterday labels are measured against
     * this construction-time date.
     */
    private val todayLocalDate: LocalDate = LocalDate.now()

    private lateinit var weightEditTextCommon: DecimalKeyboardEditText
    private lateinit var weightEditTextStones: AppCompatEditText
    private lateinit var weightStonesGroup: Group
    private lateinit var weightUnitLabelTextViewStones: TextView
    private lateinit var weightUnitLabelTextViewCommon: TextView
    private lateinit var weightBackground: View
    private lateinit var weightLabelTextView: TextView

    private lateinit var datePicker: DatePicker
    private lateinit var dateBackground: View
    private lateinit var dateLabelTextView: TextView
    private lateinit var dateTextView: TextView

    /**
     * Set only by setWeight and defaults to LBS. It decides which field receives focus and how the
     * text watcher combines the fields.
     */
    var units: WeightUnits = LBS
        private set

    /**
     * Only gates onDateClicked. When false, a date tap is still tracked but the picker is not
     * toggled.
     */
    private var isDateChangeEnabled = true

    private val analytics: Analytics = context.getAppComponent().analytics()
    val analyticsScreen: AnalyticsScreen by lazy { analytics.forScreen(ScreenName(WeightReflectionAnalyticsTags.Screen.WEIGHT_SUMMARY.value)) }

    /**
     * In stones mode the stones field gets focus. Otherwise the single common field is the only
     * input.
     */
    private fun getViewToFocus(): AppCompatEditText = if (units == STONES) weightEditTextStones else weightEditTextCommon

    /**
     * initViews must run before both listener setups, because they touch the lateinit views it
     * assigns.
     */
    override fun TypedArray.setupViews() {
        layoutTransition = LayoutTransition()
        initViews()
        setupWeightChangeListeners()
        setupDateChangeListeners()
    }

    private fun initViews() {
        weightEditTextStones = this@WeightEntryView.findViewById(R.id.weightEditTextStones)
        weightEditTextCommon = this@WeightEntryView.findViewById(R.id.weightEditTextCommon)
        weightStonesGroup = this@WeightEntryView.findViewById(R.id.weightStonesGroup)
        weightUnitLabelTextViewStones = this@WeightEntryView.findViewById(R.id.weightUnitLabelTextViewStones)
        weightUnitLabelTextViewCommon = this@WeightEntryView.findViewById(R.id.weightUnitLabelTextViewCommon)
        weightBackground = this@WeightEntryView.findViewById(R.id.weightBackground)
        weightLabelTextView = this@WeightEntryView.findViewById(R.id.weightLabelTextView)
        datePicker = this@WeightEntryView.findViewById(R.id.datePicker)
        dateBackground = this@WeightEntryView.findViewById(R.id.dateBackground)
        dateLabelTextView = this@WeightEntryView.findViewById(R.id.dateLabelTextView)
        dateTextView = this@WeightEntryView.findViewById(R.id.dateTextView)
    }

    /**
     * This is the only observer of dateData in this class. Until it is called, dates set through
     * setDate, setDisabledDate or the picker do not update dateTextView. The !! relies on every
     * writer posting a non-null LocalDate.
     */
    fun setLifecycleOwner(owner: LifecycleOwner) {
        dateData.observe(owner, Observer {
            onDateChange(it!!)
        })
    }

    fun showKeyboard() {
        // The half-second delay lets layout settle before focus is requested. getViewToFocus is
        // re-evaluated inside the runnable, so it follows units at run time, not at the time of
        // the call.
        getViewToFocus().postDelayed({
            getViewToFocus().requestFocus()
            getViewToFocus().showKeyboard()
        }, 500)
    }

    fun disableWeightChange() {
        weightEditTextCommon.isEnabled = false
        weightEditTextStones.isEnabled = false
    }

    fun enableWeightChange() {
        weightEditTextCommon.isEnabled = true
        weightEditTextStones.isEnabled = true
    }

    /**
     * Only the flag changes here. The date views stay clickable and clicks are still reported to
     * analytics.
     */
    fun disableDateChange() {
        isDateChangeEnabled = false
    }

    fun enableDateChange() {
        isDateChangeEnabled = true
    }

    fun setWeight(cmxWeightItem: CmxWeightItem) {
        // An unrecognised units value falls back to LBS. That sends it to the else branch with the
        // stones group hidden.
        units = WeightUnits.from(cmxWeightItem.units) ?: LBS
        when (units) {
            STONES -> {
                weightStonesGroup.visibility = View.VISIBLE
                weightUnitLabelTextViewStones.text = STONES.toString()
                weightUnitLabelTextViewCommon.text = LBS.toString()

                // Splits the total into stones and leftover pounds. Each part is shown only when
                // greaterThanZero holds; otherwise the field is cleared with null.
                val (stone, lb) = WeightUtil.getStonesAndLbs(cmxWeightItem.weight.toDouble())

                weightEditTextStones.setText(if (stone.greaterThanZero()) {
                    stone.toString()
                } else {
                    null
                })
                weightEditTextCommon.setText(if (lb.greaterThanZero()) {
                    lb.decimalFormatToOnePlace()
                } else {
                    null
                })

                weightEditTextStones.setSelection(weightEditTextStones.length())

                // Reads the texts just set, so an empty field adds an empty piece. trim only
                // strips the outer spaces.
                weightBackground.contentDescription = listOf(
                        weightLabelTextView,
                        weightEditTextStones,
                        weightUnitLabelTextViewStones,
                        weightEditTextCommon,
                        weightUnitLabelTextViewCommon
                ).joinToString(separator = " ") { it.text.toString() }.trim()
            }
            else -> {
                weightStonesGroup.visibility = View.GONE
                weightUnitLabelTextViewCommon.text = JourneyUtil.getWeightUnitsInKg(cmxWeightItem.units)
                // A weight that is not above zero leaves the common field's previous text
                // untouched.
                if (cmxWeightItem.weight.greaterThanZero()) {
                    var weightValueString = cmxWeightItem.weight.decimalFormatToOnePlace()
                    // For kilograms "72.5" first becomes "72,5". The regex below then swaps any
                    // '.', '|' or ',' for the region's separator.
                    if (units == WeightUnits.KGS) {
                        weightValueString = weightValueString.replace(".", ",")
                    }
                    // Normalize to the separator expected for the current region and units
                    val replaceValidDecimalSeparator = weightValueString.replace("[.|,]".toRegex(),
                            WeightUtil.getDecimalSeparator(Region.Provider.currentRegion.locale, units).single().toString())
                    weightEditTextCommon.setText(replaceValidDecimalSeparator)
                }

                // Unlike the stones branch, this uses the raw item weight rather than the
                // formatted field text.
                weightBackground.contentDescription = listOf(
                        weightLabelTextView.text.toString(),
                        cmxWeightItem.weight.toString(),
                        WeightUtil.getWeightUnitAda(weightUnitLabelTextViewCommon.text.toString())
                ).joinToString(separator = " ").trim()
            }
        }

        // Places the cursor after the loaded text in both branches.
        weightEditTextCommon.setSelection(weightEditTextCommon.length())
    }

    fun setDate(weightItemUi: WeightItemUi) {
        // A weigh date earlier than enrollment is shown as the enrollment date.
        val weightDate = if (WeightUtil.isWeightDateBeforeEnrollment(weightItemUi)) {
            weightItemUi.enrollmentDate
        } else {
            LocalDate.parse(weightItemUi.cmxWeightItem.weighDate)
        }

        datePicker.minDate = WeightReflectionUtil.getPickerMinDate(weightItemUi)
        datePicker.maxDate = WeightReflectionUtil.getPickerMaxDate()

        // Joda months run 1 to 12 and DatePicker months run 0 to 11, so March (3) is passed as 2.
        // If the date changes, the picker listener also posts it to dateData.
        datePicker.updateDate(weightDate.year, weightDate.monthOfYear - 1, weightDate.dayOfMonth)

        // dateTextView still holds the previous label at this point. onDateChange rebuilds this
        // description once the new value is observed.
        dateBackground.contentDescription = listOf(
                dateLabelTextView,
                dateTextView
        ).joinToString(separator = " ") { it.text.toString() }.trim()

        dateData.value = weightDate
    }

    fun setDisabledDate(date: String) {
        // An empty string yields today's date; any other value must parse as an ISO date.
        dateData.value = if (date.isEmpty()) LocalDate() else LocalDate.parse(date)
    }

    private fun onDateClicked(view: View) {
        trackDateClickedAnalytics()

        // Hides the keyboard and drops weight focus before the picker is shown, so the two do not
        // overlap. Each allowed tap flips the picker between visible and gone.
        if (isDateChangeEnabled) {
            view.hideKeyboard()
            weightEditTextCommon.clearFocus()
            datePicker.visibility = if (datePicker.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
    }

    private fun setupWeightChangeListeners() {
        // weightEditTextStones is not in this list. In stones mode, tapping any listed view still
        // moves focus to the stones field.
        View.OnClickListener {
            getViewToFocus().requestFocus()
            trackWeightClickedAnalytics()
        }.setOnClickListeners(weightBackground, weightLabelTextView, weightEditTextCommon, weightUnitLabelTextViewCommon)

        val textWatcher = object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Reads both fields each time, whichever one changed. Commas become dots before
                // parsing. For example, stones "10" and pounds "7" give 10 + 7 × 0.0714286 ≈ 10.5.
                val weight = when (units) {
                    STONES -> {
                        val stones = weightEditTextStones.text?.toFloatOrZero() ?: 0f
                        val lbs = weightEditTextCommon.text?.toString()?.replace(",", ".")?.toFloatOrZero() ?: 0f
                        // 1 lb = 1/14 stone
                        val lbsInStones = lbs * 0.0714286f
                        stones + lbsInStones
                    }
                    else -> weightEditTextCommon.text.toString().replace(",", ".").toFloatOrZero()
                }
                weightData.value = weight
            }
        }

        weightEditTextCommon.addTextChangedListener(textWatcher)
        // Done on the keyboard moves the user on to the date. Returning false leaves the action
        // unconsumed, so the default IME handling still runs.
        weightEditTextCommon.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                weightEditTextCommon.clearFocus()
                onDateClicked(view)
            }
            false
        }
        weightEditTextStones.addTextChangedListener(textWatcher)
    }

    private fun setupDateChangeListeners() {
        View.OnClickListener(this::onDateClicked).setOnClickListeners(dateBackground, dateLabelTextView, dateTextView)

        // Starts the picker on the device's current date. setDate later moves it to the item's
        // date.
        val calendar = Calendar.getInstance()
        calendar.time = Date()

        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)) { _, year, monthOfYear, dayOfMonth ->
            val newDate = LocalDate(year, monthOfYear + 1, dayOfMonth)
            dateData.value = newDate
        }
    }

    private fun onDateChange(date: LocalDate) {
        // Exactly today or exactly one day before shows a localized word; any other date is
        // formatted.
        dateTextView.text = when (date) {
            todayLocalDate -> `$InternalALPlugin`.getStringNoDefaultValue(resources, R.string.today)
            todayLocalDate.minusDays(1) -> `$InternalALPlugin`.getStringNoDefaultValue(resources, R.string.yesterday)
            else -> dateTimeFormatter.print(date)
        }
        // Rebuilt after the text changes, so accessibility reads the new label together with the
        // date label.
        dateBackground.contentDescription = listOf(
                dateLabelTextView,
                dateTextView
        ).joinToString(separator = " ") { it.text.toString() }.trim()
    }

    /**
     * Sent on every date tap, even when date changes are disabled.
     */
    private fun trackDateClickedAnalytics() {
        analyticsScreen.track(
                AnalyticsEvent.Action(WeightReflectionAnalyticsTags.Action.WXP_ADJUST_DATE.value,
                        WeightReflectionAnalyticsTags.Category.WEIGHT.value)
        )
    }

    private fun trackWeightClickedAnalytics() {
        analyticsScreen.track(
                AnalyticsEvent.Action(WeightReflectionAnalyticsTags.Action.WXP_ENTER_WEIGHT.value,
                        WeightReflectionAnalyticsTags.Category.WEIGHT.value)
        )
    }

    /**
     * Keeps at most one decimal place with half-up rounding, and drops a trailing zero. For
     * example, 80.25 becomes "80.3" and 72.0 becomes "72". The separator follows the default
     * locale, which setWeight normalizes in the non-stones branch.
     */
    private fun Number.decimalFormatToOnePlace(): String {
        val formatter = DecimalFormat("#.#")
        formatter.roundingMode = RoundingMode.HALF_UP
        return formatter.format(this)
    }
}
