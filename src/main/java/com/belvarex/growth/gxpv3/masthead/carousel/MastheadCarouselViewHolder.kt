/*
 * Fills one carousel item with a styled title, a Picasso-loaded image and a click that starts the
 * video player. The click walks the context chain to find the hosting Activity, because the player
 * is started for a result.
 */
package com.belvarex.growth.gxpv3.masthead.carousel

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.squareup.picasso.Picasso
import com.belvarex.foundation.ui.adapter.ClickableViewHolder
import com.belvarex.foundation.ui.text.style.CustomTypefaceSpan
import com.belvarex.foundation.util.FontUtil
import com.belvarex.foundation.video.activity.VideoActivity
import com.belvarex.foundation.video.activity.VideoActivityIntentBuilder
import com.belvarex.growth.R
import com.belvarex.growth.common.styleTextFromSymbols
import com.belvarex.growth.gxpv3.masthead.model.MastheadModel

class MastheadCarouselViewHolder(itemView: View) : ClickableViewHolder<MastheadModel, MastheadCarouselViewHolder>(itemView) {

    override fun bind(item: MastheadModel) {
        with(itemView) {
            // This marks the text between the brace symbols with a typeface span, using font index
            // 1 from FontUtil.
            mastheadTitle.text =
                item.title.styleTextFromSymbols(
                    startSymbol = '{', endSymbol = '}',
                    style = CustomTypefaceSpan(FontUtil.getTypeface(itemView.context, 1))
                )

            // With noPlaceholder, Picasso does not clear the view before loading, so a recycled
            // item can briefly show its previous image.
            Picasso.get().load(item.image).noPlaceholder().into(mastheadImage)

            // The title is passed as toString() of the styled text, so its spans are dropped.
            setOnClickListener { startVideo(context, mastheadTitle.text.toString(), item.videoUrl) }
        }
    }

    /**
     * The loop stops at the first Activity or at the first context that is not a ContextWrapper.
     * If no Activity is found, no video starts.
     */
    internal fun startVideo(context: Context, title: String, videoUrl: String) {
        // Unwrap the context until the hosting activity is found
        var tempContext: Context? = context
        while (tempContext is ContextWrapper) {
            if (tempContext is Activity) break
            tempContext = tempContext.baseContext
        }
        (tempContext as? Activity)?.let {
            // The request sets the parsed URL, the title, an id of 0, updated controls and
            // auto-start.
            VideoActivity.startForResult(
                it,
                VideoActivityIntentBuilder.newBuilder(it, VideoActivity::class.java)
                    .setVideoUri(Uri.parse(videoUrl))
                    .setVideoTitle(title)
                    .setVideoId(0L)
                    .setUpdatedControlsEnabled(true)
                    .setAutoStartEnabled(true)
                    .build()
            )
        }
    }
}

/**
 * These View extension getters look the view up again on every access.
 */
private val View.mastheadTitle get() = findViewById<TextView>(R.id.mastheadTitle)
private val View.mastheadImage get() = findViewById<ImageView>(R.id.mastheadImage)
