/*
 * A camera screen that takes a photo, saves it and returns its Uri to the caller as the activity
 * result. onCreate injects the view model through a camera subcomponent, then sets up the
 * CameraView and a custom action bar. The toolbar buttons call into the view model, and its flash,
 * focus and facing streams push values back to the preview; each flash change also refreshes the
 * button icon. The preview runs between onResume and onPause, and the subcomponent is released in
 * onDestroy.
 */
package com.belvarex.crm.camera.ui

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.belvarex.crm.R
import com.belvarex.crm.camera.viewmodel.CameraViewModel
import com.belvarex.crm.common.ui.BaseCRMActivity
import com.belvarex.crm.common.ui.CRMSingleton
import com.belvarex.crm.common.util.Utils
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.wonderkiln.camerakit.CameraKitEventCallback
import com.wonderkiln.camerakit.CameraKitImage
import com.wonderkiln.camerakit.CameraView

import javax.inject.Inject

class CameraActivity : BaseCRMActivity() {

    @Inject
    lateinit var viewModel: CameraViewModel

    private var cameraPreview: CameraView? = null
    private var flashButton: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection has to come before initViews, which subscribes to viewModel; reading the
        // lateinit property earlier would throw.
        CRMSingleton.plusCameraComponent(applicationContext).inject(this)
        setContentView(R.layout.activity_camera)

        initViews()
    }

    override fun onResume() {
        super.onResume()
        cameraPreview?.start()
    }

    override fun onPause() {
        // The camera is stopped before super.onPause, the reverse of the order used in onResume.
        cameraPreview?.stop()
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the plusCameraComponent call in onCreate.
        CRMSingleton.releaseCameraComponent()
    }

    private fun initViews() {
        setUpToolbar()

        // The listener reads cameraPreview only when clicked, so assigning the preview after this
        // line is fine. The captured bitmap goes to captureImage, which saves it and finishes the
        // activity.
        findViewById<ImageView>(R.id.photo_capture).setOnClickListener {
            cameraPreview?.captureImage(object : CameraKitEventCallback<CameraKitImage> {
                override fun callback(image: CameraKitImage) = captureImage(image.bitmap)
            })
        }

        cameraPreview = findViewById(R.id.camera_preview_view)
        cameraPreview?.setMethod(1)
        cameraPreview?.setZoom(1)
        cameraPreview?.setPermissions(0)
        cameraPreview?.setJpegQuality(100)

        // cameraPreview is assigned above this point because the subscriptions write to it through
        // safe calls, which would skip a preview that is still null.
        registerObservers()
        viewModel.defaultValues()
    }

    private fun setUpToolbar() {
        supportActionBar?.setCustomView(R.layout.camera_action_bar)
        supportActionBar?.setDisplayShowCustomEnabled(true)
        supportActionBar?.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        // The unchecked cast requires the custom view's parent to be a Toolbar; a different
        // parent, or null, makes it throw.
        val parent = supportActionBar?.customView?.parent as Toolbar
        parent.setContentInsetsAbsolute(0, 0)
        parent.setBackgroundResource(R.color.ww000)

        flashButton = supportActionBar?.customView?.findViewById(R.id.flash_mode)
        val changeCamera = supportActionBar?.customView?.findViewById<ImageView>(R.id.change_camera)
        val closeButton = supportActionBar?.customView?.findViewById<ImageView>(R.id.close_button)

        flashButton?.setOnClickListener {
            viewModel.setFlash()
        }

        changeCamera?.setOnClickListener {
            viewModel.setFacing()
        }

        closeButton?.setOnClickListener {
            finish()
        }
    }

    private fun registerObservers() {
        flashObserver()
        focusObserver()
        facingObserver()
    }

    private fun flashObserver() {
        viewModel.flash
            .subscribe({
                // Each flash value is applied to the preview first, and the icon is then chosen
                // from the preview's value.
                cameraPreview?.flash = it
                setupFlashMode()
            })
    }

    private fun focusObserver() {
        viewModel.focus
            .subscribe({ cameraPreview?.setFocus(it) })
    }

    private fun facingObserver() {
        viewModel.facing
            .subscribe({ cameraPreview?.facing = it })
    }

    private fun setupFlashMode() {
        // Flash 2 shows the auto icon, 1 the off icon and 0 the on icon; any other value leaves
        // the button unchanged.
        if (cameraPreview?.flash == 2) {
            setFlashIcon(R.string.chat_camera_flash_auto, R.drawable.ico_flash_auto)
        } else if (cameraPreview?.flash == 1) {
            setFlashIcon(R.string.flash_off, R.drawable.ico_flash_off)
        } else if (cameraPreview?.flash == 0) {
            setFlashIcon(R.string.flash_on, R.drawable.ico_flash_on)
        }
    }

    private fun setFlashIcon(flashStringId: Int, flashIconId: Int) {
        flashButton?.setImageDrawable(ContextCompat.getDrawable(this, flashIconId))
        flashButton?.contentDescription = getString(flashStringId)
    }

    fun captureImage(image: Bitmap) {
        val mediaPath = Utils.savePicture(this, image)
        returnMediaResult(mediaPath)
    }

    /**
     * Method used to add the path of the media captured to result.
     *
     * @param mediaPath, path to the media acquired;
     */
    private fun returnMediaResult(mediaPath: Uri) {
        // The launching intent is reused, so the caller receives its own intent back with data set
        // to the saved picture's Uri.
        val returnIntent = intent
        returnIntent.data = mediaPath
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun trackPageName(analytics: AbstractAnalytics) {

    }
}
