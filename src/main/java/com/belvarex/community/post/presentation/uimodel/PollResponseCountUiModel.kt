/*
 * Turns a poll's total vote count into a localized label: either a pluralized response count or a
 * no-responses text.
 */
package com.belvarex.community.post.presentation.uimodel

import android.content.Context
import com.belvarex.community.post.data.model.Poll
import com.belvarex.community.post.presentation.R
import com.belvarex.community.post.presentation.extensions.formatDecimal

data class PollResponseCountUiModel(
    private val poll: Poll
) {
    fun getCountString(context: Context): String {
        // Totals the votes across all options; an empty option list gives 0.
        val votesCount = poll.pollOptions.sumOf { pollChoice -> pollChoice.votesCount }
        val hasResponses = votesCount > 0

        // A total above 0 (for example, options with 1 and 2 votes give 3) picks the plural form
        // by the raw count and shows the formatted number; a total of 0 or less uses the
        // no-responses string.
        return when {
            hasResponses -> context.resources.getQuantityString(
                R.plurals.poll_number_of_responses,
                votesCount,
                votesCount.formatDecimal(context, isLowerCase = false)
            )
            else -> context.getString(R.string.poll_no_responses)
        }
    }
}
