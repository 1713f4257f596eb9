/*
 * Extends ContentCardItem to show a vertical list of nested cards inside a ContentCardListBinding.
 * After the base class binds, each call installs a LinearLayoutManager and this item's own adapter
 * on the inner RecyclerView, empties the adapter and refills it from data.cards. Only large and
 * small card types become items. Each one gets click analytics tagged as CARD with a one-based
 * position and the card's id, plus the card's own gruid and the shared requestId.
 */
package com.belvarex.space.contenthub.landing.ui.item

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.belvarex.analytics.Gruid
import com.belvarex.space.contenthub.common.analytics.ContentHubCardAnalytics
import com.belvarex.space.contenthub.common.analytics.ContentHubItemType
import com.belvarex.space.contenthub.common.model.CardType
import com.belvarex.space.contenthub.common.model.ContentHubLandingContentData
import com.belvarex.space.databinding.ContentCardListBinding
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.viewbinding.GroupieViewHolder

class VerticalContentCardItem(
    contentData: ContentHubLandingContentData,
    analytics: ContentHubCardAnalytics,
    private val projectSlug: String,
    gruid: Gruid?,
    requestId: String?
) : ContentCardItem(
    data = contentData,
    cardAnalytics = analytics,
    gruid = gruid,
    requestId = requestId
) {

    /**
     * There is one adapter per item instance, and it is reused across binds, so its contents must
     * be reset each time.
     */
    private val adapter = GroupAdapter<GroupieViewHolder<ViewBinding>>()

    override fun bind(viewBinding: ContentCardListBinding, position: Int) {
        super.bind(viewBinding, position)
        setupCardList(viewBinding)
    }

    private fun setupCardList(viewBinding: ContentCardListBinding) {
        viewBinding.list.layoutManager = LinearLayoutManager(viewBinding.root.context)
        viewBinding.list.adapter = adapter
        // Clearing before the refill stops repeated binds from stacking duplicate cards; if
        // data.cards is null the list stays empty.
        adapter.clear()

        data.cards?.forEachIndexed { index, card ->
            when (card.contentType) {
                CardType.LARGE_CONTENT_CARD -> {
                    // index + 1 gives a one-based position, so the first card reports 1.
                    adapter.add(
                        LargeContentCardItem(
                            card.contentData,
                            getClickAnalytics(ContentHubItemType.CARD, index + 1, card.contentData.id),
                            projectSlug,
                            card.gruid,
                            requestId
                        )
                    )
                }
                CardType.SMALL_CONTENT_CARD -> {
                    adapter.add(
                        SmallContentCardItem(
                            card.contentData,
                            getClickAnalytics(ContentHubItemType.CARD, index + 1, card.contentData.id),
                            projectSlug,
                            card.gruid,
                            requestId
                        )
                    )
                }
                else -> return@forEachIndexed
            }
        }
    }
}
