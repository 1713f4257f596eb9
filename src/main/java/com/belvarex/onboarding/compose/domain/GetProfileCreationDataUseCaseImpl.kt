/*
 * Builds the question set for profile creation by loading it from the repository on the IO
 * dispatcher and then passing it through three copy-based steps. The first step drops questions
 * whose answer sections carry the weight-units or ethnicity attribute, depending on the user's
 * region. The second step, for US users only, forces imperial units into each question's
 * prerequisite data. The third step drops GLP-1 questions when the program flag is off. A null
 * repository result stays null through every step.
 */
package com.belvarex.onboarding.compose.domain

import android.content.Context
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.PreferredHeightWeightUnits
import com.belvarex.glp1.Glp1Feature
import com.belvarex.networking.Region
import com.belvarex.onboarding.compose.data.ProfileAnswerAssociationAttribute
import com.belvarex.onboarding.compose.data.ProfileQuestionData
import com.belvarex.onboarding.compose.data.ProfileQuestionDataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetProfileCreationDataUseCaseImpl(
    private val profileQuestionDataRepository: ProfileQuestionDataRepository,
    private val userManager: UserManager
) : GetProfileCreationDataUseCase {

    override suspend fun getProfileCreationData(context: Context): ProfileQuestionData? =
        withContext(Dispatchers.IO) {
            val profileQuestionData = profileQuestionDataRepository.getProfileQuestionData()
            // The region comes from a blocking user lookup made inside the IO block. A null user
            // or region takes the else branch below, which removes both weight-units and ethnicity
            // questions.
            val region = userManager.getUserBlocking()?.region

            // remove questions relating to weightUnits and ethnicity attributes, depending on the region
            val questionDataWithoutWeightUnitsAndEthnicityAndGlp1 =
                profileQuestionData?.copy(
                    questions = profileQuestionData.questions.filter { question ->
                        question.presentationData.answerSections.none { answerSection ->
                            val attribute = answerSection.association?.attribute
                            // A question is kept only when none of its answer sections has the
                            // attribute picked here. For example, a UK user keeps weight-units
                            // questions but loses ethnicity ones, while a US user keeps ethnicity
                            // and loses weight units.
                            when (region) {
                                Region.UNITED_STATES -> attribute == ProfileAnswerAssociationAttribute.WEIGHT_UNITS
                                Region.CANADA, Region.CANADA_FRENCH, Region.UNITED_KINGDOM ->
                                    attribute == ProfileAnswerAssociationAttribute.ETHNICITY
                                else -> attribute == ProfileAnswerAssociationAttribute.WEIGHT_UNITS ||
                                    attribute == ProfileAnswerAssociationAttribute.ETHNICITY
                            }
                        }
                    }
                )


            // If US user hard code account to IMPERIAL units
            val questionDataWithHardCodedWeightUnits = if (region == Region.UNITED_STATES) {
                // Only questions whose prerequisiteData is non-null get IMPERIAL units; the rest
                // keep a null prerequisiteData.
                questionDataWithoutWeightUnitsAndEthnicityAndGlp1?.let { questionData ->
                    questionData.copy(
                        questions = questionData.questions.map { question ->
                            question.copy(
                                prerequisiteData = question.prerequisiteData?.copy(
                                    units = PreferredHeightWeightUnits.IMPERIAL
                                )
                            )
                        }
                    )
                }
            } else {
                questionDataWithoutWeightUnitsAndEthnicityAndGlp1
            }

            // Remove GLP-1 question if flag is off
            if (!Glp1Feature.GLP1_PROGRAM.isEnabled) {
                // This last if-expression is the value returned from withContext, and so the
                // function's result.
                questionDataWithHardCodedWeightUnits?.copy(
                    questions = questionDataWithHardCodedWeightUnits.questions.filter { question ->
                        question.presentationData.answerSections.none { answerSection ->
                            val attribute = answerSection.association?.attribute
                            attribute == ProfileAnswerAssociationAttribute.GLP1
                        }
                    }
                )
            } else {
                questionDataWithHardCodedWeightUnits
            }
        }
}
