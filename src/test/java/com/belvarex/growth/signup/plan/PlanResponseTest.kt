/*
 * Reads a plan program JSON through Gson with the AutoValue adapter factory registered and checks
 * that a payload without a nested program still parses, with its name read and the nested program
 * left null.
 */
package com.belvarex.growth.signup.plan

import com.belvarex.growth.common.model.AutoValueGsonTypeAdapterFactory
import com.belvarex.growth.signup.plan.model.NewProgram
import com.google.gson.GsonBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The older native sign-up's plan response, as PlanService's Gson reads it. */
@RunWith(RobolectricTestRunner::class)
class PlanResponseTest {

    private val gson = GsonBuilder().registerTypeAdapterFactory(AutoValueGsonTypeAdapterFactory.create()).create()

    /** A plan's program nests no further program; it is read with that one left null. */
    @Test
    fun programWithoutNestedProgramIsRead() {
        // The payload carries a nested franOwner object but no newProgram key.
        val json = """{"id":12,"name":"Monthly","effectiveDate":"2024-01-01","expirationDate":"2030-01-01",
            "sku":"M1","updateDate":"2024-01-01","contentPageId":"c1","contentManagedVariables":"","mpPurchaseCode":"p1",
            "originalContentPageId":"c1","messagingPageId":"m1","priceDisplayText":"19.95","groupId":"g1",
            "contractEndDate":"2030-01-01","bundleProduct":"",
            "franOwner":{"id":3,"franchiseUrl":"https://example.com","name":"Owner","pricingUrl":"https://example.com/p",
            "pageID":"f1","contactName":"Kim","phoneNumber":"555-0100"}}"""

        val program = gson.fromJson(json, NewProgram::class.java)

        assertEquals("Monthly", program.name())
        // The absent key reads as null rather than failing the parse.
        assertNull(program.newProgram())
    }
}
