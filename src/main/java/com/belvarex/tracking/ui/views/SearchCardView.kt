/*
 * Inflates a search card that opens a search screen when tapped and a barcode scanner from its
 * barcode button, in each case by routing to a deep link read from string resources. The
 * constructor wires both click handlers, then applies fixed styling through setSearchCardState.
 * Callers must assign searchType before the card is tapped, because the tap handler reads it. The
 * optional listener callbacks run before the routing, so they see the tap even when routing then
 * opens another screen.
 */
package com.belvarex.tracking.ui.views

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.foundation.ui.util.setTint
import com.belvarex.foundation.ui.widget.setMarginTop
import com.belvarex.tracking.R
import com.belvarex.tracking.extensions.routeToScreen

class SearchCardView : CardView {
    var disabled: Boolean = false
    var onBarcodeClickListener: (() -> Unit)? = null
    var onSearchCardClickListener: (() -> Unit)? = null

    enum class MyDaySearchType {
        FOOD,
        ACTIVITY
    }

    /**
     * Reading this before assignment throws UninitializedPropertyAccessException, so the first
     * card tap fails unless a type was set.
     */
    lateinit var searchType: MyDaySearchType

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    ) {
        inflate(context, R.layout.search_card, this)
        setOnClickListener {
            // Only the card tap honours disabled; the barcode handler below routes regardless of
            // it.
            if (!disabled) {
                onSearchCardClickListener?.invoke()
                onSearchRequested()
            }
        }
        // The barcode button is a clickable child, so it takes its own taps and the card listener
        // above does not fire for them.
        findViewById<View>(R.id.search_barcode).setOnClickListener {
            onBarcodeClickListener?.invoke()
            onBarcodeButtonClick()
        }
        // Styling has to run after inflation, because it finds the inflated child views by id.
        setSearchCardState()
        // A zero radius gives the outer card square corners.
        radius = 0f
    }

    private fun onBarcodeButtonClick() {
        val deeplink = `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.deeplink_barcode_scanner)
        context.routeToScreen(Uri.parse(deeplink))
    }

    private fun onSearchRequested() {
        // The when is exhaustive over the enum, and FOOD and ACTIVITY each read their own deep
        // link resource.
        when (searchType) {
            MyDaySearchType.FOOD -> {
                val deeplink = `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.deeplink_searchtracking)
                context.routeToScreen(Uri.parse(deeplink))
            }
            MyDaySearchType.ACTIVITY -> {
                val deeplink = `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.deeplink_search_activity)
                context.routeToScreen(Uri.parse(deeplink))
            }
        }
    }

    fun setSearchCardState() {
        // Clickability is copied from isEnabled only at call time, so later enable changes apply
        // only if this method runs again.
        isClickable = isEnabled
        val searchInputText = findViewById<TextView>(R.id.search_text_input)
        val searchIcon = findViewById<ImageView>(R.id.search_icon)
        scheduleMarquee(searchInputText)
        (findViewById<View>(R.id.tracking_search_card) as CardView).setCardBackgroundColor(ContextCompat.getColor(context, R.color.ww520))
        findViewById<View>(R.id.tracking_search_card).setMarginTop(0)
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.myday_refresh_search_background))
        searchIcon.setTint(ContextCompat.getColor(context, R.color.ww540))
        searchInputText.setTextColor(ContextCompat.getColor(context, R.color.ww540))
        val searchBarcode = findViewById<ImageButton>(R.id.search_barcode)
        searchBarcode.setTint(ContextCompat.getColor(searchBarcode.context, R.color.searchBarIconRefresh))
        searchBarcode.isClickable = searchBarcode.isEnabled
        // The text is the food tracking text for every searchType, including ACTIVITY.
        searchInputText.text = `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.myday_refresh_search_card_track_food_text)
        searchIcon.setImageResource(R.drawable.ic_search)
        searchIcon.setTint(ContextCompat.getColor(searchIcon.context, R.color.ww540))
    }

    /**
     * Each call posts another selection, 1000 ms after the call.
     */
    private fun scheduleMarquee(searchInputText: TextView) {
        // The marquee only starts on its own when the view is focused, so select the text view after a delay to start it.
        searchInputText.postDelayed({
            searchInputText.isSelected = true
        }, 1000)
    }
}
