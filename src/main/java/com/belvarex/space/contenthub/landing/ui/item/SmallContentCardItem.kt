/*
 * Binds a small content card. SmallContentCardHelper fills the common views through a holder that
 * wraps the binding, and then the whole card becomes clickable when the data carries an action.
 * The click setup passes the optional analytics, the Gruid, the request id and a partner type
 * resolved from projectSlug.
 */
package com.belvarex.space.contenthub.landing.ui.item

import android.view.View
import com.belvarex.analytics.Gruid
import com.belvarex.space.R
import com.belvarex.space.contenthub.common.analytics.ContentHubClickAnalytics
import com.belvarex.space.contenthub.common.extension.ProjectSlugExtension
import com.belvarex.space.contenthub.common.extension.setupContentCardClickListener
import com.belvarex.space.contenthub.common.model.ActionUiModel
import com.belvarex.space.contenthub.common.model.CardData
import com.belvarex.space.contenthub.landing.ui.helper.SmallContentCardBindingHolder
import com.belvarex.space.contenthub.landing.ui.helper.SmallContentCardHelper
import com.belvarex.space.databinding.ContentCardSmallBinding
import com.xwray.groupie.viewbinding.BindableItem

class SmallContentCardItem(
    private val data: CardData,
    private val cardAnalytics: ContentHubClickAnalytics?,
    private val projectSlug: String,
    private val gruid: Gruid?,
    private val requestId: String?,
) : BindableItem<ContentCardSmallBinding>() {

    override fun getLayout() = R.layout.content_card_small

    override fun initializeViewBinding(view: View): ContentCardSmallBinding =
        ContentCardSmallBinding.bind(view)

    override fun bind(viewBinding: ContentCardSmallBinding, position: Int) {
        // The helper receives the binding wrapped in SmallContentCardBindingHolder rather than the
        // binding type itself, along with the card's gruid and requestId.
        SmallContentCardHelper.setupSharedViews(
            data,
            gruid,
            requestId,
            SmallContentCardBindingHolder(viewBinding)
        )
        with(viewBinding) {
            setupOnClickListener(smallContentCard)
        }
    }

    private fun setupOnClickListener(view: View) {
        // Without an action no listener is attached; cardAnalytics may be null and is passed on
        // unchanged.
        if (data.action != null) {
            view.setupContentCardClickListener(
                ActionUiModel(data, gruid, requestId),
                cardAnalytics, partnerType = ProjectSlugExtension.getPartnerType(projectSlug),
                cardData = data
            )
        }
    }
}
