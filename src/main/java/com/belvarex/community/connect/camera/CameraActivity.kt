/*
 * Runs a full-screen CameraX screen that returns either a photo or a video file URI to its caller
 * as the activity result. The media type field drives the flow: each assignment retints the mode
 * icons and calls startCamera, which rebinds the preview together with either the image or the
 * video use case. A capture tap either takes a picture or starts and stops a recording, and a
 * successful save ends in setResultAndFinish. While recording, a handler ticks once a second to
 * update the elapsed time, warn near the configured limit and stop at it. Lens facing and flash
 * mode survive recreation through the saved state bundle.
 */
package com.belvarex.community.connect.camera

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.graphics.drawable.Animatable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.AttributeSet
import android.util.Log
import android.view.OrientationEventListener
import android.view.Surface
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.community.R
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.connect.analytics.ConnectAnalytics
import com.belvarex.community.databinding.CameraActionBarBinding
import com.belvarex.community.databinding.MediaCaptureLayoutBinding
import com.belvarex.community.preference.settings.ConnectSettingsPreferences
import com.belvarex.community.user.manager.CommunityUserManager
import com.belvarex.foundation.ui.activity.ToolbarActivity
import com.belvarex.storage.StorageHelper
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

/**
 * Implements HasAnalytics through the lazily built analytics and screenName properties below.
 */
class CameraActivity : ToolbarActivity(), HasAnalytics {

    enum class LensFacing {
        BACK, FRONT
    }

    enum class MediaType {
        PHOTO,
        VIDEO
    }

    private val tag = CameraActivity::class.java.simpleName
    private lateinit var binding: MediaCaptureLayoutBinding
    private lateinit var actionBarBinding: CameraActionBarBinding

    /**
     * Created on the first startTimer or stopTimer call, which runs on the main thread, so ticks
     * run where views can be updated.
     */
    private val timerHandler by lazy { Handler() }
    /**
     * The setting is read in minutes and converted to seconds once, on first use. A setting of 2
     * gives 120, which both the timer check and the time-limit label use.
     */
    private val maxVideoLengthSec by lazy {
        val settings = ConnectSettingsPreferences(this, communityUserManager).ugcMaxVideoLength
        TimeUnit.MINUTES.toSeconds(settings)
    }

    @Inject
    internal lateinit var communityUserManager: CommunityUserManager
    private var imageCapture: ImageCapture? = null
    private var videoCapture: VideoCapture<Recorder>? = null

    override val analytics: Analytics by lazy { appComponent.analytics() }
    override val screenName: ScreenName by lazy { ScreenName("connect:connect_photo_video_capture") }

    private var camera: Camera? = null
    private var currentRecording: Recording? = null
    /**
     * Guards stopVideoRecording, so repeat calls from onPause, the limit check or the error path
     * after a stop do nothing.
     */
    private var isRecording = false
    /**
     * Set from the photo_only extra. When true, the photo and video toggles are hidden, so the
     * user can't switch type.
     */
    private var isPhotoOnlyMode = false
    private var flashMode = ImageCapture.FLASH_MODE_AUTO
    private var cameraFacing = LensFacing.BACK
    /**
     * Every assignment, including the one in onCreate, retints the mode icons and rebinds the
     * camera. Setting the same value again still restarts the camera.
     */
    private var type = MediaType.PHOTO
        set(value) {
            field = value
            selectSource(value)
            startCamera()
        }

    private val cameraExecutor by lazy { Executors.newSingleThreadExecutor() }

    /**
     * Lazily created, and enabled only between onStart and onStop, so rotation updates arrive only
     * while the screen is visible.
     */
    @get:SuppressLint("RestrictedApi")
    private val orientationEventListener by lazy {
        object : OrientationEventListener(this) {
            override fun onOrientationChanged(orientation: Int) {
                // Maps the device orientation to the target rotation of the capture use cases
                val surfaceRotation = when (orientation) {
                    in 225..314 -> Surface.ROTATION_90
                    in 135..224 -> Surface.ROTATION_180
                    in 45..134 -> Surface.ROTATION_270
                    else -> Surface.ROTATION_0
                }

                // Example: a reading of 270 degrees falls in 225..314 and gives ROTATION_90.
                // Readings of 315..359, 0..44 and the unknown value -1 all fall to ROTATION_0.
                // Both fields stay null until startCamera first runs, so earlier readings are
                // skipped.
                imageCapture?.targetRotation = surfaceRotation
                videoCapture?.targetRotation = surfaceRotation
            }
        }
    }

