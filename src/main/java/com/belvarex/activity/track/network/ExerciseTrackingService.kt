/*
 * Declares an empty service interface with no members.
 */
package com.belvarex.activity.track.network

interface ExerciseTrackingService {

}
