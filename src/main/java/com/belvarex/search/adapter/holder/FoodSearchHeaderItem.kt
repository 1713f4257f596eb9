/*
 * A large header row for search results that shows the title fixed at construction. Each bind
 * writes that title into the header text view of the shared header layout.
 */
package com.belvarex.search.adapter.holder

import android.view.View

import com.belvarex.food.R
import com.belvarex.foundation.databinding.SharedListHeaderRowLargeBinding
import com.xwray.groupie.viewbinding.BindableItem

class FoodSearchHeaderItem(
    private val title: String
) : BindableItem<SharedListHeaderRowLargeBinding>() {

    override fun bind(viewBinding: SharedListHeaderRowLargeBinding, position: Int) {
        viewBinding.headerText.text = title
    }

    override fun getLayout() = R.layout.shared_list_header_row_large

    override fun initializeViewBinding(view: View): SharedListHeaderRowLargeBinding {
        return SharedListHeaderRowLargeBinding.bind(view)
    }
}
