/*
 * Runs a camera barcode scanner and leaves the handling of each accepted value to a subclass
 * through onBarcodeScanResult. onCreate inflates the layout and toolbar, finds the analysis and
 * toggle views, and restores the flash and autofocus flags. onStart queues a camera permission
 * dialog and binds image analysis once the permission is present; onResume pauses and resumes the
 * analysis, and onPause pauses it. Each scanned string is checked against barcodeRegex: a match
 * pauses scanning and is passed on, while a miss shows a snackbar and scanning goes on. The flash
 * and focus buttons change the camera only after binding finds the camera permission; otherwise
 * every click opens the settings rationale.
 */
package com.belvarex.barcodescanner.presentation

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.barcodescanner.R
import com.belvarex.camera.ImageAnalysisView
import com.belvarex.coop.PendingMessage
import com.belvarex.coop.PendingPermissionDialog
import com.belvarex.coop.PendingSnackbar
import com.belvarex.coop.Permission
import com.belvarex.coop.scope
import com.belvarex.foundation.ui.activity.ToolbarActivity
import com.belvarex.foundation.ui.util.PermissionsUtil
import com.belvarex.foundation_util.getSettingsIntent
import java.util.Locale
import java.util.regex.Pattern
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Subclasses must implement onBarcodeScanResult and may override layoutId, getToolbarLayoutId,
 * barcodeRegex and setupToolbarIcons.
 */
abstract class AbstractBarcodeScannerActivity : ToolbarActivity() {

    private val tag = AbstractBarcodeScannerActivity::class.java.simpleName

    /**
     * Evaluated once per instance; when false the flash toggle is hidden and never updated.
     */
    private val hasFlash: Boolean by lazy {
        applicationContext.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
    }

