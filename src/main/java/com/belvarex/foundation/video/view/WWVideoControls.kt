/*
 * Mobile video controls with their own layout, which adds rewind, fast-forward and close buttons.
 * retrieveViews binds these buttons and registerListeners wires their clicks. A rewind or
 * fast-forward click first goes to the external buttonsListener. If that listener is absent or
 * returns false, the replaced InternalListener seeks by a step size read from XML attributes. That
 * seek then goes through seekListener the same way before falling back to the internal seek. The
 * close click is forwarded to onVideoControlsClick.
 */
package com.belvarex.foundation.video.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import com.devbrackets.android.exomedia.ui.widget.VideoControls
import com.devbrackets.android.exomedia.ui.widget.VideoControlsMobile
import com.belvarex.foundation.R
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min

open class WWVideoControls @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                     defStyleAttr: Int = 0, defStyleRes: Int = 0)
    : VideoControlsMobile(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Declared before the amount so that it is initialized first; Kotlin runs property
     * initializers in declaration order.
     */
    private val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.WWVideoControls, 0, 0)
    /**
     * Step size in milliseconds, 15000 unless the attribute overrides it. The attribute array is
     * recycled right after this single read.
     */
    private val fastForwardRewindAmount: Int = typedArray.getInt(R.styleable.WWVideoControls_fastForwardRewindAmount, TimeUnit.SECONDS.toMillis(15).toInt()).also { typedArray.recycle() }

    /**
     * These lateinit buttons throw if they are touched before retrieveViews has assigned them.
     */
    private lateinit var closeButton: ImageButton
    private lateinit var rewindButton: ImageButton
    private lateinit var fastForwardButton: ImageButton

    /**
     * Must be assigned before the close button is clicked, or the click throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onVideoControlsClick: OnVideoControlsClick

    override fun setup(context: Context?) {
        super.setup(context)

        // Replaces the base listener with the inner class below, so the fallback seeks use
        // fastForwardRewindAmount.
        internalListener = InternalListener()
    }

    override fun getLayoutResource(): Int {
        // This layout must contain the three button ids that retrieveViews looks up.
        return R.layout.ww_video_controls_mobile
    }

    override fun retrieveViews() {
        super.retrieveViews()

        rewindButton = findViewById(R.id.exomedia_controls_rewind_btn)
        fastForwardButton = findViewById(R.id.exomedia_controls_fast_forward_btn)
        closeButton = findViewById(R.id.exomedia_controls_close_btn)
    }

    override fun registerListeners() {
        super.registerListeners()

        rewindButton.setOnClickListener { onRewindClick() }
        fastForwardButton.setOnClickListener { onFastForwardClick() }
        closeButton.setOnClickListener { setOnCloseButtonClicked() }
    }

    override fun setRewindDrawable(drawable: Drawable?) {
        rewindButton.setImageDrawable(drawable)
    }

    override fun setFastForwardDrawable(drawable: Drawable?) {
        fastForwardButton.setImageDrawable(drawable)
    }

    override fun setRewindButtonEnabled(enabled: Boolean) {
        rewindButton.isEnabled = enabled
        // The enabled state is also recorded per view id in enabledViews, next to the button's own
        // state.
        enabledViews.put(R.id.exomedia_controls_rewind_btn, enabled)
    }

    override fun setFastForwardButtonEnabled(enabled: Boolean) {
        fastForwardButton.isEnabled = enabled
        enabledViews.put(R.id.exomedia_controls_fast_forward_btn, enabled)
    }

    override fun setRewindButtonRemoved(removed: Boolean) {
        rewindButton.visibility = if (removed) View.GONE else View.VISIBLE
    }

    override fun setFastForwardButtonRemoved(removed: Boolean) {
        fastForwardButton.visibility = if (removed) View.GONE else View.VISIBLE
    }

    fun setCloseButtonRemoved(removed: Boolean) {
        closeButton.visibility = if (removed) View.GONE else View.VISIBLE
    }

    private fun setOnCloseButtonClicked() {
        onVideoControlsClick.onCloseClicked()
    }

    private fun onRewindClick() {
        // A buttonsListener that returns true takes over the click; otherwise the internal seek
        // runs.
        if (buttonsListener == null || !buttonsListener.onRewindClicked()) {
            internalListener.onRewindClicked()
        }
    }

    private fun onFastForwardClick() {
        if (buttonsListener == null || !buttonsListener.onFastForwardClicked()) {
            internalListener.onFastForwardClicked()
        }
    }

    private fun performSeek(seekToTime: Long) {
        // Same rule for seeks: the internal seek runs only when no seekListener exists or it
        // returns false.
        if (seekListener == null || !seekListener.onSeekEnded(seekToTime)) {
            internalListener.onSeekEnded(seekToTime)
        }
    }

    protected inner class InternalListener : VideoControls.InternalListener() {
        override fun onRewindClicked(): Boolean {
            return videoView?.let {
                // Clamped at zero. For example, a position of 10000 ms with a 15000 ms step gives
                // max(-5000, 0) = 0. The let yields Unit, so the method returns true exactly when
                // videoView is non-null.
                performSeek(max(it.currentPosition - fastForwardRewindAmount, 0L))
            } != null
        }

        override fun onFastForwardClicked(): Boolean {
            return videoView?.let {
                // Clamped to the seek bar's max. For example, a position of 50000 ms plus 15000
                // with max 60000 gives 60000. It returns false only when there is no videoView.
                performSeek(min((it.currentPosition + fastForwardRewindAmount).toLong(), seekBar.max.toLong()))
            } != null
        }
    }

    interface OnVideoControlsClick {
        fun onCloseClicked()
    }
}
