/*
 * Runs the new-member food-program assessment: it fetches the variant and its questions and rules,
 * tunes each question's selection limits from those rules and the answers so far, and posts the
 * answers to get a result. Depending on the program slug, the answers are posted at once or stored
 * and posted later through postSavedAnswers, which then clears the stored data. Completing the
 * assessment saves the chosen mix and program settings to the local user before sending the
 * matching profile request.
 */
package com.belvarex.onboarding.zpfassessment.newmembers.domain

import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.ActivityGoalSettings
import com.belvarex.foundation.auth.user.model.AdditionalSettings
import com.belvarex.foundation.auth.user.model.FoodProgramTypeSlug
import com.belvarex.foundation.auth.user.model.ProgramPlan
import com.belvarex.foundation.auth.user.model.SignupProgramType
import com.belvarex.onboarding.zpfassessment.displayprogramresults.data.model.AssessmentProfileRequest
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.AssessmentAnswers
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities.Answer
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities.Question
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities.ZpfModifierField
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities.ZpfVariantModifier
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities.ZpfVariantModifyRule
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities.ZpfVariantRule
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.responses.ZpfVariantAnswerResponse
import com.belvarex.onboarding.zpfassessment.newmembers.data.repository.ZpfAssessmentRepository
import com.belvarex.onboarding.zpfassessment.newmembers.data.repository.ZpfResultsRepository
import io.reactivex.Completable
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxCompletable

/**
 * Fetches the assessment questions, all required answers and optional assessment rules
 * Provides methods to check the number of pending selections based on the minimum and maximum values specific to the question.
 * Also provides a method to reset the selected answers if a multiple choice answers was removed.
 */
