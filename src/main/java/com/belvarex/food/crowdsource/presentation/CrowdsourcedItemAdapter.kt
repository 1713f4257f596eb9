/*
 * Backs an expandable list of crowdsourced foods in which each food is a group with exactly one
 * child, the food's default portion. Group rows show the name, serving, creator and a points coin.
 * Child rows show nutrition values and two buttons. The report button opens a dialog of
 * Report.Type options whose submit button works only once a reason is checked. The use button
 * hands the food and barcode to the listener. Expanding a group asks collapseListCallback to close
 * the one recorded in lastExpandedGroupPosition.
 */
package com.belvarex.food.crowdsource.presentation

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.belvarex.food.R
import com.belvarex.food.common.model.toPointsCoinText
import com.belvarex.food.common.util.FieldsFiller
import com.belvarex.food.common.util.PortionUtil
import com.belvarex.food.crowdsource.data.model.Report
import com.belvarex.food.foods.model.Food
import com.belvarex.food.foods.model.Portion
import com.belvarex.food.hasGlp
import com.belvarex.foundation.ui.view.PointsCoin
import com.belvarex.networking.Region

internal class CrowdsourcedItemAdapter(
    private val listener: CrowdsourceActivityCallbackListener,
    private val foodItems: List<Food>,
    private val isAddIngredient: Boolean,
    private val barcode: String,
    private val collapseListCallback: (Int) -> Boolean,
    private val currentRegion: Region
) : BaseExpandableListAdapter() {
    /**
     * Starts at 0, so the first expansion of any other group calls the collapse callback for group
     * 0 even if it was never opened.
     */
    private var lastExpandedGroupPosition: Int = 0

    override fun getGroupCount(): Int = foodItems.size

    override fun getGroup(groupPosition: Int): Food = foodItems[groupPosition]

    /**
     * Ignores childPosition and returns the first portion flagged isDefault; first throws
     * NoSuchElementException when no portion is default.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): Portion = foodItems[groupPosition].portions.first { it.isDefault }

    /**
     * Ids come from the Food's hashCode, so two foods with equal hashes share an id even though
     * hasStableIds reports true.
     */
    override fun getGroupId(groupPosition: Int): Long = getGroup(groupPosition).hashCode().toLong()

    override fun getChildId(groupPosition: Int, childPosition: Int): Long = getChild(groupPosition, childPosition).hashCode().toLong()

    override fun hasStableIds() = true

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        val context = parent.context
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_crowdsourced_parent, parent, false)
        view.setBackgroundResource(R.drawable.crowdsourced_list_item_background)
        view.isActivated = isExpanded

        val foodItem = getGroup(groupPosition)
        // -1 is passed because getChild ignores the child position.
        val serving = getChild(groupPosition, -1)

        getTextView(view, R.id.title).text = foodItem.name
        // A missing serving size is described as 0.
        getTextView(view, R.id.description).text = serving.displayServingDesc(context, serving.size ?: 0.0f)
        getTextView(view, R.id.name).apply {
            text = context.getString(R.string.created_by, foodItem.memberDisplayName)
            // The creator line shows only while the group is collapsed.
            visibility = if (!isExpanded) View.VISIBLE else View.GONE
        }

        val pointsCoin = view.findViewById<PointsCoin>(R.id.coin).apply {
            // The coin is shown only when hasGlp() returns false.
            visibility = if (!view.context.hasGlp()) View.VISIBLE else View.GONE
            coinType = 0
        }

        pointsCoin.updatePoints(foodItem.toPointsCoinText())

        return view
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
        val context = parent.context
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_crowdsourced_child, parent, false)

        populateChildTextViews(view, groupPosition, childPosition)
        setReportClickListener(view, context, groupPosition)
        setTrackItemClickListener(view, context, groupPosition)
        return view
    }

    private fun populateChildTextViews(view: View, groupPosition: Int, childPosition: Int) {
        val serving = getChild(groupPosition, childPosition)
        val nutrition = serving.nutrition
        // Missing calories become 0 before conversion, so the calories field shows a number while
        // the other fields receive nullable values.
        val calories = PortionUtil.convertToKilojoulesIfNeeded(nutrition?.calories ?: 0.0f, currentRegion.locale)
        with(view) {
            // Only these two regions relabel the calories heading as kilojoules; other regions
            // keep the layout's label.
            if (currentRegion == Region.AUSTRALIA || currentRegion == Region.NEW_ZEALAND) {
                getTextView(this, R.id.caloriesLabel).setText(R.string.nutrition_kilojoules)
            }
            // The grams abbreviation goes to the filler; calories use fillNoPostfix, while the
            // macro values go through fill.
            FieldsFiller(getString(R.string.gramsAbbr), locale = currentRegion.locale).run {
                fillNoPostfix(getTextView(view, R.id.caloriesValueText), calories)
                fill(getTextView(view, R.id.fatValueText), nutrition?.fat)
                fill(getTextView(view, R.id.saturatedFatValueText), nutrition?.saturatedFat)
                fill(getTextView(view, R.id.carbsValueText), nutrition?.carbs)
                fill(getTextView(view, R.id.sugarValueText), nutrition?.sugar)
                fill(getTextView(view, R.id.fiberValueText), nutrition?.fiber)
                fill(getTextView(view, R.id.proteinValueText), nutrition?.protein)
            }

            // In ingredient mode the use button gets the add-ingredient label.
            if (isAddIngredient) {
                findViewById<TextView>(R.id.use_item)?.text = getString(R.string.add_recipe_ingredient)
            }
        }

    }

    private fun setReportClickListener(childView: View, context: Context, groupPosition: Int) {
        with(childView.findViewById<View>(R.id.report_item)) {
            setOnClickListener {
                (LayoutInflater.from(context).inflate(R.layout.dialog_report_item, null) as ViewGroup).apply {
                    // The options are added to this group so that its checked id drives both the
                    // submit button state and the selected type.
                    val reportOptionsGroup = findViewById<RadioGroup>(android.R.id.list)
                    val commentsEditText = findViewById<EditText>(R.id.comments)

                    // One radio button per Report.Type, with the type stored as the tag so
                    // getSelectedReportType can read it back.
                    for (type in Report.Type.values()) {
                        (LayoutInflater.from(context).inflate(R.layout.dialog_report_item_option, this, false) as RadioButton).apply {
                            // it is the clicked report view, used here for its context.
                            text = type.toDisplayString(it.context)
                            tag = type
                            reportOptionsGroup.addView(this)
                        }
                    }

                    // Wraps the listener so every tracked state name gets the "crowdsourcing:"
                    // prefix.
                    val trackState: (String, String, String) -> Unit = {name, key, value ->
                        listener.trackState("crowdsourcing:" + name, key, value)
                    }
                    // Opening the dialog is tracked with the barcode before the dialog is shown.
                    trackState("reportfood", "upc", barcode)

                    AlertDialog.Builder(it.context, R.style.WWDialogCustom)
                            .setView(this)
                            .setNegativeButton(R.string.cancel, null)
                            .setPositiveButton(R.string.report_submit) { _, _ ->
                                val foodItem = getGroup(groupPosition)
                                // The food is looked up by position when submit is pressed, not
                                // when the dialog opens.
                                submitReport(foodItem, reportOptionsGroup, commentsEditText)
                            }
                            .show()
                            .getButton(AlertDialog.BUTTON_POSITIVE).apply {
                                // Submit stays disabled until a report reason is selected
                                val enableSubmit: (RadioGroup) -> Unit = {isEnabled = canSubmitReport(it)}

                                // getButton is read after show() has run, and the button starts
                                // disabled until a reason is checked.
                                isEnabled = false
                                reportOptionsGroup.setOnCheckedChangeListener { group, _ ->
                                    enableSubmit(group)
                                }
                                // Comment edits re-run the same check, though canSubmitReport
                                // looks only at the radio selection.
                                commentsEditText.addTextChangedListener(object : TextWatcher {
                                    override fun afterTextChanged(s: Editable?) {
                                        enableSubmit(reportOptionsGroup)
                                    }

                                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                                })
                            }
                }
            }
        }
    }

    private fun setTrackItemClickListener(childView: View, context: Context, groupPosition: Int) {
        with(childView.findViewById<View>(R.id.use_item)) {
            setOnClickListener {
                // Loading is shown before the selection is handed to the listener.
                listener.setLoadingVisible(true)
                // The food is resolved from the position at click time and then passed to both
                // listener calls.
                val foodItem = getGroup(groupPosition)
                listener.selectCrowdSourcedFood(foodItem)
                listener.createFoodFromSelected(foodItem, barcode)
            }
        }
    }

    /**
     * checkedRadioButtonId is -1 when nothing is checked, so any real id enables submit.
     */
    internal fun canSubmitReport(reportOptions: RadioGroup) = reportOptions.checkedRadioButtonId >= 0

    /**
     * For example, prefix "reportfood:" and a type whose toString() is "ABC" give
     * "reportfood:abc".
     */
    private fun buildReportingReasonCode(prefix: String, reportOptions: RadioGroup)
            = prefix + getSelectedReportType(reportOptions).toString().lowercase()

    /**
     * Expects a checked button, which the disabled submit button ensures; with none checked the
     * lookup yields null and the cast throws.
     */
    private fun getSelectedReportType(reportOptions: RadioGroup)
            = reportOptions.findViewById<View>(reportOptions.checkedRadioButtonId).tag as Report.Type

    /**
     * Each food has exactly one child, matching getChild.
     */
    override fun getChildrenCount(groupPosition: Int): Int = 1

    /**
     * Children are not selectable; their actions run through the button click listeners.
     */
    override fun isChildSelectable(groupPosition: Int, childPosition: Int) = false

    // Only one group stays expanded: collapse the previously expanded one
    override fun onGroupExpanded(groupPosition: Int) {
        // For example, if group 2 was last expanded and group 5 opens, group 2 is collapsed and 5
        // is recorded; re-expanding 5 skips the collapse.
        if (groupPosition != lastExpandedGroupPosition) {
            collapseListCallback(lastExpandedGroupPosition)
        }
        super.onGroupExpanded(groupPosition)
        lastExpandedGroupPosition = groupPosition
    }

    /**
     * Strings come from the listener instead of a Context.
     */
    private fun getString(resId: Int) = listener.getStringFromResId(resId)

    /**
     * The cast throws if the id is missing from the view or the view is not a TextView.
     */
    private fun getTextView(view: View, resId: Int) = view.findViewById(resId) as TextView

    private fun submitReport(foodItem: Food, reportDialogRadioGroup: RadioGroup, reportDialogCommentsText: EditText) {
        // Sends the selected type, the raw comment text and the reason code built with the
        // "reportfood:" prefix.
        listener.submitReport(foodItem, getSelectedReportType(reportDialogRadioGroup), reportDialogCommentsText.text.toString(), buildReportingReasonCode("reportfood:", reportDialogRadioGroup))
    }
}