    /**
     * Counts elapsed recording time in milliseconds on the timer handler. Each run adds one
     * second, refreshes the label and posts itself again until stopTimer removes it.
     */
    private val timerRunnable = object : Runnable {
        // Reset by startTimer, so each recording counts from zero.
        private var timerTime = 0L

        fun reset() {
            timerTime = 0L
        }

        // startTimer posts the first run one second after recording starts, so the label reads
        // 00:01 at that point.
        override fun run() {
            timerTime += 1000
            setupTimerText(timerTime)
            timerHandler.postDelayed(this, 1000)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MediaCaptureLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        CommunitySingleton.getComponent(this).inject(this)
        // On recreation, lens and flash mode come back from the bundle; a fresh start uses the
        // back lens and automatic flash.
        if (savedInstanceState != null) {
            cameraFacing = LensFacing.valueOf(
                savedInstanceState.getString(KEY_CAMERA_FACING) ?: LensFacing.BACK.name
            )
            // Both are restored before type is assigned, so the startCamera call that assignment
            // triggers uses the restored values.
            flashMode = savedInstanceState.getInt(KEY_FLASH_MODE)
        } else {
            flashMode = ImageCapture.FLASH_MODE_AUTO
        }
        isPhotoOnlyMode =
            intent?.extras?.getBoolean("photo_only")
                ?: false
        // Assigning type here starts the first camera bind, and selectSource needs binding, which
        // is already inflated. The bind itself runs later in the provider listener on the main
        // executor, after setupViews has inflated actionBarBinding, which setupFlashMode uses.
        type = intent?.extras?.getSerializable("media_type") as? MediaType
            ?: MediaType.PHOTO
        setupViews()
    }

    /**
     * Only lens and flash mode are saved. Type comes back from the intent extra, and a recording
     * in progress is not resumed.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(KEY_CAMERA_FACING, cameraFacing.name)
        outState.putInt(KEY_FLASH_MODE, flashMode)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        orientationEventListener.enable()
    }

    override fun onStop() {
        super.onStop()
        orientationEventListener.disable()
    }

    /**
     * Stopping here ends the recording before the screen is left. The Finalize callback then
     * returns the file if it was saved without error.
     */
    override fun onPause() {
        if (isRecording) stopVideoRecording()
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        cameraExecutor.shutdown()
    }

    private fun setupViews() = with(binding) {
        setupStopView()
        // The stop animation starts before the capture action, while isRecording is still false,
        // so it plays only when a recording is about to begin.
        capture.setOnClickListener {
            handleStopButtonAnimation()
            onCaptureClicked()
        }
        photoCapture.isVisible = !isPhotoOnlyMode
        photoCapture.setOnClickListener { type = MediaType.PHOTO }
        videoCapture.isVisible = !isPhotoOnlyMode
        videoCapture.setOnClickListener {
            type = MediaType.VIDEO
            ConnectAnalytics.trackAction(this@CameraActivity, "connect:capture_tap_video_icon")
        }
        setUpToolbar()
    }

    /**
     * Each call unbinds every use case and binds fresh ones, so switching lens or type always
     * replaces imageCapture and videoCapture with new instances.
     */
    @SuppressLint("RestrictedApi")
    private fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        // getInstance returns a future, and this listener runs on the main thread once the
        // provider is ready; the fields and views are updated there.
        cameraProviderFuture.addListener({
            val cameraProvider = cameraProviderFuture.get()
            val preview = Preview.Builder().build()
            preview.setSurfaceProvider(binding.previewView.surfaceProvider)

            val recorder = Recorder.Builder()
                .setQualitySelector(QualitySelector.from(Quality.HD))
                .build()

            imageCapture = ImageCapture.Builder().build()
            videoCapture = VideoCapture.withOutput(recorder)

            val cameraSelector = when (cameraFacing) {
                LensFacing.FRONT -> CameraSelector.DEFAULT_FRONT_CAMERA
                LensFacing.BACK -> CameraSelector.DEFAULT_BACK_CAMERA
            }
            // Needed after every rebind because the new ImageCapture is built without this
            // screen's flash mode. It also refreshes the toolbar icon.
            setupFlashMode()
            try {
                // Only one capture use case is bound with the preview at a time: photo mode binds
                // imageCapture and video mode binds videoCapture. If binding throws, the error is
                // logged and camera keeps its previous value.
                cameraProvider.unbindAll()
                camera = when (type) {
                    MediaType.PHOTO -> {
                        cameraProvider.bindToLifecycle(
                            this, cameraSelector, preview, imageCapture
                        )
                    }
                    MediaType.VIDEO -> {
                        cameraProvider.bindToLifecycle(
                            this, cameraSelector,
                            preview, videoCapture
                        )
                    }
                }
            } catch (exc: Exception) {
                val tree = Timber.tagged(tag)
                if (tree.isLoggable(Log.ERROR, null)) {
                    tree.rawLog(Log.ERROR, null, exc, "bindToLifecycle failed")
                }
            }
        }, ContextCompat.getMainExecutor(this))
    }

