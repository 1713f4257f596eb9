/*
 * Turns custom HTML tags passed on by Android's Html parser into text spans and list text, and
 * supplies images for img tags through ImageGetter. Start tags for nna and nspan drop a
 * zero-length marker span at the current end of the output. The matching end tag finds the latest
 * marker with getLastSpan, reads its data, lays the real span from the marker's start to the
 * output's end, then removes the marker. Attribute values come from getAttribute, which reads the
 * parser's private fields by reflection. List state lives in the handler across calls, so the
 * calls for one document depend on arriving in document order.
 */
package com.welrolix.sdkcore.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LevelListDrawable
import android.net.Uri
import android.os.Build
import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.util.Log

import com.welrolix.sdkcore.utils.data.DataManager
import com.welrolix.sdkcore.utils.network.HttpRequest
import com.welrolix.sdkcore.utils.network.OnDataResponse
import com.welrolix.sdkcore.utils.network.Response

import org.xml.sax.XMLReader

/**
 * Html calls handleTag once for each start tag and once for each end tag it does not handle
 * itself, with the text built so far in output.
 */
class TextTagHandler : Html.TagHandler {

    /**
     * One flag and one counter serve all lists, so closing any ol clears the flag and restarts
     * numbering at 1, even inside an outer ol.
     */
    private var inOrderedList: Boolean = false
    private var counter: Int = 1

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {

        // Output that is empty or only whitespace means no newline is needed before a list or item
        // starts.
        val isNotEmpty = !output.isBlank()

        when (tag) {

            "strong" -> {
                output.setSpan(StyleSpan(Typeface.BOLD),
                        output.getSpanStart(tag),
                        output.getSpanEnd(tag), Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }

            "em" -> {
                output.setSpan(StyleSpan(Typeface.ITALIC),
                        output.getSpanStart(tag),
                        output.getSpanEnd(tag), Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }

            "u" -> {
                output.setSpan(UnderlineSpan(),
                        output.getSpanStart(tag),
                        output.getSpanEnd(tag), Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }

            "ol" -> {
                inOrderedList = opening

                if (isNotEmpty) {
                    output.append("\n")
                }

                if (!opening) {
                    counter = 1
                }
            }

            "ul" -> {
                inList = opening

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N && isNotEmpty) {
                    output.append('\n')
                }

            }

            "nli" -> {

                if (opening) {
                    if (isNotEmpty) {
                        output.append("\n")
                    }

                    // Each item starts on a new line unless nothing precedes it, is indented by
                    // two tabs, then gets "1. ", "2. " and so on inside an ol, or a bullet and a
                    // space otherwise.
                    output.append("\t\t")

                    if (inOrderedList)
                        output.append((counter++).toString()).append(". ")
                    else
                        output.append(String(Character.toChars(0x2022))).append(" ")

                }
            }

            "nnp" -> {
                // nnp only adds a line break before its content, and only when text already
                // precedes it; its end tag does nothing.
                if (opening && isNotEmpty)
                    output.append('\n')
            }

            "h1", "h2", "h3", "h4", "h5", "h6" -> {
                val flags = if (tag === "h1") Spanned.SPAN_INCLUSIVE_INCLUSIVE else Spanned.SPAN_INCLUSIVE_EXCLUSIVE

                output.setSpan(RelativeSizeSpan(getProportionForTag(tag)),
                        output.getSpanStart(tag),
                        output.getSpanEnd(tag),
                        flags)
                output.setSpan(StyleSpan(Typeface.BOLD),
                        output.getSpanStart(tag),
                        output.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }

            "nna" -> {

                if (opening)
                    // A zero-length marker at the current end; text appended later goes after it,
                    // so getSpanStart on the marker still gives where the link text began. Its
                    // data is null when nhref is absent or cannot be read.
                    output.setSpan(NHref(getAttribute("nhref", xmlReader)), output.length, output.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                else {
                    val lastHref = getLastSpan(output, NHref::class.java)

                    lastHref?.let { nHref ->
                        val start = output.getSpanStart(nHref)
                        val end = output.length

                        // Spaces are stripped and an /embed/ path becomes a watch path, so a link
                        // ending in /embed/abc ends in /watch?v=abc.
                        val text = nHref.data?.replace(" ", "")?.replace("/embed/", "/watch?v=")

                        output.setSpan(URLSpan(text),
                                start, end,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                    }

                    // The marker is removed so the next nna end tag finds its own marker rather
                    // than this one.
                    output.removeSpan(lastHref)
                }

                // nna also honours an nstyle attribute, handled exactly as for nspan.
                parseStyle(opening, xmlReader, output)
            }

            "nspan" -> {
                parseStyle(opening, xmlReader, output)
            }
        }
    }

    @Suppress("NOTHING_TO_INLINE")
    private inline fun getProportionForTag(tag: String): Float {
        // h1, h4 and any other tag keep 1f, which leaves the size unchanged.
        var proportion = 1f

        when (tag) {
            "h2" -> proportion = 1.5f
            "h3" -> proportion = 1.17f
            "h5" -> proportion = .38f
            "h6" -> proportion = .67f
        }

        return proportion
    }

    /**
     * Opening stores the nstyle text on a marker; closing turns the latest marker's text into a
     * size span, a color span or both over the element's text, then drops the marker.
     */
    private fun parseStyle(opening: Boolean, xmlReader: XMLReader, output: Editable) {

        // Every start tag gets a style marker, with null data when nstyle is absent, so each end
        // tag closes only its own marker.
        if (opening) {
            output.setSpan(NStyle(getAttribute("nstyle", xmlReader)), output.length, output.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        } else {
            getLastSpan(output, NStyle::class.java)?.let { nStyle ->
                nStyle.data?.let { data: String ->

                    val dataLineStart = data.replace(" ", "")

                    // The styled range runs from where the element began to the current end of
                    // output, covering all text the element produced.
                    val managerStart = output.getSpanStart(nStyle)
                    val managerEnd = output.length

                    // "color: #141414;font-size: 23px"

                    // color: #141414;font-size: 15px
                    if (dataLineStart.contains("font-size")) {
                        // Only the text after the ':' following font-size and before the next 'p'
                        // is used, so "color:#141414;font-size:23px" gives 23, taken as dp.
                        val fontSizeStart = dataLineStart.indexOf(':', dataLineStart.lastIndexOf("font-size")) + 1
                        val fontSizeEnd = dataLineStart.indexOf('p', fontSizeStart)

                        val fontVal = dataLineStart.substring(fontSizeStart, fontSizeEnd)

                        output.setSpan(
                                AbsoluteSizeSpan(Math.round(fontVal.toFloat()), true),
                                managerStart,
                                managerEnd,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }

                    if (dataLineStart.contains("color")) {
                        // For "color:#141414;font-size:23px", colorStart is 6 and colorEnd is 13,
                        // giving "#141414". lastIndexOf also matches the "color" inside
                        // "background-color", so when both appear the later entry's value is used.
                        val colorStart = dataLineStart.indexOf(':', dataLineStart.lastIndexOf("color")) + 1
                        // The value runs from the ':' after the last "color" to the next ';' or
                        // the end of the text.
                        val colorEnd = dataLineStart.indexOf(';', colorStart).takeIf { it > -1 } ?: dataLineStart.length

                        val colorVal = dataLineStart.substring(colorStart, colorEnd)

                        // Color.parseColor accepts #RRGGBB, #AARRGGBB and named colors, and throws
                        // IllegalArgumentException for anything else; nothing here catches it.
                        val color = Color.parseColor(colorVal)
                        // Any background-color in the text makes this a background span, even when
                        // the value was taken from a plain color entry.
                        val backgroundCase = dataLineStart.contains("background-color")
                        val span = if (backgroundCase) BackgroundColorSpan(color) else ForegroundColorSpan(color)

                        output.setSpan(span,
                                managerStart,
                                managerEnd,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }

                }
                // Removed even when data is null, keeping each end tag paired with its own start
                // tag's marker.
                output.removeSpan(nStyle)
            }
        }
    }

    /**
     * Returns a drawable at once and fills it later: level 0 holds the placeholder, level 1 the
     * loaded bitmap. The context is held weakly, so once it is gone only the overlay lookup and
     * the loaded-image notification are skipped.
     */
    class ImageGetter(context: Context? = null, private val imagePlaceHolder: Drawable? = null) : Html.ImageGetter {

        private val context = context?.weakRef()

        override fun getDrawable(source: String?): Drawable {

            val result = LevelListDrawable()

            // A bitmap DataManager already holds for this source is shown at once, with no
            // placeholder and no fetch.
            source?.let { src ->
                DataManager.instance.getImageById(src)?.let {

                    handleBitmapLoad(src, it, result)

                    return result
                }
            }

            imagePlaceHolder?.let { placeHolder ->
                result.addLevel(0, 0, placeHolder)
                // Without a placeholder the drawable has no levels and keeps empty bounds until
                // the image arrives.
                result.setBounds(0, 0, placeHolder.intrinsicWidth, placeHolder.intrinsicHeight)
            }

            source?.let {
                // The source serves as the request's URL and id; the callback compares the id with
                // the source (case-sensitive) before using the bitmap.
                DataManager.instance.fetchData(HttpRequest(it, it, null, true), object : OnDataResponse.Defaults<Bitmap>() {

                    override fun onResponse(response: Response<Bitmap>) {
                        if (response.requestId().equals(source, false) && response.data != null) {
                            handleBitmapLoad(source, response.data!!, result)
                            // Sent only while the context is still reachable, with the source
                            // under the key "source".
                            context?.get()?. let { appContext ->
                                NotificationBus.notify(appContext, "welrolix.action.ImageLoaded", mapOf("source" to source))
                            }
                        }
                    }

                    override fun onError(error: NRError) {
                        // A failed fetch leaves the placeholder, or nothing, at level 0.
                        Log.d("TextTagHandler", "htmlParsError: image fetch error")
                    }
                })
            }

            return result
        }

        private fun handleBitmapLoad(source: String, bitmap: Bitmap, result: LevelListDrawable) {

            val srcUri = Uri.parse(source)

            // Thumbnails whose host contains youtube get the play drawable drawn over them; when
            // that drawable cannot be found the plain bitmap is used.
            val bitmapBackground = if (isVideoThumbnail(srcUri)) getVideoOverlayDrawable(srcUri)?.let { frontDraw ->
                bitmapOverlay(bitmap, frontDraw)
            } ?: bitmap else bitmap

            result.addLevel(1, 1, BitmapDrawable(null, bitmapBackground))
            // Bounds take the bitmap's pixel size, replacing the placeholder's, and level 1
            // switches display from the placeholder to the bitmap.
            result.setBounds(0, 0, bitmap.width, bitmap.height)
            result.level = 1
        }

        private fun getVideoOverlayDrawable(srcUri: Uri) = when {
            // getDrawableResource splits "R.drawable.youtube_play" into name youtube_play and type
            // drawable and looks it up in the app's package.
            srcUri.host?.contains("youtube") == true -> context?.get()?.getDrawableResource("R.drawable.youtube_play")
            else -> null
        }

        private fun isVideoThumbnail(srcUri: Uri) = srcUri.host?.contains("youtube") == true
    }

    companion object  {

        /**
         * Walks the parser's private fields theNewElement and theAtts, then that object's data
         * array and length. Any missing field or wrong type is caught and logged, giving null;
         * otherwise the value of the first attribute whose name matches exactly is returned.
         */
        private inline fun getAttribute(attributeType: String, xmlReader: XMLReader): String? {
            try {
                val elementField = xmlReader::class.java.getDeclaredField("theNewElement").apply {
                    isAccessible = true
                }

                val element = elementField.get(xmlReader)
                val attsField = element::class.java.getDeclaredField("theAtts").apply {
                    isAccessible = true
                }

                val atts = attsField.get(element)

                val dataField = atts::class.java.getDeclaredField("data").apply {
                    isAccessible = true
                }

                val data: Array<String> = (dataField.get(atts) as Array<String>)

                val lengthField = atts::class.java.getDeclaredField("length").apply {
                    isAccessible = true
                }

                val len: Int = lengthField.get(atts) as Int

                for (i in 0 until len) {
                    // 0 -> declared namespace
                    // 1 -> attribute name
                    // 2 -> attribute label
                    // 3 -> attribute type
                    // 4 -> attribute value
                    if (attributeType == data[(i * 5) + 1])
                        // Attribute i occupies indices i*5 through i*5+4, so for i = 1 the name is
                        // data[6] and the value data[9].
                        return data[(i * 5) + 4]
                }
            } catch (e: Exception) {
                Log.d("attrError", e.message ?: "")
            }

            return null
        }

        /**
         * Returns the last span of the type in getSpans order whose flags equal exactly
         * SPAN_INCLUSIVE_EXCLUSIVE, the flag the markers are set with; null when there is none.
         */
        private inline fun <T> getLastSpan(text: Editable, type: Class<T>): T? {
            val spans = text.getSpans(0, text.length, type)

            return when {
                spans.isEmpty() -> null
                else -> spans.reversed().firstOrNull { text.getSpanFlags(it) == Spanned.SPAN_INCLUSIVE_EXCLUSIVE }
            }
        }
    }

    private var inList = false

}
