/*
 * Holds a first name; the secondary constructor turns a null user or null name into an empty
 * string.
 */
package com.belvarex.videoconference.model

import com.squareup.moshi.JsonClass
import com.belvarex.foundation.auth.user.model.User

@JsonClass(generateAdapter = true)
data class MeetingUserData(val firstName: String) {

    constructor(user: User?) : this(firstName = user?.firstName.orEmpty())
}
