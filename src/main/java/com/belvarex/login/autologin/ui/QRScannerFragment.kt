/*
 * Scans QR codes with the camera, turns a scanned text into an autologin request to the view
 * model, and renders the view model's login state. Each resume asks for camera permission and
 * restarts the camera. A decoded code pauses the camera and dispatches AutoLoginAndGetUser. The
 * camera stays paused until an error alert is dismissed, a region is picked or the fragment
 * resumes again. Failures become an alert, an MFA hand-off that retries with AutoLoginUserMFA, or
 * a region prompt. Success runs post-login.
 */
package com.belvarex.login.autologin.ui

import com.google.zxing.BarcodeFormat
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.sydalio.android.`$InternalALPlugin`
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.journeyapps.barcodescanner.DefaultDecoderFactory
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.analyticsScreen
import com.belvarex.experiment.ExperimentApi
import com.belvarex.foundation.auth.login.domain.RegionPromptException
import com.belvarex.foundation.auth.login.ui.commonheader.RegionDialog
import com.belvarex.foundation.auth.networking.oidc.oauthgrant.OAuthGrantSingleton
import com.belvarex.foundation.auth.networking.oidc.oauthgrant.mfa.ui.MFAActivity
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.auth.user.MFARequired
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.ui.fragment.BaseFragment
import com.belvarex.foundation.ui.util.PermissionsUtil
import com.belvarex.foundation.ui.util.alert
import com.belvarex.foundation.ui.util.confirm
import com.belvarex.foundation.ui.util.dismissLoadingFragment
import com.belvarex.foundation.ui.util.showLoadingFragment
import com.belvarex.login.R
import com.belvarex.login.autologin.analytics.AutologinAnalyticsTags
import com.belvarex.login.autologin.di.AutologinComponent
import com.belvarex.login.autologin.presentation.Action
import com.belvarex.login.autologin.presentation.AutoLoginState
import com.belvarex.login.autologin.presentation.AutoLoginViewModel
import com.belvarex.login.autologin.presentation.State
import com.belvarex.login.regularlogin.ui.LoginActivity
import com.belvarex.networking.Region
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Only QR codes are decoded, because the decoder factory is built from this list and ignores other
 * barcode types.
 */
private val SUPPORTED_BARCODE_FORMATS = listOf(BarcodeFormat.QR_CODE)

class QRScannerFragment : BaseFragment(), MavericksView, HasAnalytics {
    private val autologinViewModel: AutoLoginViewModel by fragmentViewModel()

    override val analytics by lazy { getAppComponent(this).analytics() }
    override val screenName by lazy {
        ScreenName(
            AutologinAnalyticsTags.Page.AUTOLOGIN_QR_SCAN.page
        )
    }

    private val qrCodeScannerView get() =
        // The view is looked up through the activity, not this fragment's view, on each use, so a
        // view made again for this fragment is the one used. It must not be read before the
        // activity layout contains it.
        requireActivity().findViewById<DecoratedBarcodeView>(R.id.qrCodeScannerView)

    // Lazy because resources are only available once the fragment is attached. It is first read
    // when an error alert is shown.
    private val errorHeaderText by lazy {
        `$InternalALPlugin`.getStringNoDefaultValue(resources, R.string.autologin_error_header)
    }

