/*
 * Renders a clickable header row in a Groupie list, with its title read from a string resource and
 * taps on the whole row passed to an optional listener given at construction.
 */
package com.belvarex.activity.dashboard.view.items

import android.content.Context
import android.view.View
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.activity.R
import com.belvarex.activity.databinding.PartnersIntroductoryItemBinding
import com.xwray.groupie.viewbinding.BindableItem

class PartnersIntroductoryItem(
  private val context: Context,
  private val onClick: View.OnClickListener? = null
) : BindableItem<PartnersIntroductoryItemBinding>() {

  private var viewBinding: PartnersIntroductoryItemBinding? = null

  override fun getLayout() = R.layout.partners_introductory_item

  override fun bind(viewBinding: PartnersIntroductoryItemBinding, position: Int) {
    this.viewBinding = viewBinding
    // The title is looked up through `$InternalALPlugin` from the resources of the constructor's
    // context on every bind.
    viewBinding.partnersIntroductoryTitle.text = `$InternalALPlugin`.getStringNoDefaultValue(
      context.resources,
      R.string.activity_hub_partnership_header_title
    )
  }

  override fun initializeViewBinding(view: View): PartnersIntroductoryItemBinding {
    return PartnersIntroductoryItemBinding.bind(view)
      .apply {
        // The listener is attached once, when the binding is created, not on each bind; a null
        // onClick leaves the row without a click handler.
        root.setOnClickListener(onClick)
      }
  }
}
