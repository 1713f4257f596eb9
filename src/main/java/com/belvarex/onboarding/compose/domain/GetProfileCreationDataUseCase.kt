package com.belvarex.onboarding.compose.domain

import android.content.Context
import com.belvarex.onboarding.compose.data.ProfileQuestionData

/**
 * Supplies the question set for profile creation, already trimmed to suit the current user; null
 * means no data.
 */
interface GetProfileCreationDataUseCase {

    /**
     * gets [ProfileQuestionData] used in the Profile creation flow
     */
    suspend fun getProfileCreationData(context: Context): ProfileQuestionData?
}
