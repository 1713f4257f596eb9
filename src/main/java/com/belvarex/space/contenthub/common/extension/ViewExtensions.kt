/*
 * Extension helpers for content hub views: visibility toggles, optional text, partner logos sized
 * from dp, and a card click handler. On each click the handler records analytics first, then
 * dispatches on the ActionUiModel's action type to a web, video, audio, in-app or React Native
 * destination, and the private helpers choose which analytics object supplies tracking data and
 * the screen name.
 */
package com.belvarex.space.contenthub.common.extension

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.squareup.picasso.Picasso
import com.belvarex.analytics.ScreenName
import com.belvarex.foundation.ui.util.convertDPToPixels
import com.belvarex.foundation_util.isNightMode
import com.belvarex.functional.isNotNull
import com.belvarex.functional.isNull
import com.belvarex.mediaanalytics.domain.MediaScreen
import com.belvarex.mediaanalytics.domain.WWMediaMetadata
import com.belvarex.mole.analytics.ClickActionAnalytics
import com.belvarex.mole.data.Logo
import com.belvarex.mole.data.MoleAction
import com.belvarex.react.ReactConstants
import com.belvarex.space.contenthub.common.analytics.ContentHubClickAnalytics
import com.belvarex.space.contenthub.common.analytics.ContentHubSearchClickAnalytics
import com.belvarex.space.contenthub.common.model.ActionUiModel
import com.belvarex.space.contenthub.common.model.CardData

/**
 * Null and empty text both hide the view, but whitespace-only text such as " " is still shown.
 */
fun TextView.setTextOrGone(nullableText: String?) {
    if (nullableText.isNullOrEmpty()) {
        gone()
    } else {
        text = nullableText
        visible()
    }
}

fun View.gone() {
    this.visibility = View.GONE
}

fun View.visible() {
    this.visibility = View.VISIBLE
}

/**
 * Replaces any click listener already on the view; analytics run on every click, even when nothing
 * is opened.
 */
fun View.setupContentCardClickListener(
    data: ActionUiModel,
    analytics: ContentHubClickAnalytics? = null,
    searchClickAnalytics: ContentHubSearchClickAnalytics? = null,
    partnerType: PartnerType = PartnerType.NONE,
    cardData: CardData? = null
) {

    setOnClickListener {
        // Both objects fire if both are passed, unlike the helpers below, which use only the first
        // non-null one.
        analytics?.trackClickAction()
        searchClickAnalytics?.trackClickAction()
        trackClickActionAnalytics(analytics, searchClickAnalytics, data.id, data.requestId)

        // The eager or evaluates both checks; without url and videoUrl, or for unlisted action
        // types, the click only records analytics.
        if (data.url.isNotNull() or data.videoUrl.isNotNull()) {
            when (data.actionType) {
                MoleAction.Type.WEB -> context.openWebView(data.title, data.url ?: "", data.gruid)
                MoleAction.Type.VIDEO -> context.openVideoPlayer(
                    data.title ?: "",
                    data.description ?: "",
                    data.id ?: "",
                    data.videoUrl ?: "",
                    mediaScreenData = WWMediaMetadata(
                        mediaScreen = MediaScreen(determineScreenName(analytics, searchClickAnalytics).value),
                        gruid = data.gruid,
                        mediaId = data.id,
                        sourcePlacement = "space"
                    )
                )
                MoleAction.Type.AUDIO -> handleAudioAction(data, context, analytics, searchClickAnalytics, partnerType)
                MoleAction.Type.APP -> context.routeToScreen(Uri.parse(data.url ?: ""))
                MoleAction.Type.REACT_NATIVE -> {
                    // The scheme comes from ReactConstants for this context, and the raw url
                    // becomes everything after "://".
                    val deepLink = Uri.parse("${ReactConstants.deeplinkScheme(context)}://${data.url}")
                    context.startActivity(Intent(Intent.ACTION_VIEW, deepLink))
                }
                else -> Unit
            }
        }
    }
}

private fun trackClickActionAnalytics(
    analytics: ContentHubClickAnalytics?,
    searchClickAnalytics: ContentHubSearchClickAnalytics?,
    contentId: String?,
    requestId: String?
) {
    // Returning on a null id here guarantees the non-null assertion below cannot throw.
    if (contentId.isNull()) return

    // The general analytics object takes precedence over the search one; with neither, no event is
    // sent, and a missing requestId is sent as "".
    val hasAnalytics = analytics?.hasAnalytics ?: searchClickAnalytics?.hasAnalytics
    hasAnalytics?.also {
        ClickActionAnalytics.trackClickAnalytics(it, contentId!!, requestId ?: "")
    }
}

private fun determineScreenName(
    analytics: ContentHubClickAnalytics?,
    searchClickAnalytics: ContentHubSearchClickAnalytics?
) = when {
    analytics != null -> analytics.hasAnalytics.screenName
    searchClickAnalytics != null -> searchClickAnalytics.hasAnalytics.screenName
    else -> ScreenName()
}

private fun handleAudioAction(
    data: ActionUiModel,
    context: Context,
    analytics: ContentHubClickAnalytics?,
    searchClickAnalytics: ContentHubSearchClickAnalytics?,
    partnerType: PartnerType
) {
    // Title and url default to "", while description is passed on even when null.
    context.openMindSetPlayer(
        data.title ?: "",
        data.description,
        data.url ?: "",
        wwMediaMetadata = WWMediaMetadata(
            mediaScreen = MediaScreen(determineScreenName(analytics, searchClickAnalytics).value),
            gruid = data.gruid,
            mediaId = data.id,
            sourcePlacement = "space"
        ),
        partnerType = partnerType
    )
}

fun ImageView.setupPartnerShipLogo(logo: Logo) {
    val isDarkModel = context.isNightMode
    // In night mode only darkUrl is used, with no fallback to url; a null choice loads nothing.
    val url = if (isDarkModel) logo.darkUrl else logo.url
    url?.let {
        // Sizes are converted from dp and truncated by toInt, so 52.7 becomes 52.
        val widthInPixel =
            context.convertDPToPixels(logo.width)
                .toInt()
        val heightInPixel =
            context.convertDPToPixels(logo.height)
                .toInt()
        Picasso.get().load(it).resize(widthInPixel, heightInPixel).into(this)
    }
}
