package com.belvarex.growth.signup.account

import com.belvarex.growth.common.model.AutoValueGsonTypeAdapterFactory
import com.belvarex.growth.signup.account.model.UserRegistrationInfo
import com.google.gson.GsonBuilder
import org.junit.Assert.assertEquals
import org.junit.Test

/** The older native sign-up's registration body, as RegistrationService's Gson writes it. */
class RegistrationBodyTest {

    private val gson = GsonBuilder().registerTypeAdapterFactory(AutoValueGsonTypeAdapterFactory.create()).create()

    /** The new account form sends no title and no postal code (NewAccountPresenter); the body goes out without them. */
    @Test
    fun formWithoutTitleOrPostalCodeIsSent() {
        val info = UserRegistrationInfo.create("anna", "Secret123", "Anna", "Berg", "anna@example.com", null, true, null)

        assertEquals(
            """{"username":"anna","password":"Secret123","firstname":"Anna","lastname":"Berg",""" +
                """"email":"anna@example.com","newsletterOption":true}""",
            gson.toJson(info)
        )
    }
}
