/*
 * Tells whether a URI's host belongs to one of two listed video hosting domains. It uses one
 * case-insensitive regex that joins the two domain patterns with "|".
 */
package com.belvarex.community.post.presentation.analytics.studio

import android.net.Uri
import java.util.regex.Pattern

object VideoAnalytics {

    private val BRIGHTCOVE_DOMAINS = hashSetOf(
        prepareBrightcoveDomain("brightcove.com"),
        prepareBrightcoveDomain("llnwd.net")
    )

    /**
     * Escapes the dots and allows any prefix. For example, "brightcove.com" becomes
     * .*\.?brightcove\.com.
     */
    private fun prepareBrightcoveDomain(brightcoveDomain: kotlin.String) = ".*\\.?${brightcoveDomain.replace(".", "\\.")}"

    private val BRIGHTCOVE_DOMAINS_REGEX = Pattern.compile(
        BRIGHTCOVE_DOMAINS.joinToString("|"),
        Pattern.CASE_INSENSITIVE)

    @JvmStatic
    fun isBrightcoveUri(uri: Uri?): kotlin.Boolean = uri?.host?.let { BRIGHTCOVE_DOMAINS_REGEX.matcher(it)?.matches() } ?: false

}
