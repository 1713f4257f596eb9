/*
 * Custom banner view that configures itself from BannerView XML attributes: background color,
 * message text and color, an optional text button and an optional alternative message view. The
 * lateinit view fields are assigned only in setupViews. Until then, the click-listener setter, the
 * text setters and getBannerText throw an uninitialized property error.
 */
package com.belvarex.food.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.getColorOrThrow
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.food.R
import com.belvarex.foundation.ui.view.StyleableConstraintLayout

class BannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
    ) : StyleableConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var bannerViewMessage: TextView

    private lateinit var textButton: TextView

    override val layout: Int
        get() = R.layout.view_banner

    override val styleable: IntArray
        get() = R.styleable.BannerView

    override fun TypedArray.setupViews() {
        bannerViewMessage = findViewById(R.id.bannerViewMessage)
        // Required attribute: getColorOrThrow throws if banner_background_color is missing from
        // the XML.
        setBackgroundColor(getColorOrThrow(R.styleable.BannerView_banner_background_color))
        bannerViewMessage.text = `$InternalALPlugin`.getStringTypedArray(
            this,
            R.styleable.BannerView_banner_text
        )
        // Falls back to textColorPrimary when banner_text_color is unset.
        bannerViewMessage.setTextColor(
            getColor(
                R.styleable.BannerView_banner_text_color,
                ContextCompat.getColor(context, R.color.textColorPrimary)
            )
        )

        textButton = findViewById(R.id.bannerViewButton)
        // The button is GONE, taking no space, unless button_enabled is true.
        textButton.visibility = if (getBoolean(R.styleable.BannerView_button_enabled, false)) View.VISIBLE else View.GONE

        // Swaps in the alternative message view with the same text color. Its text is not set
        // here, and setBannerText still writes only to the now hidden default view.
        if (getBoolean(R.styleable.BannerView_bit_banner_enabled, false)) {
            bannerViewMessage.visibility = View.GONE
            (findViewById<TextView>(R.id.bitBannerViewMessage)!!).apply {
                visibility = View.VISIBLE
                setTextColor(
                    this@setupViews.getColor(
                        R.styleable.BannerView_banner_text_color,
                        ContextCompat.getColor(this@BannerView.context, R.color.textColorPrimary)
                    )
                )
            }
        }
    }

    fun setOnTextButtonClickListener(onClickListener: View.OnClickListener?) {
        textButton.setOnClickListener(onClickListener)
    }

    fun setBannerText(stringId: Int) {
        `$InternalALPlugin`.setText(bannerViewMessage, stringId)
    }

    fun setBannerText(value: CharSequence) {
        bannerViewMessage.text = value
    }

    fun getBannerText(): CharSequence {
        return bannerViewMessage.text
    }
}
