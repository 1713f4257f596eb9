/*
 * Builds a camera screen in Jetpack Compose. The public composable owns the camera resources: a
 * CameraX LifecycleCameraController bound to the current lifecycle, and a single-thread executor
 * for captures. It passes a camera-view slot and callbacks down to a private layout. That layout
 * shows a full-page permission message when permission is missing; otherwise it draws the slot
 * (the captured photo if a preview Uri exists, else the live preview) under a bottom panel. The
 * panel picks one hint string from two flags and shows either capture controls or discard/accept
 * controls, depending on whether a photo is under review.
 */
package com.belvarex.plateiq.ui.compose

import android.net.Uri
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner
import coil.compose.rememberAsyncImagePainter
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.emptystates.EmptyStateFullPage
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.typography.WWText
import com.belvarex.plateiq.R
import com.belvarex.plateiq.utils.CameraFileUtils
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.namedcolor.NamedColor
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.spacing.Spacing36
import com.belvarex.theme.spacing.Spacing44
import com.belvarex.theme.spacing.Spacing8
import java.util.concurrent.Executors
import timber.log.Timber

/**
 * Callers own all screen state, and this composable keeps no photo state of its own. The Uri
 * passed to onPhotoCaptured only changes the display once the caller returns it from
 * photoPreviewUri, which switches the slot from live preview to still image.
 */
@Suppress("LongParameterList")
@Composable
fun PlateIQCameraTab(
    isGlpEnabled: () -> Boolean,
    shouldUseNewCopy: () -> Boolean,
    shouldOverlayText: () -> Boolean,
    photoPreviewUri: () -> Uri?,
    isReviewingPhotoPreview: () -> Boolean,
    isCameraPermissionGranted: () -> Boolean,
    isCameraShutterActive: () -> Boolean,
    onChoosePhotoIconClick: () -> Unit,
    onPhotoCaptured: (Uri) -> Unit = {},
    onPhotoDiscarded: () -> Unit = {},
    onPhotoAccepted: () -> Unit = {}
) {
    // The same context builds the controller and is passed to CameraFileUtils.takePicture.
    val localContext = LocalContext.current

    val localLifecycleOwner = LocalLifecycleOwner.current

    // remember keeps one executor across recompositions, and that instance is handed to every
    // takePicture call.
    val executor = remember { Executors.newSingleThreadExecutor() }
    // Keyed on the remembered executor, so onDispose runs once, when the composable leaves the
    // composition. shutdown lets queued tasks finish but accepts no new ones.
    DisposableEffect(executor) {
        onDispose { executor.shutdown() }
    }

    // remember has no keys, so the controller is created and bound once per entry into the
    // composition. A later change of context or lifecycle owner is not picked up. Binding lets
    // CameraX open and close the camera as that owner starts and stops.
    val cameraController = remember {
        LifecycleCameraController(localContext).apply {
            bindToLifecycle(localLifecycleOwner)
        }
    }

    // Capture failures are only logged. No caller callback runs, so nothing here changes what the
    // screen shows.
    val onImageCaptureError = { exception: Throwable ->
        Timber.tagged("PlateIQCameraTab").e(exception) { "Failed to take photo" }
    }

    // Keyed on the lambda's result: the torch is re-applied whenever the value returned by
    // isCameraShutterActive changes, even if the lambda instance stays the same.
    LaunchedEffect(isCameraShutterActive()) {
        // The lambda is read again inside the effect, so the torch is on while the shutter is
        // active and off otherwise.
        cameraController.enableTorch(isCameraShutterActive())
    }

    // Built on each recomposition, so a click always uses the current onPhotoCaptured.
    val onCapturePhotoClick = {
        CameraFileUtils.takePicture(
            cameraController, localContext, executor, onPhotoCaptured, onImageCaptureError
        )
    }

    // The trailing lambda is the cameraViewContent slot. It runs in BoxScope, which is why its
    // children can use align.
    PlateIQCameraTabInternal(
        isGlpEnabled = isGlpEnabled,
        shouldUseNewCopy = shouldUseNewCopy,
        shouldOverlayText = shouldOverlayText,
        isReviewingPhotoPreview = isReviewingPhotoPreview,
        isCameraPermissionGranted = isCameraPermissionGranted,
        onCapturePhotoClick = onCapturePhotoClick,
        onChoosePhotoIconClick = onChoosePhotoIconClick,
        onDiscardPhotoClick = onPhotoDiscarded,
        onAcceptPhotoClick = onPhotoAccepted
    ) {
        // null means no photo has been supplied yet, so the live preview is shown instead.
        val photoUri = photoPreviewUri()

        if (photoUri != null) {
            // The 100.dp bottom padding leaves a strip the image does not cover, where the bottom
            // panel is drawn over the Box. The black background fills the bars left by
            // ContentScale.Fit.
            Image(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .fillMaxSize()
                    .padding(bottom = 100.dp)
                    .background(NamedColor.black900.colorRef),
                painter = rememberAsyncImagePainter(photoUri),
                contentDescription = null,
                contentScale = ContentScale.Fit,
            )
        } else {
            // factory creates the PreviewView once while this branch is shown. Switching to the
            // still image removes it, and switching back creates a new one attached to the same
            // controller.
            AndroidView(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .fillMaxSize(),
                factory = { context ->
                    PreviewView(context).apply {
                        // FIT_START scales the whole frame to fit without cropping and pins it to
                        // the top-start corner, leaving room for the panel below.
                        scaleType = PreviewView.ScaleType.FIT_START
                        // Assigning the controller connects this view's surface to the camera
                        // bound above.
                        controller = cameraController
                    }
                },
                onRelease = { Timber.tagged("PlateIQCameraTab").d { "onRelease called" } },
            )
        }
    }
}

