/*
 * Context helpers for launching intents, reading resources with fallbacks, checking display and
 * accessibility state, and formatting resource strings. Intents are started only after
 * resolveActivity finds a handler, so a missing handler becomes a false result, a log line or an
 * error callback rather than an exception. sendToPlayStore chains two openImplicitIntent calls so
 * the web URL is tried when the market URI has no handler. isValid depends on unwrap walking the
 * ContextWrapper chain to an Activity. The LifecycleOwner helpers dispatch on the owner's concrete
 * type and throw IllegalArgumentException for any other kind.
 */
package com.belvarex.foundation_util

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.accessibility.AccessibilityManager
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.networking.Region
import com.belvarex.networking.getResourcesForRegion as getNetworkingResourcesForRegion
import timber.log.Timber
import java.util.Locale

/**
 * Returns true only when an activity resolves for the tel: URI and is started; with no handler it
 * returns false instead of throwing.
 */
fun Context.dialPhone(phoneNumber: String): Boolean {
    return Intent(Intent.ACTION_DIAL).apply {
        data = Uri.parse("tel:$phoneNumber")
    }.takeIf {
        it.resolveActivity(packageManager) != null
    }?.let {
        startActivity(it)
        true
    } ?: false
}

@Suppress("UNCHECKED_CAST")
fun <T: Application> Context.getApplication() : T {
    // T is erased to its Application bound, so the cast here only checks against Application; a
    // mismatched T fails with ClassCastException where the caller uses the result.
    return applicationContext as T
}

/**
 * Property form of [getApplication], for the callers that use it.
 */
val Context.application: Application
    /**
     * The JvmName avoids a JVM signature clash with the getApplication() function above, whose
     * getter would compile to the same name; T is inferred as Application.
     */
    @JvmName("applicationOf") get() = getApplication()
/**
 * Returns the [Resources] object for this context according to [region]
 */
fun Context.getResourcesForRegion(region: Region = Region.Provider.currentRegion): Resources {
    // The default region is read from Region.Provider.currentRegion on each call, not once.
    return ResourcesWrapper(getNetworkingResourcesForRegion(region))
}

fun Context.getStringOrEmpty(resId: Int?, vararg formatArgs: Any): CharSequence {
    return when(resId) {
        // Both null and -1 mean no resource and give an empty string instead of a failing lookup.
        null, -1 -> ""
        else -> if (formatArgs.isEmpty()) {
            // Without format arguments, getText returns the resource as a CharSequence with its
            // styling kept.
            getText(resId)
        } else `$InternalALPlugin`.getStringNoDefaultValue(this, resId, *formatArgs)
    }
}

fun Context.openImplicitIntent(
    intentAction: String,
    intentUri: Uri? = null,
    intentExtras: Bundle? = null,
    shouldSetIntentPackageName: Boolean = true,
    doOnError: (() -> Unit)? = null
) {
    val intent = Intent(intentAction, intentUri)
    // With the default true, only this app's own activities can handle the intent; pass false to
    // reach other apps.
    if (shouldSetIntentPackageName) intent.setPackage(packageName)
    intentExtras?.let { intent.putExtras(it) }

    // Checking resolveActivity first avoids the ActivityNotFoundException that startActivity would
    // throw.
    if (intent.resolveActivity(packageManager) != null) {
        startActivity(intent)
    } else {
        // The message is built and logged only when some planted Timber tree accepts ERROR.
        if (Timber.isLoggable(Log.ERROR, null)) {
            Timber.rawLog(Log.ERROR, null, null, "No Activity found to handle Intent $intentAction")
        }
        doOnError?.invoke()
    }
}

@Deprecated("Use the isAccessibilityEnabled from UIUtils")
val Context.isAccessibilityEnabled: Boolean
    get() {
        val am = this.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
        // Both the service and touch exploration must be on; an unavailable service counts as
        // disabled.
        return (am != null && am.isEnabled && am.isTouchExplorationEnabled)
    }

