/*
 * Wraps one TipType as a checklist row. refreshCompleted copies the tip's state into isChecked and
 * isClickable, and onClick tracks the tap before handing the hosting BaseActivity to the tip. Two
 * rows are equal only when they wrap the same TipType instance, because the TipType classes define
 * no equals of their own.
 */
package com.belvarex.onboarding.tips.model

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.ui.activity.BaseActivity

class TipsDetailChecklistViewModel(val tipType: TipType,
                                   private val analytics: AbstractAnalytics) : ViewModel() {

    val isClickable = ObservableBoolean(true)
    val isChecked = ObservableBoolean(false)

    /**
     * Returns the value from the last refreshCompleted call and does not query the tip; it is
     * false until the first refresh.
     */
    fun isCompleted() =  isChecked.get()

    fun refreshCompleted() {
        val completed = tipType.isCompleted()
        // Example: a completed tip whose rerunnable is false becomes unclickable. A tip that is
        // not completed stays clickable.
        isClickable.set(!completed || tipType.rerunnable)
        isChecked.set(completed)
    }

    fun onClick(view: View) {
        analytics.trackAction(tipType.analyticsTag)

        // Unwrap the context until the hosting activity is found
        var tempContext: Context? = view.context
        // An Activity that is not a BaseActivity is unwrapped as well; the loop then ends at a
        // context below it, and the tip is not run.
        while (tempContext is ContextWrapper && tempContext !is BaseActivity) {
            tempContext = tempContext.baseContext
        }
        (tempContext as? BaseActivity)?.let {
            tipType.onClick(it)
        }
    }

    override fun equals(other: Any?) = tipType == (other as? TipsDetailChecklistViewModel)?.tipType

    override fun hashCode() = tipType.hashCode()
}
