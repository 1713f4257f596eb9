@file:JvmName("LinkExtensions")

package com.belvarex.growth.common

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.CharacterStyle
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View

import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar
import com.belvarex.foundation.util.buildWebUrl
import com.belvarex.foundation.model.PendingSnackbar
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.foundation.ui.activity.CustomWebViewActivity
import com.belvarex.foundation.ui.activity.showSnackbar
import com.belvarex.foundation_util.getResourcesForRegion
import com.belvarex.growth.R

import timber.log.Timber

/**
 * Colour resource ids, not resolved colours; they need a Context to turn into values.
 */
private val WARNING_RED = R.color.ww040
private val UNCLICKED_LINK = R.color.ww110
private val PRESSED_LINK = R.color.ww11060
private val DISABLED_LINK = R.color.ww540

/**
 * Modifies the input [spannableTextBody] to style the text in [linkTextId] with a style we call "warning".
 */
fun Context.styleTextAsWarning(spannableTextBody: SpannableString, linkTextId: Int): String {
    // Returns the looked-up link text whether or not it was found and styled in the body.
    return styleText(spannableTextBody, linkTextId, StyleSpan(Typeface.BOLD),
            ForegroundColorSpan(ContextCompat.getColor(this, WARNING_RED)))
}

/**
 * Helper wrapper for dynamic links that need a lookup.
 */
fun Activity.addClickableLinkToActivity(textBody: String, linkAction: String?, vararg linkTextIds: Int): SpannableString {
    // The text body is stripped of formatting before being parsed as HTML, and no URL id is
    // passed, so clicks go through the plain linkAction intent.
    return addClickableLink(textBody.stripFormatting(), null, linkAction, *linkTextIds)
}

/**
 * Helper wrapper for dynamic links that need a lookup.
 */
fun Activity.addClickableLinkToActivity(textBodyId: Int, linkAction: String?, vararg linkTextIds: Int): SpannableString {
    return addClickableLinkFromResLookup(textBodyId, null, linkAction, *linkTextIds)
}

/**
 * Helper wrapper for static links that need to be styled and navigate to a custom webview activity.
 */
fun Activity.addClickableLinkToWebView(textBodyId: Int, linkTextId: Int, linkUrlId: Int) : SpannableString {
    return addClickableLinkFromResLookup(textBodyId, linkUrlId, Intent.ACTION_VIEW, linkTextId)
}

/**
 * Helper wrapper for static links that need to be styled and navigate to a custom tab.
 */
fun Activity.addClickableLinkToCustomTab(textBodyId: Int, linkTextId: Int, linkUrlId: Int) : SpannableString {
    // This string is an in-app marker matched in chooseIntentAction, not a real Android intent
    // action.
    return addClickableLinkFromResLookup(textBodyId, linkUrlId, "Intent.CustomTab", linkTextId)
}

/**
 * Helper wrapper for static links that need to be styled and send an email.
 */
fun Activity.addClickableLinkToEmail(textBodyId: Int, linkTextId: Int, linkUrlId: Int) : SpannableString {
    return addClickableLinkFromResLookup(textBodyId, linkUrlId, Intent.ACTION_SENDTO, linkTextId)
}

/**
 * Creates a clickable link in the text body looked up from [textBodyId].
 */
private fun Activity.addClickableLinkFromResLookup(textBodyId: Int, linkUrlId: Int?,
                                                      linkAction: String?, vararg linkTextIds: Int): SpannableString {
    // Text comes from region-specific resources rather than the default locale.
    val textBody = getStringFromResLookup(this, textBodyId)
    return addClickableLink(textBody, linkUrlId, linkAction, *linkTextIds)
}

/**
 * Makes a SpannableString clickable on the linkIds.
 * If the linkIds are clicked, either startActivity with the linkAction or if linkUrlId is provided,
 * open the corresponding link resource as chosen by the linkAction.
 */
private fun Activity.addClickableLink(textBody: String, linkUrlId: Int?, linkAction: String?, vararg linkTextIds: Int): SpannableString {
    // HTML tags are parsed first, so link text is searched for in the rendered text, not the raw
    // markup.
    return SpannableString(Html.fromHtml(textBody)).apply {
        // Each link id gets its own span set; a link text missing from the body is silently left
        // unstyled.
        linkTextIds.forEach { linkTextId ->
            styleText(this, linkTextId, object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // A URL id switches to resource-driven navigation; otherwise linkAction is
                    // launched as a bare intent action.
                    if (linkUrlId != null) {
                        chooseIntentAction(linkUrlId)
                    } else startActivity()
                }

                private fun chooseIntentAction(linkUrlId: Int) {
                    val linkUrl: String = getStringFromResLookup(this@addClickableLink, linkUrlId)
                    // An action outside these three does nothing on click.
                    when (linkAction) {
                        Intent.ACTION_SENDTO -> sendToEmail(linkUrl)
                        "Intent.CustomTab" -> openCustomTab(linkUrlId)
                        Intent.ACTION_VIEW -> sendToCustomWebViewActivity(linkTextId, linkUrl)
                    }
                }

                private fun startActivity() {
                    // The action may not be resolvable or permitted on every device.
                    try {
                        startActivity(Intent(linkAction))
                    } catch (e: Exception) {
                        // Only SecurityException and ActivityNotFoundException are logged; any
                        // other exception is swallowed without a log.
                        when (e) {
                            is SecurityException, is ActivityNotFoundException -> Timber.e(e, "Error navigating to subscription terms.")
                        }
                    }
                }
            }, ForegroundColorSpan(resources.getColor(UNCLICKED_LINK)), StyleSpan(Typeface.BOLD))
        }
    }
}

/**
 * Modifies the input [spannableTextBody] to style the text in [linkTextId] with the given [styles].
 */
private fun Context.styleText(spannableTextBody: SpannableString, linkTextId: Int, vararg styles: CharacterStyle): String {
    // Only the first occurrence of the link text is styled.
    val link = getStringFromResLookup(this, linkTextId)
    val start = spannableTextBody.indexOf(link)
    if (start != -1) {
        // Example: link "Terms" found at 10 gives span 10 to 15, end exclusive.
        val end = start + link.length
        styles.forEach {style ->
            spannableTextBody.setSpan(style, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }
    return link
}

internal fun Activity.openCustomTab(urlId: Int) {
    var link: String = getStringFromResLookup(this, urlId)
    if (!link.contains("www.")) {
        link = buildWebUrl(intArrayOf(urlId))
    }

    (this as BaseActivity).openCustomTab(Uri.parse(link))
}

internal fun Activity.sendToCustomWebViewActivity(linkTextId: Int, linkUrl: String) {
    CustomWebViewActivity.startWithNoHeaderAndFooter(this, linkTextId, linkUrl, false, null)
}

internal fun Context.sendToEmail(linkUrl: String) {
    // The resource value is an address only; the mailto scheme is added here.
    val emailIntent = Intent(Intent.ACTION_SENDTO).setData(Uri.parse("mailto:$linkUrl"))
    // Without a resolvable mail handler a short snackbar is shown instead of throwing.
    if (emailIntent.resolveActivity(packageManager) != null) {
        startActivity(emailIntent)
    } else {
        (this as BaseActivity).showSnackbar(PendingSnackbar.PendingSnackbarBuilder(this.getString(R.string.open_link_failure)).setDuration(Snackbar.LENGTH_SHORT).build())
    }
}

internal fun getStringFromResLookup(context: Context, textId: Int): String {
    return context.getResourcesForRegion().getString(textId)
}
