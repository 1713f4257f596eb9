/*
 * Holds one WeekDayEditListModel per day, Monday through Sunday; as a data class it gets value
 * equality, copy and component functions.
 */
package com.belvarex.food.mealplanning.editplan.presentation.model

data class EditPlanUiModel (
        val mondayModel: WeekDayEditListModel,
        val tuesdayModel: WeekDayEditListModel,
        val wednesdayModel: WeekDayEditListModel,
        val thursdayModel: WeekDayEditListModel,
        val fridayModel: WeekDayEditListModel,
        val saturdayModel: WeekDayEditListModel,
        val sundayModel: WeekDayEditListModel
)
