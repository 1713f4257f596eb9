/*
 * Turns an audio-player deep link into the intent that opens the audio player activity.
 * shouldRoute accepts a URI whose path starts with the configured audio-player path, ignoring
 * case. getIntents then reads query parameters into media metadata and a playlist item, resolves
 * an optional partner, and wraps them in one intent.
 */
package com.belvarex.audioplayer.deeplinks

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.belvarex.analytics.Gruid
import com.belvarex.audioplayer.R
import com.belvarex.audioplayer.model.AudioPlayListItem
import com.belvarex.audioplayer.ui.AudioPlayerActivity
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.mediaanalytics.domain.MediaScreen
import com.belvarex.mediaanalytics.domain.WWMediaMetadata
import com.belvarex.partners.model.Partner

object AudioPlayerDeepLinkPlugin : LoginPlugin.Route.DeepLink() {
    /**
     * A URI with no path gives false instead of a null.
     */
    override fun shouldRoute(context: Context, input: Uri): Boolean =
        input.path?.startsWith(context.getString(R.string.deeplink_audio_player), true) ?: false

    /**
     * Builds the audio player intent from the query parameters of the deep link.
     */
    override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent> {
        // Both title values default to an empty string when missing, while description and caption
        // stay null.
        val analyticsEventTitle = input.getQueryParameter("analyticsEventTitle").orEmpty()
        val title = input.getQueryParameter("title").orEmpty()
        val description: String? = input.getQueryParameter("description")
        val caption: String? = input.getQueryParameter("caption")

        // These identifiers and URLs stay null when absent and are passed on unchanged.
        val alphaNumericId = input.getQueryParameter("alphaNumericId")
        val mediaUrl = input.getQueryParameter("mediaUrl")
        val artworkUrl = input.getQueryParameter("artworkUrl")
        val thumbnailUrl = input.getQueryParameter("thumbnailUrl")

        val mediaMetadata = WWMediaMetadata(
            mediaScreen = MediaScreen(screenName = "audio_player"),
            mediaCategory = input.getQueryParameter("mediaCategory").orEmpty(),
            mediaId = input.getQueryParameter("mediaId").orEmpty(),
            gruid = input.getQueryParameter("gruid")?.let(Gruid::parse),
            sourceContentId = input.getQueryParameter("sourceContentId").orEmpty(),
            sourceContentIdType = input.getQueryParameter("sourceContentIdType").orEmpty(),
            sourcePlacement = input.getQueryParameter("sourcePlacement").orEmpty(),
            sourcePosition = input.getQueryParameter("sourcePosition")?.toIntOrNull()
        )

        val audioPlayListItem = AudioPlayListItem(
            title = title,
            description = description,
            caption = caption,
            alphaNumericId = alphaNumericId,
            mediaUrl = mediaUrl,
            artworkUrl = artworkUrl,
            thumbnailUrl = thumbnailUrl,
            mediaMetadata = mediaMetadata
        )
        // The match is an exact, case-sensitive enum name, so partner=BREETHE resolves but
        // partner=breethe gives null, as does a missing parameter.
        val partner = input.getQueryParameter("partner")?.let { name ->
            Partner.values().firstOrNull { it.name == name }
        }

        // A single intent is returned, always with the analytics screen name "audio_player".
        return arrayOf(
            AudioPlayerActivity.getIntent(
                context,
                audioPlayListItem,
                analyticsEventTitle,
                analyticsScreenName = "audio_player",
                partner = partner
            )
        )
    }
}
