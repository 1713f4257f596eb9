/*
 * Wraps a filled and an outlined material button from an inflated layout and drives them as one
 * control. The click listener, enabled state and text go to both buttons, so whichever is visible
 * behaves the same. showPrimaryButton and showSecondaryButton choose the shown button by setting
 * the other to GONE.
 */
package com.belvarex.community.common.customcontrols.buttons

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.belvarex.community.databinding.MaterialButtonWrapperViewBinding

/**
 *
 * class define with primary and secondary button
 * this view class to show to primary button
 *
 * */
@SuppressLint("ViewConstructor")
class MaterialButtonWrapperView : FrameLayout {
    /**
     * Inflated and attached to this layout while the object is built, before any constructor body
     * runs, so every setter can use it.
     */
    private val binding: MaterialButtonWrapperViewBinding =
        MaterialButtonWrapperViewBinding.inflate(LayoutInflater.from(context), this, true)


    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, 0)


    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
    }

    override fun setOnClickListener(l: OnClickListener?) {
        binding.filledButton.setOnClickListener(l)
        binding.outlinedButton.setOnClickListener(l)
    }

    /**
     * Only the two buttons change here; this override does not enable or disable the frame itself.
     */
    override fun setEnabled(enabled: Boolean) {
        binding.filledButton.isEnabled = enabled
        binding.outlinedButton.isEnabled = enabled
    }

    fun setText(text: String?) {
        binding.filledButton.text = text
        binding.outlinedButton.text = text
    }

    fun showPrimaryButton() {
        binding.filledButton.visibility = View.VISIBLE
        binding.outlinedButton.visibility = View.GONE
    }

    fun showSecondaryButton() {
        binding.filledButton.visibility = View.GONE
        binding.outlinedButton.visibility = View.VISIBLE
    }
    //This method is use to set icon resource to button
    fun setIconResource(iconResourceId: Int){
        // Only the filled button gets the icon, so it is hidden after showSecondaryButton.
        binding.filledButton.setIconResource(iconResourceId)
    }
}
