package com.belvarex.crm.common.util

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.text.Html
import android.text.Spanned
import java.io.File
import java.io.FileOutputStream
import java.util.regex.Pattern

object Utils {

    private val tag = Utils::class.java.simpleName

    @JvmStatic
    fun findPhone(text :String?) : String {
        // Matches forms like "555-123-4567" or "(555)-123-4567". The second dash is required.
        val pat = Pattern.compile("\\(?\\d{3}\\)?-\\d{3}-\\d{4}")
        val matcher = pat.matcher(text ?: "")
        // Only the first match is returned. Without a match the result is an empty string.
        return if(matcher.find()){
            matcher.group(0)
        }else{
            ""
        }
    }

    /**
     * Writes a captured picture as a JPEG among the app's pictures and gives its Uri.
     */
    @JvmStatic
    fun savePicture(context: Context, image: Bitmap): Uri {
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir
        val file = File(dir, "chat_${System.currentTimeMillis()}.jpg")
        FileOutputStream(file).use { image.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        return Uri.fromFile(file)
    }

    /** [html] as styled text (the legacy mode of the framework's parser). */
    fun fromHtml(html: String?): Spanned = Html.fromHtml(html ?: "", Html.FROM_HTML_MODE_LEGACY)
}