    /**
     * Sets a fresh animated drawable, which also returns the stop button to its first frame after
     * a recording ends.
     */
    private fun setupStopView() {
        binding.stopButton.setImageDrawable(
            AnimatedVectorDrawableCompat.create(
                this, R.drawable.stop_button_animation
            )
        )
    }

    /**
     * Plays only when not yet recording and the button is visible, which happens only in video
     * mode. So a tap that starts a recording animates the button and a tap that stops one does
     * not.
     */
    private fun handleStopButtonAnimation() = with(binding) {
        val drawable = stopButton.drawable
        if (drawable is Animatable && !isRecording) {
            if (stopButton.isVisible) drawable.start()
        }
    }

    /**
     * For PHOTO the photo icon gets the accent tint and the video icon white; for VIDEO it is the
     * reverse. The stop button shows only in video mode.
     */
    private fun selectSource(type: MediaType) = with(binding) {
        val photoCaptureToChange = if (type == MediaType.PHOTO) photoCapture else videoCapture
        photoCaptureToChange.setColorTint(R.color.community_gallery_icon_accent)
        val videoCaptureToChange = if (type == MediaType.PHOTO) videoCapture else photoCapture
        videoCaptureToChange.setColorTint(R.color.white)
        stopButton.isVisible = type == MediaType.VIDEO
    }

    /**
     * Replaces the default action bar content with the custom camera bar, removes its insets and
     * sets a black toolbar behind it. The flash toggle shows only on devices that report a camera
     * flash.
     */
    private fun setUpToolbar() {
        actionBarBinding = CameraActionBarBinding.inflate(layoutInflater)
        supportActionBar?.apply {
            setCustomView(actionBarBinding.root)
            setDisplayShowCustomEnabled(true)
            displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
            (this.customView.parent as Toolbar).apply {
                setContentInsetsAbsolute(0, 0)
                setBackgroundResource(R.color.black)
            }
            with(actionBarBinding.flashMode) {
                isVisible = packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
                setOnClickListener {
                    onFlashModeChange()
                }
            }
            actionBarBinding.changeCamera.setOnClickListener {
                onChangeCamera()
            }
            actionBarBinding.closeButton.setOnClickListener {
                finish()
            }
        }
    }

    /**
     * Undoes startVideoRecording: stops the timer and torch, ends the recording and restores the
     * controls. The result is delivered later by the Finalize event, not here.
     */
    private fun stopVideoRecording() = with(binding) {
        // Returns early, so a second call, for example from onPause after the limit stop, has no
        // effect.
        if (!isRecording) return@with
        isRecording = false
        stopTimer()
        timeLimit.isVisible = false
        camera?.cameraControl?.enableTorch(false)
        // When the recording ends without error, the Finalize event that follows calls
        // setResultAndFinish, so a normal stop closes the screen with the video URI.
        currentRecording?.stop()
        showViews(
            binding.photoCapture,
            binding.videoCapture,
            actionBarBinding.closeButton,
            actionBarBinding.changeCamera,
            capture
        )
        // Flash is shown again only where the device has a flash, matching setUpToolbar.
        actionBarBinding.flashMode.isVisible =
            packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
        setupStopView()
    }

    /**
     * In video mode the same button toggles: the first tap sets the limit label and starts
     * recording, and the next tap stops it.
     */
    private fun onCaptureClicked() = with(binding) {
        when (type) {
            MediaType.PHOTO -> handleImageCapture()
            MediaType.VIDEO -> {
                // The label is formatted from the community_time_limit string with the limit in
                // seconds. It stays hidden until showTimeLimitWarning.
                if (isRecording) stopVideoRecording() else {
                    timeLimit.text = String.format(
                        `$InternalALPlugin`.getStringNoDefaultValue(
                            this@CameraActivity,
                            R.string.community_time_limit
                        ),
                        maxVideoLengthSec
                    )
                    startVideoRecording()
                }
            }
        }
    }