    private val hasAutoFocus: Boolean by lazy {
        applicationContext.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS)
    }

    /**
     * Cleared by every pauseScanning call, so the torch flag does not survive a pause, while
     * isAutoFocusOn does.
     */
    private var isFlashOn = false

    private var isAutoFocusOn = true

    /**
     * Assigned in setUpImageAnalysisView during onCreate; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var imageAnalysisView: ImageAnalysisView

    private var flashView: TextView? = null

    private var autoFocusView: TextView? = null

    private var barcodeSampleTextView: TextView? = null

    // Sends the user to the app settings while the camera permission is missing
    private val permissionDeniedListener = View.OnClickListener {
        PermissionsUtil.showAppSettingsRationale(this)
    }

    open fun layoutId(): Int {
        return R.layout.activity_scanner
    }

    /**
     * Used with matches(), so the whole string must fit: "0123" passes and "12A" fails. Because of
     * "*", an empty string also passes.
     */
    open fun barcodeRegex(): String {
        return "^[0-9]*$"
    }

    /**
     * Declared nullable but returns the lateinit field, so reading it before onCreate throws
     * rather than returning null.
     */
    protected val barcodeScannerView: View?
        get() = imageAnalysisView

    abstract fun onBarcodeScanResult(barcode: String)

    override fun onCreate(savedInstanceState: Bundle?) {
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        super.onCreate(savedInstanceState)
        setContentView(layoutId())

        // Missing keys fall back to the same defaults as the fields: flash off and autofocus on.
        savedInstanceState?.let {
            isFlashOn = it.getBoolean(FLASH_STATE, false)
            isAutoFocusOn = it.getBoolean(AUTO_FOCUS_STATE, true)
        }

        setupViews()
    }

    override fun onStart() {
        super.onStart()
        // Queued on every start at MAX priority, scoped to this activity.
        PendingPermissionDialog(setOf(Permission.CAMERA))
            .also {
                it.callbacks.add(object : PendingMessage.Callback<Set<Permission>> {
                    override fun onDismiss(screen: ComponentActivity, result: Set<Permission>) {
                        // An empty result also starts analysis; a non-empty one starts it only
                        // when every permission in it is granted.
                        if (result.isEmpty()) {
                            startImageAnalysisView()
                        } else {
                            val allGranted = result.all { pendingPermission ->
                                pendingPermission.isGranted(screen)
                            }

                            if (allGranted) {
                                startImageAnalysisView()
                            } else {
                                showDeniedPermissionRationale()
                            }
                        }
                    }
                })
            }
            .scope(this)
            .queue(PendingMessage.Priority.MAX)
            .also { permissions ->
                if (permissions == setOf(Permission.CAMERA)) {
                    startImageAnalysisView()
                }
            }
    }

    override fun onResume() {
        super.onResume()
        // Pauses and then resumes, which also clears the flash flag, so every resume starts with
        // the torch toggle shown as off.
        resetScanner()
    }

    /**
     * The dialog cannot be cancelled, so the user must choose between opening settings and
     * finishing this activity.
     */
    private fun showDeniedPermissionRationale() {
        `$InternalALPlugin`.setMessage(AlertDialog.Builder(this, R.style.WWDialogCustom), R.string.manage_settings_message)
                .setPositiveButton(`$InternalALPlugin`.getStringNoDefaultValue(this, R.string.nav_settings).uppercase(Locale.ROOT)) { _, _ ->
                    startActivity(getSettingsIntent())
                }
                .setNegativeButton(`$InternalALPlugin`.getStringNoDefaultValue(this, R.string.not_now).uppercase(Locale.ROOT)) { _, _ ->
                    finish()
                }
                .setCancelable(false)
                .create()
                .show()
    }

    override fun onPause() {
        pauseScanning()
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(FLASH_STATE, isFlashOn)
        outState.putBoolean(AUTO_FOCUS_STATE, isAutoFocusOn)
    }

    private fun setupViews() {
        // The toolbar layout goes into contentFrame; it must hold the flash_view and focus_view
        // TextViews, or setupToolbarIcons throws.
        layoutInflater.inflate(getToolbarLayoutId(), contentFrame)
        barcodeSampleTextView = findViewById(R.id.barcodeSample)
        scrollFlags = 0
        setUpBarcodeScannerView()
        setupToolbarIcons()
    }

    open fun setupToolbarIcons() {
        setupFlashView()
        setupAutoFocusView()
    }

    private fun setupFlashView() {
        flashView = findViewById(R.id.flash_view)

        // Fails fast in onCreate when an overriding layout lacks this view.
        if (flashView == null) {
            throw IllegalArgumentException("There is no android.widget.TextView on provided layout with the id \"flash_view\".")
        }

        if (hasFlash) {
            updateFlashView(isFlashOn)
        } else {
            flashView?.visibility = View.GONE
        }
    }

    private fun updateFlashView(flashOn: Boolean) {
        flashView?.let {
            it.isSelected = flashOn
            // The label is shown only in portrait; in landscape the text is empty and only the
            // selected state shows the flash setting.
            it.text = if (it.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                `$InternalALPlugin`.getStringNoDefaultValue(this, if (flashOn) R.string.barcode_flash_on else R.string.barcode_flash_off)
            } else {
                ""
            }
        }
    }

    private fun setupAutoFocusView() {
        autoFocusView = findViewById(R.id.focus_view)

        if (autoFocusView == null) {
            throw IllegalArgumentException("There is no android.widget.TextView on provided layout with the id \"focus_view\".")
        }

        if (hasAutoFocus) {
            updateAutoFocusView(isAutoFocusOn)
        } else {
            autoFocusView?.visibility = View.GONE
        }
    }

    private fun updateAutoFocusView(autoFocusOn: Boolean) {
        autoFocusView?.let {
            it.isSelected = autoFocusOn
            it.text = if (it.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                `$InternalALPlugin`.getStringNoDefaultValue(this, if (autoFocusOn) R.string.barcode_focus_on else R.string.barcode_focus_off)
            } else {
                ""
            }
        }
    }

    private fun setUpBarcodeScannerView() {
        setUpImageAnalysisView()
    }

    private fun setUpImageAnalysisView() {
        imageAnalysisView = findViewById(R.id.image_analysis_view)
    }

    /**
     * The lint check is suppressed because this is reached only from the permission flow in
     * onStart.
     */
    @SuppressLint("MissingPermission")
    private fun startImageAnalysisView() {
        imageAnalysisView.bindToLifecycle(
            this,
            BarcodeImageAnalyzer(
                onSuccess = this::onBarcodeScanned,
                onError = { error ->
                    val tree = Timber.tagged(tag)
                    if (tree.isLoggable(Log.ERROR, null)) {
                        tree.rawLog(Log.ERROR, null, error, "Error found while analyzing barcode image.")
                    }
                }
            ),
            {
                // Runs once binding completes and checks the permission again, choosing between
                // the toggle listeners and the settings rationale.
                setScannerToolbarViewListeners(PermissionsUtil.hasPermissions(this, Manifest.permission.CAMERA))
            }
        )
    }

    private fun onBarcodeScanned(barcode: String) {
        // The pattern is compiled again for every scanned value, so a changed barcodeRegex takes
        // effect on the next scan.
        val barcodeMatcher = Pattern.compile(barcodeRegex()).matcher(barcode)

        if (barcodeMatcher.matches()) {
            val tree = Timber.tagged(tag)
            if (tree.isLoggable(Log.INFO, null)) {
                tree.rawLog(Log.INFO, null, null, "Found barcode: $barcode")
            }
            // Scanning is paused before the value reaches the subclass; the subclass must call
            // resumeScanning to scan again.
            pauseScanning()
            onBarcodeScanResult(barcode)
        } else {
            val tree = Timber.tagged(tag)
            if (tree.isLoggable(Log.WARN, null)) {
                tree.rawLog(Log.WARN, null, null, "Found an invalid barcode: $barcode")
            }
            // An invalid value does not pause scanning, so the same bad code may raise a snackbar
            // again on later frames.
            PendingSnackbar(R.string.barcode_incorrect_barcode).scope(this).queue()
        }
    }

    private fun setScannerToolbarViewListeners(hasCameraPermission: Boolean) {
        // With permission, each click flips a flag, sends it to the camera and refreshes the
        // label, and the click listener on the scanner view is removed.
        if (hasCameraPermission) {
            flashView?.setOnClickListener {
                isFlashOn = !isFlashOn
                imageAnalysisView.enableTorch(isFlashOn)
                updateFlashView(isFlashOn)
            }

            autoFocusView?.setOnClickListener {
                isAutoFocusOn = !isAutoFocusOn
                imageAnalysisView.enableAutoFocus(isAutoFocusOn)
                updateAutoFocusView(isAutoFocusOn)
            }

            barcodeScannerView?.setOnClickListener(null)
        } else {
            // Without permission, all three views send the user to the app settings rationale.
            flashView?.setOnClickListener(permissionDeniedListener)

            autoFocusView?.setOnClickListener(permissionDeniedListener)

            barcodeScannerView?.setOnClickListener(permissionDeniedListener)
        }
    }

    protected fun setSampleBarcodeViewVisibile(visible: Boolean) {
        // Does nothing when the layout has no barcodeSample view.
        barcodeSampleTextView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    protected fun pauseScanning() {
        // The pause is launched in lifecycleScope, while the flash flag and label below change at
        // once without waiting for it.
        lifecycleScope.launch {
            imageAnalysisView.pause()
        }
        isFlashOn = false
        updateFlashView(isFlashOn)
    }

    protected fun resumeScanning() {
        imageAnalysisView.resume()
    }

    private fun resetScanner() {
        pauseScanning()
        resumeScanning()
    }

    private companion object {

        /**
         * Bundle keys shared by onSaveInstanceState and onCreate; renaming one loses the saved
         * state across recreation.
         */
        private const val FLASH_STATE = "FLASH_STATE"

        private const val AUTO_FOCUS_STATE = "AUTO_FOCUS_STATE"
    }

    open fun getToolbarLayoutId() = R.layout.toolbar_scanner_default

    override fun attachBaseContext(base: Context) {
        // The base context is wrapped before it reaches super.
        super.attachBaseContext(`$InternalALPlugin`.wrap(base))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // Called for each inflated view before the default inflation, whose result is returned
        // unchanged.
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }
}
