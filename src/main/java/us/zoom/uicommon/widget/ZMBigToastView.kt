/*
 * Inflates a toast layout holding an icon and a message into this frame, then lets callers set the
 * icon, set the message, and detach the view from its parent. When accessibility is on, a
 * spannable message has its clickable spans stripped and focus moves from the message to the
 * content view.
 */
package us.zoom.uicommon.widget

import android.content.Context
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import us.zoom.proguard.ViewUtils
import us.zoom.videomeetings.R

class ZMBigToastView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val contentView: View
    private val iconView: ImageView
    private val messageView: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.zm_big_toast, this)
        contentView = findViewById(R.id.contentView)
        iconView = findViewById(R.id.imgIcon)
        messageView = findViewById(R.id.tvMessage)
        // LinkMovementMethod lets clickable spans in the message respond to taps.
        messageView.movementMethod = LinkMovementMethod.getInstance()
    }

    fun setIconResource(resid: Int) {
        // -1 hides the icon, and any other value is loaded as a drawable resource and shown.
        if (resid == -1) {
            iconView.visibility = View.GONE
        } else {
            iconView.setImageResource(resid)
            iconView.visibility = View.VISIBLE
        }
    }

    fun setMessage(msg: CharSequence) {
        // The whole toast takes focus and forwards clicks to the single link
        if (ViewUtils.isAccessibilityEnabled(context) && msg is Spannable) {
            val spans = msg.getSpans(0, msg.length, ClickableSpan::class.java)
            if (spans.size == 1) {
                // The listener is set only when there is exactly one span. With two or more spans,
                // all are still removed and no click reaches them.
                contentView.setOnClickListener { spans[0].onClick(messageView) }
            }
            // removeSpan changes msg itself, so the caller's Spannable loses its links too.
            spans.forEach { msg.removeSpan(it) }
            messageView.isFocusable = false
            messageView.isFocusableInTouchMode = false
            contentView.isFocusable = true
            contentView.isFocusableInTouchMode = true
        }
        messageView.text = msg
    }

    fun removeFromParent() {
        val parent = getParent()
        if (parent is ViewGroup) {
            parent.removeView(this)
        }
    }
}
