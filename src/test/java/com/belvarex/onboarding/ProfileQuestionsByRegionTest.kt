/*
 * Builds the profile assessment's question list through GetProfileCreationDataUseCaseImpl for a
 * member of a given region, then compares the US and UK results. The member is stored in the app's
 * user manager first, and the use case is given that manager alongside an inline repository that
 * reads the bundled JSON. Each call overwrites the stored member, so each list reflects the region
 * stored just before it.
 */
package com.belvarex.onboarding

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.belvarex.foundation.auth.user.model.PreferredHeightWeightUnits
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.getAppComponent
import com.belvarex.networking.Region
import com.belvarex.onboarding.compose.data.ProfileQuestionDataJsonAdapter
import com.belvarex.onboarding.compose.data.ProfileQuestionDataRepository
import com.belvarex.onboarding.compose.domain.GetProfileCreationDataUseCaseImpl
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The profile assessment's questions by the member's region: a US member is asked no units (pounds, feet and inches
 * are set for every question); a UK member is asked them.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileQuestionsByRegionTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    /** The bundled questions, as the profile assessment's repository reads them. */
    private val bundled = object : ProfileQuestionDataRepository {
        // Returns the adapter's result as is, which may be null. The use case's result is forced
        // with !! in questionsFor.
        override fun getProfileQuestionData() = ProfileQuestionDataJsonAdapter(Moshi.Builder().build()).fromJson(
            app.resources.openRawResource(R.raw.profile_creation_2024_combined_program_questions_data).bufferedReader().use { it.readText() })
    }

    /**
     * runBlocking runs the store and the use case on the test thread and returns the questions.
     * The member is serialised to JSON and handed over as a response body.
     */
    private fun questionsFor(region: Region) = runBlocking {
        val userManager = app.getAppComponent().userManager()
        userManager.storeUser(User.JsonFactory.toJson(User(region = region, username = "noor_a"))!!.toResponseBody())
        GetProfileCreationDataUseCaseImpl(bundled, userManager).getProfileCreationData(app)!!.questions
    }

    @Test
    fun theUnitsQuestionIsSkippedForUsMembersOnly() {
        val us = questionsFor(Region.UNITED_STATES)
        assertFalse(us.any { it.id == "weight_units" })
        // For a US member, every question that has prerequisite data carries imperial units;
        // questions without it are not checked.
        assertTrue(us.all { it.prerequisiteData == null || it.prerequisiteData!!.units == PreferredHeightWeightUnits.IMPERIAL })

        val uk = questionsFor(Region.UNITED_KINGDOM)
        assertTrue(uk.any { it.id == "weight_units" })
        // The UK list is longer by exactly one, so the units question is the only difference in
        // count between the regions.
        assertEquals(us.size + 1, uk.size)
    }
}
