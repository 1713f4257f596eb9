/*
 * Converts network responses for coaches, in-person search results, locations, meetings and
 * meeting instances into domain models. The conversions nest: a search result maps each location,
 * each location maps its meetings, and each meeting maps its day and its instances. The meeting's
 * id, workshop time and leader initial are passed down to every instance. Location mapping also
 * derives summary flags, the set of meeting day abbreviations and the set of time-of-day buckets
 * from instance local start times. The object keeps no state, so every call builds fresh results.
 */
package com.belvarex.workshopfinder.network.mapper

import android.annotation.SuppressLint
import com.belvarex.workshopfinder.model.CoachDetails
import com.belvarex.workshopfinder.model.InPersonSearchDomainModel
import com.belvarex.workshopfinder.model.InstanceModelDomain
import com.belvarex.workshopfinder.model.LocationModelDomain
import com.belvarex.workshopfinder.model.LocationTime
import com.belvarex.workshopfinder.model.MeetingDayModelDomain
import com.belvarex.workshopfinder.model.MeetingModelDomain
import com.belvarex.workshopfinder.network.model.CoachResponse
import com.belvarex.workshopfinder.network.model.InPersonSearchResponse
import com.belvarex.workshopfinder.network.model.Instance
import com.belvarex.workshopfinder.network.model.Location
import com.belvarex.workshopfinder.network.model.Meeting
import com.belvarex.workshopfinder.network.model.MeetingDay

import java.text.SimpleDateFormat

object WorkshopFinderMapper {

	fun mapToCoachDetails(coachProfileResponse: CoachResponse): CoachDetails =
			CoachDetails(
					coachProfileResponse.id,
					coachProfileResponse.firstName,
					coachProfileResponse.lastName,
					coachProfileResponse.firstNameLastNameInitial,
					coachProfileResponse.profilePictureURL)

	/**
	 * Keeps input order, and an empty list gives an empty list.
	 */
	fun mapToListCoachDetails(coachProfileResponse: List<CoachResponse>): List<CoachDetails> =
			coachProfileResponse.map { mapToCoachDetails(it) }

	/**
	 * Paging counts are copied unchanged, and only the locations are converted.
	 */
	fun mapToInPersonSearchDomain(inPersonSearchResponse: InPersonSearchResponse): InPersonSearchDomainModel =
		InPersonSearchDomainModel(
				mapToListLocationDomain(inPersonSearchResponse.locations),
				inPersonSearchResponse.nbPages,
				inPersonSearchResponse.page,
				inPersonSearchResponse.totalRecordsFound
		)

	fun mapToListLocationDomain(locations: List<Location>): List<LocationModelDomain> = locations.map { mapToLocationDomain(it) }

	fun mapToLocationDomain(location: Location): LocationModelDomain {
		val unsupportedMeetingTypes = listOf(51, 52)
		// Address parts get a trailing comma only when they are non-empty. For example, address1
		// "1 Main St", an empty city, state "NY" and zip "10001" produce "1 Main St,  NY 10001",
		// with a double space.
		val address1 = if (location.address.address1.length > 0) location.address.address1 + "," else ""
		val city = if (location.address.city.length > 0) location.address.city + "," else ""
		// A null distance, id or name falls back to 0.0, 0 or an empty string.
		val distance = location.distanceFromCenterPoint ?: 0.0
		val id = location.id ?: 0L
		val meetings = mapToListMeetingDomain(location.meetings)
		val name = location.name ?: ""
		val fullAddress = "$address1 $city ${location.address.state} ${location.address.zipCode}"
		// These flags are true only on an exact, case-sensitive match with "Y" or "AVAILABLE". Any
		// other value gives false.
		val isAdaCompliant = location.locationAttributes.WHEELCHAIR_SCALE == "Y"
		val productSoldHere = location.locationAttributes.PRODUCT_SOLD_HERE == "AVAILABLE"
		// The attribute alone can set this flag. Otherwise it is true when any meeting has type id
		// 51 or 52.
		val hasSpecialties = if (location.locationAttributes.L_HAS_SPECIALTY_INPERSON == "Y") true
		else location.meetings.any { unsupportedMeetingTypes.contains(it.meetingType.id) }

		// For checking type meeting
		val hasMeetings = location.meetings.isNotEmpty()
		// The studio attribute sets this flag first. Otherwise it needs a meeting whose type name
		// is exactly "VIRTUAL".
		val hasVirtualMeeting = if (location.locationAttributes.L_STUDIO_HAS_VIRTUAL == "Y") true
		else location.meetings.any { it.meetingType.name == "VIRTUAL" }

		val locationDay = getLocationDays(location.meetings)
		val locationTimes = getLocationTimes(location.meetings)

		return LocationModelDomain(distance, id, meetings, name, fullAddress, isAdaCompliant, hasMeetings,
				hasVirtualMeeting, productSoldHere, hasSpecialties, locationDay, locationTimes)
	}