    /**
     * MULTIPLY scales the icon's pixels by the chosen color, so white leaves a white icon
     * unchanged and the accent color recolors it.
     */
    private fun AppCompatImageView.setColorTint(@ColorRes colorId: Int) {
        setColorFilter(ContextCompat.getColor(this@CameraActivity, colorId), PorterDuff.Mode.MULTIPLY)
    }

    /**
     * Cycles ON to OFF to AUTO to ON; any value other than ON or OFF counts as AUTO and moves to
     * ON. The icon and its content description are set for the new mode, then the mode goes to the
     * bound ImageCapture.
     */
    private fun onFlashModeChange() {
        when (flashMode) {
            ImageCapture.FLASH_MODE_ON -> {
                setupFlashMode(R.string.barcode_flash_off, R.drawable.ico_flash_off)
                flashMode = ImageCapture.FLASH_MODE_OFF
            }
            ImageCapture.FLASH_MODE_OFF -> {
                setupFlashMode(R.string.connect_flash_auto, R.drawable.ico_flash_auto)
                flashMode = ImageCapture.FLASH_MODE_AUTO
            }
            else -> {
                setupFlashMode(R.string.barcode_flash_on, R.drawable.ico_flash_on)
                flashMode = ImageCapture.FLASH_MODE_ON
            }
        }
        imageCapture?.flashMode = flashMode
    }

    /**
     * Flips the lens and rebinds; the new facing is kept in saved state across recreation.
     */
    private fun onChangeCamera() {
        cameraFacing = when (cameraFacing) {
            LensFacing.FRONT -> LensFacing.BACK
            LensFacing.BACK -> LensFacing.FRONT
        }
        startCamera()
    }

    /**
     * Shows the icon for the current mode, whereas onFlashModeChange shows the icon for the mode
     * it switches to.
     */
    private fun setupFlashMode() {
        imageCapture?.flashMode = flashMode
        // The icon matches the current flashMode.
        when (flashMode) {
            ImageCapture.FLASH_MODE_ON ->
                setupFlashMode(R.string.barcode_flash_on, R.drawable.ico_flash_on)
            ImageCapture.FLASH_MODE_OFF ->
                setupFlashMode(R.string.barcode_flash_off, R.drawable.ico_flash_off)
            else -> setupFlashMode(R.string.connect_flash_auto, R.drawable.ico_flash_auto)
        }
    }

    private fun setupFlashMode(@StringRes textId: Int, @DrawableRes iconId: Int) {
        with(actionBarBinding.flashMode) {
            setImageDrawable(ContextCompat.getDrawable(this@CameraActivity, iconId))
            contentDescription = `$InternalALPlugin`.getStringNoDefaultValue(this@CameraActivity, textId)
        }
    }

