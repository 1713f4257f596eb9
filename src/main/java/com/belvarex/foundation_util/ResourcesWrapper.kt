/*
 * Wraps a Resources instance and answers most calls by forwarding them to it. getString(id) builds
 * a one-entry map, keyed by locale tag and then resource entry name, and holds the bundled value
 * as the default. It then asks Sydalio for that entry. Plurals and string arrays go through the
 * Sydalio plugin. Formatted getString, getText and getTextArray return bundled values unchanged.
 * updateConfiguration pushes changes into both the superclass and the wrapped instance, because
 * configuration and display metrics are read back from the wrapped one.
 */
package com.belvarex.foundation_util

import android.annotation.SuppressLint
import android.content.res.AssetFileDescriptor
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import android.graphics.Movie
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import com.sydalio.android.Sydalio
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.locale.toString
import com.belvarex.networking.Region
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException
import java.io.InputStream

/**
 * Resources subclass that sends each call to the wrapped instance, adding Sydalio localization to
 * strings, plurals and string arrays.
 */
class ResourcesWrapper(resources: Resources) :
    Resources(resources.assets, resources.displayMetrics, resources.configuration) {

    /**
     * Every override reads this wrapped instance, not the superclass state built from the same
     * assets, metrics and configuration.
     */
    private val mResources = resources

    /**
     * getText and getQuantityText return the bundled text directly, so this text never passes
     * through Sydalio.
     */
    override fun getText(@StringRes id: Int): CharSequence = mResources.getText(id)

    override fun getQuantityText(
        @PluralsRes id: Int,
        quantity: Int
    ): CharSequence = mResources.getQuantityText(id, quantity)

    /**
     * Returns the Sydalio translation for the device locale, falling back to the bundled value
     * and then to an empty string.
     */
    override fun getString(
        @StringRes id: Int
    ): String {
        // Example: if the US region locale renders as en-US with a dash and the device tag is
        // en-US in any case, the key becomes just its language. A tag such as fr-CA is kept whole.
        var onDeviceLocale = mResources.currentLocale.toLanguageTag()

        // If the device locale matches the US default locale, only its language (e.g. en)
        // is used as the lookup key.
        if (Region.UNITED_STATES.locale.toString("-").equals(onDeviceLocale, true)) {
            onDeviceLocale = Region.UNITED_STATES.locale.language
        }
        // The entry name, not the numeric id, is the key Sydalio looks up.
        val resourceName = mResources.getResourceEntryName(id)
        // With resolveRefs true, references are followed to the final value. A resource that is
        // not a string leaves typedValue.string null, so defaultValue is null.
        val typedValue = TypedValue()
        mResources.getValue(id, typedValue, true)
        val defaultValue = typedValue.string?.toString()
        // The lookup is read back at the same two keys, locale and then entry name. A locale or
        // entry missing from Sydalio's result yields null.
        val stringMap = hashMapOf(
            onDeviceLocale to hashMapOf(resourceName to defaultValue)
        )
        val sydalioString = Sydalio.localizeMap(stringMap)[onDeviceLocale]?.get(resourceName)

        // Example: Sydalio gives null and the bundle holds "Hello", so "Hello" is returned. If
        // both are null, the result is an empty string.
        return sydalioString ?: defaultValue ?: ""
    }

    /**
     * Formats the bundled string only; it skips Sydalio, unlike getString(id).
     */
    override fun getString(@StringRes id: Int, vararg formatArgs: Any?): String {
        val typedValue = TypedValue()
        mResources.getValue(id, typedValue, true)
        val formatString = typedValue.string.toString()
        // Kotlin's String.format uses the default locale for numbers, not this resource
        // configuration.
        return String.format(formatString, *formatArgs)
    }

    /**
     * Plurals go through the Sydalio plugin with no default value.
     */
    override fun getQuantityString(
        @PluralsRes id: Int,
        quantity: Int,
        vararg formatArgs: Any?
    ): String = `$InternalALPlugin`.getQuantityStringNoDefaultValue(
            mResources,
            id,
            quantity,
            *formatArgs
        )

    /**
     * The overload without format arguments makes the same plugin call, just without arguments.
     */
    override fun getQuantityString(@PluralsRes id: Int, quantity: Int): String =
        `$InternalALPlugin`.getQuantityStringNoDefaultValue(
            mResources,
            id,
            quantity
        )

    /**
     * The caller's default is passed through, so a missing id falls back exactly as the wrapped
     * instance does.
     */
    override fun getText(id: Int, def: CharSequence): CharSequence = mResources.getText(id, def)
    override fun getTextArray(id: Int): Array<CharSequence> = mResources.getTextArray(id)
    /**
     * Arrays also go through Sydalio; getTextArray does not.
     */
    override fun getStringArray(id: Int): Array<String> =
        `$InternalALPlugin`.getStringArray(mResources, id)
    override fun getIntArray(id: Int): IntArray = mResources.getIntArray(id)
    override fun obtainTypedArray(id: Int): TypedArray = mResources.obtainTypedArray(id)

    override fun getDimension(id: Int): Float = mResources.getDimension(id)

    override fun getDimensionPixelOffset(id: Int): Int = mResources.getDimensionPixelOffset(id)

    override fun getDimensionPixelSize(id: Int): Int = mResources.getDimensionPixelSize(id)
    override fun getFraction(id: Int, base: Int, pbase: Int): Float =
        mResources.getFraction(id, base, pbase)
    /**
     * The theme-less form is deprecated. The annotations only silence lint and compiler warnings,
     * and the call is still a plain forward.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    @Suppress("DEPRECATION")
    override fun getDrawable(id: Int): Drawable = mResources.getDrawable(id)

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun getDrawable(id: Int, theme: Theme?): Drawable = mResources.getDrawable(id, theme)

    override fun getDrawableForDensity(id: Int, density: Int): Drawable? =
        mResources.getDrawableForDensity(id, density)

    override fun getDrawableForDensity(id: Int, density: Int, theme: Theme?): Drawable? =
        mResources.getDrawableForDensity(id, density, theme)

    override fun getMovie(id: Int): Movie {
        return mResources.getMovie(id)
    }

    override fun getColor(id: Int): Int = mResources.getColor(id)
    @SuppressLint("UseCompatLoadingForColorStateLists")
    @Suppress("DEPRECATION")
    override fun getColorStateList(id: Int): ColorStateList = mResources.getColorStateList(id)

    override fun getBoolean(id: Int): Boolean = mResources.getBoolean(id)
    override fun getInteger(id: Int): Int = mResources.getInteger(id)
    override fun getLayout(id: Int): XmlResourceParser = mResources.getLayout(id)
    override fun getAnimation(id: Int): XmlResourceParser = mResources.getAnimation(id)
    override fun getXml(id: Int): XmlResourceParser = mResources.getXml(id)
    override fun openRawResource(id: Int): InputStream = mResources.openRawResource(id)
    override fun openRawResource(id: Int, value: TypedValue): InputStream =
        mResources.openRawResource(id, value)

    override fun openRawResourceFd(id: Int): AssetFileDescriptor =
        mResources.openRawResourceFd(id)

    /**
     * None of the getValue overloads adds Sydalio text. getString(id) also calls getValue on
     * mResources directly, not through these overrides.
     */
    override fun getValue(id: Int, outValue: TypedValue, resolveRefs: Boolean) =
        mResources.getValue(id, outValue, resolveRefs)

    override fun getValueForDensity(
        id: Int,
        density: Int,
        outValue: TypedValue,
        resolveRefs: Boolean
    ) = mResources.getValueForDensity(id, density, outValue, resolveRefs)

    override fun getValue(name: String, outValue: TypedValue, resolveRefs: Boolean) =
        mResources.getValue(name, outValue, resolveRefs)

    override fun obtainAttributes(set: AttributeSet, attrs: IntArray): TypedArray =
        mResources.obtainAttributes(set, attrs)

    /**
     * The superclass is updated first. The wrapped instance then gets the same config and metrics,
     * so getConfiguration and getDisplayMetrics, which read mResources, see the change.
     */
    @Suppress("DEPRECATION")
    override fun updateConfiguration(config: Configuration, metrics: DisplayMetrics) {
        super.updateConfiguration(config, metrics)
        // Still null while the super constructor runs.
        mResources?.updateConfiguration(config, metrics)
    }

    /**
     * These return the wrapped instance's values, not the copies handed to the superclass
     * constructor.
     */
    override fun getDisplayMetrics(): DisplayMetrics = mResources.displayMetrics
    override fun getConfiguration(): Configuration = mResources.configuration
    override fun getIdentifier(name: String, defType: String, defPackage: String): Int =
        mResources.getIdentifier(name, defType, defPackage)

    override fun getResourceName(resid: Int): String = mResources.getResourceName(resid)
    override fun getResourcePackageName(resid: Int): String =
        mResources.getResourcePackageName(resid)

    override fun getResourceTypeName(resid: Int): String = mResources.getResourceTypeName(resid)
    /**
     * getString(id) calls this lookup on mResources directly, so this override does not affect the
     * Sydalio key.
     */
    override fun getResourceEntryName(resid: Int): String = mResources.getResourceEntryName(resid)

    @Throws(XmlPullParserException::class, IOException::class)
    override fun parseBundleExtras(parser: XmlResourceParser, outBundle: Bundle) =
        mResources.parseBundleExtras(parser, outBundle)

    @Throws(XmlPullParserException::class)
    override fun parseBundleExtra(tagName: String, attrs: AttributeSet, outBundle: Bundle) =
        mResources.parseBundleExtra(tagName, attrs, outBundle)
}
