/*
 * Reads a bundled raw JSON resource fully into a string, then parses it into ProfileQuestionData
 * with the Moshi instance supplied by ProfileComponent.
 */
package com.belvarex.onboarding.compose.data

import android.content.Context
import com.belvarex.onboarding.R
import com.belvarex.onboarding.di.ProfileComponent

internal class ProfileQuestionDataRepositoryImpl(private val context: Context) :
    ProfileQuestionDataRepository {
    override fun getProfileQuestionData(): ProfileQuestionData? {
        // Each call rereads and reparses the resource, and use closes the reader even when reading
        // throws.
        val jsonData =
            context.resources.openRawResource(R.raw.profile_creation_2024_combined_program_questions_data)
                .bufferedReader().use { it.readText() }

        return ProfileComponent.Module
            .getComponent(context)
            .getMoshi()
            .adapter<ProfileQuestionData>(ProfileQuestionData::class.java)
            .fromJson(jsonData)
    }
}