    /**
     * Saves a photo straight to the file StorageHelper provides and finishes with its URI on
     * success.
     */
    private fun handleImageCapture() {
        // Does nothing until startCamera has built the use case.
        val imageCapture = imageCapture ?: return
        val imageFile = StorageHelper.getCapturedImageFile(this@CameraActivity)
        val output = ImageCapture.OutputFileOptions.Builder(imageFile).build()
        imageCapture.takePicture(output, ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageSavedCallback {
                override fun onError(exc: ImageCaptureException) {
                    val tree = Timber.tagged(tag)
                    if (tree.isLoggable(Log.ERROR, null)) {
                        tree.rawLog(Log.ERROR, null, exc, "")
                    }
                    // Finishing without setResult leaves the default canceled result for the
                    // caller.
                    finish()
                }

                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    setResultAndFinish(output.savedUri)
                }
            })
    }

    /**
     * Records video with audio to a new empty file and hides every control except the capture
     * button, so the only action left is stopping. Flash mode is not applied to video, so the
     * torch stands in for it.
     */
    @SuppressLint("MissingPermission")
    private fun startVideoRecording() = with(binding) {
        val videoCapture = this@CameraActivity.videoCapture ?: return@with
        val videoFile = StorageHelper.createEmptyVideoFile(this@CameraActivity)
        val outputOptions = FileOutputOptions.Builder(videoFile).build()
        // Set before the recording starts, so from here on a stop tap or onPause ends it.
        isRecording = true
        hideViews(
            photoCapture,
            binding.videoCapture,
            actionBarBinding.closeButton,
            actionBarBinding.changeCamera,
            actionBarBinding.flashMode
        )
        enableTorchIfFlashModeOn()
        // Events arrive on the main thread. Start begins the timer; Finalize returns the file or,
        // on error, logs the cause and restores the controls.
        currentRecording = videoCapture.output.prepareRecording(this@CameraActivity, outputOptions)
            .withAudioEnabled()
            .start(ContextCompat.getMainExecutor(this@CameraActivity)) { recordEvent ->
                when (recordEvent) {
                    is VideoRecordEvent.Start -> {
                        startTimer()
                    }
                    is VideoRecordEvent.Finalize -> {
                        if (!recordEvent.hasError()) {
                            setResultAndFinish(recordEvent.outputResults.outputUri)
                        } else {
                            val message = "Video capture ends with error: " +
                                    recordEvent.error
                            val tree = Timber.tagged(tag)
                            val cause = recordEvent.cause
                            if (tree.isLoggable(Log.ERROR, null)) {
                                tree.rawLog(Log.ERROR, null, cause, message)
                            }
                            // Restores the controls and leaves the activity open.
                            stopVideoRecording()
                        }
                    }
                }
            }
    }

    /**
     * Turns the torch on for FLASH_MODE_ON and off for AUTO and OFF, so automatic flash never
     * lights a video.
     */
    private fun enableTorchIfFlashModeOn() {
        camera?.cameraControl?.enableTorch(flashMode == ImageCapture.FLASH_MODE_ON)
    }

    /**
     * Returns the URI as the data of the launching intent with RESULT_OK. The photo path's
     * savedUri is nullable and is passed through as it is.
     */
    private fun setResultAndFinish(uri: Uri?) {
        val tree = Timber.tagged("CameraActivity")
        if (tree.isLoggable(Log.DEBUG, null)) {
            tree.rawLog(Log.DEBUG, null, null, uri.toString())
        }
        intent.data = uri
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Both helpers pass their views on to changeVisibility with GONE or VISIBLE.
     */
    private fun hideViews(vararg views: View) = changeVisibility(View.GONE, *views)
    private fun showViews(vararg views: View) = changeVisibility(View.VISIBLE, *views)

    private fun changeVisibility(visibility: Int, vararg views: View) {
        views.forEach { it.visibility = visibility }
    }

    /**
     * Example: a time of 95000 gives 95 seconds, shown as 01:35.
     */
    private fun setupTimerText(time: Long) {
        val timerSeconds = time / 1000
        val minutes = timerSeconds.toInt() / 60
        val seconds = timerSeconds.toInt() % 60
        val minutesText = String.format(Locale.getDefault(), "%02d", minutes)
        val secondsText = String.format(Locale.getDefault(), "%02d", seconds)
        binding.timerText.text = "$minutesText:$secondsText"
        // With a limit of 120 seconds, the warning appears at 90 seconds and the recording stops
        // at 120.
        val remainingTime = maxVideoLengthSec - timerSeconds
        // The visibility check keeps the warning from being applied again on every tick once it is
        // shown.
        if (remainingTime <= 30 && !binding.timeLimit.isVisible) showTimeLimitWarning()
        if (remainingTime <= 0) stopVideoRecording()
    }

    private fun showTimeLimitWarning() {
        binding.timeLimit.alpha = 1f
        binding.timeLimit.visibility = View.VISIBLE
    }

    /**
     * Resets the count, shows 00:00 and posts the first tick one second later, matching the
     * one-second step of each run.
     */
    private fun startTimer() {
        timerRunnable.reset()
        setupTimerText(0)
        blinkTimer()
        binding.timerContainer.visibility = View.VISIBLE
        timerHandler.postDelayed(timerRunnable, 1000)
    }

    /**
     * Removing the pending callback ends the self-posting loop. The count is kept until the next
     * startTimer resets it.
     */
    private fun stopTimer() {
        timerHandler.removeCallbacks(timerRunnable)
        binding.timerContainer.visibility = View.GONE
    }

    /**
     * Each cycle holds full opacity for 500 ms, fades to clear over 500 ms and restarts, so the
     * dot and label blink once per second.
     */
    private fun blinkTimer() {
        val animation = AlphaAnimation(1f, 0f).apply {
            duration = 500
            startOffset = 500
            interpolator = LinearInterpolator()
            repeatCount = Animation.INFINITE
            repeatMode = Animation.RESTART
        }
        with(binding) {
            timerCircle.startAnimation(animation)
            timeLimit.startAnimation(animation)
        }
    }

    /**
     * The base context is wrapped by $InternalALPlugin before the activity attaches it.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    /**
     * $InternalALPlugin receives each view name and its attributes before the default view
     * creation runs.
     */
    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }

    /**
     * Bundle keys shared by onSaveInstanceState and onCreate.
     */
    companion object {

        private const val KEY_CAMERA_FACING = "camera_facing_key"
        private const val KEY_FLASH_MODE = "flash_mode"
    }
}
