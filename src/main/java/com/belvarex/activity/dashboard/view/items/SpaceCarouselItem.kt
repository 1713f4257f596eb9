/*
 * Shows a titled horizontal carousel of space cards inside a Groupie list. The cards are mapped to
 * child items once, at construction. Each bind refreshes the header views and feeds those same
 * items into one nested GroupAdapter on the inner RecyclerView.
 */
package com.belvarex.activity.dashboard.view.items

import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.belvarex.activity.R
import com.belvarex.activity.databinding.SpaceCarouselItemBinding
import com.belvarex.activity.databinding.SpaceCarouselPartnershipItemBinding
import com.belvarex.activityhub.data.model.ArticleSpace
import com.belvarex.activityhub.data.model.CarouselSpaceContentData
import com.belvarex.activityhub.data.model.PartnershipSpace
import com.belvarex.mole.data.MoleAction
import com.belvarex.tracking.extensions.routeToScreen
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder

class SpaceCarouselItem(
  private val data: CarouselSpaceContentData
) : BindableItem<SpaceCarouselItemBinding>() {

  /**
   * Partnership and article spaces become child items and any other type is dropped, so
   * [Partnership, Article, other] yields 2 items; null cards gives an empty list.
   */
  private val carouselItems: List<BindableItem<out ViewBinding>> = data.cards?.mapNotNull { space ->
    when (space) {
      is PartnershipSpace -> SpaceCarouselPartnershipItem(space.contentData)
      is ArticleSpace -> ArticleCardItem(space.contentData)
      else -> null
    }
  }?.toList() ?: emptyList()

  private var groupieAdapter: GroupAdapter<GroupieViewHolder<SpaceCarouselPartnershipItemBinding>> =
    GroupAdapter()

  override fun getLayout() = R.layout.space_carousel_item

  override fun initializeViewBinding(view: View): SpaceCarouselItemBinding =
    SpaceCarouselItemBinding.bind(view)

  /**
   * Title, subtitle and CTA are made visible here when their value is set, and hidden when it is
   * null.
   */
  override fun bind(viewBinding: SpaceCarouselItemBinding, position: Int) {
    // apply returns the non-null view, so the run branch runs only when the value is null; hiding
    // on null matters because recycled views keep state from earlier binds.
    data.title?.let { title ->
      viewBinding.carouselTitle.apply {
        visibility = View.VISIBLE
        viewBinding.carouselTitle.text = title
      }
    } ?: run { viewBinding.carouselTitle.visibility = View.GONE }

    data.subtitle?.let { subtitle ->
      viewBinding.collectionTitle.apply {
        visibility = View.VISIBLE
        viewBinding.collectionTitle.text = subtitle
      }
    } ?: run { viewBinding.collectionTitle.visibility = View.GONE }

    data.ctaAction?.let { ctaAction ->
      viewBinding.cta.apply {
        visibility = View.VISIBLE
        viewBinding.cta.text = data.ctaText

        // Taps route only for APP actions, and the url is read again from data at click time;
        // other action types do nothing on tap.
        viewBinding.cta.setOnClickListener {
          if (ctaAction.type == MoleAction.Type.APP) {
            data.ctaAction?.url?.apply {
              viewBinding.cta.context.routeToScreen(Uri.parse(this))
            }
          }
        }
      }
    } ?: run {
      // Clearing the listener stops a reused view from keeping the tap handler of an earlier bind.
      viewBinding.cta.visibility = View.GONE
      viewBinding.cta.setOnClickListener(null)
    }

    // Set up RecyclerView
    viewBinding.recyclerView.apply {
      // A new horizontal, non-reversed layout manager is set on each bind.
      layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    groupieAdapter.update(carouselItems)

    viewBinding.recyclerView.adapter = groupieAdapter
  }

  override fun equals(other: Any?): Boolean {
    if (other is SpaceCarouselItem) {
      // Two carousels with the same title, subtitle and card count are equal even if their cards
      // differ, for example three different cards under the same title.
      return this.data.cards?.size == other.data.cards?.size &&
        this.data.title == other.data.title &&
        this.data.subtitle == other.data.subtitle
    }
    return false
  }

  override fun hashCode(): Int {
    // A null card list or title hashes to 0, and the hash uses the same three fields as equals; a
    // 2-card list starts at 2, then becomes 62 plus the title hash.
    var result = data.cards?.size.hashCode()
    result = 31 * result + data.title.hashCode()
    result = 31 * result + data.subtitle.hashCode()
    return result
  }
}
