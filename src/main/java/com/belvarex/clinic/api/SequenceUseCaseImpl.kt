package com.belvarex.clinic.api

import android.content.Context
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.clinic.R
import com.belvarex.networking.Env
import java.net.URI
import java.net.URISyntaxException
import timber.log.Timber

class SequenceUseCaseImpl (
    context: Context,
    env: Env,
    private val sequenceApi: SequenceApi
) : SequenceUseCase {

    // Hosts, without their top-level label, that urls are allowed to point to
    private val whiteList = listOf(
        "clinicpartner",
        "cmx.wellnessbrand",
        "www.wellnessbrand",
        "cmx.qat2.wellnessbrand",
        "www.qat2.wellnessbrand",
        "shortlinks.example",
        "clinic.wellnessbrand",
        "nutrition-static.clinicpartner",
    )

    override val entitledURL: String = `$InternalALPlugin`.getStringNoDefaultValue(context,
        when (env.isProd()) {
            true -> R.string.clinic_entitled_url_prod
            else -> R.string.clinic_entitled_url_qa
        })!!
    override val unEntitledURL: String = `$InternalALPlugin`.getStringNoDefaultValue(context,
        when (env.isProd()) {
            true -> R.string.clinic_unentitled_url_prod
            else -> R.string.clinic_unentitled_url_qa
        })!!
    override val unEntitledIapURL: String = `$InternalALPlugin`.getStringNoDefaultValue(context,
        when (env.isProd()) {
            true -> R.string.clinic_unentitled_iap_url_prod
            else -> R.string.clinic_unentitled_iap_url_qa
        })!!

    private val pathToWebURL: String = `$InternalALPlugin`.getStringNoDefaultValue(context,
        when (env.isProd()) {
            true -> R.string.clinic_path_to_web
            else -> R.string.clinic_path_to_web_qa
        })!!

    override val launchPadURL: String = `$InternalALPlugin`.getStringNoDefaultValue(context,
        when (env.isProd()) {
            true -> R.string.clinic_launchpad_url_prod
            else -> R.string.clinic_launchpad_url_qa
        })!!

    /**
     * Builds the launch pad url with the deeplink path as its query.
     *
     * @param pathParamFromDeeplink path taken from the deeplink, may be null or blank
     * @return the launch pad url, unchanged when the path is missing or the url is invalid
     */
    override fun getFullUrl(pathParamFromDeeplink: String?): String {
        var launchPadUri = launchPadURL
        if (pathParamFromDeeplink != null && pathParamFromDeeplink.isNotBlank()) {
            try {
                val uri = URI(launchPadUri)
                launchPadUri = URI(uri.scheme, uri.authority, uri.path, "path=$pathParamFromDeeplink", null).toString()
            } catch (e: URISyntaxException) {
                val tree = Timber.tagged("SequenceUseCaseImpl")
                // 6 is the error priority
                if (tree.isLoggable(6, null)) {
                    tree.rawLog(6, null, null,
                        "Invalid URL components for url: '$launchPadUri' path: '$pathParamFromDeeplink'")
                }
            }
        }
        return launchPadUri
    }

    override suspend fun showTabBadge() = (sequenceApi.getBadgeCount(LOCALE).count > 0)

    /**
     * Checks if the url provided belongs to the list of [whiteList] routes: its host must end with
     * one of them, whole labels only, followed by at most the top-level label
     * @return true if the validation passed successfully
     */
    override fun validateURLRoute(url: String): Boolean {
        val host = try {
            URI(url).host
        } catch (e: URISyntaxException) {
            null
        } ?: return false
        whiteList.forEach { validUrl ->
            if (Regex("(^|\\.)${Regex.escape(validUrl)}(\\.[^.]+)?$", RegexOption.IGNORE_CASE).containsMatchIn(host)) return true
        }
        return false
    }
}

private const val LOCALE = "en-US"
