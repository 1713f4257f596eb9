/*
 * A RelativeLayout that inflates the topic list item into itself and fills it from a Topic: a
 * linkified title and subtitle, a Picasso-loaded background and one shared click handler. init
 * finds the views and injects the PicassoHelper, so buildTopicView can run right after
 * construction. A tap logs an analytics action, then opens either a user profile, when the tag
 * matches a string resource, or TopicActivity for the tag. Detaching from the window clears the
 * helper's cache.
 */
package com.belvarex.community.connect.tag

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.belvarex.community.R
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.common.helpers.text.TextHelper
import com.belvarex.community.common.helpers.url.UrlMovementMethod
import com.belvarex.community.common.picasso.PicassoHelper
import com.belvarex.community.connect.profile.UserProfileActivity
import com.belvarex.community.connect.tag.model.Topic
import com.belvarex.foundation.appComponent
import javax.inject.Inject

class TopicView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * This is set before init runs, because Kotlin runs property initializers and init blocks in
     * declaration order.
     */
    private val analytics = context.appComponent().abstractAnalytics()

    private val topicContainer: RelativeLayout
    private val title: TextView
    private val subTitle: TextView
    private val backgroundImage: ImageView
    @Inject
    lateinit var picassoHelper: PicassoHelper

    init {
        // With attachToRoot true, inflate returns this layout itself, so the lookups below search
        // its inflated children.
        val view = LayoutInflater.from(context)
                .inflate(R.layout.topic_list_item, this, true)
        topicContainer = view.findViewById(R.id.topic_container)

        title = view.findViewById(R.id.weekly_topic_header)
        title.movementMethod = UrlMovementMethod.getInstance()

        subTitle = view.findViewById(R.id.weekly_topic)
        subTitle.movementMethod = UrlMovementMethod.getInstance()

        backgroundImage = view.findViewById(R.id.topic_background)

        // Injection must happen before any render or detach reads the lateinit picassoHelper.
        CommunitySingleton.getComponent(context).inject(this)
    }

    fun buildTopicView(topic: Topic) {
        // Only a non-null empty uuid hides the item. A null uuid still renders.
        if (topic.uuid != null && topic.uuid.isEmpty()) {
            // A topic with an empty uuid is not shown; hide the whole item.
            topicContainer.visibility = View.GONE
        } else {
            renderTopicView(topic)
        }
    }

    override fun onDetachedFromWindow() {
        picassoHelper.clearCache()
        super.onDetachedFromWindow()
    }

    private fun renderTopicView(topic: Topic) {
        val listener = onTopicClicked(topic)
        title.text = topic.title
        setLinkColor(title, R.color.ww500)
        (context as? Activity)?.let { TextHelper.linkifyURL(it, title) }
        title.setOnClickListener(listener)

        subTitle.text = topic.subtitle
        setLinkColor(subTitle, R.color.ww500)
        (context as? Activity)?.let { TextHelper.linkifyURL(it, subTitle) }
        subTitle.setOnClickListener(listener)

        picassoHelper.singleton.load(topic.imageUrl)
                .placeholder(R.drawable.topic_image_placeholder)
                .error(R.drawable.topic_image_placeholder)
                .config(Bitmap.Config.RGB_565)
                .into(backgroundImage)
        // This undoes an earlier GONE that buildTopicView may have set on this same view.
        topicContainer.visibility = View.VISIBLE
        backgroundImage.contentDescription = resources.getString(R.string.trending_topic_image_content_description)

        topicContainer.setOnClickListener(listener)
        isClickable = true
    }

    private fun setLinkColor(textView: TextView, colorId: Int) {
        textView.setLinkTextColor(ContextCompat.getColor(context, colorId))
    }

    private fun onTopicClicked(topic: Topic): View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            analytics.trackAction("connect:topic", "hashtag", topic.tag)

            // The match ignores case, so a tag that differs only in case still opens the profile,
            // whose username is this resource string rather than the tag. A null tag never
            // matches.
            val connectingWithOprahTag = context.getString(R.string.connecting_with_oprah)
            if (connectingWithOprahTag.equals(topic.tag, ignoreCase = true)) {
                val intent = Intent(context, UserProfileActivity::class.java)
                intent.putExtra("ARG_USERNAME", connectingWithOprahTag)
                context.startActivity(intent)
            } else {
                val intent = Intent(context, TopicActivity::class.java)
                intent.putExtra("arg_topic_tag", topic.tag)
                context.startActivity(intent)
            }
        }
    }
}
