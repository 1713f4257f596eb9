/*
 * Shows a captured picture in a full-screen dialog drawn with Compose and passes the member's
 * choice to a callback. show is the entry point: it sets the path and callback on a new instance
 * and then shows it, so the Compose content reads both once the view is created.
 */
package com.belvarex.camerapreview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** A full-screen preview of a captured picture (imgPath) that reports Send or Retake to onActionClick. */
class CameraPreviewDialogFragment : DialogFragment() {
    /**
     * Plain fields kept out of the arguments: a dialog that the system recreates has an empty path
     * and no callback.
     */
    var imgPath: String = ""
    var onActionClick: ((Action) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is built, for the full-screen theme to take
        // effect.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply { setContent { CameraPreviewContent(this@CameraPreviewDialogFragment)() } }

    companion object {
        private const val TAG = "CameraPreviewDialogFragment"

        fun show(fragmentManager: FragmentManager, imgPath: String, onActionClick: (Action) -> Unit) {
            CameraPreviewDialogFragment().apply {
                this.imgPath = imgPath
                this.onActionClick = onActionClick
            }.show(fragmentManager, TAG)
        }
    }
}
