/*
 * get picks a raw label through a fallback chain, then sends it through HTML parsing and a
 * per-character filter before trimming.
 */
package com.belvarex.appinfo

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import androidx.core.text.HtmlCompat
import com.belvarex.locale.getResourcesForApplication
import java.util.Locale

/**
 * Resolves an application's label for a given locale, stripping markup,
 * line breaks and control or separator characters.
 */
internal class AppLabelImpl(private val appInfo: ApplicationInfo) : AppLabel {

    override fun get(app: Application, locale: Locale): String {
        return makeSafe(getUnsafeLabel(appInfo, app, locale))
    }

    private fun getUnsafeLabel(info: ApplicationInfo, context: Context, locale: Locale): CharSequence {
        // Fallback order: non-localized label, localized resource text, the Application class
        // name, then the package name; a missing package or resource falls through.
        return info.nonLocalizedLabel ?: if (info.labelRes != 0) {
            try {
                makeSafe(context.getResourcesForApplication(info, locale).getText(info.labelRes))
            } catch (e: PackageManager.NameNotFoundException) {
                null
            } catch (e: Resources.NotFoundException) {
                null
            }
        }
        else {
            null
        } ?: info.name ?: info.packageName
    }

    private fun makeSafe(input: CharSequence): String {
        // Parsing with flag 0 turns entities and tags into plain text, e.g. "A &amp; B" becomes "A
        // & B".
        return getText(HtmlCompat.fromHtml(input.toString(), 0), input)
    }

    private fun getText(str: CharSequence, source: CharSequence): String {
        // the character type is read from the parsed text at the same index
        return str.foldIndexed(StringBuilder()) { index, sb, ch ->
            val codePoint = Character.codePointAt(str, index)
            if (codePoint != 10 && !CHARACTER_FILTER_TYPES.contains(Character.getType(codePoint))) sb.append(ch)
            sb
        }.toString().trim()
    }

    private companion object {
        /**
         * Mapped to Int because Character.getType returns Int while these constants are Byte.
         */
        val CHARACTER_FILTER_TYPES = setOf(
            Character.CONTROL,
            Character.LINE_SEPARATOR,
            Character.PARAGRAPH_SEPARATOR
        ).map { it.toInt() }
    }

}
