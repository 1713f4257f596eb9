/*
 * Forces exact measure specs on the drawer layout, reusing whatever sizes the parent passed
 * regardless of their mode.
 */
package com.belvarex.foundation.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.drawerlayout.widget.DrawerLayout

/**
 * Drawer layout that always measures itself with exact width and height specs.
 */
class CustomDrawerLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = 0
) : DrawerLayout(context, attrs, defStyle) {

    /**
     * An UNSPECIFIED spec may carry size 0, which then becomes an exact size of 0.
     */
    override fun onMeasure(wMeasureSpec: Int, hMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(wMeasureSpec)
        val heightSize = MeasureSpec.getSize(hMeasureSpec)
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY)
        )
    }
}
