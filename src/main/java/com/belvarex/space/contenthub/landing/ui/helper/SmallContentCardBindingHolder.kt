package com.belvarex.space.contenthub.landing.ui.helper

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.belvarex.space.databinding.ContentCardArticleBinding
import com.belvarex.space.databinding.ContentCardArticleNewBinding
import com.belvarex.space.databinding.ContentCardSmallBinding

/**
 * This class represents all views coming from Small or Article layouts, in this way I can share
 * the same attributes between multiple holders, for example: Small*ViewHolder and Article*ViewHolder
 */
data class SmallContentCardBindingHolder(
  val contentCardView: View,
  val cardTitle: TextView,
  val cardLabel: TextView,
  val premiumLogo: ImageView,
  val mediaTypeImage: ImageView,
  val cardImage: ImageView,
  val mediaGroup: View
) {
  /**
   * Maps the small card layout onto the shared fields, so one helper can bind any of the three
   * layouts.
   */
  constructor(binding: ContentCardSmallBinding) : this(
    binding.smallContentCard,
    binding.cardTitle,
    binding.cardLabel,
    binding.premiumLogo,
    binding.mediaTypeImage,
    binding.cardImage,
    binding.mediaGroup
  )

  /**
   * Same mapping for the new article layout; it must expose the same seven view ids for this to
   * compile.
   */
  constructor(binding: ContentCardArticleNewBinding) : this(
    binding.smallContentCard,
    binding.cardTitle,
    binding.cardLabel,
    binding.premiumLogo,
    binding.mediaTypeImage,
    binding.cardImage,
    binding.mediaGroup
  )

  /**
   * Same mapping for the article layout; adding a field here means adding it to all three
   * constructors.
   */
  constructor(binding: ContentCardArticleBinding) : this(
    binding.smallContentCard,
    binding.cardTitle,
    binding.cardLabel,
    binding.premiumLogo,
    binding.mediaTypeImage,
    binding.cardImage,
    binding.mediaGroup
  )
}
