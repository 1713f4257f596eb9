/*
 * Declares the suspending operations the dashboard calls for activity data. These are weekly
 * metrics for a timestamp string, goal details, the program plan and weigh-in setting, saving a
 * selected date, and building a calendar week. All dates here are Joda LocalDate.
 */
package com.belvarex.activity.dashboard.domain

import com.belvarex.activity.dashboard.data.CalendarSetting
import com.belvarex.activity.dashboard.data.GoalDetails
import com.belvarex.activity.dashboard.data.UserWeighInSetting
import com.belvarex.activity.dashboard.model.ActivityMetrics
import com.belvarex.foundation.auth.user.model.ProgramPlan
import com.belvarex.foundation.auth.user.model.WeighInDay
import org.joda.time.LocalDate

interface ActivityUseCase {

    suspend fun getWeeklyActivityMetrics(timeStamp: String): ActivityMetrics?
    suspend fun getGoalDetails(): GoalDetails
    suspend fun saveSelectedDate(selectedDate: LocalDate):LocalDate
    suspend fun getUserProgramPlan(): ProgramPlan?
    suspend fun getUserWeighInSetting(): UserWeighInSetting
    suspend fun getCalendarWeek(selectedDate: LocalDate,userEnrolDate:LocalDate ,weighInDay: WeighInDay): CalendarSetting
}
