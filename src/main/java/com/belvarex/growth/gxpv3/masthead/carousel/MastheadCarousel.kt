/*
 * Shows masthead text with a tappable info icon above a snapping carousel of three fixed video
 * items. setupViews first fills the carousel and then rebuilds the masthead text with the icon
 * span. Tapping the icon opens a bottom sheet dialog, which its own close icon dismisses.
 */
package com.belvarex.growth.gxpv3.masthead.carousel

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.belvarex.growth.R
import com.belvarex.growth.common.addClickableImageSpan
import com.belvarex.growth.gxp.ui.views.StyleableConstraintLayout
import com.belvarex.growth.gxpv3.activity.views.ClaimImageSpan
import com.belvarex.growth.gxpv3.masthead.model.MastheadModel

class MastheadCarousel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : StyleableConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * An empty array means no custom attributes are read from the TypedArray.
     */
    override val styleable: IntArray get() = intArrayOf()

    override val layout: Int? get() = R.layout.view_gxp_masthead_carousel

    /**
     * These getters call findViewById on every access, so they only resolve once the layout has
     * been inflated.
     */
    private val mastheadTop get() = findViewById<TextView>(R.id.mastheadTop)
    private val mastheadCarousel get() = findViewById<RecyclerView>(R.id.mastheadCarousel)

    override fun TypedArray.setupViews() {
        initMastheadCarousel(resources)
        setupClaimSpan(context)
    }

    /**
     * This copies the current masthead text into a builder and has the helper attach the icon
     * span, whose click opens the claim dialog. The styled text is then put back.
     * LinkMovementMethod routes taps on the text to clickable spans; without it the icon would not
     * respond.
     */
    private fun setupClaimSpan(context: Context) {
        val mastheadTxt = mastheadTop.text
        val builder = SpannableStringBuilder(mastheadTxt)
        builder.addClickableImageSpan(
            ClaimImageSpan(context = context, drawableRes = R.drawable.ic_info_ww510)
        ) { showScienceClaimDialog(context) }
        mastheadTop.text = builder
        mastheadTop.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun showScienceClaimDialog(context: Context) {
        // A null root means the inflated view is not attached and gets no parent layout params.
        // The dialog takes it through setContentView.
        val parent : ViewGroup? = null
        val dialogView = ConstraintLayout.inflate(context, R.layout.dialog_gxp_science_claim, parent)
        BottomSheetDialog(context).also {
            it.setContentView(dialogView)
        }.also { dialog ->
            dialog.show()
            // The close listener captures this dialog instance, so each dialog shown dismisses
            // only itself.
            dialogView.findViewById<ImageView>(R.id.closeClaim).setOnClickListener {
                dialog.dismiss()
            }
        }
    }

    /**
     * This builds three hard-coded models, each pairing a string resource title, a drawable and a
     * video URL. It hands them to a new adapter.
     */
    private fun initMastheadCarousel(resources: Resources) {
        listOf(
            MastheadModel(
                title = resources.getString(R.string.gxp_masthead_video_item_1),
                image = R.drawable.masthead_title_image_1,
                videoUrl = "https://bitdash-a.akamaihd.net/content/sintel/hls/playlist.m3u8"
            ),
            MastheadModel(
                title = resources.getString(R.string.gxp_masthead_video_item_2),
                image = R.drawable.masthead_title_image_2,
                videoUrl = "http://vod.leasewebcdn.com/bbb.flv?ri=1024&rs=150&start=0"
            ),
            MastheadModel(
                title = resources.getString(R.string.gxp_masthead_video_item_3),
                image = R.drawable.masthead_title_image_3,
                videoUrl = "http://demos.webmproject.org/exoplayer/glass.mp4"
            )
        ).run models@{
            // The snap helper makes flings and drags settle on exactly one item.
            PagerSnapHelper().attachToRecyclerView(mastheadCarousel)
            MastheadCarouselAdapter().run {
                submitList(this@models)
                mastheadCarousel.adapter = this
            }
        }
    }
}
