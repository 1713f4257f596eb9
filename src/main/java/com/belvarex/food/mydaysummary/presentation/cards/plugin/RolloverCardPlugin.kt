/*
 * Shows a medium card about rollover points, with wording that depends on whether the tracker date
 * is the user's first rollover date. The point count is mutable ViewModel state that starts at
 * zero. update() passes a new count to the ViewModel of each RolloverCardPlugin found in Plugins2
 * and then refreshes it. Because of this order, the rebuilt text uses the new count. refresh sets
 * the title and description from resources, and shouldShow uses the same date check together with
 * the count and the freestyle flag.
 */
package com.belvarex.food.mydaysummary.presentation.cards.plugin

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.belvarex.food.FoodSingleton
import com.belvarex.food.R
import com.belvarex.food.common.manager.TrackerDateManager
import com.belvarex.food.common.util.DateUtils
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.cards.CardModel
import com.belvarex.foundation.cards.CardPlugin
import com.belvarex.foundation.plugin2.Plugins2

internal class RolloverCardPlugin(
    private val trackerDateManager: TrackerDateManager,
    private val userManager: UserManager

) : CardPlugin<RolloverCardPlugin.ViewModel>() {

    override fun createCardModel(context: Context): ViewModel {
        return ViewModel(trackerDateManager, userManager)
    }

    internal class ViewModel(
        private val trackerDateManager: TrackerDateManager,
        private val userManager: UserManager

    ) : CardModel(
        CardModel.CardType.Medium,
        title = "",
        descriptionColorRes = R.color.ww500,
        titleColorRes = R.color.ww500,
        backgroundColorRes = R.color.ww210
    ) {

        /**
         * Stays 0 until setRolloverPoints is called, and at 0 shouldShow returns false.
         */
        private var rolloverPoints: Int = 0

        fun setRolloverPoints(rolloverPoints: Int) {
            this.rolloverPoints = rolloverPoints
        }

        override fun refresh(context: Context) {
            super.refresh(context)
            val user = userManager.userBlocking
            val firstRolloverDate = user?.firstRolloverDate?.toDate()

            if (firstRolloverDate != null && DateUtils.isSameDay(firstRolloverDate, trackerDateManager.trackerDate)) {
                getTitleField().set(context.resources.getString(R.string.first_time_rollover_title))
                getDescriptionField().set(
                    context.getString(
                        R.string.first_time_rollover,
                        context.resources.getQuantityString(
                            R.plurals.points,
                            rolloverPoints,
                            rolloverPoints
                        )
                    )
                )
            } else {
                getTitleField().set(context.resources.getString(R.string.rollover_title))
                getDescriptionField().set(
                    context.resources.getQuantityString(
                        R.plurals.rollovers,
                        rolloverPoints,
                        rolloverPoints
                    )
                )
            }
        }

        override fun shouldShow(context: Context): Boolean {
            val user = userManager.userBlocking
            val firstRolloverDate = user?.firstRolloverDate?.toDate()

            // For example, with 5 points and a first rollover date equal to a tracker date in the
            // past, the card is hidden. If that tracker date is today, the card shows only when
            // freestyle is active. With no first rollover match, the freestyle flag alone decides.
            return if (rolloverPoints > 0) {
                if (firstRolloverDate != null &&
                    DateUtils.isSameDay(firstRolloverDate, trackerDateManager.trackerDate) &&
                    !trackerDateManager.isDateToday
                ) {
                    false
                } else user?.isFreestyleActive == true
            } else {
                false
            }
        }

        override fun onCardTapped(view: View) {
            // left blank intentionally
        }
    }

    companion object {

        operator fun invoke(context: Context): RolloverCardPlugin =
            FoodSingleton.getComponent(context).rolloverCardPlugin

        fun update(context: Context?, owner: LifecycleOwner, rolloverPoints: Int) {
            // A null context makes the whole update a no-op.
            context?.let { nonNullContext ->
                Plugins2.filterIsInstance<RolloverCardPlugin>().toSet().forEach { plugin ->
                    plugin.apply(nonNullContext, owner).let {
                        // Set before refresh so the description is built from the new count.
                        it.setRolloverPoints(rolloverPoints)
                        it.refresh(nonNullContext)
                    }
                }
            }
        }
    }
}
