package com.belvarex.designsystem.calendars

/***
 * Data class to store the abbreviation and the full length name of a day of the week (e.g "Friday" would be "F" and
 * "Fri")
 **/
internal data class DayOfWeekInfo(val abbreviation: String, val fullLengthName: String)
