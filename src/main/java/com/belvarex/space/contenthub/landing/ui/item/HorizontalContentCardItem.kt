/*
 * Shows a horizontal content section as a nested RecyclerView. bind first runs the inherited
 * ContentCardItem binding, then setupCardList lays out a two-span grid and refills one adapter
 * owned by this item. Each entry of data.cards becomes a LargeContentCardItem or a
 * MediaContentCardItem according to its CardType, with click analytics from the inherited
 * getClickAnalytics built from its 1-based index and id.
 */
package com.belvarex.space.contenthub.landing.ui.item

import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import com.belvarex.analytics.Gruid
import com.belvarex.space.contenthub.common.analytics.ContentHubCardAnalytics
import com.belvarex.space.contenthub.common.analytics.ContentHubItemType
import com.belvarex.space.contenthub.common.model.CardType
import com.belvarex.space.contenthub.common.model.ContentHubLandingContentData
import com.belvarex.space.databinding.ContentCardListBinding
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.viewbinding.GroupieViewHolder

class HorizontalContentCardItem(
    contentData: ContentHubLandingContentData,
    analytics: ContentHubCardAnalytics,
    private val projectSlug: String,
    gruid: Gruid?,
    requestId: String?
) : ContentCardItem(contentData, analytics, gruid, requestId) {

    /**
     * The adapter lives as long as the item, so the same instance is reattached and refilled on
     * every bind.
     */
    private val adapter = GroupAdapter<GroupieViewHolder<ViewBinding>>()

    override fun bind(viewBinding: ContentCardListBinding, position: Int) {
        super.bind(viewBinding, position)
        setupCardList(viewBinding)
    }

    private fun setupCardList(viewBinding: ContentCardListBinding) {
        val spanCount = 2
        val gridLayoutManager = GridLayoutManager(viewBinding.root.context, spanCount)
        // The first card spans the full width, the rest fill one column each
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Span is chosen by adapter position, not card index: if the first card is skipped
                // below, the first card actually added takes the full width.
                return when (position) {
                    0 -> 2
                    else -> 1
                }
            }
        }
        viewBinding.list.layoutManager = gridLayoutManager
        viewBinding.list.adapter = adapter
        // Clearing is required because the adapter outlives each bind; without it a rebind would
        // append the same cards again.
        adapter.clear()
        // Positions are index + 1, and skipped cards still use up an index, so for cards [LARGE,
        // other, SMALL] the two items get positions 1 and 3.
        data.cards?.forEachIndexed { index, card ->
            val itemPosition = index + 1
            // Any card type other than the two handled here is dropped, and no item is created for
            // it.
            when (card.contentType) {
                CardType.LARGE_CONTENT_CARD -> adapter.add(
                    LargeContentCardItem(
                        data = card.contentData,
                        cardAnalytics = getClickAnalytics(ContentHubItemType.CARD, itemPosition, card.contentData.id),
                        projectSlug = projectSlug,
                        gruid = card.gruid,
                        requestId = requestId
                    )
                )
                CardType.SMALL_MEDIA_CARD -> {
                    adapter.add(
                        MediaContentCardItem(
                            data = card.contentData,
                            cardAnalytics = getClickAnalytics(ContentHubItemType.CARD, itemPosition, card.contentData.id),
                            projectSlug = projectSlug,
                            gruid = card.gruid,
                            requestId = requestId
                        )
                    )

                }
                else -> return@forEachIndexed
            }
        }
    }
}
