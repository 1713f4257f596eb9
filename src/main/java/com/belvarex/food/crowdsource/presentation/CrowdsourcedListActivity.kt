/*
 * Shows the crowdsourced foods passed in for a barcode and lets the user upvote one, report one,
 * open one's details or create a new food. Taps and callback-listener methods only dispatch
 * Actions to CrowdsourceListViewModel. Each state change schedules invalidate, which consumes the
 * current event and renders it by starting another activity, tracking analytics or queuing a
 * snackbar. The barcode, foods and ingredient type come from the intent that startWith builds.
 */
package com.belvarex.food.crowdsource.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ExpandableListView
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.analyticsScreen
import com.belvarex.coop.PendingSnackbar
import com.belvarex.coop.scope
import com.belvarex.food.R
import com.belvarex.food.analytics.FoodOmnitureConstants
import com.belvarex.food.base.FoodBaseActivity
import com.belvarex.food.calculator.presentation.CalculatorActivity
import com.belvarex.food.common.Arguments
import com.belvarex.food.common.manager.ConsolidatedTrackingUtil
import com.belvarex.food.common.model.IngredientType
import com.belvarex.food.crowdsource.data.model.Report
import com.belvarex.food.details.food.presentation.FoodDetailsActivity
import com.belvarex.food.foods.model.Food
import com.belvarex.foundation.ui.fragment.LoadingFragment
import com.belvarex.foundation.ui.util.showLoadingFragment

