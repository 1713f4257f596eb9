package com.belvarex.foundation.cards

import android.content.Context
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import com.belvarex.foundation.R
import com.belvarex.foundation_util.getContext

/**
 * Model representation for all widgets displayed within this system, implementations are responsible for
 * providing values for their state (i.e. [headerField], [titleField], etc) use a view using
 * data-binding and the given [id]. See [CarouselCardItemDecoration] for formatting and sizing
 * information for various carousel items.
 */
abstract class CardModel(
    val cardType: CardType,

    val id: Int = -1,

    @ColorRes
    val cardBackgroundColor: Int = R.color.card_default_background,

    header: String? = null,

    @ColorRes
    val headerColor: Int = R.color.card_default_header_color,

    title: String,

    @ColorRes
    val titleColor: Int = R.color.card_default_title_color,

    description: String? = null,

    caption: String? = null,

    @ColorRes
    val descriptionColor: Int = R.color.card_default_description_color,

    @DrawableRes
    imageRes: Int? = null,

    imageUrl: String? = null,

    buttonTitle: String? = null,

    cardItems: List<CardModel> = emptyList()

) : ViewModel(), LifecycleObserver {

    /**
     * Constructor values only seed these observable fields; subclasses change displayed state by
     * setting the fields, usually from refresh.
     */
    val headerField = ObservableField(header)
    val titleField = ObservableField(title)
    val descriptionField = ObservableField(description)
    val captionField = ObservableField(caption)

    val buttonTitleField = ObservableField(buttonTitle)

    val imageResField = ObservableField(imageRes)
    val imageUrlField = ObservableField(imageUrl)

    /**
     * Starts as true, so a card is shown until its first refresh asks shouldShow.
     */
    val visibilityField = ObservableBoolean(true)

    /**
     * All of the nested items to display in this card (for things like alist of options).
     */
    val cardItemsField = ObservableField(cardItems)

    /**
     * Refresh is called automatically whenever the hosting fragment moves
     * to its onResume lifecycle - this can be used to refresh the visibility of the card or
     * update its child [CardModel]s.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume(owner: LifecycleOwner) {
        // Runs only if this model is registered as an observer of the owner's lifecycle; the
        // resume event itself does not register it.
        refresh(owner.getContext())
    }

    /**
     * Invoked upon tapped - if the [cardType] is [CardType.clickable] - this is used to
     * manage the display and navigation to various [Activity]s based on how the veiw model
     * was toggled.
     */
    abstract fun onCardTapped(view: View)

    /**
     * Determine if this card view model should be displayed in its current state.
     */
    abstract fun shouldShow(context: Context): Boolean

    /**
     * Refresh the fields of this card - they are initially set upon association with a [View] and
     * will be refresh any time its life-cycle transitions to [Lifecycle.Event.ON_RESUME].
     */
    open fun refresh(context: Context) {
        // Only the parent's visibility is written here; nested items get their own visibilityField
        // set, but it is up to the nested layout to honour it.
        visibilityField.set(shouldShow(context))

        // The refresh is recursive, so a model that contains itself in cardItems would recurse
        // without end.
        cardItemsField.get()?.forEach { model ->
            model.refresh(context)
        }
    }

    /**
     * Pre-configured card layouts and display formatting options.
     */
    sealed class CardType private constructor(
        val cardMinHeight: Int = R.dimen.card_default_min_height,
        val useBottomMargin: Boolean = false,
        val clickable: Boolean = true,
        val maxTextLines: Int = 3,

        @DimenRes
        val descriptionMarginTop: Int = R.dimen.card_default_description_margin_top,

        @DimenRes
        val titleLineSpacing: Int = R.dimen.card_default_title_line_spacing,

        @DimenRes
        val titleTextSize: Int = R.dimen.card_default_title_text_size,

        val useHeaderImage: Boolean = false,
        val pointsCoinValue: Int? = null,
        val useCarouselHeaderText: Boolean = true
    ) {
        /**
         * [CardType] which can be used with [CardCarouselBinding.carousel] recycler view.
         */
        class Carousel(useCarouselHeader: Boolean = true) : CardType(
            useCarouselHeaderText = useCarouselHeader
        ) {
            /**
             * The CarouselItem type is built from the item's pointsCoinValue, so each item carries
             * its own type instance. getItemViewType matches on the class, so they all still share
             * TYPE_CAROUSEL_ITEM.
             */
            abstract class ItemModel(
                id: Int = -1,
                title: String = "",
                description: String?,
                caption: String? = null,
                imageUrl: String?,
                pointsCoinValue: Int?
            ) : CardModel(
                cardType = CarouselItem(pointsCoinValue),
                id,
                title = title,
                description = description,
                caption = caption,
                imageUrl = imageUrl)
        }

        /**
         * [CardType] which can be used with [CardCarouselItemBinding].
         */
        object Small : CardType(
            cardMinHeight = R.dimen.card_small_min_height,
            descriptionMarginTop = R.dimen.card_small_description_margin_top,
            titleLineSpacing = R.dimen.card_small_title_line_spacing,
            titleTextSize = R.dimen.card_small_title_text_size
        )

        /**
         * [CardType] which can be used with [CardItemContentBasicBinding] to show
         * text without an image.
         */
        object Medium : CardType(
            descriptionMarginTop = R.dimen.card_small_description_margin_top
        )

        /**
         * [CardType] which can be used with [CardItemContentImageBinding] and is optimized
         * to show an image and basic text content. This is often used within the [CarouselItem]
         * when there are multiple items which need to be displayed within a list.
         */
        object Large : CardType(
            useBottomMargin = true,
            useHeaderImage = true
        )

        /**
         * [CardType] which can be used with [CardItemContentImageBinding] and is optimized
         * to show an image and basic text content. This is often used within the [CarouselItem]
         * when there are multiple items which need to be displayed within a list.
         */
        object List : CardType(
            clickable = false,
            useHeaderImage = true
        ) {
            /**
             * These items use the Small type rather than List, so they are clickable and render
             * with the default card layout.
             */
            abstract class ItemModel(
                title: String,
                @DrawableRes
                imageRes: Int
            ) : CardModel(cardType = Small, title = title, imageRes = imageRes)
        }

        /**
         * [CardType] which is optimized to display within the [Carousel], do not use
         * with other views.
         */
        class CarouselItem(pointsCoinValue: Int?) : CardType(
            useBottomMargin = true,
            maxTextLines = 2,
            useHeaderImage = true,
            pointsCoinValue = pointsCoinValue
        )

        /**
         * [CardType] with only small amount of text on a colored background for use in carousels.
         */
        object CarouselTextItem : CardType() {
            /**
             * The width and height are kept on the model for layout sizing, while the shared
             * CarouselTextItem type supplies the default text settings.
             */
            abstract class ItemModel(
                title: String,
                @ColorRes
                titleColor: Int = R.color.ww320,

                @ColorRes
                cardBackgroundColor: Int = R.color.ww110,

                @DimenRes
                val width: Int = R.dimen.card_carousel_item_width,

                @DimenRes
                val height: Int = R.dimen.card_carousel_item_height
            ) : CardModel(
                cardType = CarouselTextItem,
                cardBackgroundColor = cardBackgroundColor,
                title = title,
                titleColor = titleColor
            )
        }

        /**
         * [CardType] which can be used with [MiniPostBinding] to show
         * text without an image.
         */
        object MiniPost : CardType()

        /**
         * [CardType] which can be used with [CardTaskBinding] for use in collections.
         */
        object TaskCard : CardType()
    }
}
