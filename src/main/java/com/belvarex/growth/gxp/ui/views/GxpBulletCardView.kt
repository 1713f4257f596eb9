/*
 * Card on the view_gxp_card layout whose image, title and body are set from resource-id attributes
 * in setupViews.
 */
package com.belvarex.growth.gxp.ui.views

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView

import com.belvarex.growth.R

class GxpBulletCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : StyleableConstraintLayout(context, attrs, defStyleAttr) {

    override val layout: Int?
        get() = R.layout.view_gxp_card

    override val styleable: IntArray
        get() = R.styleable.GxpBulletCardView

    override fun TypedArray.setupViews() {
        findViewById<ImageView>(R.id.gxpCardImage).setImageResource(getResourceId(R.styleable.GxpBulletCardView_image, 0))
        // The title and body attributes must name string resources, because the 0 default is not a
        // valid resource id.
        findViewById<TextView>(R.id.gxpCardTitle).setText(getResourceId(R.styleable.GxpBulletCardView_title_text, 0))
        findViewById<TextView>(R.id.gxpCardBody).setText(getResourceId(R.styleable.GxpBulletCardView_body_text, 0))
    }
}
