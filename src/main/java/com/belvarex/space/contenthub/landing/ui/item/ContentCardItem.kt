/*
 * Binds a landing section that shows a header title and an optional call-to-action button in a
 * Groupie list. bind sets the header and button text from the section data. Only when ctaAction is
 * present does it attach a click listener that carries an ActionUiModel and CTA click analytics.
 * The class is open and getClickAnalytics is protected, so subclasses can build click analytics
 * for their own items from the same section fields.
 */
package com.belvarex.space.contenthub.landing.ui.item

import android.view.View
import com.belvarex.analytics.Gruid
import com.belvarex.space.R
import com.belvarex.space.contenthub.common.analytics.ContentHubCardAnalytics
import com.belvarex.space.contenthub.common.analytics.ContentHubClickAnalytics
import com.belvarex.space.contenthub.common.analytics.ContentHubItemType
import com.belvarex.space.contenthub.common.extension.setTextOrGone
import com.belvarex.space.contenthub.common.extension.setupContentCardClickListener
import com.belvarex.space.contenthub.common.model.ActionUiModel
import com.belvarex.space.contenthub.common.model.ContentHubLandingContentData
import com.belvarex.space.databinding.ContentCardListBinding
import com.xwray.groupie.viewbinding.BindableItem

open class ContentCardItem(
    val data: ContentHubLandingContentData,
    private val cardAnalytics: ContentHubCardAnalytics,
    private val gruid: Gruid?,
    val requestId: String?
) : BindableItem<ContentCardListBinding>() {

    override fun getLayout() = R.layout.content_card_list

    override fun initializeViewBinding(view: View): ContentCardListBinding {
        return ContentCardListBinding.bind(view)
    }

    override fun bind(
        viewBinding: ContentCardListBinding,
        position: Int
    ) {
        viewBinding.sectionHeader.sectionHeader.run {
            setTextOrGone(data.title)
        }
        viewBinding.ctaButton.ctaButton.run {
            // The button text is set even when there is no action to attach.
            setTextOrGone(data.ctaText)
            // The ActionUiModel here receives both the section data and the specific CTA action,
            // along with gruid and requestId.
            data.ctaAction?.let { ctaAction ->
                setupContentCardClickListener(
                    ActionUiModel(
                        data,
                        ctaAction,
                        gruid,
                        requestId
                    ), getClickAnalytics(ContentHubItemType.CTA)
                )
            }
        }
    }

    /**
     * Combines the section-level values from cardAnalytics (hasAnalytics, spacePosition,
     * totalSpaces) with per-item values, and parentId is always this section's id. totalItems
     * counts data.cards and is 0 when cards is null; for example, a section with 4 cards gives
     * totalItems 4 for every item in it. itemPosition and itemId default to null, as in the CTA
     * call above.
     */
    protected fun getClickAnalytics(
        itemType: ContentHubItemType,
        itemPosition: Int? = null,
        itemId: String? = null
    ): ContentHubClickAnalytics =
        ContentHubClickAnalytics(
            hasAnalytics = cardAnalytics.hasAnalytics,
            itemType = itemType,
            item = itemId,
            parentId = data.id,
            spacePosition = cardAnalytics.spacePosition,
            itemPosition = itemPosition,
            totalSpaces = cardAnalytics.totalSpaces,
            totalItems = data.cards?.count() ?: 0
        )
}
