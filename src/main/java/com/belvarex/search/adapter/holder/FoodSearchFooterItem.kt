/*
 * A search section footer that shows a show-more control, a progress indicator, or nothing,
 * depending on two flags. Tapping the loaded footer sets loading, calls the click callback and
 * redraws. The owner calls clearLoading to return to show-more and isEmpty to hide the row. clear
 * resets both flags without calling notifyChanged, so that change shows only at the next bind.
 */
package com.belvarex.search.adapter.holder

import android.view.View

import com.belvarex.food.R
import com.belvarex.foundation.databinding.SearchSectionFooterBinding
import com.xwray.groupie.viewbinding.BindableItem

class FoodSearchFooterItem(
    private val footerOnClick: () -> Unit
) : BindableItem<SearchSectionFooterBinding>() {

    private var isEmpty: Boolean = false
    private var isLoading: Boolean = false

    override fun bind(viewBinding: SearchSectionFooterBinding, position: Int) {
        // Loading is checked first, so a footer that is both loading and empty still shows the
        // progress view.
        when {
            isLoading -> renderLoading(viewBinding)
            isEmpty -> renderEmpty(viewBinding)
            else -> renderLoaded(viewBinding)
        }
    }

    override fun getLayout() = R.layout.search_section_footer

    override fun initializeViewBinding(view: View): SearchSectionFooterBinding {
        return SearchSectionFooterBinding.bind(view)
    }

    fun clearLoading() {
        isLoading = false
        notifyChanged()
    }

    fun clear() {
        isLoading = false
        isEmpty = false
    }

    fun isEmpty() {
        isEmpty = true
        notifyChanged()
    }

    private fun renderLoaded(viewBinding: SearchSectionFooterBinding) {
        // The root is made visible here because renderEmpty hides it and a recycled view keeps
        // that state.
        viewBinding.root.visibility = View.VISIBLE
        viewBinding.searchShowMore.visibility = View.VISIBLE
        viewBinding.searchProgress.visibility = View.GONE

        // The listener is reset on every loaded bind. It sets loading before calling the callback
        // and redraws after it.
        viewBinding.root.setOnClickListener {
            isLoading = true
            footerOnClick()
            notifyChanged()
        }
    }

    private fun renderLoading(viewBinding: SearchSectionFooterBinding) {
        viewBinding.searchShowMore.visibility = View.GONE
        viewBinding.searchProgress.visibility = View.VISIBLE
    }

    private fun renderEmpty(viewBinding: SearchSectionFooterBinding) {
        // Only hides the root; renderLoaded makes it visible again.
        viewBinding.root.visibility = View.GONE
    }
}
