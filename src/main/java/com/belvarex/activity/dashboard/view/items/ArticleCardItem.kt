/*
 * Renders one article card in a Groupie list from an ArticleSpaceContentData. bind fills the title
 * and subtitle and shows or hides them, sets the video icon, the duration label and the text
 * protector, then loads the card image with Picasso and falls back to a square placeholder. A tap
 * opens the video player for the article's action, if it has one. The Context used by the tap is
 * captured during bind, so the listener only works on a bound view.
 */
package com.belvarex.activity.dashboard.view.items

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.sydalio.android.`$InternalALPlugin`
import com.squareup.picasso.Picasso
import com.belvarex.accessibility.R.string
import com.belvarex.activity.R
import com.belvarex.activity.databinding.GroupieArticleCardItemBinding
import com.belvarex.activityhub.data.model.ArticleSpaceContentData
import com.belvarex.exoplayer.activity.getVideoPlayerWithFallBackIntent
import com.belvarex.functional.isNotNull
import com.belvarex.mediaanalytics.domain.MediaScreen
import com.belvarex.mediaanalytics.domain.WWMediaMetadata
import com.belvarex.mole.data.ShowPlayable
import com.xwray.groupie.viewbinding.BindableItem

class ArticleCardItem(private val contentData: ArticleSpaceContentData) : BindableItem<GroupieArticleCardItemBinding>() {
    /**
     * Assigned on every bind from the root view, so it always belongs to the view currently
     * showing this item; the click listener reads it when tapped.
     */
    private lateinit var context: Context
    private var viewBinding: GroupieArticleCardItemBinding? = null

    override fun getLayout() = R.layout.groupie_article_card_item

    override fun initializeViewBinding(view: View): GroupieArticleCardItemBinding {
        return GroupieArticleCardItemBinding.bind(view)
    }

    override fun bind(viewBinding: GroupieArticleCardItemBinding, position: Int) {
        this.viewBinding = viewBinding
        context = viewBinding.root.context
        // Each text view is hidden when its text is null or empty, and visible otherwise.
        showCardText(viewBinding.title,
                contentData.title,
                viewBinding.description,
                contentData.subtitle)

        // Always built from the content's media duration as a VIDEO playable, so showMediaOptions
        // gets a non-null value from here.
        val showPlayable = ShowPlayable(contentData.mediaDuration, ShowPlayable.Type.VIDEO)
        showMediaOptions(showPlayable,
                viewBinding.mediaIcon,
                viewBinding.mediaDescription,
                viewBinding.textProtector,
                viewBinding.imageView)

        with(viewBinding.imageView) {
            contentDescription = contentData.title
            val imageUrl = contentData.image?.url
            // A blank or missing URL cancels any Picasso load still pending on this recycled
            // ImageView, so an older image can't replace the placeholder later.
            if (imageUrl.isNullOrBlank()) {
                Picasso.get().cancelRequest(this)
                setImageResource(R.drawable.image_placeholder_square)
            } else {
                // Failed loads show the same placeholder as a missing URL.
                Picasso.get().load(imageUrl).error(R.drawable.image_placeholder_square).into(this)
            }
        }

        // Nothing happens on tap when the content has no action.
        viewBinding.root.setOnClickListener {
            contentData.action?.let { action ->
                val mediaMetaData = WWMediaMetadata(MediaScreen(screenName = "space", category = "food:dashboard"))

                // A missing action title or HLS URL is passed on as an empty string; the metadata
                // tags playback with the "space" screen and "food:dashboard" category.
                val intent = context.getVideoPlayerWithFallBackIntent(action.title ?: "", action.videoURL?.hls ?: "", mediaScreenData = mediaMetaData)
                context.startActivity(intent)
            }
        }
    }

    /**
     * Returns Unit; each of the icon and the duration label is shown only when its matching
     * ShowPlayable property is non-null.
     */
    private fun showMediaOptions(showPlayable: ShowPlayable?,
                                 mediaIcon: ImageView,
                                 mediaDuration: TextView,
                                 textProtector: View,
                                 cardImage: ImageView) = if (showPlayable.isNotNull()) {
        // The elvis branch runs only when type is null, because the let block returns Unit, which
        // is non-null.
        showPlayable?.type?.let {
            mediaIcon.setImageResource(R.drawable.video_card_type_icon)
            mediaIcon.setVisibility(View.VISIBLE)
        } ?: mediaIcon.setVisibility(View.GONE)
        showPlayable?.description?.let {
            mediaDuration.setText(it)
            mediaDuration.setContentDescription(contentData.mediaDuration)
            mediaDuration.setVisibility(View.VISIBLE)
        } ?: mediaDuration.setVisibility(View.GONE)
        textProtector.setVisibility(View.VISIBLE)

    } else {
        mediaIcon.setVisibility(View.GONE)
        mediaDuration.setVisibility(View.GONE)
        textProtector.setVisibility(View.GONE)
    }.also {
        cardImage.contentDescription = contentData.title
    }

    private fun showCardText(titleView: TextView, title: String?, subtitleView: TextView, subtitle: String?) {

        // Empty and null text count the same for visibility, but only null text skips setText
        // below.
        fun isTextNullOrEmpty(text: String?) = text.isNullOrEmpty()

        fun modifyView(view: View, text: String?) = view.setVisibility(if (isTextNullOrEmpty(text)) View.GONE else View.VISIBLE)

        modifyView(titleView, title)
        modifyView(subtitleView, subtitle)

        // The title also gets an accessibility description built from the heading string resource,
        // so screen readers announce it as a heading.
        title?.let {
            titleView.setText(title)
            titleView.contentDescription = `$InternalALPlugin`.getStringNoDefaultValue(titleView.context, string.accessibility_item_heading, it)
        }
        subtitle?.let { subtitleView.setText(it) }
    }
}