@Deprecated("Use the region specific Utils.IsDarkMode()")
val Context.isNightMode: Boolean
    get() {
        // Only the night bits of uiMode are compared, so UI_MODE_NIGHT_NO and
        // UI_MODE_NIGHT_UNDEFINED both give false.
        return (resources.configuration.uiMode and
                Configuration.UI_MODE_NIGHT_MASK ==
                Configuration.UI_MODE_NIGHT_YES)
    }

val Context.isValid: Boolean
    get() {
        // True when the chain holds no Activity (unwrap returns null) or the Activity found is not
        // finishing.
        return unwrap(Activity::class.java)?.isFinishing != true
    }

fun Context.getColor(@ColorRes colorResId: Int, fallbackColor: Int): Int {
    try {
        // Only a missing resource yields the fallback; any other exception propagates.
        return ContextCompat.getColor(this, colorResId)
    } catch (ex: Resources.NotFoundException) {
        return fallbackColor
    }
}

fun Context.getDimension(@DimenRes dimenResId: Int, fallbackDimen: Float): Float {
    try {
        return resources.getDimension(dimenResId)
    } catch (ex: Resources.NotFoundException) {
        return fallbackDimen
    }
}

fun Context.sendToPlayStore(doOnError: (() -> Unit)? = null) {
    val appPackageName = packageName
    // The market URI is tried first. If it has no handler, the web URL is tried, and the caller's
    // doOnError runs only when both fail.
    openImplicitIntent(
        "android.intent.action.VIEW",
        Uri.parse("market://details?id=$appPackageName"),
        null,
        shouldSetIntentPackageName = false,
        doOnError = {
            openImplicitIntent(
                "android.intent.action.VIEW",
                Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName"),
                null,
                shouldSetIntentPackageName = false,
                doOnError = doOnError
            )
        }
    )
}

@Suppress("UNCHECKED_CAST")
@Deprecated("Use the appropriate Activity Helper methods or just pass the appropriate activity context to the related methods")
tailrec fun <T> Context.unwrap(targetClass: Class<T>): T? = when {
    // Walks baseContext links until an instance of targetClass or a context that is not a wrapper
    // is found; tailrec turns the recursion into a loop.
    this !is ContextWrapper -> null
    targetClass.isInstance(this) -> this as T
    else -> baseContext.unwrap(targetClass)
}

fun LifecycleOwner.getContext(): Context {
    // Activities are matched as Context, Fragments through requireContext, which throws if the
    // fragment is detached.
    return when(this) {
        is Context  -> this
        is Fragment -> requireContext()
        else -> throw IllegalArgumentException()
    }
}

fun LifecycleOwner.startActivityForResult(
    intent: Intent,
    requestCode: Int,
    options: Bundle? = null
) {
    // Fragment is checked first so a fragment's own startActivityForResult is used, and its
    // onActivityResult receives the result.
    when(this) {
        is Fragment -> startActivityForResult(intent, requestCode, options)
        is Activity -> startActivityForResult(intent, requestCode, options)
        else -> throw java.lang.IllegalArgumentException()
    }
}

val Resources.currentLocale: Locale
    get() = configuration.locales[0]

fun Context.getFormattedStringForResWithHtmlTag(
    @StringRes stringRes: Int,
    formatArgs: Any? = null,
    htmlFlag: Int = HtmlCompat.FROM_HTML_MODE_COMPACT
): CharSequence {
    val stringToFormat = when {
        formatArgs != null -> `$InternalALPlugin`.getStringNoDefaultValue(this, stringRes, formatArgs)
        else -> `$InternalALPlugin`.getStringNoDefaultValue(this, stringRes)
    }
    // Newlines become <br> before parsing, because HTML parsing would otherwise collapse them into
    // spaces.
    return HtmlCompat.fromHtml(stringToFormat.replace("\n", "<br>"), htmlFlag)
}
