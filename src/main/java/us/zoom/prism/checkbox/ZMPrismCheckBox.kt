/*
 * A Material checkbox that hands background and text-appearance styling to two helper objects and
 * rewrites its accessibility node on older platforms. Both helpers read the same attrs and default
 * style attribute during construction, and later setter calls are forwarded to them. Below API
 * level R the node is marked not checkable, and its text carries the label plus a spoken state
 * string chosen from checkedState.
 */
package us.zoom.prism.checkbox

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.accessibility.AccessibilityNodeInfo
import com.google.android.material.checkbox.MaterialCheckBox
import us.zoom.prism.R
import us.zoom.proguard.BackgroundHelper
import us.zoom.proguard.PrismTextAppearanceDelegate

open class ZMPrismCheckBox @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.ZMPrismCheckBoxStyle
): MaterialCheckBox(context, attrs, defStyleAttr) {

    private val backgroundHelper = BackgroundHelper(this)
    private val textAppearanceHelper = PrismTextAppearanceDelegate(this)

    /**
     * This block must stay below the two helper fields, because Kotlin runs property initializers
     * and init blocks in declaration order; moved above them, it would call helpers that are still
     * null.
     */
    init {
        backgroundHelper.applyAttributes(attrs, defStyleAttr)
        textAppearanceHelper.applyAttributes(attrs, defStyleAttr)
    }

    /**
     * Only the checked and unchecked states have their own strings; any other checkedState value,
     * such as indeterminate, falls through to the indeterminate string.
     */
    @SuppressLint("PrivateResource")
    private fun getButtonStateDescription(): String = when (checkedState) {
        STATE_CHECKED -> resources.getString(
            com.google.android.material.R.string.mtrl_checkbox_state_description_checked
        )

        STATE_UNCHECKED -> resources.getString(
            com.google.android.material.R.string.mtrl_checkbox_state_description_unchecked
        )

        else -> resources.getString(
            com.google.android.material.R.string.mtrl_checkbox_state_description_indeterminate
        )
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo?) {
        super.onInitializeAccessibilityNodeInfo(info)
        // On R and later the node is left as the superclass built it. On older releases, a checked
        // box labelled "Mute" is read as "Mute, " followed by the checked string.
        if (info != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // remove checkable
            info.isCheckable = false
            // if the label is empty -> say only the state; else -> say "label, state".
            val stateDescription = getButtonStateDescription()
            val label = text
            info.text = if (label.isNullOrEmpty()) {
                stateDescription
            } else {
                "$text, $stateDescription"
            }
        }
    }

    /**
     * Super is not called, so the helper alone handles the resource.
     */
    override fun setBackgroundResource(resId: Int) {
        backgroundHelper.setBackgroundResource(resId)
    }

    /**
     * The platform appearance is applied first, then the helper receives the same resource id.
     */
    override fun setTextAppearance(resId: Int) {
        super.setTextAppearance(resId)
        textAppearanceHelper.setTextAppearance(resId)
    }

    companion object {
        const val CHECK_STATE_UNCHECKED = 0
        const val CHECK_STATE_CHECKED = 1
        const val CHECK_STATE_INDETERMINATE = 2
    }

}
