/*
 * Helpers for the search screen: builds a SearchableInfo from the app's searchable XML by
 * reflection, formats analytics and attribute strings, and shows a network failure dialog. The
 * functions share no state, and the @JvmStatic ones can be called as static methods from Java.
 */
package com.belvarex.foundation.ui.util

import android.app.Activity
import android.app.SearchableInfo
import android.content.ComponentName
import android.content.Context
import android.content.res.XmlResourceParser
import android.util.AttributeSet
import androidx.appcompat.app.AlertDialog

import com.belvarex.foundation.R
import com.belvarex.foundation.model.search.CmxConfig

import java.lang.reflect.Constructor

import org.xmlpull.v1.XmlPullParser

import timber.log.Timber

object SearchUtil {
    fun getSearchableInfo(activity: Activity): SearchableInfo? {
        var result: SearchableInfo? = null
        var xml: XmlResourceParser? = null
        try {
            // SearchableInfo's (Context, AttributeSet, ComponentName) constructor is not public,
            // so it is fetched by reflection and made accessible. Any failure here or below is
            // logged and null is returned.
            val constructor: Constructor<SearchableInfo> =
                SearchableInfo::class.java.getDeclaredConstructor(Context::class.java, AttributeSet::class.java, ComponentName::class.java)
            constructor.setAccessible(true)
            xml = activity.getResources().getXml(R.xml.searchable)
            var tagType: Int = xml.eventType
            // Advance to the opening <searchable> tag before building the info from it
            while ((tagType != XmlPullParser.END_DOCUMENT) &&
                !(tagType == XmlPullParser.START_TAG && xml.name == "searchable")
            ) {
                tagType = xml.next()
            }
            // The parser itself is passed as the AttributeSet, positioned on the searchable tag so
            // that tag's attributes are read.
            result = constructor.newInstance(activity, xml, activity.componentName)
        } catch (e: Exception) {
            Timber.e(e)
        } finally {
            // The parser is closed on every path, including when the resource lookup or the
            // construction throws.
            xml?.close()
        }
        return result
    }

    @JvmStatic
    fun getAnalyticsTag(cmxConfig: CmxConfig?): String {
        val analyticsTag: String = "M"
        if (cmxConfig != null) {
            // Example: an analyticsTag of "abc" gives "M,abc", and a null config gives just "M".
            return analyticsTag + "," + cmxConfig.analyticsTag
        }
        return analyticsTag
    }

    @JvmStatic
    fun getAttributesToRetrieve(attributesToRetrieve: Iterable<String>): String {
        // Example: ["name", "id"] gives "name,id".
        return attributesToRetrieve.joinToString(",")
    }

    /**
     * A search request failed: the network error message with an OK button. Results already
     * shown (hasResults) stay under the dialog.
     */
    @JvmStatic
    fun showSearchFailedDialog(context: Context, hasResults: Boolean) {
        // The positive button has no listener, so tapping OK only closes the dialog.
        AlertDialog.Builder(context, R.style.WWDialogCustom)
                .setMessage(R.string.networkErrorMessage)
                .setPositiveButton(android.R.string.ok, null)
                .show()
    }
}
