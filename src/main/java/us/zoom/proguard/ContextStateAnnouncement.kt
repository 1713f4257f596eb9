/*
 * Supplies the four bottom sheet state announcements, each read from a string resource through the
 * given context.
 */
package us.zoom.proguard

import android.content.Context
import us.zoom.videomeetings.R

/**
 * The bottom sheets' state announcements, from the app's strings.
 */
class ContextStateAnnouncement(private val context: Context) : AccessibilityStrings {
    /**
     * Each getter reads its string on every access, so the text follows the context's current
     * locale and configuration.
     */
    override val expandedDescription: CharSequence
        get() = context.getString(R.string.zm_prism_acc_sheet_expanded)
    override val halfExpandedDescription: CharSequence
        get() = context.getString(R.string.zm_prism_acc_sheet_half_expanded)
    override val collapsedDescription: CharSequence
        get() = context.getString(R.string.zm_prism_acc_sheet_collapsed)
    override val hiddenDescription: CharSequence
        get() = context.getString(R.string.zm_prism_acc_sheet_hidden)
}
