/*
 * Runs a barcode lookup screen in which codes from the camera scanner and numbers typed into the
 * search field both become LoadFoods actions on a Mavericks view model. Every state change
 * schedules invalidate, which shows or hides loading and then acts on the scan result. A database
 * food opens a details sheet or is returned to the caller. Member-created foods open a list, and
 * no match offers to create a food. Failures show a snackbar and log analytics. After handling a
 * result the activity dispatches ClearResult. Focus on the search field switches between manual
 * entry and auto scan, which pauses or resumes scanning and toggles the scanner views.
 */
package com.belvarex.food.barcodescanner.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.barcodescanner.presentation.AbstractBarcodeScannerActivity
import com.belvarex.coop.PendingMessageAction
import com.belvarex.coop.PendingSnackbar
import com.belvarex.coop.scope
import com.belvarex.e2etrackingflow.common.DetailsBottomSheetActivity
import com.belvarex.e2etrackingflow.scannedfoods.presentation.ScannedFoodsActivity
import com.belvarex.food.FoodSingleton
import com.belvarex.food.R
import com.belvarex.food.analytics.FoodOmnitureConstants
import com.belvarex.food.analytics.utils.FoodAnalyticsUtil
import com.belvarex.food.barcodescanner.domain.BarcodeSource
import com.belvarex.food.barcodescanner.presentation.model.BarcodeLoadFoodsUiModel
import com.belvarex.food.barcodescanner.presentation.model.BarcodeScannerException
import com.belvarex.food.calculator.presentation.CalculatorActivity
import com.belvarex.food.common.Arguments
import com.belvarex.food.common.manager.ConsolidatedTrackingUtil
import com.belvarex.food.common.model.IngredientType
import com.belvarex.food.common.model.toTrackedItem
import com.belvarex.food.crowdsource.presentation.CrowdsourcedListActivity
import com.belvarex.foundation.ui.HasSearch
import com.belvarex.foundation.ui.activity.requireActivity
import com.belvarex.foundation.ui.fragment.LoadingFragment
import com.belvarex.foundation.ui.util.HideKeyboardListener
import com.belvarex.foundation.ui.util.hideKeyboard
import com.belvarex.foundation.ui.util.showLoadingFragment
import timber.log.Timber
import timber.log.debug
import timber.log.info

/**
 * Inherits barcodeScannerView, searchView, pauseScanning and resumeScanning from the base scanner
 * activity, and adds the lookup, routing and analytics on top.
 */
class BarcodeScannerActivity : AbstractBarcodeScannerActivity(), HasSearch, HasAnalytics, MavericksView {
    override lateinit var analytics: Analytics

