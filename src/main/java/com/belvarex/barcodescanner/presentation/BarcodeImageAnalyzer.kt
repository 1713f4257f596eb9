/*
 * Runs each CameraX frame through an ML Kit barcode scanner limited to UPC, EAN and Code 39/93/128
 * formats. Each barcode found in a frame produces its own onSuccess call with its display value,
 * and any scanning error goes to onError. The frame is closed once the scan finishes, whether it
 * succeeded or failed, or at once if the frame holds no image.
 */
package com.belvarex.barcodescanner.presentation

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

private val SUPPORTED_BARCODE_FORMATS =
    intArrayOf(
        Barcode.FORMAT_UPC_A,
        Barcode.FORMAT_UPC_E,
        Barcode.FORMAT_EAN_13,
        Barcode.FORMAT_EAN_8,
        Barcode.FORMAT_CODE_39,
        Barcode.FORMAT_CODE_93,
        Barcode.FORMAT_CODE_128
    )

class BarcodeImageAnalyzer(
    private val onSuccess: (String) -> Unit,
    private val onError: (e: Exception) -> Unit,
) : ImageAnalysis.Analyzer {
    // The builder takes one required format followed by a vararg list, so the first entry is
    // passed alone and then again within the spread array.
    private val options = BarcodeScannerOptions.Builder()
        .setBarcodeFormats(
            SUPPORTED_BARCODE_FORMATS.first(),
            *SUPPORTED_BARCODE_FORMATS.copyOf()
        ).build()
    private val scanner = BarcodeScanning.getClient(options)

    override fun analyze(imageProxy: ImageProxy) {
        val mediaImage = imageProxy.image
        val task = mediaImage?.let { media ->
            val inputImage =
                InputImage.fromMediaImage(media, imageProxy.imageInfo.rotationDegrees)
            scanner.process(inputImage)
                .addOnSuccessListener { barcodes ->
                    barcodes
                        .map { it.displayValue ?: "" }
                        .forEach(onSuccess)

                }
                .addOnFailureListener(onError)
                .addOnCompleteListener {
                    // The frame is released only after the asynchronous scan ends, so its image
                    // stays valid while ML Kit reads it and the analyzer can then receive the next
                    // frame.
                    imageProxy.close()
                }
        }

        // No media image to scan: release the frame right away
        if (task == null) {
            imageProxy.close()
        }
    }

}
