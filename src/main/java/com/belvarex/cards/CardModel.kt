/*
 * Defines the base model for a card in a card list and the layout kinds a card can take.
 * Constructor arguments that may change later are wrapped in observable fields so bound views can
 * pick up new values. Colour and dimension arguments stay plain resource ids. Callers run refresh,
 * which asks the subclass's shouldShow for this card's visibility and then refreshes every child
 * card in cardItemsField. Each CardType bundles layout settings, and its nested ItemModel classes
 * fix which type and colours their cards use.
 */
package com.belvarex.cards

import android.content.Context
import android.text.SpannableString
import android.view.View
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.databinding.ObservableField
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belvarex.foundation.auth.user.model.ProgramPlan
import com.belvarex.foundation_util.isNightMode
import com.belvarex.foundation_util.setIfNew

/**
 * Subclasses must supply shouldShow and onCardTapped. Integer colour and dimension arguments are
 * resource ids, not resolved values.
 */
abstract class CardModel(
    var cardType: CardType,
    val id: Int = -1,
    val cardBackgroundColor: Int = R.color.card_default_background,
    val textColor: Int = R.color.ww000,
    header: String? = null,
    val headerColor: Int = R.color.card_default_header_color,
    title: String,
    titleSeeAll: String? = null,
    val titleColor: Int = R.color.card_default_title_color,
    description: String? = null,
    caption: String? = null,
    val descriptionColor: Int = R.color.card_default_description_color,
    imageRes: Int? = null,
    imageUrl: String? = null,
    buttonTitle: String? = null,
    cardItems: List<CardModel> = emptyList(),
    showCloseButton: Boolean = false,
    isVideo: Boolean = false,
    val headerMarginBottom: Int = R.dimen.card_header_margin_bottom,
    logoUrl: String = "",
    logoNightUrl: String = ""
) : ViewModel(), DefaultLifecycleObserver {

    private val cardModelTag by lazy {
        this.javaClass.simpleName
    }

    val headerField = ObservableField(header)
    val showCloseButtonField = ObservableField(showCloseButton)
    val isVideoField = ObservableField(isVideo)

    val titleField = ObservableField(title)
    private val ctaText = ObservableField(titleSeeAll)
    val titleSpannableTextField = ObservableField<SpannableString>(null)
    val titleColorField = ObservableField(titleColor)
    val titleContentDescriptionField: ObservableField<String> = ObservableField(null)

    val descriptionField = ObservableField(description)

    val captionField = ObservableField(caption)

    val buttonTitleField = ObservableField(buttonTitle)

    val bannerTitleField = ObservableField<String>(null)

    /**
     * A negative drawable id is clamped, so -5 becomes 0. A null id stays null.
     */
    val imageResField = ObservableField(imageRes?.let { it.coerceAtLeast(0) })
    val imageUrlField = ObservableField(imageUrl)

    /**
     * Starts visible and stays so until refresh stores the result of shouldShow.
     */
    val visibilityField = MutableLiveData(true)

    val cardItemsField = ObservableField(cardItems)

    val programPlanField = ObservableField<ProgramPlan?>(null)

    private val partnershipLogoField = ObservableField<Int?>(null)
    private val logoUrlField = ObservableField<String>(logoUrl)
    private val logoNightUrlField = ObservableField<String>(logoNightUrl)

    /**
     * Walks nested cards depth first. A child that has its own cardItems refreshes them in turn,
     * so the whole tree follows the same context.
     */
    open fun refresh(context: Context) {
        visibilityField.setIfNew(shouldShow(context))
        cardItemsField.get()?.forEach {
            it.refresh(context)
        }
    }

    /**
     * Picks the night URL when the context reports night mode, otherwise the day URL. A null field
     * value becomes an empty string.
     */
    open fun getLogo(context: Context): String {
        return if (context.isNightMode) {
            logoNightUrlField.get() ?: ""
        } else {
            logoUrlField.get() ?: ""
        }
    }

    /**
     * Consulted by refresh for every card in the tree, each time refresh runs.
     */
    abstract fun shouldShow(context: Context): Boolean

    abstract fun onCardTapped(view: View)

    /**
     * Does nothing by default. Subclasses that show the close button override it.
     */
    open fun onCloseTapped(view: View) {

    }

    /**
     * Holds per-kind layout settings. Integer sizes and margins are dimension resource ids. Unset
     * values fall back to the defaults listed here.
     */
    sealed class CardType(
        @DimenRes val cardMinHeight: Int = R.dimen.card_default_min_height,
        val useBottomMargin: Boolean = false,
        val clickable: Boolean = true,
        val maxTextLines: Int = 3,
        val descriptionMarginTop: Int = R.dimen.card_default_description_margin_top,
        val titleLineSpacing: Int = R.dimen.card_default_title_line_spacing,
        val titleTextSize: Int = R.dimen.card_default_title_text_size,
        val useHeaderImage: Boolean = false,
        val pointsCoinValue: Int? = null,
        val useCarouselHeaderText: Boolean = true,
        val vegetableServings: Float? = null,
        val shouldHidePointsCoin: Boolean = false
    ) {
        /**
         * The first positional argument is cardMinHeight.
         */
        object Small : CardType(
            R.dimen.card_small_min_height,
            descriptionMarginTop = R.dimen.card_small_description_margin_top,
            titleLineSpacing = R.dimen.card_small_title_line_spacing,
            titleTextSize = R.dimen.card_small_title_text_size
        )

        /**
         * Changes only whether the carousel header text is used. The cards inside use the nested
         * ItemModel.
         */
        class Carousel(useCarouselHeader: Boolean = true) :
            CardType(useCarouselHeaderText = useCarouselHeader) {
            /**
             * Builds a new CarouselItem type for each item, so points, servings and coin hiding
             * can differ between items. Background and text colours are fixed, and null logo URLs
             * become empty strings.
             */
            abstract class ItemModel(
                id: Int = -1,
                title: String = "",
                description: String?,
                caption: String? = null,
                imageUrl: String?,
                pointsCoinValue: Int?,
                showCloseButton: Boolean = false,
                isVideo: Boolean = false,
                vegetableServings: Float? = null,
                logoUrl: String? = null,
                logoNightUrl: String? = null,
                shouldHidePointsCoin: Boolean = false
            ) : CardModel(
                CarouselItem(
                    pointsCoinValue = pointsCoinValue,
                    vegetableServings = vegetableServings,
                    shouldHidePointsCoin = shouldHidePointsCoin
                ),
                id = id,
                cardBackgroundColor = R.color.partnership_background_color,
                textColor = R.color.white,
                title = title,
                description = description,
                caption = caption,
                imageUrl = imageUrl,
                showCloseButton = showCloseButton,
                isVideo = isVideo,
                logoUrl = logoUrl ?: "",
                logoNightUrl = logoNightUrl ?: ""
            )
        }

        /**
         * Equality follows layoutRes, so two Custom types with the same layout compare equal.
         */
        data class Custom(
            @LayoutRes val layoutRes: Int
        ) : CardType()

        object Large : CardType(
            useBottomMargin = true,
            useHeaderImage = true
        )

        /**
         * A class rather than an object because it carries per-item values supplied by
         * Carousel.ItemModel.
         */
        class CarouselItem(
            pointsCoinValue: Int?,
            vegetableServings: Float?,
            shouldHidePointsCoin: Boolean
        ) : CardType(
            useBottomMargin = true,
            maxTextLines = 2,
            useHeaderImage = true,
            pointsCoinValue = pointsCoinValue,
            vegetableServings = vegetableServings,
            shouldHidePointsCoin = shouldHidePointsCoin
        )

        object CarouselTextItem : CardType() {
            /**
             * The subclass cannot pass a title, so the title starts empty until titleField is set.
             */
            abstract class ItemModel protected constructor() : CardModel(
                CarouselTextItem,
                title = ""
            ) {
                var width: Int = 0
                    private set
                var height: Int = 0
                    private set
            }
        }

        object TaskCard : CardType()

        /**
         * Cards of this kind are not clickable and use the header image.
         */
        object List : CardType(
            clickable = false,
            useHeaderImage = true
        ) {
            /**
             * Items are built with the Small type, not List, so they take Small's heights and text
             * sizes.
             */
            abstract class ItemModel(title: String, @DrawableRes imageRes: Int) : CardModel(
                Small,
                title = title,
                imageRes = imageRes
            )
        }
    }
}