    /**
     * Lazy, so findViewById runs on first use rather than during construction, when no view exists
     * yet.
     */
    private val barcodeToolbarIcons: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.barcode_toolbar_icons) }
    /**
     * Keeps the last loading fragment that was shown, so it can be dismissed once isLoading turns
     * false.
     */
    private var loadingFragment: LoadingFragment? = null
    /**
     * When true, a database food is handed back to the caller through finishWithResult instead of
     * opening the details sheet.
     */
    private var returnResult = false

    private val tag = BarcodeScannerActivity::class.java.simpleName
    private val viewModel: BarcodeScannerViewModel by viewModel()
    override val screenName: ScreenName = ScreenName("barcode_scanner")

    /**
     * Only Success and Fail of scanResult are acted on, and the other async states render nothing.
     * Both renderLoadFoods and renderError end by dispatching ClearResult.
     */
    override fun invalidate() {
        Timber.tagged(tag).debug { "invalidated" }
        withState(viewModel) { viewState ->
            renderLoading(viewState.isLoading)
            viewState.scanResult.let {
                when (it) {
                    is Success -> it().let { barcodeLoadFoodsViewState -> renderLoadFoods(barcodeLoadFoodsViewState) }
                    is Fail -> renderError(it.error, viewState.barcode)
                    else -> {}
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        FoodSingleton.getComponent(this).inject(this)
        super.onCreate(savedInstanceState)
        // The extra defaults to false, so a launch without it opens the details sheet for a
        // database food.
        returnResult = requireActivity().intent.getBooleanExtra("RETURN_RESULT_KEY", false)
        // The first subscription re-renders on any change. The second runs only when
        // isManualEntryMode changes and switches the scanner and its views.
        viewModel.onEach { postInvalidate() }
        viewModel.onEach(BarcodeScannerState::isManualEntryMode) { if (it) renderManualEntryMode() else renderAutoScanMode() }
        // Runs after super.onCreate because searchView comes from the base activity.
        setupSearch()
    }

    private fun renderError(error: Throwable, barcode: String) {
        // Errors of any other type show the generic not-found snackbar and send no analytics.
        if (error !is BarcodeScannerException) {
            renderLoadError()
            viewModel.dispatch(Action.ClearResult)
            return
        }
        when (error) {
            is BarcodeScannerException.InvalidBarcodeFormat -> {
                renderInvalidBarcodeFormatError()
                val barcodeScreen = mutableMapOf<String, Any>(
                    "upc" to barcode
                )
                // error_code is added only when a status exists. For example, barcode "123" with
                // status 404 gives params upc=123 and error_code=404, and with no status it gives
                // only upc=123.
                error.httpStatusCode?.let { barcodeScreen["error_code"] = it }
                FoodAnalyticsUtil.trackAction(
                    this,
                    "barcodescanner_invalidgtin",
                    "upc",
                    params = barcodeScreen.toMap()
                )
            }
            is BarcodeScannerException.InvalidFoodData -> {
                renderInvalidFoodDataError()
                FoodAnalyticsUtil.trackAction(
                    this,
                    "barcodescanner_foodsnondatabase",
                    "upc",
                    params = mapOf("upc" to barcode)
                )
            }
        }
        viewModel.dispatch(Action.ClearResult)
    }

    /**
     * The MemberFoods and WwFood cases pause scanning before leaving the screen, so no further
     * code is reported meanwhile. The None case does not pause scanning.
     */
    private fun renderLoadFoods(barcodeLoadFoodsViewState: BarcodeLoadFoodsUiModel) {
        when (barcodeLoadFoodsViewState) {
            is BarcodeLoadFoodsUiModel.None -> renderCreateCrowdSourceFood(barcodeLoadFoodsViewState)
            is BarcodeLoadFoodsUiModel.MemberFoods -> {
                pauseScanning()
                renderMemberFoods(barcodeLoadFoodsViewState)
            }
            // WW Food
            is BarcodeLoadFoodsUiModel.WwFood -> {
                pauseScanning()
                renderWWFood(barcodeLoadFoodsViewState)
            }
        }
        viewModel.dispatch(Action.ClearResult)
    }

    private fun renderLoading(isLoading: Boolean) {
        if (isLoading) {
            loadingFragment = showLoadingFragment()
        } else {
            loadingFragment?.dismiss()
        }
    }

    private fun renderAutoScanMode() {
        resumeScanning()
        barcodeScannerView?.visibility = View.VISIBLE
        barcodeToolbarIcons.visibility = View.VISIBLE
        setSampleBarcodeViewVisibile(false)
    }

    private fun renderManualEntryMode() {
        pauseScanning()
        barcodeScannerView?.visibility = View.GONE
        barcodeToolbarIcons.visibility = View.GONE
        setSampleBarcodeViewVisibile(true)
    }

    private fun renderLoadError() = PendingSnackbar(R.string.not_found_message_scan).scope(this).queue()

    private fun renderInvalidFoodDataError() = PendingSnackbar(R.string.not_found_message_scan).scope(this).queue()

    private fun renderInvalidBarcodeFormatError() = PendingSnackbar(R.string.msg_incorrect_barcode).scope(
        this
    ).queue()

    /**
     * The amount comes from the food's default portion. A size of 2 becomes quantity 2.0f, and a
     * missing size becomes 0f.
     */
    private fun renderWWFood(result: BarcodeLoadFoodsUiModel.WwFood) {
        FoodAnalyticsUtil.trackAction(
            this,
            "barcodescanner_fooddatabase",
            "upc",
            result.barcode
        )
        // Empties the typed number so the field is blank when the user comes back.
        clearSearchQuery()
        val startArguments = Arguments(
            id = result.food.id,
            version = result.food.versionId,
            portionId = result.food.defaultPortion.id,
            points = result.food.defaultPortion.points,
            quantity = result.food.defaultPortion.size?.toFloat() ?: 0f,
            ingredientType = IngredientType.get(this),
            originPath = FoodOmnitureConstants.PathTakenToTrack.BARCODE_SCANNER,
            tabSelectedToTrack = FoodOmnitureConstants.TabSelectionType.NA,
            sourceType = result.food.sourceType,
            trackedItem = result.food.toTrackedItem()
        )
        if (returnResult) {
            finishWithResult(startArguments)
        } else {
            // onActivityResult here switches on the result code, not on this request code.
            startActivityForResult(DetailsBottomSheetActivity.getIntent(this, startArguments), 1290)
        }
    }

    private fun renderMemberFoods(result: BarcodeLoadFoodsUiModel.MemberFoods) {
        FoodAnalyticsUtil.trackAction(
            this, "barcodescanner_crowdsourced",
            "upc",
            params = mapOf(
                "upc" to result.barcode
            )
        )
        clearSearchQuery()
        // Forwards the go_back_to_consolidated_tracking flag that startWith put on this activity's
        // intent, defaulting to false.
        CrowdsourcedListActivity.startWith(
            this,
            result.barcode,
            IngredientType.get(this),
            ArrayList(result.memberFoods),
            intent.getBooleanExtra("go_back_to_consolidated_tracking", false)
        )
    }

    private fun renderCreateCrowdSourceFood(viewState: BarcodeLoadFoodsUiModel.None) {
        // A blank barcode shows nothing, logs nothing and leaves scanning as it was.
        if (viewState.barcode.isBlank()) {
            return
        }

        val pendingAction = PendingMessageAction(R.string.create_food) {
            CalculatorActivity.startWith(this, viewState.barcode, IngredientType.get(this))
        }

        PendingSnackbar(
            R.string.not_found_message_scan,
            action = pendingAction
        ).scope(this).queue()

        FoodAnalyticsUtil.trackAction(
            this,
            "barcodescanner_foodsnondatabase",
            "upc",
            params = mapOf("upc" to viewState.barcode)
        )

        // Scanning resumes because the user stays on this screen, unlike in the other two
        // outcomes.
        resumeScanning()
    }

    override fun setupToolbarIcons() {
        super.setupToolbarIcons()
        findViewById<TextView>(R.id.scanned_foods_view).setOnClickListener { ScannedFoodsActivity.startWith(this) }
    }

    private fun setupSearch() {
        // Stops the field from taking focus by itself. Gaining focus would switch to manual entry
        // mode through SearchFocusListener.
        searchView.isFocusable = false
        searchView.isFocusableInTouchMode = false

        searchView.queryHint = `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.enter_barcode_number)
        // Numeric input, since the field takes barcode numbers.
        searchView.inputType = InputType.TYPE_CLASS_NUMBER
        searchView.setOnQueryTextFocusChangeListener(SearchFocusListener())

        val searchSrcText = searchView.findViewById<TextView>(R.id.search_src_text)
        searchSrcText.setOnEditorActionListener(object : HideKeyboardListener() {
            override fun onEnterKey(v: View): Boolean {
                // Passing submit=true sends the text through onQueryTextSubmit below, so the Enter
                // key and the search button load foods the same way.
                searchView.setQuery(searchSrcText.text, true)

                return super.onEnterKey(v)
            }
        })

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // A blank query returns false and loads nothing. Otherwise clearing focus makes
            // SearchFocusListener dispatch AutoScanMode, and the lookup is tagged with the MANUAL
            // source.
            override fun onQueryTextSubmit(query: String) = when {
                query.isBlank() -> false
                else -> {
                    searchView.clearFocus()
                    searchView.hideKeyboard()
                    Timber.tagged(tag).info { "Manual barcode: $query" }
                    viewModel.dispatch(Action.LoadFoods(query, BarcodeSource.MANUAL))
                    true
                }
            }

            // Typing alone never triggers a lookup; only a submit does.
            override fun onQueryTextChange(newText: String) = false
        })
    }

    private fun clearSearchQuery() {
        searchView.setQuery("", false)
    }

    /**
     * Gaining focus dispatches ManualEntryMode and losing it dispatches AutoScanMode. The view
     * model's isManualEntryMode subscription in onCreate then does the rendering.
     */
    private inner class SearchFocusListener : View.OnFocusChangeListener {
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            if (hasFocus) {
                viewModel.dispatch(Action.ManualEntryMode)
            } else if (!hasFocus) {
                viewModel.dispatch(Action.AutoScanMode)
            }
        }
    }

    private fun finishWithResult(startArguments: Arguments) {
        // Uses result code 1003, the same code onActivityResult forwards, so a caller receives an
        // item the same way whether it comes from here or from a screen opened from here.
        setResult(1003, Intent().putExtra("SCANNED_ITEM_KEY", startArguments))
        finish()
    }

    override fun onBarcodeScanResult(barcode: String) {
        viewModel.dispatch(Action.LoadFoods(barcode, BarcodeSource.SCAN))
    }

    override fun getToolbarLayoutId() = R.layout.view_scanner_controls

    override val isSearchLockedOpen: Boolean = true

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result code 1003 is passed on unchanged with its data to this activity's caller. Code
        // 1992 closes this screen without setting a result here, and any other code keeps the
        // scanner open.
        when (resultCode) {
            1003 -> {
                setResult(resultCode, data)
                finish()
            }
            1992 -> finish()
        }
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }

    companion object {
        fun startWith(origin: Activity) {
            // The flag is worked out from the launching activity and stored as an extra, which
            // renderMemberFoods reads back.
            val goBackToConsolidatedTracking =
                ConsolidatedTrackingUtil.shouldGoBackToConsolidatedTracking(origin)
            val i = Intent(origin, BarcodeScannerActivity::class.java)
            i.putExtra("go_back_to_consolidated_tracking", goBackToConsolidatedTracking)
            // The screen is started for a result, so the caller can receive the item set by
            // finishWithResult or forwarded from onActivityResult.
            origin.startActivityForResult(i, 6543)
        }
    }
}
