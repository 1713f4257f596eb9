/*
 * Shows a monthly pass in Compose, driven by a Mavericks view model. onCreate dispatches the load
 * actions, and each state emission posts an invalidate. invalidate reads the state and render
 * folds it into configFlow, a MutableStateFlow of MonthlyPassDetailsConfig that the composable
 * collects. Each render helper changes only its own fields through configFlow.update and copy. The
 * screen's callbacks open a card popup for the barcode or QR string, navigate back, or record the
 * terms choice and route to the main screen when it is declined.
 */
package com.belvarex.growth.monthlypass.details.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.DisplayMetrics
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.google.zxing.BarcodeFormat
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.getBaseApplication
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.foundation_util.appia.ScreenId
import com.belvarex.foundation_util.appia.myDay
import com.belvarex.functional.unwrap
import com.belvarex.growth.GrowthFeature
import com.belvarex.growth.R
import com.belvarex.growth.monthlypass.details.domain.model.FranchiseInfoResponse
import com.belvarex.growth.monthlypass.details.domain.model.PlanType
import com.belvarex.growth.monthlypass.details.presentation.Action
import com.belvarex.growth.monthlypass.details.presentation.MonthlyPassDetailsViewModel
import com.belvarex.growth.monthlypass.details.presentation.State
import com.belvarex.growth.monthlypass.details.presentation.model.MonthlyPassUiModel
import com.belvarex.theme.WWTheme
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import timber.log.Timber

