/*
 * Builds a camera-capture screen that asks for camera permission, launches the system take-picture
 * activity to write into the URI held in view-model state, and previews the result with recognized
 * text blocks drawn on top. The `uri`, `bitmap` and `blocks` read from
 * `RestaurantScannerViewModel` decide which layout is shown. The camera result goes to
 * `PermissionResultHandler`, and the image's layout callback goes to `ScaleBitmapOnLayout`. Every
 * button hands its click to an action object built around the view model and context.
 */
package app.selvilin

import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.PrimaryButton
import com.google.mlkit.vision.text.Text

/**
 * Layout order: without permission it only requests it. With an empty URI it shows a retry button.
 * With a URI but no usable bitmap it shows a capture button. With both a non-empty path and a
 * bitmap it shows the preview.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun RestaurantScannerScreen(
    viewModel: RestaurantScannerViewModel = mavericksViewModel()
) {
    val ctx = LocalContext.current
    // The `by` delegate re-reads the state on each recomposition, so every branch below works from
    // one consistent snapshot.
    val state by viewModel.collectAsState()
    // The launcher is registered on every composition, before any branch, so it stays available
    // whichever layout is chosen; the `TakePicture` success flag goes to
    // `PermissionResultHandler`.
    val cameraLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.TakePicture(),
        PermissionResultHandler(viewModel = viewModel)
    )

    val cameraPermissionState = rememberPermissionState(android.Manifest.permission.CAMERA)
    when (cameraPermissionState.status.isGranted) {
        true -> {
            if (state.uri != Uri.EMPTY) {
                // Keyed on the URI, this starts the camera when the branch first enters
                // composition and again only when the URI changes; recomposing with the same URI,
                // including after the preview appears, does not relaunch it.
                LaunchedEffect(state.uri) { cameraLauncher.launch(state.uri) }
                // Because `state` is one snapshot, the bitmap checked here is the same value read
                // with `!!` below.
                if (state.uri.path?.isNotEmpty() == true && state.bitmap != null) {
                    ImagePreview(
                        uri = state.uri,
                        state.bitmap!!,
                        state.blocks,
                        BitmapResultHandler(viewModel = viewModel),
                        CameraCaptureAction(viewModel, ctx)
                    )
                } else {
                    // Reached when a URI is set but its path is empty or no bitmap has arrived
                    // yet.
                    Column(
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                        modifier = Modifier
                            .fillMaxSize()
                    ) {
                        PrimaryButton(
                            onClick = CameraCaptureAction(viewModel, ctx),
                            text = "Take Picture",
                            size = ButtonSize.LARGE
                        )
                    }
                }
            } else {
                // An empty URI means no capture target exists yet, so the button uses the retry
                // action.
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier
                        .fillMaxSize()
                ) {
                    PrimaryButton(
                        onClick = CameraCaptureRetryAction(viewModel, ctx),
                        text = "Take Picture",
                        size = ButtonSize.LARGE
                    )
                }
            }
        }

        false -> {
            // The constant key runs the request once while this branch stays composed; a denial is
            // not asked again until the branch leaves and re-enters.
            LaunchedEffect(true) { cameraPermissionState.launchPermissionRequest() }
        }
    }

}

/**
 * The image is drawn from the URI through Coil, while the separate bitmap only goes to
 * `ScaleBitmapOnLayout`, which runs whenever the image's layout coordinates change.
 */
@Composable
fun ImagePreview(
    uri: Uri,
    bitmap: Bitmap,
    blocks:  List<Text.TextBlock>,
    bitmapResultHandler: BitmapResultHandler,
    onCameraClick: CameraCaptureAction
) {
    val retryCameraPainter = coil.compose.rememberAsyncImagePainter(uri)
    // A flag remembered across recompositions, starting false, that is shared only with
    // `ScaleBitmapOnLayout`.
    val retryBitmap = remember {
        mutableStateOf(false)
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxSize()) {
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            // `wrapContentSize` lets the Box take the image's size, so the overlay canvas below
            // covers exactly the image.
            Image(
                painter = retryCameraPainter,
                contentDescription = null,
                modifier = Modifier
                    .wrapContentSize()
                    .onGloballyPositioned(
                        ScaleBitmapOnLayout(
                            bitmap,
                            bitmapResultHandler,
                            retryBitmap
                        )
                    ),
                alignment = Alignment.TopStart
            )
            // With no recognized blocks there is nothing to draw, so the canvas is left out.
            if (blocks.isNotEmpty()) {
                Canvas(
                    // Use matchParentSize to cover the image without changing the Box's size
                    modifier = Modifier.matchParentSize(),
                    onDraw = TextOverlayDrawer(blocks)
                )
            }
        }
        // The button area fills half of the height remaining under the image.
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxHeight(fraction = .5f)
                .fillMaxWidth()
        ) {
            PrimaryButton(
                onClick = onCameraClick,
                text = "Take Picture",
                size = ButtonSize.LARGE
            )
        }
    }
}
