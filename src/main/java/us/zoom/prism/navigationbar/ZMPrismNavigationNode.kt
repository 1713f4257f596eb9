/*
 * Placeholder view for layout XML that carries only an item id, text and icon resource read from
 * its attributes. The navigation bar converts it into a NavigationItem instead of adding it as a
 * child.
 */
package us.zoom.prism.navigationbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import us.zoom.prism.R

class ZMPrismNavigationNode @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    val itemId: Int
    val iconRes: Int
    val text: CharSequence?

    init {
        val array = context.obtainStyledAttributes(
            attrs,
            R.styleable.ZMPrismNavigationNode,
            0,
            0
        )
        // Missing attributes give NO_SELECTION for the id and 0 for the icon.
        itemId = array.getResourceId(R.styleable.ZMPrismNavigationNode_prismId, ZMPrismNavigationBar.NO_SELECTION)
        text = array.getString(R.styleable.ZMPrismNavigationNode_android_text)
        iconRes = array.getResourceId(R.styleable.ZMPrismNavigationNode_prismIcon, 0)
        array.recycle()
    }
}
