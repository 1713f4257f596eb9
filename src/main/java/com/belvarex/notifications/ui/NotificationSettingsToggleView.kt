/*
 * A settings row made of a label, an optional caption and a switch, with its texts read from
 * styled XML attributes when the views are set up. Switch changes reach onCheckedListener only
 * while the switch is enabled. setChecked can update the switch silently and then report the value
 * itself. Restoring saved state resets the listener to a no-op, so callers must assign it again
 * afterwards.
 */
package com.belvarex.notifications.ui

import android.content.Context
import android.content.res.TypedArray
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.foundation.ui.view.StyleableConstraintLayout
import com.belvarex.notifications.R

open class NotificationSettingsToggleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : StyleableConstraintLayout(context, attrs, defStyle), Checkable {

    lateinit var caption: TextView
        private set
    lateinit var label: TextView
        private set
    lateinit var switch: SwitchCompat
        private set

    var onCheckedListener: (isChecked: Boolean) -> Unit = {}

    override val layout get() = R.layout.view_notification_setting_toggle
    override val styleable get() = R.styleable.NotificationSettingsToggleView

    override fun TypedArray.setupViews() {
        label = findViewById<TextView>(R.id.label).apply {
            // A resource id of 0 means the attribute was not set
            getResourceId(R.styleable.NotificationSettingsToggleView_label_text, 0)
                    .takeIf { it != 0 }
                    ?.let {
                        `$InternalALPlugin`.setText(this, it)
                    }
        }

        caption = findViewById<TextView>(R.id.caption).apply {
            getResourceId(R.styleable.NotificationSettingsToggleView_caption_text, 0)
                    .takeIf { it != 0 }
                    ?.let {
                        `$InternalALPlugin`.setText(this, it)
                    }
        }

        switch = findViewById<SwitchCompat>(R.id.toggle).apply {
            // takeIf checks the switch's own isEnabled, so a disabled switch changes state without
            // calling the listener.
            setOnCheckedChangeListener { _, isChecked ->
                takeIf { isEnabled }?.let {
                    onCheckedListener(isChecked)
                }
            }
        }

        // Tapping anywhere on the row flips the switch, and the change then goes through the
        // listener above.
        setOnClickListener { toggle() }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        super.onRestoreInstanceState(state)
        // Dropping the listener here means a restored checked state triggers no stale callback
        // until a new listener is set.
        onCheckedListener = {}
    }

    // Checkable
    override fun isChecked() = switch.isChecked
    override fun setChecked(checked: Boolean) {
        // Callers going through Checkable always get a listener callback.
        setChecked(isChecked = checked, notifyListener = true)
    }
    override fun toggle() = switch.toggle()

    // Widgets
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // The switch's enabled flag gates the listener, so it is kept in step with the row's own
        // state.
        switch.isEnabled = enabled
    }

    fun setLabel(value: String) {
        label.text = value
    }

    fun setCaption(value: String) {
        caption.text = value
        // An empty caption, for example setCaption(""), is set to GONE instead of leaving blank
        // text visible.
        caption.visibility = if (value.isNotEmpty()) View.VISIBLE else View.GONE
    }

    fun setChecked(isChecked: Boolean, notifyListener: Boolean) {
        val savedListener = onCheckedListener
        // A no-op listener is in place while the switch changes, so this programmatic update is
        // not reported through the change callback.
        onCheckedListener = {}
        switch.isChecked = isChecked
        onCheckedListener = savedListener
        // When asked, the saved listener is called directly, even if the value did not change or
        // the switch is disabled.
        if (notifyListener) {
            savedListener(isChecked)
        }
    }
}
