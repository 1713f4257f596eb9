package us.zoom.proguard

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

/**
 * Resolves the colours that prism widgets read from their attributes: a colour, a colour
 * resource or a colour state list (whose items may name theme attributes, resolved against the
 * widget's theme).
 */
object PrismColorResolverFactory {

    private val resolver = PrismColorResolver()

    @JvmStatic
    fun create(): PrismColorResolver = resolver

    class PrismColorResolver {

        /** The colours of [typedArray]'s [index]; null when it is not set. */
        fun resolveColorStateList(context: Context, typedArray: TypedArray, index: Int): ColorStateList? {
            if (!typedArray.hasValue(index)) return null
            val resId = typedArray.getResourceId(index, 0)
            if (resId != 0) {
                resolveColorStateListById(context, resId)?.let { return it }
            }
            return typedArray.getColorStateList(index)
        }

        /** The colour resource [resId] as colours; null when it is no colour. */
        fun resolveColorStateListById(context: Context, resId: Int): ColorStateList? = try {
            AppCompatResources.getColorStateList(context, resId)
        } catch (e: Resources.NotFoundException) {
            null
        }

        fun resolve(context: Context, colorRes: Int): ColorStateList? = resolveColorStateListById(context, colorRes)

        /** The default colour of [typedArray]'s [index], or of [defaultColorRes] when it is not set. */
        fun getColor(context: Context, typedArray: TypedArray, index: Int, defaultColorRes: Int): Int =
            resolveColorStateList(context, typedArray, index)?.defaultColor
                ?: ContextCompat.getColor(context, defaultColorRes)
    }
}
