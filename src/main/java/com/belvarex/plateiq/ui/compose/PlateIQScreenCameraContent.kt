/*
 * Composable function object that renders CameraScreen from values captured at construction.
 * Several inputs arrive as Compose State holders rather than plain values, and delegated
 * properties unwrap them each time invoke runs, so a later composition sees current values without
 * rebuilding the object.
 */
package com.belvarex.plateiq.ui.compose

import android.net.Uri
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import com.belvarex.plateiq.analytics.PlateIQAnalytics
import com.belvarex.plateiq.ui.mvi.PlateIQViewModel

internal class PlateIQScreenCameraContent(
    val isGlpEnabled: State<Boolean>,
    val shouldUseNewCopy: Boolean,
    val shouldOverlayText: Boolean,
    val selectedImageUri: State<Uri?>,
    val isReviewingPhotoPreview: State<Boolean>,
    val isCameraTorchActive: Boolean,
    val permissionsGranted: State<Boolean>,
    val setIsCameraTorchActive: (Boolean) -> Unit,
    val screenAnalytics: State<PlateIQAnalytics>,
    val resetCaptureState: () -> Unit,
    val onBackPressedDispatcher: OnBackPressedDispatcher,
    val singlePhotoPickerLauncher: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>,
    val plateIqViewModel: PlateIQViewModel,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Some arguments are renamed here: isCameraTorchActive becomes isTorchOn,
        // permissionsGranted becomes hasCameraPermission, setIsCameraTorchActive becomes
        // onTorchToggle.
        CameraScreen(
            isGlpEnabled = isGlpEnabledValue,
            shouldUseNewCopy = shouldUseNewCopy,
            shouldOverlayText = shouldOverlayText,
            selectedImageUri = selectedImageUriValue,
            isReviewingPhotoPreview = isReviewingPhotoPreviewValue,
            isTorchOn = isCameraTorchActive,
            hasCameraPermission = permissionsGrantedValue,
            onTorchToggle = setIsCameraTorchActive,
            screenAnalytics = screenAnalyticsValue,
            resetCaptureState = resetCaptureState,
            onBackPressedDispatcher = onBackPressedDispatcher,
            singlePhotoPickerLauncher = singlePhotoPickerLauncher,
            plateIQViewModel = plateIqViewModel,
        )
    }

    /**
     * Each delegated getter reads State.value on access, so reads made inside invoke are tracked
     * by the current composition.
     */
    val isGlpEnabledValue by isGlpEnabled

    val selectedImageUriValue by selectedImageUri

    val isReviewingPhotoPreviewValue by isReviewingPhotoPreview

    val permissionsGrantedValue by permissionsGranted

    val screenAnalyticsValue by screenAnalytics
}
