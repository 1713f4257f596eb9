/*
 * Shows how a user earned wins from one engagement, taking its input from a WinsEarnedArgs that
 * newInstance stores in the fragment arguments. The lazy args property is read when the view is
 * filled and when the page name is tracked. The title is built from a format string filled with
 * the win count, and its first count-and-word run is given the bold font.
 */
package com.belvarex.rewards.trackengagements.ui

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.belvarex.foundation.analytics.AbstractAnalytics
import com.belvarex.foundation.ui.fragment.BaseFragment
import com.belvarex.foundation.ui.text.style.CustomTypefaceSpan
import com.belvarex.foundation.util.FontUtil
import com.belvarex.rewards.R
import com.belvarex.rewards.common.extensions.modifySpan
import com.belvarex.rewards.common.service.model.EngagementType
import java.util.regex.Pattern

class WinsEarnedFragment : BaseFragment() {

    /**
     * Throws IllegalArgumentException on first access if the arguments are missing or the stored
     * value is not a WinsEarnedArgs, so the fragment should be created only through newInstance.
     */
    private val winsEarnedArgs by lazy {
        arguments?.get(KEY_WINS_EARNED_ARGS) as? WinsEarnedArgs ?: throw IllegalArgumentException()
    }

    companion object {
        private const val KEY_WINS_EARNED_ARGS = "wins_earned_args"
        /**
         * The key used here must match the one the lazy property reads.
         */
        fun newInstance(winsEarnedArgs: WinsEarnedArgs) = WinsEarnedFragment().apply {
            arguments = Bundle().apply {
                putParcelable(KEY_WINS_EARNED_ARGS, winsEarnedArgs)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_wins_earned, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = winsEarnedArgs

        // The toolbar's navigation button is handed to the host activity's back handling.
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { activity?.onBackPressed() }
        requireView().findViewById<TextView>(R.id.wayEarnedTitle).text = getSpannableTitleString(
            args.engagementType,
            args.winsEarned
        )
        requireView().findViewById<TextView>(R.id.wayEarnedSubtitle).text =
            getString(args.engagementType.getWayEarnedSubtitle())
    }

    override fun trackPageName(analytics: AbstractAnalytics) {
        analytics.trackPageName(winsEarnedArgs.engagementType.getAnalyticPageNameTag())
    }

    /**
     * The win count fills the format string that the engagement type selects, and the bold
     * typeface span is applied only to the first match of the pattern.
     */
    private fun getSpannableTitleString(engagementType: EngagementType, winsEarned: Int): SpannableStringBuilder {
        val fontSpan = CustomTypefaceSpan(FontUtil.getTypeface(requireContext(), getString(R.string.font_bold)))

        val title = getString(engagementType.getWayEarnedTitle(), winsEarned)
        val spannable = SpannableStringBuilder(title)
        // The pattern matches digits, one whitespace character, then letters; for a title such as
        // "Earned 5 Wins today" it matches "5 Wins" at start 7, end 13. If nothing matches, the
        // plain text is returned.
        val regexPattern = Pattern.compile("([0-9]+\\s[A-Za-z]+)")
        val matcher = regexPattern.matcher(title)
        return if (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            spannable.modifySpan(start, end, fontSpan)
        } else {
            spannable
        }
    }
}
