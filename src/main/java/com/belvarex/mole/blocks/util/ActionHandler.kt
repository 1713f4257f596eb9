/*
 * Turns a tapped block action into navigation and then records the click. handleClick runs the
 * action first and only afterwards sends a click analytics event with the content and request IDs,
 * so tracking happens even when routing yields nothing or fails. The handle extension maps each
 * action kind to an optional deep-link Uri: audio and video URIs are built by MoleCardRouter and
 * need card data, web actions open a browser or web view themselves and yield null, and unknown
 * kinds are only logged. Any non-null Uri is then passed to the deep-link route, and a false
 * result is logged.
 */
package com.belvarex.mole.blocks.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.ScreenData
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.mole.blocks.ContentCardData
import com.belvarex.mole.blocks.data.BlockAction
import java.util.UUID
import timber.log.Timber

public object ActionHandler {

    /**
     * Suspends until the action has been handled; data is optional because only audio and video
     * actions need it, and web actions read just its title.
     */
    public suspend fun handleClick(
        action: BlockAction,
        context: Context,
        contentId: UUID,
        requestId: UUID,
        screenData: ScreenData.Immutable,
        data: ContentCardData? = null,
    ) {
        // screenData.name.value is the screen name that ends up in video URIs.
        action.handle(contentId, context, screenData.name.value, data)
        context.getAppComponent().analytics().track(AnalyticsEvent.ScreenBlockAction(
            AnalyticsEvent.ScreenBlockAction.BlockActionType.CLICK,
            contentId.toString(),
            requestId.toString(),
        ), screenData)
    }

    internal suspend fun BlockAction.handle(
        contentId: UUID,
        context: Context,
        screenName: String,
        data: ContentCardData?,
    ) {
        // The when is used as an expression producing Uri?, and a null from any branch skips the
        // routing step below.
        when (this) {
            is BlockAction.App -> Uri.parse(this.url)
            is BlockAction.Audio -> if (data != null) {
                MoleCardRouter.buildAudioUri(contentId, data)
            } else {
                val tree = Timber.tagged(ActionHandler::class.java.simpleName)
                if (tree.isLoggable(Log.ERROR, null)) {
                    tree.rawLog(Log.ERROR, null, null, "Cannot build Audio URL without ContentCardData")
                }
                null
            }

            is BlockAction.Video -> if (data != null) {
                MoleCardRouter.buildVideoUri(contentId, data, screenName, Uri.parse("/deeplink/video-player"))
            } else {
                val tree = Timber.tagged(ActionHandler::class.java.simpleName)
                if (tree.isLoggable(Log.ERROR, null)) {
                    tree.rawLog(Log.ERROR, null, null, "Cannot build Video URL without ContentCardData")
                }
                null
            }
            is BlockAction.Web -> {
                // External opens bypass deep-link routing and go straight to an ACTION_VIEW
                // intent; the URL is normalized first so a value without a scheme still parses as
                // a web address.
                if (this.openExternally) {
                    try {
                        context.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(sanitizeUrl(this.url)),
                            ),
                        )
                    } catch (error: Throwable) {
                        // Any failure to start the activity, such as no installed app able to view
                        // the URL, is caught and logged rather than thrown to the caller.
                        val tree = Timber.tagged(BlockAction.Web::class.java.simpleName)
                        if (tree.isLoggable(Log.ERROR, null)) {
                            tree.rawLog(Log.ERROR, null, error, "Failed to open web url: ${this.url} Externally")
                        }
                    }
                } else {
                    context.openWebView(title = data?.title, url = this.url)
                }
                null
            }

            is BlockAction.Unknown -> {
                val tree = Timber.tagged(BlockAction::class.java.simpleName)
                if (tree.isLoggable(Log.ERROR, null)) {
                    tree.rawLog(Log.ERROR, null, null, "Mole routing failed Unknown action type ${this.type}")
                }
                null
            }
        }?.let { uri ->
            val result = LoginPlugin.Route.DeepLink.route(context, uri)
            // A false result means the route did not handle the Uri; it is only logged and nothing
            // is retried.
            if (!result) {
                val tree = Timber.tagged(BlockAction::class.java.simpleName)
                if (tree.isLoggable(Log.ERROR, null)) {
                    tree.rawLog(Log.ERROR, null, null, "Mole routing failed for $uri")
                }
            }
        }
    }

    internal fun sanitizeUrl(url: String) =
        if (url.startsWith("http://") || url.startsWith("https://")) url else "https://$url"
}