	/**
	 * Duplicate abbreviations collapse, and first-seen order is kept. No meetings gives an empty
	 * set.
	 */
	fun getLocationDays(locationMeetings: List<Meeting>): Set<String> {
		val days = mutableSetOf<String>()
		locationMeetings.forEach { meeting ->
			val meetingDayAbbr = meeting.meetingDay.abbr
			days.add(meetingDayAbbr)
		}
		return days
	}

	/**
	 * Every instance start time across all meetings is turned into an hour and then bucketed, so
	 * the set holds at most three values.
	 */
	fun getLocationTimes(locationMeetings: List<Meeting>): Set<LocationTime> {
		val locationTimes = mutableSetOf<LocationTime>()
		val locationsStartTimes: MutableList<String> = mutableListOf()
		locationMeetings.forEach { meetingData ->
			val startTimes = meetingData.instances.map { it.startTimeLocal }
			locationsStartTimes.addAll(startTimes)
		}
		val memberMeetingTimes = locationsStartTimes.map { calculateMeetingTime(it) }
		memberMeetingTimes.forEach {
			locationTimes.add(getLocationTime(it))
		}
		return locationTimes
	}

	/**
	 * Hours 5–11 are morning and 12–16 are afternoon. Everything else is evening, so 16 gives
	 * AFTERNOON, 17 gives EVENING and 3 also gives EVENING.
	 */
	fun getLocationTime(meetingStartTime: Int): LocationTime {
		return when (meetingStartTime) {
			in 5..11 -> LocationTime.MORNING
			in 12..16 -> LocationTime.AFTERNOON
			else -> LocationTime.EVENING
		}
	}

	/**
	 * Parsing and formatting both use the device's default zone, so the result is the hour written
	 * in the string; "…T18:30:00" gives 18. Text after the seconds is ignored, and an unparsable
	 * string throws ParseException.
	 */
	@SuppressLint("SimpleDateFormat")
	fun calculateMeetingTime(meetingStartTime: String): Int {
		val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
		val sdfHour = SimpleDateFormat("H")
		val date = sdf.parse(meetingStartTime)
		return sdfHour.format(date).toInt()
	}

	/**
	 * A null meeting list gives an empty list.
	 */
	fun mapToListMeetingDomain(meetings: List<Meeting>?): List<MeetingModelDomain> =
			meetings?.map { mapToMeetingDomain(it) } ?: emptyList()

	fun mapToMeetingDomain(meeting: Meeting): MeetingModelDomain {
		val duration = meeting.duration
		val id = meeting.id
		val meetingEndTime = meeting.meetingEndTime
		val meetingTime = meeting.meetingTime
		val epoch = meeting.startTimeEpoch
		val startTimeUTC = meeting.startTimeUtcEpoch
		val utcOffset = meeting.utcOffset
		val utcTime = meeting.utcTime

		// Besides copying the scalar fields, this builds the leader name as "first last". It also
		// hands each instance this meeting's id, workshop time and leader initial, with a null
		// initial becoming an empty string.
		val meetingDay = mapToMeetingDayDomain(meeting.meetingDay)
		val leader = "${meeting.meetingLeader.firstName} ${meeting.meetingLeader.lastName}"
		val instances = mapToListMeetingInstanceDomain(
			instances = meeting.instances,
			meetingId = meeting.id,
			workshopTime = meeting.workshopTime,
			firstNameLastNameInitial = meeting.meetingLeader.firstNameLastNameInitial ?: ""
		)
		val leaderId = meeting.meetingLeader.id
		val startDate = meeting.startDate
		val leaderInitial = meeting.meetingLeader.firstNameLastNameInitial ?: ""
		val workShopTime = meeting.workshopTime
		return MeetingModelDomain(duration, id, instances, meetingDay, meetingEndTime, leader, leaderInitial,
			leaderId, meetingTime, startDate, epoch, startTimeUTC, utcOffset, utcTime, workShopTime
		)
	}

	fun mapToMeetingDayDomain(meetingDay: MeetingDay): MeetingDayModelDomain =
			MeetingDayModelDomain(meetingDay.abbr, meetingDay.id, meetingDay.name)

	/**
	 * Keeps the order of the instances, and every one shares the same meeting-level values.
	 */
	fun mapToListMeetingInstanceDomain(instances: List<Instance>,
																						 meetingId: String,
																						 workshopTime: String,
																						 firstNameLastNameInitial: String): List<InstanceModelDomain> = instances.map {
		mapToMeetingInstanceDomain(it, meetingId, workshopTime, firstNameLastNameInitial)
	}

	/**
	 * The leader name here comes from the instance's own leader. The initial passed in comes from
	 * the meeting leader.
	 */
	fun mapToMeetingInstanceDomain(instance: Instance,
																				 meetingId: String,
																				 workshopTime: String,
																				 firstNameLastNameInitial: String): InstanceModelDomain = InstanceModelDomain(
			instance.duration,
			instance.endTimeUTC,
			instance.meetingInstanceDate,
			instance.meetingInstanceId,
			instance.startTime,
			instance.startTimeLocal,
			instance.startTimeUTC,
			"${instance.meetingLeader.firstName} ${instance.meetingLeader.lastName}",
			meetingId,
			firstNameLastNameInitial,
			workshopTime)

}
