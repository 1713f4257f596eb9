/*
 * Shows a list of card models in a RecyclerView and picks one data-binding layout per card type.
 * Each card type maps to a view type number, and onCreateViewHolder turns that number back into a
 * layout to inflate. ViewHolder binds the card model as the layout's viewModel. Each model's
 * visibilityField is watched against the hosting activity, and any later change rebuilds the list
 * through refresh, which keeps only the visible cards.
 */
package com.belvarex.cards

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.databinding.library.baseAdapters.BR
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.belvarex.cards.databinding.CardCarouselItemV2Binding
import com.belvarex.cards.databinding.CardCarouselTextItemV2Binding
import com.belvarex.cards.databinding.CardCarouselV2Binding
import com.belvarex.cards.databinding.CardLargeListBinding
import com.belvarex.cards.databinding.CardTaskBinding
import com.belvarex.cards.databinding.CardUiV2Binding
import com.belvarex.foundation.ui.adapter.AbstractRecyclerViewAdapter
import com.belvarex.foundation.ui.adapter.ClickableViewHolder
import com.belvarex.foundation_util.setIfNew
import com.belvarex.foundation_util.unwrap

class CardAdapter(context: Context, cardModels: List<CardModel> = emptyList()) : AbstractRecyclerViewAdapter<CardModel, CardAdapter.ViewHolder>(context, cardModels) {
    class ViewHolder(private val binding: ViewDataBinding) : ClickableViewHolder<CardModel, ViewHolder>(binding.root) {
        /**
         * Sets the model, then uses the activity found from the view's context as lifecycle owner
         * so observable fields in the layout keep updating, then runs the pending bindings at once
         * so the views show this item right away.
         */
        override fun bind(item: CardModel) {
            binding.setVariable(BR.viewModel, item)
            binding.lifecycleOwner = binding.root.context.unwrap(FragmentActivity::class.java)
            binding.executePendingBindings()
        }
    }

    init {
        // Only the models given to the constructor are watched here; if the context does not
        // unwrap to a FragmentActivity, nothing is observed.
        cardModels.forEach {
            context.unwrap(FragmentActivity::class.java)?.let { fa -> it.observeVisibility(fa) }
        }
    }

    /**
     * Returns false for every item.
     */
    override fun onItemLongPress(holder: ViewHolder, position: Int) = false

    override fun onItemClick(holder: ViewHolder, position: Int) = false

    /**
     * Maps the card type to a view type number, for example Carousel to 1; any type not listed
     * falls back to 0, the generic card layout.
     */
    override fun getItemViewType(position: Int): Int =
        when (val cardType = this.mItems[position].cardType) {
            is CardModel.CardType.Carousel -> 1
            is CardModel.CardType.CarouselItem -> 2
            is CardModel.CardType.CarouselTextItem -> 3
            is CardModel.CardType.TaskCard -> 5
            // custom layouts are encoded as their layout resource offset by 12
            is CardModel.CardType.Custom -> (this.mItems[position].cardType as CardModel.CardType.Custom).layoutRes + 12
            else -> 0
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return getViewHoldersForV2(parent, viewType)
    }

    /**
     * Each number from getItemViewType picks one binding class and one layout. The carousel layout
     * also gets extra setup on its inner list and its title.
     */
    private fun getViewHoldersForV2(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            0 -> {
                val cardUiBinding = createBinding<CardUiV2Binding>(R.layout.card_ui_v2, parent)
                return ViewHolder(cardUiBinding)
            }
            1 -> {
                val carousalCardBinding = createBinding<CardCarouselV2Binding>(R.layout.card_carousel_v2, parent)
                carousalCardBinding.carousel.setHasFixedSize(true)
                // Lets clickable spans in the collection title respond to taps.
                carousalCardBinding.collectionTitleSpannable.movementMethod = LinkMovementMethod.getInstance()
                return ViewHolder(carousalCardBinding)
            }
            2 -> {
                val carousalItemCardBinding = createBinding<CardCarouselItemV2Binding>(R.layout.card_carousel_item_v2, parent)
                ViewHolder(carousalItemCardBinding)
            }
            3 -> {
                val carousalTextItemCardBinding = createBinding<CardCarouselTextItemV2Binding>(R.layout.card_carousel_text_item_v2, parent)
                ViewHolder(carousalTextItemCardBinding)

            }
            5 -> {
                val taskCardBinding = createBinding<CardTaskBinding>(R.layout.card_task, parent)
                ViewHolder(taskCardBinding)
            }
            6 -> {
                val customCardBinding = createBinding<CardLargeListBinding>(R.layout.card_large_list, parent)
                ViewHolder(customCardBinding)
            }
            // custom view types carry their layout resource offset by 12
            else ->
                ViewHolder(createBinding(viewType - 12, parent))
        }
    }

    /**
     * Supplies the stable ids requested through setHasStableIds in the RecyclerView extensions. A
     * card built without an id (-1) gets its model's identity hash, so each card has an id of its own.
     */
    override fun getItemId(position: Int) = this.mItems[position].let { if (it.id != -1) it.id else System.identityHashCode(it) }.toLong()

    /**
     * Reloads every card from CardPlugin and calls refresh on each one, including cards that end
     * up hidden. It then keeps only cards whose visibility value is true, so a null value hides
     * the card.
     */
    fun refresh(activity: FragmentActivity) {
        swapItems(CardPlugin.getCardModels(activity).filter {
            it.refresh(activity)
            it.visibilityField.value ?: false
        })
    }

    /**
     * Seeds visibilityField from shouldShow before observing. The first callback is skipped so
     * that registering does not trigger a reload; every later change reloads the whole list.
     */
    private fun CardModel.observeVisibility(activity: FragmentActivity) {
        this.visibilityField.setIfNew(this.shouldShow(activity))
        this.visibilityField.observe(activity, object: Observer<Boolean> {
            private var initialValueIgnored = false
            override fun onChanged(value: Boolean) {
                if (initialValueIgnored) {
                    this@CardAdapter.refresh(activity)
                } else {
                    initialValueIgnored = true
                }
            }
        })
    }

    private fun <T : ViewDataBinding> createBinding(layoutId: Int, parent: ViewGroup): T {
        val layoutInflater = LayoutInflater.from(this.context)
        // attachToRoot is false because the RecyclerView attaches the item views itself.
        return DataBindingUtil.inflate<T>(layoutInflater, layoutId, parent, false)
    }
}
