/*
 * Maps two feature flags to a string resource id holding a finder URL; callers get an id, not URL
 * text. Menopause takes precedence over GLP-1.
 */
package unnamed

import com.belvarex.crm.R

object FinderConfig {
    fun getMeetingFinderUrl(isMenopauseEnabled: Boolean, isGlp1: Boolean): Int {
        // Only when both flags are false do the two methods return different resources.
        return when {
            isMenopauseEnabled -> R.string.menopause_studio_finder_url
            isGlp1 -> R.string.glp1_studio_finder_url
            else -> R.string.meeting_finder_meeting_url
        }
    }

    fun getStudioFinderUrl(isMenopauseEnabled: Boolean, isGlp1: Boolean): Int {
        return when {
            isMenopauseEnabled -> R.string.menopause_studio_finder_url
            isGlp1 -> R.string.glp1_studio_finder_url
            else -> R.string.studio_finder_url
        }
    }
}
