package us.zoom.prism.segmentedbuttons

import android.content.Context
import android.util.AttributeSet
import android.view.View
import us.zoom.prism.R

/**
 * ZMPrismSegmentNode is a view that holds the attributes of one segment:
 * its id, text and checked state.
 */
class ZMPrismSegmentNode @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Resource ID assigned through `app:prismId`, or [View.NO_ID] when not set.
     */
    val segmentId: Int
    /** `android:text` attribute. */
    val text: CharSequence?
    /** `android:checked` attribute. */
    val checked: Boolean

    init {
        // No default style is used, so only attributes written on the node itself are read.
        val ta = context.obtainStyledAttributes(attrs,
            R.styleable.ZMPrismSegmentNode, 0, 0)
        // An unset prismId falls back to NO_ID rather than failing.
        segmentId = ta.getResourceId(
            R.styleable.ZMPrismSegmentNode_prismId,
            NO_ID
        )
        text = ta.getString(R.styleable.ZMPrismSegmentNode_android_text)
        checked = ta.getBoolean(
            R.styleable.ZMPrismSegmentNode_android_checked,
            false
        )
        // The typed array is recycled once every value has been copied into the final fields.
        ta.recycle()
    }
}
