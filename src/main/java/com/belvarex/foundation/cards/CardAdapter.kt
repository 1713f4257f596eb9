/*
 * Shows card models in a RecyclerView, choosing a data-binding layout for each model from its card
 * type and binding the model to that layout's viewModel variable. The card type decides the view
 * type, and the view type decides which layout is inflated, so the constants, getItemViewType and
 * onCreateViewHolder must stay in step. refresh rebuilds the list from the plugin's models and
 * keeps only those still visible. The RecyclerView extension sets up the adapter on its first call
 * and swaps items on later calls.
 */
package com.belvarex.foundation.cards

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.databinding.library.baseAdapters.BR
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.belvarex.foundation.R
import com.belvarex.foundation.databinding.CardBinding
import com.belvarex.foundation.databinding.CardCarouselBinding
import com.belvarex.foundation.databinding.CardCarouselItemBinding
import com.belvarex.foundation.databinding.CardCarouselTextItemBinding
import com.belvarex.foundation.databinding.CardTaskBinding
import com.belvarex.foundation.databinding.MiniPostBinding
import com.belvarex.foundation.ui.adapter.AbstractRecyclerViewAdapter
import com.belvarex.foundation.ui.adapter.ClickableViewHolder

private const val TYPE_CARD = 0
private const val TYPE_CAROUSEL = 1
private const val TYPE_CAROUSEL_ITEM = 2
private const val TYPE_CAROUSEL_TEXT_ITEM = 3
private const val TYPE_MINI_POST = 4
private const val TYPE_TASK_CARD = 5

/**
 * Adapter for use with a [RecyclerView] and [CardView] items. An single adapter can be used
 * for a mixture of different carousel item view types, view types which are created based on
 * which [CardModel.CardType] the model uses.
 */
class CardAdapter(context: Context, cardModels: List<CardModel> = emptyList()) :
    AbstractRecyclerViewAdapter<CardModel, CardAdapter.ViewHolder>(context, cardModels) {

    override fun getItemViewType(position: Int): Int {
        // Only five card types get their own layout. Any other type, such as Small, Medium, Large
        // or List, falls to TYPE_CARD and is inflated from the plain card layout.
        return when (mItems[position].cardType) {
            is CardModel.CardType.Carousel     -> TYPE_CAROUSEL
            is CardModel.CardType.CarouselItem -> TYPE_CAROUSEL_ITEM
            is CardModel.CardType.CarouselTextItem -> TYPE_CAROUSEL_TEXT_ITEM
            is CardModel.CardType.MiniPost     -> TYPE_MINI_POST
            is CardModel.CardType.TaskCard -> TYPE_TASK_CARD
            else                               -> TYPE_CARD
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            TYPE_CAROUSEL -> {
                createBinding<CardCarouselBinding>(R.layout.card_carousel, parent).apply {
                    // The nested carousel's size does not depend on its adapter contents, so
                    // RecyclerView can skip re-measuring it when its items change.
                    carousel.setHasFixedSize(true)
                }.let(::ViewHolder)
            }
            TYPE_CAROUSEL_ITEM -> ViewHolder(createBinding<CardCarouselItemBinding>(R.layout.card_carousel_item, parent))
            TYPE_CAROUSEL_TEXT_ITEM -> ViewHolder(createBinding<CardCarouselTextItemBinding>(R.layout.card_carousel_text_item, parent))
            TYPE_MINI_POST -> ViewHolder(createBinding<MiniPostBinding>(R.layout.mini_post, parent))
            TYPE_TASK_CARD -> ViewHolder(createBinding<CardTaskBinding>(R.layout.card_task, parent))
            else          -> ViewHolder(createBinding<CardBinding>(R.layout.card, parent))
        }
    }

    override fun onItemClick(holder: ViewHolder, position: Int): Boolean {
        return false
    }

    override fun onItemLongPress(holder: ViewHolder, position: Int): Boolean {
        return false
    }

    /**
     * Stable ids are turned on in setCarouselItems, so each model needs a distinct id. Models
     * built with the default id all report -1.
     */
    override fun getItemId(position: Int): Long {
        return mItems[position].id.toLong()
    }

    /**
     * attachToRoot is false because RecyclerView attaches the item view itself. The parent is
     * still passed so the layout params are resolved.
     */
    private fun <T : ViewDataBinding> createBinding(@LayoutRes layoutRes: Int, parent: ViewGroup): T =
        DataBindingUtil.inflate<T>(LayoutInflater.from(context), layoutRes, parent, false)

    /**
     * Refresh all of the existing [CardModel.refresh] to update values and display state.
     */
    fun refresh(fragment: Fragment) {
        return CardPlugin.getCardModels(fragment).mapNotNull { model ->
            model.refresh(fragment.requireContext())

            // model.refresh has just set visibilityField from shouldShow, so a model whose
            // shouldShow is false is dropped from the list.
            if (model.visibilityField.get()) {
                model
            } else {
                null
            }
        }.let {
            // The whole list is replaced with the visible models, in the order the plugin returned
            // them.
            swapItems(it)
        }
    }

    class ViewHolder(private val binding: ViewDataBinding) :
        ClickableViewHolder<CardModel, ViewHolder>(binding.root) {

        override fun bind(item: CardModel) {
            // Every layout inflated in onCreateViewHolder must declare a variable named viewModel
            // to receive the model.
            binding.setVariable(BR.viewModel, item)
            // The bindings are applied at once, so a recycled view does not show the previous
            // model's values for a frame.
            binding.executePendingBindings()
        }
    }
}

/**
 * Set the data to display in the [RecyclerView] from the given [CardModel]s.
 */
fun RecyclerView.setCarouselItems(items: List<CardModel>?) {
    if (adapter == null) {
        adapter = CardAdapter(context).apply {
            addAll(items ?: emptyList())
            // Stable ids are set here, before the adapter is attached. RecyclerView rejects this
            // change once observers are registered.
            setHasStableIds(true)
        }

        // The decoration is added only when the adapter is created, so later calls do not add more
        // decorations.
        addItemDecoration(CarouselCardItemDecoration(resources))
    } else {
        (adapter as CardAdapter).run {
            // A null list clears the carousel.
            swapItems(items ?: emptyList())
        }
    }
}
