package com.belvarex.wwchat.util

import android.Manifest
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import com.belvarex.crm.camera.ui.CameraActivity

/** The chat's camera: the permission is asked first, then the app's camera hands its picture back (request 1001). */
internal object PhotoCameraUtils {
    private const val CAMERA_REQUEST_CODE = 1001

    fun openCamera(cameraPermissionRequest: ActivityResultLauncher<Array<String>>, fragment: Fragment) {
        cameraPermissionRequest.launch(arrayOf(Manifest.permission.CAMERA))
    }

    fun launchCamera(fragment: Fragment) {
        @Suppress("DEPRECATION")
        fragment.startActivityForResult(Intent(fragment.requireContext(), CameraActivity::class.java), CAMERA_REQUEST_CODE)
    }
}
