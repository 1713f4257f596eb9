/*
 * Shows a pass's encoded value as a screen-wide barcode or QR image in a dialog. getInstance
 * stores the value and the type's name as arguments. onCreateView reads the type back and renders
 * the bitmap through BarcodeGenerationUtil, sized to the display. It shows the image in an
 * ImageView that closes the dialog when tapped.
 */
package com.belvarex.growth.monthlypass.details.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.google.zxing.BarcodeFormat

/**
 * The pass's barcode or QR code, enlarged in a dialog (written from the details screen's calls:
 * getInstance(encodedImage, type) and show).
 */
class MonthlyPassCardFragment : DialogFragment() {

    companion object {
        private const val ARG_ENCODED_IMAGE = "encoded_image"
        private const val ARG_TYPE = "type"

        fun getInstance(encodedImage: String?, type: EncodedImageType) = MonthlyPassCardFragment().apply {
            // The type is stored by its name so it fits in the arguments bundle and comes back
            // through valueOf.
            arguments = bundleOf(ARG_ENCODED_IMAGE to encodedImage, ARG_TYPE to type.name)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        // A missing type falls back to BARCODE; a stored name that matches no constant makes
        // valueOf throw.
        val type = EncodedImageType.valueOf(args.getString(ARG_TYPE, EncodedImageType.BARCODE.name))
        val metrics = resources.displayMetrics
        val bitmap = BarcodeGenerationUtil.generateBarcodeImage(
            args.getString(ARG_ENCODED_IMAGE),
            if (type == EncodedImageType.QR_CODE) BarcodeFormat.QR_CODE else BarcodeFormat.CODE_128,
            metrics.widthPixels,
            if (type == EncodedImageType.QR_CODE) metrics.widthPixels else metrics.widthPixels / 4
        )
        return ImageView(requireContext()).apply {
            setImageBitmap(bitmap)
            // adjustViewBounds lets the view size itself to the bitmap's proportions instead of
            // the stretched view bounds.
            adjustViewBounds = true
            setOnClickListener { dismiss() }
        }
    }
}
