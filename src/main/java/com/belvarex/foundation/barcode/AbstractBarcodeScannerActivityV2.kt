/*
 * Base screen that scans barcodes continuously through a camera view. Subclasses supply the
 * layout, the toolbar layout, the accepted pattern and what to do with a match. onCreate builds
 * the toolbar and scanner views. Each resume asks for camera permission, rewires the toolbar click
 * handlers to match whether it is granted, and restarts the camera. The flash and autofocus
 * toggles live in two flags that drive both the camera and their toolbar labels, and these flags
 * survive recreation through the saved state. Decoded text that matches barcodeRegex pauses the
 * camera and goes to onBarcodeScanResult; anything else shows a snackbar.
 */
package com.belvarex.foundation.barcode

import android.Manifest.permission.CAMERA
import android.content.pm.PackageManager.FEATURE_CAMERA_AUTOFOCUS
import android.content.pm.PackageManager.FEATURE_CAMERA_FLASH
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.journeyapps.barcodescanner.DecoratedBarcodeView.TorchListener
import com.journeyapps.barcodescanner.DefaultDecoderFactory
import com.belvarex.foundation.R
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.ui.activity.ToolbarActivity
import com.belvarex.foundation.ui.activity.showSnackbar
import com.belvarex.foundation.ui.util.PermissionsUtil
import timber.log.Timber

abstract class AbstractBarcodeScannerActivityV2 : ToolbarActivity(), TorchListener {

    /**
     * Assigned only in setupBarcodeView; subclasses can read it but not replace it.
     */
    protected var barcodeScannerView: DecoratedBarcodeView? = null
        private set

    private var flashView: TextView? = null
    private var isFlashOn = false
    /**
     * Queried on first use and then cached for the life of the activity.
     */
    private val hasFlash by lazy { applicationContext.packageManager.hasSystemFeature(FEATURE_CAMERA_FLASH) }

    private var autoFocusView: TextView? = null
    private val hasAutoFocus by lazy { applicationContext.packageManager.hasSystemFeature(FEATURE_CAMERA_AUTOFOCUS) }
    private var isAutoFocusOn = true

    /**
     * The flags are restored before setupViews so the toolbar labels show the saved state; the
     * camera settings are reapplied only afterwards, once the scanner view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        super.onCreate(savedInstanceState)
        setContentView(layoutId())
        if (savedInstanceState != null) {
            isFlashOn = savedInstanceState.getBoolean(STATE_FLASH, false)
            isAutoFocusOn = savedInstanceState.getBoolean(STATE_AUTO_FOCUS, true)
        }
        setupViews()
        if (savedInstanceState != null) {
            barcodeScannerView?.barcodeView?.run {
                cameraSettings?.isAutoFocusEnabled = isAutoFocusOn
                setTorch(isFlashOn)
            }
        }
    }

    /**
     * Runs on every resume, so the listeners are rewired after the user comes back from the
     * permission dialog or the app settings; resetCamera pauses and then resumes the scanner.
     */
    override fun onResume() {
        super.onResume()
        PermissionsUtil.requestPermissions(this, REQ_CODE_CAMERA_PERMISSION, CAMERA)
        setScannerToolbarViewListeners(PermissionsUtil.hasPermissions(this, CAMERA))
        resetCamera()
    }

    override fun onPause() {
        pauseCamera()
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(STATE_FLASH, isFlashOn)
        outState.putBoolean(STATE_AUTO_FOCUS, isAutoFocusOn)
    }

    /**
     * Rewires the toolbar listeners as soon as the camera request is answered, rather than waiting
     * for the next resume.
     */
    override fun onPermissionResult(requestCode: Int, permission: String, isPermissionGranted: Boolean) {
        super.onPermissionResult(requestCode, permission, isPermissionGranted)
        if (requestCode == REQ_CODE_CAMERA_PERMISSION) {
            setScannerToolbarViewListeners(isPermissionGranted)
        }
    }

    override fun trackPageName(analytics: AbstractAnalytics) {}

    private fun setupViews() {
        // The toolbar layout must be inflated into contentFrame before the views are looked up, or
        // setupToolbarIcons would not find flash_view and focus_view.
        layoutInflater.inflate(getToolbarLayoutId(), contentFrame)
        scrollFlags = 0
        setupToolbarIcons()
        setupBarcodeView()
    }

    /**
     * An override that skips these calls leaves flashView and autoFocusView null, so every later
     * call on them through ?. does nothing.
     */
    open fun setupToolbarIcons() {
        setupFlashView()
        setupAutoFocusView()
        setScannerToolbarViewListeners(PermissionsUtil.hasPermissions(this, CAMERA))
    }

    /**
     * Throws if the layout lacks flash_view; on a device without a flash the view is hidden and
     * its label is never set.
     */
    private fun setupFlashView() {
        flashView = findViewById(R.id.flash_view)
        if (flashView == null) {
            throw IllegalArgumentException(String.format(VIEW_NOT_FOUND, "android.widget.TextView", "flash_view"))
        }
        if (hasFlash) {
            updateFlashView(isFlashOn)
        } else {
            flashView?.visibility = View.GONE
        }
    }

    /**
     * Outside portrait the label is blank, so the view shows only its selected state; in portrait
     * it reads the on or off string.
     */
    private fun updateFlashView(isFlashOn: Boolean) {
        flashView?.run {
            isSelected = isFlashOn
            text = resources.run {
                when {
                    configuration.orientation != Configuration.ORIENTATION_PORTRAIT -> ""
                    isFlashOn -> getString(R.string.barcode_flash_on)
                    else -> getString(R.string.barcode_flash_off)
                }
            }
        }
    }

