/*
 * Shows one article as a small content card in a Groupie list. Groupie inflates the layout from
 * getLayout, builds the binding in initializeViewBinding, and then calls bind each time the item
 * is shown. bind passes the shared card views to SmallContentCardHelper, adds a click listener
 * only when the card has an action, and styles the premium badge title. The gruid and requestId go
 * to both the helper and the ActionUiModel, while the two analytics objects go only to the click
 * listener.
 */
package com.belvarex.space.contenthub.landing.ui.item

import android.view.View
import com.belvarex.analytics.Gruid
import com.belvarex.space.R
import com.belvarex.space.contenthub.common.analytics.ContentHubClickAnalytics
import com.belvarex.space.contenthub.common.analytics.ContentHubSearchClickAnalytics
import com.belvarex.space.contenthub.common.extension.setTextOrGone
import com.belvarex.space.contenthub.common.extension.setupContentCardClickListener
import com.belvarex.space.contenthub.common.model.ActionUiModel
import com.belvarex.space.contenthub.common.model.CardData
import com.belvarex.space.contenthub.landing.ui.helper.SmallContentCardBindingHolder
import com.belvarex.space.contenthub.landing.ui.helper.SmallContentCardHelper
import com.belvarex.space.databinding.ContentCardArticleBinding
import com.xwray.groupie.viewbinding.BindableItem

class ArticleContentCardItem(
    private val data: CardData,
    private val clickAnalytics: ContentHubClickAnalytics? = null,
    private val searchClickAnalytics: ContentHubSearchClickAnalytics? = null,
    private val gruid: Gruid? = null,
    private val requestId: String?
) : BindableItem<ContentCardArticleBinding>() {

    override fun getLayout() = R.layout.content_card_article

    override fun initializeViewBinding(view: View): ContentCardArticleBinding {
        return ContentCardArticleBinding.bind(view)
    }

    override fun bind(
        viewBinding: ContentCardArticleBinding,
        position: Int
    ) {

        // The helper takes a SmallContentCardBindingHolder rather than this binding type, so the
        // binding is wrapped first.
        SmallContentCardHelper.setupSharedViews(data, gruid, requestId, SmallContentCardBindingHolder(viewBinding))

        viewBinding.smallContentCard.also { card ->
            setupOnClickListener(card)
        }

        // The colour is applied only when there is a badge and it returns a colour for this
        // context; otherwise the title keeps whatever colour it already had.
        data.badge?.getTextColor(viewBinding.root.context)?.let {
            viewBinding.premiumTitle.setTextColor(it)
        }
        // The badge text is null when there is no badge.
        viewBinding.premiumTitle.setTextOrGone(
            data.badge?.text
        )
    }

    private fun setupOnClickListener(view: View) {
        // A card without an action gets no listener from this item.
        if (data.action != null) {
            view.setupContentCardClickListener(
                ActionUiModel(
                    data,
                    gruid,
                    requestId
                ), clickAnalytics, searchClickAnalytics
            )
        }
    }
}