/**
 * Layout only: it holds no camera objects and renders whatever cameraViewContent supplies. Every
 * flag lambda is read during composition.
 */
@Suppress("LongParameterList")
@Composable
private fun PlateIQCameraTabInternal(
    isGlpEnabled: () -> Boolean,
    shouldUseNewCopy: () -> Boolean,
    shouldOverlayText: () -> Boolean,
    isReviewingPhotoPreview: () -> Boolean,
    isCameraPermissionGranted: () -> Boolean,
    onCapturePhotoClick: () -> Unit,
    onChoosePhotoIconClick: () -> Unit,
    onDiscardPhotoClick: () -> Unit,
    onAcceptPhotoClick: () -> Unit,
    cameraViewContent: @Composable BoxScope.() -> Unit
) {
    // Box children stack in order, so the slot is drawn first and the bottom Column is drawn over
    // it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(NamedColor.black900.colorRef),
        contentAlignment = Alignment.TopStart,
    ) {
        // Without permission, neither the camera slot nor any control is drawn.
        if (!isCameraPermissionGranted()) {
            EmptyStateFullPage(
                headerText = `$InternalALPlugin`.getStringCompose(R.string.plate_iq_camera_permisson_header_text),
                descriptionText = `$InternalALPlugin`.getStringCompose(R.string.plate_iq_camera_permisson_description_text),
                modifier = Modifier.fillMaxWidth(),
            )
        } else {
            cameraViewContent()

            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Two flags give four strings. For example, GLP on with new copy off yields
                // plate_iq_glp1_take_or_upload_photo_message, and GLP off with new copy on yields
                // plate_iq_v2_take_or_upload_photo_message.
                val takeOrUploadPhotoMessageRes = if (isGlpEnabled()) {
                    when {
                        shouldUseNewCopy() -> R.string.plate_iq_v2_glp1_take_or_upload_photo_message
                        else -> R.string.plate_iq_glp1_take_or_upload_photo_message
                    }
                } else {
                    when {
                        shouldUseNewCopy() -> R.string.plate_iq_v2_take_or_upload_photo_message
                        else -> R.string.plate_iq_take_or_upload_photo_message
                    }
                }

                // With overlay on, the hint floats above the black panel and CameraControls skips
                // its own copy, so it appears once while capturing. During review only this
                // overlay copy can appear.
                if (shouldOverlayText()) {
                    // The padding before background acts as an outer margin, and the padding after
                    // it is space inside the rounded fill.
                    WWText(
                        text = `$InternalALPlugin`.getStringCompose(takeOrUploadPhotoMessageRes),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = Spacing16.dimen, vertical = Spacing36.dimen)
                            .background(
                                color = WWTheme.systemTokens.fillOverlay.colorRef,
                                shape = WWShape.RoundedCornerShape(Radius.Tiny).shape,
                            )
                            .padding(horizontal = Spacing8.dimen, vertical = Spacing12.dimen),
                        color = WWTheme.systemTokens.textLight,
                        textAlign = TextAlign.Center,
                    )
                }

                // The solid panel keeps the controls readable over the preview. The larger bottom
                // padding lifts them away from the screen edge.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(color = NamedColor.black900.colorRef)
                        .padding(
                            start = Spacing16.dimen,
                            top = Spacing16.dimen,
                            end = Spacing16.dimen,
                            bottom = Spacing44.dimen,
                        ),
                    verticalArrangement = Arrangement.spacedBy(Spacing16.dimen),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Review mode replaces the capture controls entirely; capture and review
                    // controls never show together.
                    when {
                        isReviewingPhotoPreview() -> PhotoPreviewControlsRow(
                            onDiscardPhotoClick = onDiscardPhotoClick,
                            onAcceptPhotoClick = onAcceptPhotoClick
                        )
                        else -> CameraControls(
                            featureHintText = `$InternalALPlugin`.getStringCompose(takeOrUploadPhotoMessageRes),
                            shouldUseNewCopy = shouldUseNewCopy,
                            shouldOverlayText = shouldOverlayText,
                            onChoosePhotoIconClick = onChoosePhotoIconClick,
                            onCapturePhotoClick = onCapturePhotoClick
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun ColumnScope.CameraControls(
    featureHintText: String,
    shouldUseNewCopy: () -> Boolean,
    shouldOverlayText: () -> Boolean,
    onChoosePhotoIconClick: () -> Unit,
    onCapturePhotoClick: () -> Unit
) {
    // This is the counterpart of the overlay check in the caller, so exactly one hint copy is
    // shown while capturing.
    if (!shouldOverlayText()) {
        WWText(
            text = featureHintText,
            color = WWTheme.systemTokens.textLight,
            textAlign = TextAlign.Center,
        )
    }

    // Both the left column and the capture button are aligned inside this full-width Box. The
    // capture button stays centered no matter how wide the left column is.
    Box(
        modifier = Modifier
            .padding(vertical = Spacing24.dimen)
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        val choosePhotoIconSize = Spacing36.dimen
        // Takes the left third of the width (fraction 0.33) so the choose-photo button and its
        // label stay clear of the centered capture button.
        Column(
            modifier = Modifier
                .fillMaxWidth(fraction = 0.33F)
                .align(Alignment.CenterStart),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            IconButton(
                onClick = onChoosePhotoIconClick,
            ) {
                Icon(
                    painter = painterResource(WWIcon.Tintable.photo.iconRes),
                    contentDescription = `$InternalALPlugin`.getStringCompose(R.string.plate_iq_choose_photo_content_description_ada),
                    modifier = Modifier.size(choosePhotoIconSize),
                    tint = Color.White,
                )
            }

            // The label appears only with the new copy. TextOverflow.Visible lets long text draw
            // past the column bounds instead of being clipped.
            if (shouldUseNewCopy()) {
                WWText(
                    text = `$InternalALPlugin`.getStringCompose(R.string.food_scanner_upload_photo),
                    modifier = Modifier.fillMaxWidth(),
                    color = WWTheme.systemTokens.textLight,
                    overflow = TextOverflow.Visible,
                    textAlign = TextAlign.Center,
                )
            }
        }

        // Centered against the full width, independent of the left column.
        IconButton(
            modifier = Modifier.align(Alignment.Center),
            onClick = onCapturePhotoClick,
            content = ComposableSingletonsPlateIQCameraTabKt.lambda3
        )
    }
}

@Composable
private fun ColumnScope.PhotoPreviewControlsRow(
    onDiscardPhotoClick: () -> Unit,
    onAcceptPhotoClick: () -> Unit
) {
    // SpaceAround gives equal space around both buttons. Discard comes first, so it sits at the
    // start side.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(onClick = onDiscardPhotoClick, content = ComposableSingletonsPlateIQCameraTabKt.lambda1)
        IconButton(onClick = onAcceptPhotoClick, content = ComposableSingletonsPlateIQCameraTabKt.lambda2)
    }
}
