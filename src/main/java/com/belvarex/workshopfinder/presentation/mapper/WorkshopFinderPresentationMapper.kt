/*
 * Converts domain locations into UI workshop rows, keeping only the meeting instances that fall on
 * the chosen day. The selected Date is turned into a string by DateUtils.toSimpleString. That
 * string is then compared by exact equality with each instance's meetingInstanceDate, so both
 * sides must use the same text format.
 */
package com.belvarex.workshopfinder.presentation.mapper

import com.belvarex.workshopfinder.model.InstanceModelDomain
import com.belvarex.workshopfinder.model.LocationModelDomain
import com.belvarex.workshopfinder.model.MeetingModelDomain
import com.belvarex.workshopfinder.presentation.model.MeetingModelUI
import com.belvarex.workshopfinder.presentation.model.WorkshopsModelUI
import com.belvarex.workshopfinder.presentation.utils.DateUtils
import java.util.Date

object WorkshopFinderPresentationMapper {

    /**
     * Location fields are copied one to one, and the order of locations is kept. Every location
     * yields a row even when none of its meetings fall on selectedDate; in that case its meetings
     * list is empty.
     */
    fun mapToWorkShopModelUI(
        availableWorkshops: List<LocationModelDomain>,
        selectedDate: Date?,
    ): List<WorkshopsModelUI> {

        return availableWorkshops.map { location ->
            WorkshopsModelUI(
                id = location.id,
                name = location.name,
                distance = location.distanceFromCenterPoint,
                subtitle = location.subtitle,
                isVirtualAvailable = location.isVirtualAvailable,
                isStudioWorkshopAvailable = location.isStudioWorkshopAvailable,
                isSpecialEventsAvailable = location.isSpecialEventsAvailable,
                isShoppingAvailable = location.isShoppingAvailable,
                isWheelchairAvailable = location.isWheelchairAvailable,
                locationDays = location.locationDays,
                locationTimes = location.locationTimes,
                meetings = mapToMeetingModelUI(
                    meetings = location.meetings,
                    selectedDate = DateUtils.toSimpleString(selectedDate),
                ),
            )
        }
    }


    /**
     * Produces one entry per matching instance, not per meeting. For example, suppose meeting A
     * has instances on d1 and d2, meeting B has one on d2, and selectedDate is d2. The result is
     * then two entries: A's d2 instance followed by B's.
     */
    fun mapToMeetingModelUI(
        meetings: List<MeetingModelDomain>,
        selectedDate: String,
    ): List<MeetingModelUI> {

        // This pass only drops meetings that have no instance on the date. The per-instance filter
        // below is what picks the entries.
        val filteredMeetings = meetings.filter { meeting ->
            meeting.instances.any { instance ->
                instance.meetingInstanceDate == selectedDate
            }
        }

        // Instances are collected in meeting order, and within each meeting in instance order.
        val instances = mutableListOf<InstanceModelDomain>()

        // Only the instances of every kept meeting that fall on the selected date are added.
        filteredMeetings.map { meeting ->
            instances.addAll(meeting.instances.filter { it.meetingInstanceDate == selectedDate })
        }

        // The UI id is the instance's meetingId, so two instances of the same meeting on one date
        // share an id.
        return instances.map { instance ->
            MeetingModelUI(
                id = instance.meetingId,
                time = instance.workshopTime,
                leadBy = instance.leaderFirstNameLastNameInitial
            )
        }
    }
}