internal class MonthlyPassDetailsActivity :
    BaseActivity(),
    MavericksView,
    MonthlyPassDetailsScreenListener,
    TermsAndConditionsResponseListener,
    HasAnalytics {

    override val screenName = ScreenName("profile_mthlypass")
    override val analytics: Analytics by lazy { getBaseApplication().appComponent.analytics() }
    private val tag = MonthlyPassDetailsActivity::class.java.simpleName
    private val configFlow = MutableStateFlow(MonthlyPassDetailsConfig())
    /**
     * Holds the Fail instance whose error dialog was already shown. It is compared by identity, so
     * re-rendering the same failed state does not reopen the dialog, but a new Fail object does.
     */
    private var shownFailure: Any? = null
    /**
     * Computed once, on the first barcode or QR render, from the default display. It supplies the
     * pixel sizes for the generated images.
     */
    private val displayMetrics: DisplayMetrics by lazy {
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        displayMetrics
    }

    companion object {
        fun newIntent(context: Context) = Intent(context, MonthlyPassDetailsActivity::class.java)
        fun startActivity(context: Context) {
            context.startActivity(newIntent(context))
        }
    }

    /**
     * Created lazily with an empty State, so the first dispatch in onCreate builds it.
     */
    val viewModel: MonthlyPassDetailsViewModel by lazy {
        MonthlyPassDetailsViewModel.create(
            viewModelContext = ActivityViewModelContext(this, null),
            state = State()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These actions are dispatched before any content is set. GetMonthlyPass uses force = true
        // to request a fresh load on every creation.
        viewModel.dispatch(Action.ShouldAdjustLogoBounds)
        viewModel.dispatch(Action.GetMonthlyPass(force = true))
        viewModel.dispatch(Action.LoadFranchiseName)
        // Sets shouldAdjust in the config up front, so the first composition already has it before
        // any state arrives.
        renderLogoViewBounds(true)
        // Every state emission schedules invalidate, which calls render with the latest state.
        viewModel.onEach() {
            postInvalidate()
        }
        setContent {
            WWTheme {
                // Recomposes whenever a render helper updates configFlow.
                val accumulatedConfig = configFlow.collectAsState()
                // The feature flag picks the screen. Only the QR screen receives the terms
                // listener, so onTermsResponse can only come from that branch.
                if (GrowthFeature.QR_PASS.isEnabled()) {
                    MonthlyPassDetailsQrScreen(
                        config = accumulatedConfig.value,
                        listener = this@MonthlyPassDetailsActivity,
                        termsAndConditionsResponseListener = this@MonthlyPassDetailsActivity
                    )
                } else {
                    MonthlyPassDetailsScreen(
                        accumulatedConfig.value,
                        listener = this@MonthlyPassDetailsActivity
                    )
                }
            }
        }
    }

    private fun render(state: State) {
        // Loading shows the spinner. Success replaces the ui model and hides the spinner. Fail
        // hides it and shows the dialog once per failure object.
        when (state.getMonthlyPass) {
            is Success -> renderMonthlyPass(state.getMonthlyPass.invoke().monthlyPassUiModel)
            is Loading -> renderBarcodeVisibility(true)
            is Fail -> if (shownFailure !== state.getMonthlyPass) {
                shownFailure = state.getMonthlyPass
                renderErrorDialog()
            }
            else -> Unit
        }
        // Only a true value is pushed here. A later false in the state does not reset shouldAdjust
        // in the config.
        if (state.shouldAdjustLogoBounds) {
            renderLogoViewBounds(state.shouldAdjustLogoBounds)
        }
        // Only a loaded franchise changes the config. Loading and failure leave the previous
        // values in place.
        when (state.loadedFranchise) {
            is Success -> renderFranchise(state.loadedFranchise.invoke().franchiseInfo)
            else -> Unit
        }
        // Runs after renderFranchise in the same pass. When the user has answered the terms, that
        // answer overrides the clinic's optinStudio value.
        state.termsAndConditionOptedIn?.let {
            configFlow.update { uiModel ->
                uiModel.copy(
                    optedIn = it
                )
            }
        }
    }


    /**
     * A null barcode or QR string gives a null drawable, and so does a generation error caught
     * below.
     */
    private fun renderMonthlyPass(uiModel: MonthlyPassUiModel) {
        configFlow.update { config ->
            config.copy(
                uiModel = uiModel,
                showLoading = false,
                barcodeImage = uiModel.barcodeImage?.let(::getBarcodeImage),
                qrCodeImage = uiModel.qrCodeImage?.let(::getQRImage)
            )
        }
    }

    private fun renderBarcodeVisibility(isVisible: Boolean) {
        configFlow.update { uiModel ->
            uiModel.copy(
                showLoading = isVisible
            )
        }
    }

    /**
     * Hides the spinner before the dialog appears, so the loading state does not stay behind the
     * dialog.
     */
    private fun renderErrorDialog() {
        configFlow.update { uiModel ->
            uiModel.copy(
                showLoading = false
            )
        }
        // The dialog is skipped while the activity is finishing.
        unwrap(Activity::class.java)?.takeIf { it.isFinishing.not() }?.let {
            AlertDialog.Builder(this)
                .setMessage(R.string.monthly_pass_fetch_failure_msg)
                .setPositiveButton(
                    R.string.ok
                ) { dialog, _ ->
                    dialog.dismiss()
                    // Confirming the dialog closes the screen rather than retrying the load.
                    finish()
                }.create().show()
        }
    }

    private fun renderLogoViewBounds(shouldAdjust: Boolean) {
        configFlow.update { uiModel ->
            uiModel.copy(
                shouldAdjust = shouldAdjust
            )
        }
    }

    /**
     * A missing plan type becomes UNKNOWN. optedIn is set to null when the response has no clinic.
     */
    private fun renderFranchise(clinicFranchiseInfo: FranchiseInfoResponse) {
        configFlow.update { uiModel ->
            uiModel.copy(
                planType = clinicFranchiseInfo.planType ?: PlanType.UNKNOWN,
                franchiseName = clinicFranchiseInfo.franchiseeName,
                optedIn = clinicFranchiseInfo.clinic?.optinStudio
            )
        }
    }

    /**
     * Defaults to BARCODE, which is the type used by onBarcodeImageClicked.
     */
    private fun showMonthlyPassCardPopup(encodedImage: String?, type: EncodedImageType = EncodedImageType.BARCODE) {
        unwrap(Activity::class.java)?.takeIf { it.isFinishing.not() }?.let {
            MonthlyPassCardFragment.getInstance(encodedImage, type)
                .show(supportFragmentManager, MonthlyPassCardFragment::class.java.simpleName)
        }
    }

    /**
     * Passes heightPixels and a quarter of it as the two size arguments. For example, a
     * 2000-pixel-high display gives 2000 and 500. Any exception is logged and turned into a null
     * drawable.
     */
    private fun getBarcodeImage(encodedImage: String): Drawable? {
        return try {
            BitmapDrawable(
                resources,
                BarcodeGenerationUtil.generateBarcodeImage(
                    encodedImage,
                    BarcodeFormat.CODE_128,
                    displayMetrics.heightPixels,
                    displayMetrics.heightPixels / 4
                )
            )
        } catch (ex: Exception) {
            Timber.tagged(tag).e(ex, "Error getting barcode image.")
            null
        }
    }

    /**
     * Uses heightPixels and widthPixels as the size arguments. For example, a 2000 by 1080 display
     * passes 2000 and 1080. Any failure is logged and returns null.
     */
    private fun getQRImage(encodedImage: String): Drawable? {
        return try {
            BitmapDrawable(
                resources,
                BarcodeGenerationUtil.generateBarcodeImage(
                    encodedImage,
                    BarcodeFormat.QR_CODE,
                    displayMetrics.heightPixels,
                    displayMetrics.widthPixels
                )
            )
        } catch (ex: Exception) {
            Timber.tagged(tag).e(ex, "Error getting qr image.")
            null
        }
    }

    /**
     * Called by Mavericks and by the postInvalidate scheduled in onCreate, and reads the current
     * state snapshot.
     */
    override fun invalidate() = withState(viewModel) { state ->
        render(state)
    }

    override fun onNavigationClick() {
        onBackPressed()
    }

    override fun onQRImageClicked(imageDetails: Pair<String, EncodedImageType>) {
        showMonthlyPassCardPopup(imageDetails.first, imageDetails.second)
    }

    override fun onBarcodeImageClicked(barcodeImage: String?) {
        showMonthlyPassCardPopup(barcodeImage)
    }

    /**
     * The choice is dispatched first, so the view model records it either way. A decline opens the
     * main activity at myDay with CLEAR_TOP and NEW_TASK. This activity is not finished here.
     */
    override fun onTermsResponse(optedIn: Boolean) {
        viewModel.dispatch(Action.TermsAndConditionOptedIn(optedIn))
        if (!optedIn) {
            LoginPlugin.Route.DeepLink.getMainActivityIntent(this@MonthlyPassDetailsActivity, ScreenId.myDay).run {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(this)
            }
        }
    }
}