class CrowdsourcedListActivity : FoodBaseActivity(),
    HasAnalytics,
    CrowdsourceActivityCallbackListener,
    MavericksView {
    private val TAG = CrowdsourcedListActivity::class.java.simpleName
    private val viewModel: CrowdsourceListViewModel by viewModel()
    /**
     * When null, barcodeFromIntent falls back to the "barcode" intent extra.
     */
    private var barcode: String? = null
    /**
     * Holds the fragment from the last setLoadingVisible(true) so that setLoadingVisible(false)
     * can dismiss it.
     */
    private var loadingFragment: LoadingFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crowdsourced_list)
        scrollFlags = 0
        // The footer is added here, before renderLoadedWithResultsState sets an adapter on the
        // same list.
        addButtonAfterList()

        // Every state emission schedules invalidate through postInvalidate, so rendering happens
        // on the view's own pass rather than inside the collector.
        viewModel.onEach {
            postInvalidate()
        }

        // The add-ingredient flag is true only for RECIPE_INGREDIENT. Any other type, such as a
        // plain food, loads the list with the flag false.
        viewModel.dispatch(Action.Load(memberFoodsFromIntent, ingredientType == IngredientType.RECIPE_INGREDIENT, barcodeFromIntent))
        // The create_food button sends -1 and a null name along with the type and barcode. The
        // CreateFoodClick event that follows is rendered by renderStartCalculatorActivityState.
        findViewById<Button>(R.id.create_food).setOnClickListener { viewModel.dispatch(Action.CreateFoodClick(
            -1,
            ingredientType,
            null,
            barcodeFromIntent)) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result code 1003 from a started screen is handed on unchanged to this activity's caller,
        // and this screen closes. Other codes leave it open.
        if (resultCode == 1003) {
            setResult(resultCode, data)
            finish()
        }
    }

    override val screenName = ScreenName("crowdsourcing:results")
    override val analytics by lazy { appComponent.analytics() }

    /**
     * The barcode is added from the intent, so callers only supply the food, type, message and
     * reason code.
     */
    override fun submitReport(foodItem: Food, reportType: Report.Type, message: String, reportReasonCode: String) {
        viewModel.dispatch(
            Action.SubmitReport(
                foodItem,
                reportType,
                message,
                reportReasonCode,
                barcodeFromIntent,
            )
        )
    }

    override fun invalidate() = withState(viewModel) {
        // Consume the event so it is rendered only once
        viewModel.dispatch(Action.ResetEvent(it.event))

        // The when reads the state captured before the reset, so the current event is still
        // rendered once. LoadNoResults closes the screen, and events not listed do nothing.
        when(it.event) {
            is Event.LoadWithResults -> renderLoadedWithResultsState(it.event)
            is Event.CreateFoodClick -> renderStartCalculatorActivityState(it.event)
            is Event.CreateFoodFromSelected -> renderCreateFoodFromSelectedState(it.event)
            is Event.SelectFood -> renderSelectCrowdSourceFoodState()
            is Event.SubmitReport -> renderReportSubmittedState(it.event)
            is Event.RequestFailed -> renderRequestFailedState()
            is Event.LoadNoResults -> finish()
            else -> Unit
        }
    }

    override fun selectCrowdSourcedFood(foodItem: Food) {
        viewModel.dispatch(Action.SelectFood(foodItem))
    }

    override fun createFoodFromSelected(foodItem: Food, barcode: String) {
        viewModel.dispatch(Action.CreateFoodFromSelected(foodItem, barcode))
    }

    override fun getStringFromResId(resId: Int): String = getString(resId)

    override fun trackState(variable: String, context: String, value: Any) {
        analyticsScreen.track(AnalyticsEvent.Action.withDefaultCategory(
            name = variable,
            params = mapOf(context to value)))
    }

    /**
     * A new adapter replaces any earlier one for each LoadWithResults event. The lambda lets the
     * adapter collapse a group by its position in the list.
     */
    private fun renderLoadedWithResultsState(event: Event.LoadWithResults) {
        val listView = findViewById<ExpandableListView>(android.R.id.list)
        val adapter = CrowdsourcedItemAdapter(
            this,
            event.memberFoods,
            event.isAddIngredient,
            event.barCode,
            { listView.collapseGroup(it) },
            appComponent.regionProvider().getCurrentRegion(),
        )
        listView.setAdapter(adapter)
    }

    private fun addButtonAfterList() {
        val listView = findViewById<ExpandableListView>(android.R.id.list)
        val button = layoutInflater.inflate(
            R.layout.partial_crowdsource_right_food, listView, false)
        listView.addFooterView(button)
    }

    private fun renderStartCalculatorActivityState(event: Event.CreateFoodClick) {
        val goBackToConsolidatedTracking = ConsolidatedTrackingUtil.shouldGoBackToConsolidatedTracking(intent)
        // Writes the computed flag back into this activity's own intent before the calculator is
        // started.
        intent.putExtra("go_back_to_consolidated_tracking", goBackToConsolidatedTracking)
        CalculatorActivity.startWith(
            this,
            event.ingredientType,
            event.requestId,
            event.name,
            event.barCode)
    }

    private fun renderReportSubmittedState(event: Event.SubmitReport) {
        // The report is tracked with the barcode as "upc" and the reason code, and then a
        // thank-you snackbar is queued for this activity.
        analyticsScreen.track(AnalyticsEvent.Action.withDefaultCategory(
            name = "crowdsourcing:report",
            params = mapOf("upc" to event.barcode, "reportfood:report" to event.reportReasonCode)))

        PendingSnackbar(R.string.thank_feedback).scope(this).queue()
    }

    private fun renderRequestFailedState() {
        // The loading indicator is hidden before the server error snackbar is queued.
        setLoadingVisible(false)
        PendingSnackbar(R.string.serverErrorMessage).scope(this).queue()
    }

    private fun renderSelectCrowdSourceFoodState() {
        analyticsScreen.track(AnalyticsEvent.Action.withDefaultCategory(
            name = "crowdsourcing:upvote",
            params = mapOf("upc" to barcodeFromIntent)))
    }

    private fun renderCreateFoodFromSelectedState(event: Event.CreateFoodFromSelected) {
        setLoadingVisible(false)

        startFoodDetailsActivityWithFoodItem(event.foodItem)
    }

    /**
     * True shows a new loading fragment and keeps it. False dismisses the kept fragment if one
     * exists and does nothing otherwise.
     */
    override fun setLoadingVisible(visible: Boolean) {
        if (visible) {
            loadingFragment = showLoadingFragment()
        } else {
            loadingFragment?.dismiss()
        }
    }

    private val barcodeFromIntent: String
        get() = barcode ?: intent.getStringExtra("barcode")!!

    private val ingredientType: IngredientType
        get() = IngredientType.get(this)

    private val memberFoodsFromIntent: List<Food>
        get() = intent.getParcelableArrayListExtra<Food>("member_foods") ?: emptyList()


    private fun startFoodDetailsActivityWithFoodItem(foodItem: Food) {
        val arguments = Arguments(
            id = foodItem.id,
            version = foodItem.versionId,
            portionId = foodItem.defaultPortion.id,
            quantity = foodItem.defaultPortion.size?.toFloat() ?: 0f,
            ingredientType = IngredientType.get(this),
            originPath = FoodOmnitureConstants.PathTakenToTrack.CROWDSOURCING,
            tabSelectedToTrack = FoodOmnitureConstants.TabSelectionType.NA,
            sourceType = foodItem.sourceType
        )
        // Request code 1000. If that screen returns 1003, onActivityResult passes the result up
        // and finishes this screen.
        FoodDetailsActivity.startWith(this, arguments, 1000)
    }

    companion object {
        /**
         * Packs the barcode, foods, ingredient type and back-navigation flag into the extras this
         * activity later reads. It starts the activity for a result with request code 123.
         */
        fun startWith(
            origin: Activity,
            barcode: String,
            ingredientType: IngredientType,
            foods: ArrayList<Food>,
            goBackToConsolidatedTracking: Boolean
        ) {
            val intent = Intent(origin, CrowdsourcedListActivity::class.java)
            intent.putExtra("barcode", barcode)
            intent.putParcelableArrayListExtra("member_foods", foods)
            intent.putExtra("ingredient_key", ingredientType)
            intent.putExtra("go_back_to_consolidated_tracking", goBackToConsolidatedTracking)

            origin.startActivityForResult(
                intent,
                123)
        }
    }

    /**
     * The context is wrapped by the Sydalio plugin before use, so string lookups in this activity
     * go through it.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    /**
     * The plugin is told about each view being created before the default inflation runs. The
     * default view is what gets returned.
     */
    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }
}