class ZpfAssessmentQuestionUseCase(
    private val assessmentRepository: ZpfAssessmentRepository,
    private val resultsRepository: ZpfResultsRepository,
    private val userManager: UserManager
) {

    /**
     * Read once, with a blocking call, when the use case is built; it is null when no user is
     * loaded.
     */
    internal val userFirstName = userManager.getUserBlocking()?.firstName

    internal fun fetchVariantId(locale: String, slug: String): Single<String> =
        assessmentRepository.fetchVariantId(locale, slug)

    internal fun fetchAllAssessmentQuestions(variantId: String): Single<Pair<List<Question>, List<ZpfVariantRule>>> =
        assessmentRepository.fetchAssessmentInfo(variantId)

    internal fun putAssessmentProfile(request: AssessmentProfileRequest): Completable =
        assessmentRepository.updateAssessmentProfile(request)

    internal fun updateUserProfile(
        zpfMix: List<String>,
        hasDiabetes: Boolean,
        activityGoalSetting: ActivityGoalSettings?,
        programType: SignupProgramType?
    ): Completable {
        // If updateUser fails, the profile request is never sent.
        return userManager.getUser()
            .flatMapCompletable { user ->
                val updatedAdditionalSettings = getUpdatedSettings(user.additionalSettings, programType)
                // The zone is always set to MAX_POINTS_SIMPLE, and a null activityGoalSetting
                // keeps the user's existing value.
                val updatedUser = user.copy(
                    zpfMix = zpfMix,
                    programPlan = ProgramPlan.MAX_POINTS_SIMPLE,
                    activityGoalSettings = activityGoalSetting ?: user.activityGoalSettings,
                    additionalSettings = updatedAdditionalSettings,
                    hasDiabetes = hasDiabetes
                )
                // Unlike updatedUser, the request passes activityGoalSetting as given, so it may
                // be null here.
                val request = AssessmentProfileRequest(
                    zpfMix = zpfMix,
                    hasDiabetes = hasDiabetes,
                    activityGoalSettings = activityGoalSetting,
                    additionalSettings = updatedAdditionalSettings
                )
                // Completable.defer builds the profile call only once the local update has
                // finished. Unconfined starts the suspend call on the subscribing thread.
                rxCompletable(Dispatchers.Unconfined) { userManager.updateUser(updatedUser) }.andThen(Completable.defer { putAssessmentProfile(request) })
            }
    }

    private fun getUpdatedSettings(
        additionalSettings: AdditionalSettings,
        currentSlug: SignupProgramType?
    ): AdditionalSettings =
        when (currentSlug) {
            // These three program types mark the 2022 assessment done; FOOD_2022_CURRENT marks the
            // current-user assessment instead; any other type leaves settings unchanged.
            SignupProgramType.FP_2022 -> additionalSettings.copy(hasCompletedFoodProgram2022Assessment = true)
            SignupProgramType.FOOD_2022_V3 ->
                additionalSettings.copy(hasCompletedFoodProgram2022Assessment = true)
            SignupProgramType.FOOD_2022_V3_DIABETES ->
                additionalSettings.copy(hasCompletedFoodProgram2022Assessment = true)
            SignupProgramType.FOOD_2022_CURRENT ->
                additionalSettings.copy(hasCompletedFoodProgram2022CurrentUserAssessment = true)
            else -> additionalSettings
        }

    /**
     * Every successful response is stored in resultsRepository, whichever path is taken.
     */
    internal fun postAllAnswers(assessmentAnswers: AssessmentAnswers, slug: String): Single<ZpfVariantAnswerResponse> {
        val postAnswers = if (shouldSaveAnswersBeforeResultScreen(slug)) {
            // The answers are posted right away
            assessmentRepository.postAllAnswers(assessmentAnswers.variantId, assessmentAnswers.answers)
        } else {
            // This option only fetches results; the answers are kept locally
            // and posted later through postSavedAnswers
            assessmentRepository.postAllAnswersResultOnly(assessmentAnswers.variantId, assessmentAnswers.answers)
                .map {
                    // Saved as a side effect inside map, so the answers are stored only after the
                    // results call succeeds.
                    resultsRepository.saveAnswers(assessmentAnswers)
                    it
                }
        }

        return postAnswers.map {
            resultsRepository.saveResults(it)
            it
        }
    }

    /**
     * Sends the answers stored by postAllAnswers. The stored data is cleared only after that post
     * succeeds, so a failed post keeps it for a retry.
     */
    fun postSavedAnswers(): Completable =
        resultsRepository.loadAnswers()
            .flatMapCompletable { answers ->
                assessmentRepository.postAllAnswers(
                    answers.variantId,
                    answers.answers
                ).flatMapCompletable {
                    clearAssessmentData()
                }
            }

    fun loadResults(): Single<ZpfVariantAnswerResponse> =
        resultsRepository.loadResults()

    fun clearAssessmentData(): Completable =
        resultsRepository.clearAssessmentData()

    /**
     * Maximum allowed selections minus pending ones; a null question gives 0. For example, a max
     * of 3 with 4 pending gives -1, which means the user is over the limit.
     */
    internal fun userAvailableSelectionsForQuestion(question: Question?): Int {
        return (question?.getMaxSelectionRequirement ?: 0) -
                (question?.pendingSelectionIndexes?.size ?: 0)
    }

    /**
     * A null question is never a preview.
     */
    internal fun isQuestionPreview(question: Question?): Boolean {
        return (question?.skipped == true) || (question?.isAnswered() == true)
    }

    /**
     * Builds a language-country tag from the user's region locale, such as "en-US".
     */
    internal fun getUserLocale(): Single<String> =
        userManager.getUser().map { "${it.region.locale.language}-${it.region.locale.country}" }

    /**
     * Changes the given Question objects in place and returns the same list; a null or empty rule
     * list leaves it untouched.
     */
    internal fun applyAssessmentRules(questions: List<Question>, assessmentRules: List<ZpfVariantRule>?): List<Question> {
        if (!assessmentRules.isNullOrEmpty()) {
            // Keeps only the questions that carry at least one rule tag.
            val filteredQuestions = questions.filter { question ->
                assessmentRules.any { rule -> question.tags.contains(rule.tag) }
            }
            filteredQuestions.forEach { question ->
                val rule = assessmentRules.findLast { question.tags.contains(it.tag) }
                // The target is the last question in the full list with the rule's tag, which can
                // be a different question from the one being looped over.
                val questionRule = questions.findLast { rule?.tag in it.tags }

                // Default limits come first, with 0 when the rule gives none, and any modify rule
                // below then overrides one of them.
                updateRequirementsWithDefaultRuleValues(questionRule, rule?.min ?: 0, rule?.max ?: 0)

                if (rule?.rule != null) {
                    // The total is counted across every question's selected answers, not just this
                    // one.
                    val modifierTotal = modifierTotalValueForQuestions(questions, rule.rule.modifiers, rule)
                    updateQuestionRequirementsWithTotal(questionRule, rule.rule, modifierTotal)
                }

            }
        }
        return questions
    }

    private fun modifierTotalValueForQuestions(
        questions: List<Question>,
        modifiers: List<ZpfVariantModifier>,
        variantRule: ZpfVariantRule?
    ): Int {
        // For each question, only the first of its tags that has modifiers is used, and only the
        // first modifier for that tag.
        val modifiersByTag = modifiers.groupBy { it.tag }
        return questions.sumOf { question ->
            val modifierTag = question.tags.firstOrNull { tag -> modifiersByTag.containsKey(tag) }
            modifiersByTag[modifierTag]?.firstOrNull()?.let { modifierForTag ->
                val addition = if (variantRule?.rule?.fieldToModify == ZpfModifierField.MAX) modifierForTag.increment.orEmpty() else modifierForTag.decrement.orEmpty()
                modifierCountForAnswers(question.selectedAnswers.orEmpty(), addition, modifierForTag)
            } ?: 0
        }
    }

    private fun modifierCountForAnswers(
        answers: List<Answer>,
        answersToModify: List<String>,
        modifier: ZpfVariantModifier
    ): Int {
        // Each value in answersToModify that matches a selected answer adds byValue once. For
        // example, selected "a","b", increment "a","c" and byValue 2 give 2.
        val answersByValue = answers.groupBy { it.value }
        return answersToModify.filter { answersByValue.containsKey(it) }
            .sumOf { modifier.byValue }
    }

    private fun updateQuestionRequirementsWithTotal(question: Question?, questionRule: ZpfVariantModifyRule, modifierTotal: Int) {
        // Looks up the total as a string key; a missing key sets the field to 0. For example, a
        // total of 2 with mapping "2" → 4 sets the field to 4.
        val mapping = questionRule.mappings[modifierTotal.toString()]?.toInt() ?: 0
        when(questionRule.fieldToModify){
            ZpfModifierField.MIN -> question?.minSelectionRequirement = mapping
            ZpfModifierField.MAX -> question?.maxSelectionRequirement = mapping
            else -> {}
        }
    }

    /**
     * A null question is ignored.
     */
    private fun updateRequirementsWithDefaultRuleValues(questionRule: Question?, min: Int, max: Int) {
        questionRule.apply { this?.minSelectionRequirement = min }
        questionRule.apply { this?.maxSelectionRequirement = max }
    }

    internal fun validateRules(question: Question?): Boolean {
        val selectedAnswers = question?.selectedAnswers
        // A null question always fails. With no selected answers, the question passes only if it
        // was skipped. Otherwise it must be answered and its selection count must be within its
        // limits.
        return if (question == null || selectedAnswers == null) {
            question?.skipped
        } else {
            question.isAnswered() && question.isQuestionSelectionValid(selectedAnswers.size)
        } == true
    }

    internal fun resetMultipleChoiceAnswersIfNeeded(questionState: Question?) {
        // If user selections filter is < 0, then enforce reset selections rule
        val availableSelections = userAvailableSelectionsForQuestion(questionState)
        // Clearing both lists together keeps pending selections and selected answers in step after
        // a limit shrinks.
        if (availableSelections < 0) {
            questionState?.pendingSelectionIndexes = emptyList()
            questionState?.selectedAnswers = emptyList()
        }
    }

    /**
     * Only these three slugs post answers before the result screen; FOOD_2022_CURRENT and every
     * other slug take the result-only path.
     */
    private fun shouldSaveAnswersBeforeResultScreen(slug: String): Boolean =
        slug == FoodProgramTypeSlug.toString(SignupProgramType.FP_2022) ||
                slug == FoodProgramTypeSlug.toString(SignupProgramType.FOOD_2022_V3_DIABETES) ||
                slug == FoodProgramTypeSlug.toString(SignupProgramType.FOOD_2022_V3)
}
