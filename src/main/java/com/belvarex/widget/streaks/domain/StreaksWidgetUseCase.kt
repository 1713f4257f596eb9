/*
 * Builds one streaks widget state from the signed-in user's streak check and enrolment date, then
 * stores it in every placed StreaksWidget and redraws each one. refreshWidget chooses the state.
 * getStreakSummary fetches the repository data by the user's uuid. toStreaksWidgetState does the
 * mapping. An exception while building the state becomes Fail rather than escaping, so the widgets
 * are still updated.
 */
package com.belvarex.widget.streaks.domain

import android.content.Context
import android.util.Log
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState
import com.belvarex.datetime.parseOrNull
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.streaks.domain.model.StreakCheckModel
import com.belvarex.streaks.domain.repository.StreaksRepository
import com.belvarex.widget.streaks.data.StreaksWidgetStateDefinition
import com.belvarex.widget.streaks.ui.StreaksWidget
import kotlinx.datetime.LocalDate
import timber.log.Timber
import java.util.Locale

class StreaksWidgetUseCase(
    private val streaksRepository: StreaksRepository,
    private val userManager: UserManager,
) {

    suspend fun refreshWidget(context: Context) {
        // Only the state building is guarded; errors from the widget update below still propagate.
        val newState = try {
            val streakCheckModel = getStreakSummary()

            val locale = Locale.getDefault()
            val user = userManager.getUserBlocking()
            // The enrolment date is parsed from its string form. When parseOrNull gives null,
            // including when there is no user, the state is Unauthorized.
            val enrolmentDate = LocalDate.parseOrNull(user?.enrollmentDate.toString())
            if (enrolmentDate == null) {
                StreaksWidgetState.Unauthorized
            } else {
                // A null summary skips the extension call and falls back to Unauthorized, not the
                // Fail that toStreaksWidgetState returns for null.
                streakCheckModel?.toStreaksWidgetState(
                    userEnrollmentDate = enrolmentDate,
                    locale = locale,
                ) ?: StreaksWidgetState.Unauthorized
            }
        } catch (e: Exception) {
            val tree = Timber.tagged("StreaksWidgetUseCase")
            // rawLog is reached only when the tagged tree accepts ERROR.
            if (tree.isLoggable(Log.ERROR, null)) {
                tree.rawLog(Log.ERROR, null, e, "Error refreshing streaks widget")
            }
            StreaksWidgetState.Fail
        }

        val manager = GlanceAppWidgetManager(context)
        // Each widget instance gets the new state stored first, and then update redraws it from
        // that state; in the reverse order it would render the old state.
        manager.getGlanceIds(StreaksWidget::class.java).forEach { glanceId ->
            updateAppWidgetState(context, StreaksWidgetStateDefinition, glanceId) { newState }
            StreaksWidget().update(context, glanceId)
        }
    }

    private suspend fun getStreakSummary(): StreakCheckModel? {
        return userManager.getUserBlocking()?.uuid?.let { uuid ->
            streaksRepository.getStreakCheck(uuid = uuid.toString())
        }
    }
}
