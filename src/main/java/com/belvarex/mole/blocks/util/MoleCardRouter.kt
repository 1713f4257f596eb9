/*
 * Builds player deep-link Uris from a content card's data. Each builder first checks that the
 * card's action is the expected kind; on a mismatch it logs an error and returns null, which the
 * caller treats as nothing to route. Audio links use a fixed audio-player path, while video links
 * are appended to whatever base Uri the caller passes. The locale defaults to the current region's
 * and is used only for the gruid.
 */
package com.belvarex.mole.blocks.util

import android.net.Uri
import android.util.Log
import com.belvarex.mole.blocks.ContentCardData
import com.belvarex.mole.blocks.data.BlockAction
import com.belvarex.networking.Region
import java.util.Locale
import java.util.UUID
import timber.log.Timber

public object MoleCardRouter {
    public fun buildAudioUri(
        contentId: UUID,
        contentData: ContentCardData,
        locale: Locale = Region.Provider.getCurrentRegion().locale,
    ): Uri? = (contentData.action as? BlockAction.Audio)?.let { data ->
        Uri.parse("/deeplink/audio-player")
            .buildUpon()
            .apply {
                // Title and description come from the Audio action, the media URL is read back
                // through contentData.action, and the single image URL fills both thumbnail and
                // artwork.
                appendQueryParameter("title", data.title)
                appendQueryParameter("description", data.description)
                appendQueryParameter("mediaUrl", contentData.action?.url)
                appendQueryParameter("thumbnailUrl", contentData.image?.url)
                appendQueryParameter("artworkUrl", contentData.image?.url)
                appendQueryParameter("alphaNumericId", contentId.toString())
                // The == true comparison treats missing metadata or a null creator as no match, so
                // the partner parameter is added only when the creator string has that prefix.
                if (contentData.metadata?.contentCreator?.startsWith("breethe") == true) {
                    appendQueryParameter("partner", "BREETHE")
                }
                // The gruid parameter is left out when the action returns no gruid for this
                // content ID and locale.
                data.gruid(contentId.toString(), locale)?.toString()?.let { gruid ->
                    appendQueryParameter("gruid", gruid)
                }
            }
            .build()
    } ?: run {
        val tree = Timber.tagged(MoleCardRouter::class.java.simpleName)
        if (tree.isLoggable(Log.ERROR, null)) {
            tree.rawLog(
                Log.ERROR,
                null,
                null,
                "Tried to build audio URI but action was ${contentData.action}, not audio!",
            )
        }
        null
    }

    public fun buildVideoUri(
        contentId: UUID,
        contentData: ContentCardData,
        screenName: String,
        uri: Uri,
        locale: Locale = Region.Provider.getCurrentRegion().locale,
    ): Uri? = (contentData.action as? BlockAction.Video)?.let { data ->
        uri.buildUpon().apply {
            // Unlike audio, the title comes from the card rather than the action, and only the HLS
            // variant of the video URL is sent.
            appendQueryParameter("title", contentData.title)
            appendQueryParameter("video_url", data.videoUrl.hls)
            data.gruid(contentId.toString(), locale)?.toString()?.let { gruid ->
                appendQueryParameter("gruid", gruid)
            }
            appendQueryParameter("screenName", screenName)
        }.build()
    } ?: run {
        val tree = Timber.tagged(MoleCardRouter::class.java.simpleName)
        if (tree.isLoggable(Log.ERROR, null)) {
            tree.rawLog(
                Log.ERROR,
                null,
                null,
                "Tried to build video URI but action was ${contentData.action}, not video!",
            )
        }
        null
    }
}
