package com.belvarex.growth.monthlypass.details.ui

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import java.util.EnumMap

object BarcodeGenerationUtil {

    /**
     * Generate barcode as bitmap image.
     *
     * @param encodeThis The string text that should be encoded to barcode.
     * @param format BarcodeFormat the format of barcode to encode to.
     * @param width Barcode image width.
     * @param height Barcode image height.
     * @return Bitmap encoded image as Bitmap.
     */
    fun generateBarcodeImage(encodeThis: String?, format: BarcodeFormat, width: Int, height: Int): Bitmap? {
        return encodeAsBitmap(encodeThis, format, width, height)
    }

    /**
     * Encode and return the image as bitmap.
     *
     * @param contents String text that defines the barcode contents.
     * @param format BarcodeFormat
     * @param imgWidth Barcode image width.
     * @param imgHeight Barcode image height.
     * @return Bitmap image, or null when there is nothing to encode or encoding fails.
     */
    private fun encodeAsBitmap(contents: String?, format: BarcodeFormat, imgWidth: Int, imgHeight: Int): Bitmap? {
        // A null input yields no bitmap instead of an exception; callers must handle the null
        // result.
        if (contents == null) {
            return null
        }
        var result: BitMatrix
        val hintMap: MutableMap<EncodeHintType, Any>?
        val encoding = guessAppropriateEncoding(contents)

        // Only pass a character set hint when the text needs one
        if (encoding != null) {
            hintMap = EnumMap(EncodeHintType::class.java)
            hintMap[EncodeHintType.CHARACTER_SET] = encoding
        } else {
            hintMap = null
        }
        try {
            // The writer may return a matrix whose size differs from the requested one, so the
            // bitmap below is sized from the matrix, not from imgWidth and imgHeight.
            result = MultiFormatWriter().encode(contents, format, imgWidth, imgHeight, hintMap)
        } catch (e: WriterException) {
            // Unencodable content, such as letters in a numeric-only format, returns null rather
            // than propagating the exception.
            return null
        }
        val width: Int = result.width
        val height: Int = result.height
        // One int per module, row-major: a 300x100 matrix needs 30,000 entries, and pixel (x, y)
        // lives at y * width + x.
        val pixels = IntArray(width * height)

        // All are in X dimension, update the one-dimensional index for Y.
        var offset: Int
        for (y in 0 until height) {
            offset = y * width
            for (x in 0 until width) {
                pixels[offset + x] = if (result.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
            setPixels(pixels, 0, width, 0, 0, width, height)
        }
    }

    /**
     * Figures out the character set hint for the given text
     *
     * @param contents actual value to be encoded
     * @return "UTF-8" when any character is beyond Latin-1, otherwise null
     */
    private fun guessAppropriateEncoding(contents: CharSequence): String? {
        for (i in 0 until contents.length) {
            // Code units above 0xFF cannot be represented in Latin-1, so any such character forces
            // a UTF-8 hint.
            if (contents[i].code > 0xFF) {
                return "UTF-8"
            }
        }
        // Returning null leaves the writer on its default character set for Latin-1-only text.
        return null
    }

}
