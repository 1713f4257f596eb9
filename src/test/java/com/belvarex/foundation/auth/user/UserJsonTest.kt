/*
 * Parses user and identity JSON and checks that email and phone entries whose keys the app does
 * not map are dropped. Known keys such as wwEmail and home map to Email.WW and Phone.HOME.
 */
package com.belvarex.foundation.auth.user

import com.belvarex.foundation.auth.user.model.Email
import com.belvarex.foundation.auth.user.model.Phone
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.auth.user.model.identity.PersonalInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The member's profile (the user JSON) as the app reads it. */
@RunWith(RobolectricTestRunner::class)
class UserJsonTest {

    @Test
    fun anEmailOrPhoneOfAKindTheAppDoesNotKnowIsLeftOut() {
        val user = User.JsonFactory.fromJson(
            """{"uuid": "8d1c2a1e-5b0f-4c55-9b8e-0c3f1a2b3c4d", "market": "en-US", "username": "kim",
               "email": {"wwEmail": "kim@mail.example", "school": "kim@school.example"},
               "phone": {"home": "2025550123", "satellite": "2025550199"}}"""
        )!!

        assertEquals("kim", user.username)
        assertEquals(mapOf(Email.WW to "kim@mail.example"), user.email)
        // The "satellite" entry is dropped and "home" is kept, as with the emails above.
        assertEquals(mapOf(Phone.HOME to "2025550123"), user.phone)
    }

    @Test
    fun theIdentityProfileLeavesOutAnEmailOfAKindTheAppDoesNotKnow() {
        // "startWeight" is an empty object and still parses; only the unknown "school" email is
        // dropped.
        val personal = PersonalInfo.JsonFactory.fromJson(
            """{"username": "kim", "firstName": "Kim", "lastName": "Lee", "startWeight": {},
               "email": {"wwEmail": "kim@mail.example", "school": "kim@school.example"}}"""
        )!!

        assertEquals(mapOf(Email.WW to "kim@mail.example"), personal.email)
    }
}
