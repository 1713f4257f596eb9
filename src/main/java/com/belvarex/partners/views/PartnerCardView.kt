/*
 * A card view that shows one partner's title, logo and redemption caption. setPartner gets each
 * value from a companion helper keyed by partner, turns the logo id into a drawable, and writes
 * the three results into child views that are found by id on first use. The helpers need no view
 * instance, and the two text helpers take Resources, so they can be called on their own.
 */
package com.belvarex.partners.views

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.VisibleForTesting
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.partners.R
import com.belvarex.partners.model.Partner

class PartnerCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    /**
     * Each child is found once, on first access, and then cached by lazy, so the card's layout
     * must already hold children with these ids when setPartner first runs.
     */
    private val titleView: TextView by lazy { findViewById<TextView>(R.id.title) }
    private val logoImageView: AppCompatImageView by lazy { findViewById<AppCompatImageView>(R.id.image) }
    private val redeemTextView: TextView by lazy { findViewById<TextView>(R.id.redeem_text) }


    /**
     * All three values are computed before any view is changed. The logo comes from getPartnerLogo
     * and not from the partner's logoRes, so for BREETHE the card shows ic_breethe_logo rather
     * than ic_breethe_logo_horizontal.
     */
    fun setPartner(partner: Partner) {
        val partnerText = getPartnerText(resources, partner)
        val partnerLogo = getPartnerLogo(partner)
        val partnerRedeemText = getPartnerRedemptionText(resources, partner)

        titleView.text = partnerText
        logoImageView.setImageDrawable(ContextCompat.getDrawable(context, partnerLogo))
        redeemTextView.text = partnerRedeemText
    }

    companion object {
        /**
         * Maps a partner to its card title string; the lint suppression covers the restricted call
         * used to read the string resource.
         */
        @SuppressLint("RestrictedApi")
        @VisibleForTesting
        fun getPartnerText(res: Resources, partner: Partner): String {
            return when (partner) {
                Partner.BREETHE -> `$InternalALPlugin`.getStringNoDefaultValue(res, R.string.breethe_referral_card_title)
                else -> ""
            }
        }

        /**
         * Returns a drawable resource id, which setPartner passes to ContextCompat.getDrawable
         * with the view's context.
         */
        @DrawableRes
        @VisibleForTesting
        fun getPartnerLogo(partner: Partner): Int {
            return when (partner) {
                Partner.BREETHE -> R.drawable.ic_breethe_logo
                else -> 0
            }
        }

        /**
         * Follows the same lookup pattern as getPartnerText, giving the text written into the
         * redeem_text view.
         */
        @SuppressLint("RestrictedApi")
        @VisibleForTesting
        fun getPartnerRedemptionText(res: Resources, partner: Partner): String {
            return when (partner) {
                Partner.BREETHE -> `$InternalALPlugin`.getStringNoDefaultValue(res, R.string.breethe_referral_card_link_caption)
                else -> ""
            }
        }
    }

}
