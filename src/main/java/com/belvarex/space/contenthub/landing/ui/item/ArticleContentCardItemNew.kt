/*
 * Shows one article as a small content card in a Groupie list, using the newer article layout.
 * Groupie inflates the layout from getLayout, builds the binding in initializeViewBinding, and
 * calls bind whenever the item is shown. bind passes the shared views to SmallContentCardHelper
 * and adds a click listener when the card has an action. It also shows the completion marker only
 * for complete content and styles the premium badge title.
 */
package com.belvarex.space.contenthub.landing.ui.item

import android.view.View
import androidx.core.view.isVisible
import com.belvarex.analytics.Gruid
import com.belvarex.space.R
import com.belvarex.space.contenthub.common.analytics.ContentHubClickAnalytics
import com.belvarex.space.contenthub.common.analytics.ContentHubSearchClickAnalytics
import com.belvarex.space.contenthub.common.extension.setTextOrGone
import com.belvarex.space.contenthub.common.extension.setupContentCardClickListener
import com.belvarex.space.contenthub.common.model.ActionUiModel
import com.belvarex.space.contenthub.common.model.CardData
import com.belvarex.space.contenthub.common.model.CompletionStatus
import com.belvarex.space.contenthub.landing.ui.helper.SmallContentCardBindingHolder
import com.belvarex.space.contenthub.landing.ui.helper.SmallContentCardHelper
import com.belvarex.space.databinding.ContentCardArticleNewBinding
import com.xwray.groupie.viewbinding.BindableItem

class ArticleContentCardItemNew(
    private val data: CardData,
    private val clickAnalytics: ContentHubClickAnalytics? = null,
    private val searchClickAnalytics: ContentHubSearchClickAnalytics? = null,
    private val gruid: Gruid? = null,
    private val requestId: String?
) : BindableItem<ContentCardArticleNewBinding>() {

    override fun getLayout() = R.layout.content_card_article_new

    override fun initializeViewBinding(view: View): ContentCardArticleNewBinding {
        return ContentCardArticleNewBinding.bind(view)
    }

    override fun bind(
        viewBinding: ContentCardArticleNewBinding,
        position: Int
    ) {
        // The helper takes a SmallContentCardBindingHolder rather than this binding type, so the
        // binding is wrapped first.
        SmallContentCardHelper.setupSharedViews(data, gruid, requestId, SmallContentCardBindingHolder(viewBinding))

        viewBinding.smallContentCard.also { card ->
            setupOnClickListener(card)
        }

        // isVisible sets the visibility both ways. The marker shows only for
        // CompletionStatus.COMPLETE, and any other status, including null, hides it, so a reused
        // view does not keep a stale marker.
        viewBinding.cardStatus.isVisible = data.completionStatus == CompletionStatus.COMPLETE
        // The colour is set only when a badge exists and yields a colour; otherwise the previous
        // text colour stays.
        data.badge?.getTextColor(viewBinding.root.context)?.let {
            viewBinding.premiumTitle.setTextColor(it)
        }
        viewBinding.premiumTitle.setTextOrGone(
            data.badge?.text
        )
    }

    private fun setupOnClickListener(view: View) {
        // The ActionUiModel is built from the whole card data plus gruid and requestId, and no
        // listener is set when action is null.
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