    /**
     * How to retrieve the region the user has selected.
     */
    @Inject
    lateinit var regionProvider: Region.Provider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills regionProvider before any view callback can open the region dialog.
        AutologinComponent.getComponent(requireContext()).inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.fragment_qrcode_scanner, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both steps run for each new view, so a recreated scanner view gets its decoder and
        // callback again.
        setupViewModel()
        setupBarcodeView()
    }

    override fun onResume() {
        super.onResume()

        // Camera permission is requested on every resume. The answer comes back to
        // onRequestPermissionsResult under the same request code.
        PermissionsUtil.requestPermissions(
            this,
            4112,
            Manifest.permission.CAMERA
        )
        // Pausing before resuming restarts the camera whatever state it was left in.
        resetCamera()
    }

    @SuppressLint("MissingPermission")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 4112) {
            // The answer counts as yes if any entry in grantResults is granted. An empty array,
            // which is what an interrupted request returns, counts as no.
            val result = if (grantResults.indices.any { grantResults[it] == PackageManager.PERMISSION_GRANTED }) {
                AutologinAnalyticsTags.Label.YES.result
            } else {
                AutologinAnalyticsTags.Label.NO.result
            }

            analyticsScreen.track(
                AnalyticsEvent.Action(
                    name = AutologinAnalyticsTags.Action.QR_SCAN_ABLE.action,
                    category = AutologinAnalyticsTags.Category.LOGIN.category,
                    label = result
                )
            )
        }
    }

    override fun onPause() {
        super.onPause()
        // pauseAndWait blocks until the camera is closed, so it is released before the fragment
        // leaves the foreground.
        qrCodeScannerView.pauseAndWait()
    }

    override fun invalidate() = withState(autologinViewModel) { renderState(it) }

    private fun setupViewModel() {
        // Every state emission schedules an invalidate, which reads the latest state and passes it
        // to renderState.
        autologinViewModel.onEach { postInvalidate() }
    }

    // Holds the last Async login value that was rendered. It is compared by identity, so a new
    // Fail from a second scan is still shown even if it equals the previous one.
    private var renderedAutoLoginState: Any? = null

    private fun renderState(state: State) {
        // Uninitialized state renders nothing. Only Loading shows the loading fragment, and Fail
        // hides it again. A login state that was already rendered is not handled a second time.
        if (state.autoLoginState === renderedAutoLoginState) return
        renderedAutoLoginState = state.autoLoginState
        when (state.autoLoginState) {
            is Fail -> showError(state.autoLoginState.error)
            is Success -> handleSuccess(state.autoLoginState.invoke())
            is Loading -> showScreenLoading(true)
            else -> Unit
        }
    }

    private fun setupBarcodeView() {
        // initializeFromIntent reads scanner options from the host activity's intent, which may be
        // null. decodeContinuous keeps delivering results, so the callback pauses the camera
        // itself to handle one code at a time.
        with(qrCodeScannerView) {
            barcodeView.decoderFactory = DefaultDecoderFactory(SUPPORTED_BARCODE_FORMATS)
            initializeFromIntent(activity?.intent)
            decodeContinuous(barcodeResultCallback)
        }
    }

    private fun resetCamera() {
        pauseCamera()
        resumeCamera()
    }

    private val barcodeResultCallback = object : BarcodeCallback {
        override fun barcodeResult(result: BarcodeResult) {
            val scannedText = result.text
            // Pausing before the dispatch stops further decodes of the same code while the login
            // request runs.
            pauseCamera()
            onBarcodeScanResult(scannedText)
        }

        override fun possibleResultPoints(resultPoints: List<ResultPoint>) {
        }
    }

    fun onBarcodeScanResult(barcode: String) {
        // An empty text goes through the same alert path as a failed scan and shows the QR scan
        // message. The view model is not called.
        if (barcode.isEmpty()) {
            showError(QRScanCodeError)
        } else {
            autologinViewModel.dispatch(Action.AutoLoginAndGetUser(barcode))
            analyticsScreen.track(
                AnalyticsEvent.Action(
                    name = AutologinAnalyticsTags.Action.QR_SCANNED.action,
                    category = AutologinAnalyticsTags.Category.LOGIN.category
                )
            )
        }
    }

    private fun handleSuccess(state: AutoLoginState) {
        // AutoLoginUser is the only case handled, and the loading fragment is not dismissed here.
        when (state) {
            is AutoLoginState.AutoLoginUser -> handleRemoteUser(state)
        }
    }

    private fun handleRemoteUser(autoLoginUser: AutoLoginState.AutoLoginUser) {
        // The coroutine is tied to the fragment's lifecycle and is cancelled if that lifecycle is
        // destroyed first.
        lifecycleScope.launch {
            analyticsScreen.track(
                AnalyticsEvent.Action(
                    name = AutologinAnalyticsTags.Action.AUTO_LOGIN.action,
                    category = AutologinAnalyticsTags.Category.LOGIN.category,
                    label = AutologinAnalyticsTags.Label.YES.result
                )
            )

            LoginPlugin.invokePostLogin(requireContext(), autoLoginUser.user)
        }
    }

    private fun showScreenLoading(loading: Boolean) {
        when {
            loading -> childFragmentManager.showLoadingFragment()
            !loading -> childFragmentManager.dismissLoadingFragment()
        }
    }

    private fun showError(errorThrowable: Throwable) {
        // MFARequired leaves the loading fragment up and hands over to MFAActivity. The launcher
        // callback later either retries with a token or dismisses loading. If the fragment has no
        // context, nothing is launched.
        if (errorThrowable is MFARequired) {
            context?.let {
                val intent = Intent(it, MFAActivity::class.java)
                startActivityLauncherForMFA.launch(intent)
            }
        } else {
            showScreenLoading(false)
            // RegionPromptException is matched as a value with ==. For it the user is asked to
            // confirm the region instead of being shown an alert.
            if (errorThrowable == RegionPromptException) {
                showRegionConfirmation()
            } else {
                // Only QRScanCodeError, which comes from an empty scan, gets the QR scan message.
                // Any other failure gets the general one.
                val message = if (errorThrowable is QRScanCodeError) {
                    AutologinError.QR_SCAN.resource
                } else {
                    AutologinError.GENERAL.resource
                }
                showErrorAlert(message)
            }
        }
    }

    private fun showErrorAlert(@StringRes stringRes: Int) {
        // Both the button and the back key dismiss the dialog and resume the paused camera, so
        // another code can be scanned. The key listener returns true for every key, so the alert
        // consumes all key events, not only back.
        requireActivity().alert(
            errorHeaderText,
            `$InternalALPlugin`.getStringNoDefaultValue(resources, stringRes),
            { dialog, _ ->
                dialog.dismiss()
                resumeCamera()
            },
            { dialog, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss()
                    resumeCamera()
                }
                true
            })
    }

    private fun showRegionConfirmation() {
        // The first callback opens LoginActivity and finishes the host activity, which leaves
        // autologin. The other callback keeps the user here and opens the region picker.
        requireContext().confirm(
            `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.region_check_title),
            `$InternalALPlugin`.getStringNoDefaultValue(this, R.string.region_check_body),
            null,
            `$InternalALPlugin`.getStringNoDefaultValue(
                this,
                R.string.change_region
            ),
            { _, _ ->
                launchLoginActivity()
                requireActivity().finish()
            },
            { _, _ ->
                showRegionDialog()
            }
        )
    }

    private fun showRegionDialog() {
        RegionDialog(
            requireContext(),
            regionProvider.currentRegion,
            onRegionSet = { newRegion ->
                if (regionProvider.currentRegion != newRegion) {
                    regionProvider.currentRegion = newRegion

                    lifecycleScope.launch {
                        // This uses a blocking user lookup, run off the main thread. A missing
                        // user or missing settings gives a null classicId.
                        val userManager = getAppComponent(requireContext()).userManager()
                        val classicId = withContext(Dispatchers.IO) { userManager.getUserBlocking() }
                            ?.additionalSettings?.classicSettingsClientId

                        ExperimentApi.fetchFeatures(
                            userId = null,
                            wwhsClientId = classicId
                        )
                    }

                }
                resumeCamera()
            }).show()
    }

    // Registered in a property initializer because an activity result launcher must be registered
    // before the fragment is created. Registering it later throws.
    private val startActivityLauncherForMFA = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Nothing is dispatched if the MFA activity left no magic link token or did not return
            // RESULT_OK. The loading state is then turned off.
            OAuthGrantSingleton.getManager().magicLinkToken?.let { magicLinkToken ->
                autologinViewModel.dispatch(Action.AutoLoginUserMFA(magicLinkToken))
            } ?: showScreenLoading(false)
        } else {
            showScreenLoading(false)
        }
    }

    private fun launchLoginActivity() =
        requireActivity().startActivity(Intent(requireContext(), LoginActivity::class.java))

    private fun pauseCamera() {
        qrCodeScannerView.pause()
    }

    private fun resumeCamera() {
        qrCodeScannerView.resume()
    }

    @Suppress("Unused")
    object QRScanCodeError : Exception()
}