    private fun setupAutoFocusView() {
        autoFocusView = findViewById(R.id.focus_view)
        if (autoFocusView == null) {
            throw IllegalArgumentException(String.format(VIEW_NOT_FOUND, "android.widget.TextView", "focus_view"))
        }
        if (hasAutoFocus) {
            updateAutoFocusView(isAutoFocusOn)
        } else {
            autoFocusView?.visibility = View.GONE
        }
    }

    /**
     * Follows the same rules as updateFlashView, applied to the autofocus label.
     */
    private fun updateAutoFocusView(isAutoFocusOn: Boolean) {
        autoFocusView?.run {
            isSelected = isAutoFocusOn
            text = resources.run {
                when {
                    configuration.orientation != Configuration.ORIENTATION_PORTRAIT -> ""
                    isAutoFocusOn -> getString(R.string.barcode_focus_on)
                    else -> getString(R.string.barcode_focus_off)
                }
            }
        }
    }

    /**
     * Restricts decoding to SUPPORTED_BARCODE_FORMATS, applies any scanner settings carried by the
     * launching intent, then starts continuous decoding, which reports each result to
     * barcodeResultCallback until paused; a missing view throws.
     */
    private fun setupBarcodeView() {
        barcodeScannerView = findViewById(R.id.zxing_barcode_scanner)
        barcodeScannerView?.run {
            barcodeView?.run {
                decoderFactory = DefaultDecoderFactory(SUPPORTED_BARCODE_FORMATS)
            }
            initializeFromIntent(intent)
            decodeContinuous(barcodeResultCallback)
        } ?: throw IllegalArgumentException(String.format(VIEW_NOT_FOUND, "com.journeyapps.barcodescanner.DecoratedBarcodeView", "zxing_barcode_scanner"))
    }

    /**
     * A property initializer, so it runs while the instance is constructed, before onCreate, and
     * already exists when setupBarcodeView hands it to the scanner.
     */
    private val barcodeResultCallback = object : BarcodeCallback {
        private var invalidBarcodeSnackBar: Snackbar? = null

        override fun barcodeResult(result: BarcodeResult) {
            with(result.text) {
                // The whole text must match; with the default pattern "123" passes, "12A" fails,
                // and an empty text also passes because * allows zero digits.
                if (barcodeRegex().toPattern().matcher(this).matches()) {
                    Timber.i("Found barcode: %s", this)
                    // Pausing here stops further callbacks for the same code; scanning stays
                    // paused until resumeCamera, resetCamera or the next onResume.
                    pauseCamera()
                    onBarcodeScanResult(this)
                } else {
                    Timber.e("Found an invalid barcode: %s", this)
                    // A single snackbar is kept and shown again only when it is neither visible
                    // nor queued, so repeated bad scans don't stack messages.
                    invalidBarcodeSnackBar?.run {
                        if (!isShownOrQueued) {
                            show()
                        }
                    } ?: run {
                        invalidBarcodeSnackBar = showSnackbar(getString(R.string.barcode_incorrect_barcode))
                    }
                }
            }
        }

        override fun possibleResultPoints(resultPoints: List<ResultPoint>) {}
    }

    protected abstract fun layoutId(): Int

    abstract fun onBarcodeScanResult(barcode: String)

    /**
     * With permission, the toggles flip the camera state and their labels; without it, both
     * toggles and the scanner view open the app-settings rationale instead.
     */
    private fun setScannerToolbarViewListeners(isCameraPermissionGranted: Boolean) {
        if (isCameraPermissionGranted) {
            flashView?.setOnClickListener {
                isFlashOn = !isFlashOn
                barcodeScannerView?.barcodeView?.setTorch(isFlashOn)
                updateFlashView(isFlashOn)
            }

            autoFocusView?.setOnClickListener {
                isAutoFocusOn = !isAutoFocusOn
                barcodeScannerView?.barcodeView?.cameraSettings?.isAutoFocusEnabled = isAutoFocusOn
                updateAutoFocusView(isAutoFocusOn)
                // Pauses and resumes the camera after the autofocus setting changes, unlike the
                // torch toggle, which is applied to the running view.
                resetCamera()
            }
            // Barcode view doesn't have click action, so set it null;
            barcodeScannerView?.setOnClickListener(null)
        } else {
            val permissionDeniedListener = View.OnClickListener {
                PermissionsUtil.showAppSettingsRationale(this@AbstractBarcodeScannerActivityV2)
            }
            flashView?.setOnClickListener(permissionDeniedListener)
            autoFocusView?.setOnClickListener(permissionDeniedListener)
            // Also if no camera permission available, the app settings rationale should be shown for barcode view click.
            barcodeScannerView?.setOnClickListener(permissionDeniedListener)
        }
    }

    fun pauseCamera() = barcodeScannerView?.pause()

    fun resumeCamera() = barcodeScannerView?.resume()

    /**
     * Pauses and then resumes; both calls do nothing while barcodeScannerView is null.
     */
    fun resetCamera() {
        pauseCamera()
        resumeCamera()
    }

    open fun getToolbarLayoutId() = R.layout.toolbar_scanner_default

    /**
     * The default accepts only digits; subclasses override it to change what counts as a valid
     * barcode.
     */
    open fun barcodeRegex() = "^[0-9]*$"

    companion object {
        /**
         * Matched in onPermissionResult to pick out the answer to the camera request.
         */
        private const val REQ_CODE_CAMERA_PERMISSION = 4112

        private const val VIEW_NOT_FOUND = "There is no %s on provided layout with the id \"%s\"."

        /**
         * Bundle keys for the flash and autofocus flags, written in onSaveInstanceState and read
         * back in onCreate.
         */
        private const val STATE_FLASH = "FLASH_STATE"

        private const val STATE_AUTO_FOCUS = "AUTO_FOCUS_STATE"
    }
}
