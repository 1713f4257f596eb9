/*
 * Runs a step-by-step profile questionnaire on top of a Mavericks state. Question data is loaded,
 * and each answer is stored under its question id. Answers are checked before the screen moves
 * forward or back along a breadcrumb collection held in state. At the end, all answers are folded
 * into the user and written to the server and to local storage. Every action is routed through
 * handleAction. Load must finish first, because the other handlers dereference profileQuestionData
 * and currentQuestion with !!. RunValidations must store an answer for the current question before
 * NextQuestion, which reads answers[currentQuestion.id]!!.
 */
package com.belvarex.onboarding.compose.ui.presentation

import android.content.Context
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.airbnb.mvrx.withState
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.feed.userprofile.domain.IdentityUseCase
import com.belvarex.community.feed.userprofile.network.models.MemberTagCategoryName
import com.belvarex.foundation.appComponent
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.Gender
import com.belvarex.foundation.auth.user.model.NursingOption
import com.belvarex.foundation.auth.user.model.PreferredHeightWeightUnits
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.auth.user.model.WeightLossMode
import com.belvarex.foundation.auth.user.model.WeightUnits
import com.belvarex.foundation.feature.FoundationFeature
import com.belvarex.functional.copy
import com.belvarex.functional.isNotNull
import com.belvarex.glp1.Glp1Feature
import com.belvarex.mavericks.BaseViewModel
import com.belvarex.networking.Region
import com.belvarex.onboarding.R
import com.belvarex.onboarding.common.OnboardingFeature
import com.belvarex.onboarding.common.getSignUpProgramTypeAlt2020
import com.belvarex.onboarding.compose.data.ContextualQuestionData
import com.belvarex.onboarding.compose.data.ProfileAnswerAssociationAttribute
import com.belvarex.onboarding.compose.data.ProfileAnswerOption
import com.belvarex.onboarding.compose.data.ProfileAnswerSectionData
import com.belvarex.onboarding.compose.data.ProfileQuestion
import com.belvarex.onboarding.compose.data.ProfileQuestionAnswer
import com.belvarex.onboarding.compose.data.ProfileQuestionAnswer.DateAnswer
import com.belvarex.onboarding.compose.data.ProfileQuestionAnswer.DietaryTagsAnswer
import com.belvarex.onboarding.compose.data.ProfileQuestionAnswer.GoalWeightAnswer
import com.belvarex.onboarding.compose.data.ProfileQuestionAnswer.HeightAnswer
import com.belvarex.onboarding.compose.data.ProfileQuestionAnswer.MemberWhyAnswer
import com.belvarex.onboarding.compose.data.ProfileQuestionAnswer.MultiChoiceAnswer
import com.belvarex.onboarding.compose.data.ProfileQuestionAnswer.SingleChoiceAnswer
import com.belvarex.onboarding.compose.data.ProfileQuestionAnswer.TextOnly
import com.belvarex.onboarding.compose.data.ProfileQuestionAnswer.WeightAnswer
import com.belvarex.onboarding.compose.data.ProfileQuestionAnswer.WeightUnitsAnswer
import com.belvarex.onboarding.compose.data.ProfileQuestionAnswerValidation.FormatValidation
import com.belvarex.onboarding.compose.data.ProfileQuestionAnswerValidation.IsValidBmiRange
import com.belvarex.onboarding.compose.data.ProfileQuestionDataRepositoryImpl
import com.belvarex.onboarding.compose.data.UserProfileRequest
import com.belvarex.onboarding.compose.data.asCentimeters
import com.belvarex.onboarding.compose.data.converted
import com.belvarex.onboarding.compose.data.ethnicityValueMap
import com.belvarex.onboarding.compose.data.raceValueMap
import com.belvarex.onboarding.compose.domain.GetProfileCreationDataUseCase
import com.belvarex.onboarding.compose.domain.GetProfileCreationDataUseCaseImpl
import com.belvarex.onboarding.compose.domain.PutUserProfileDataUseCase
import com.belvarex.onboarding.compose.domain.PutUserProfileDataUseCaseImpl
import com.belvarex.onboarding.compose.ui.model.CmxWeightItem
import com.belvarex.onboarding.compose.ui.screen.RequiresConfirmation
import com.belvarex.onboarding.di.OnboardingComponent
import com.belvarex.plugins_onboarding.data.GuidanceQueueRepository
import com.belvarex.plugins_onboarding.di.PluginsOnboardingComponent
import com.belvarex.weight.common.util.WeightUtil
import com.belvarex.weight.feature.WeightFeature
import com.belvarex.weight.weightsettings.data.model.WeightSettings
import kotlinx.coroutines.flow.first
import org.joda.time.LocalDate
import timber.log.Timber
import java.util.Locale

/**
 * The state starts from the given State, which defaults to State(); Mavericks passes its own state
 * in through the companion factory.
 */
class ProfileCreationScreenViewModel(
	private val getProfileCreationDataUseCase: GetProfileCreationDataUseCase,
	private val putUserProfileDataUseCase: PutUserProfileDataUseCase,
	internal val identityUseCase: IdentityUseCase,
	private val userManager: UserManager,
	private val userPrefsManager: UserPreferencesManager,
	private val guidanceRepository: GuidanceQueueRepository,
	state: State = State()
) : BaseViewModel<Action, State>(state) {

	/**
	 * Each action maps to exactly one private handler. The when has no else, so adding an Action
	 * subtype forces a new branch here.
	 */
	override fun handleAction(action: Action) {
		when (action) {
			is Action.Load -> handleLoad(action.context)
			is Action.RunValidations -> handleRunValidations(action.answer)
			is Action.SetConfirmation -> handleSetConfirmation(action.confirmationStatus)
			Action.LoadDietaryTags -> handleLoadDietaryTags()
			is Action.NextQuestion -> handleNextQuestion(action.isAgeAppliedMenopause)
			Action.PreviousQuestion -> handlePreviousQuestion()
			Action.StoreProfileInfo -> handleStoreProfileInfo()
			Action.ResetErrorState -> handleUiStateCleanup()
			Action.AfterQuestionChangeCleanup -> handleAfterQuestionChangeCleanup()
			Action.SaveMemberInIdentity -> handleSaveMember()
		}
	}

	/**
	 * The region locale is read once, when the view model is built, and is used to turn preferred
	 * height and weight units into WeightUnits.
	 */
	private val locale: Locale = Region.Provider.currentRegion.locale
	/**
	 * The user is fetched with a blocking call at construction and is not refreshed later;
	 * convertWeight and the start-weight shortcut read this snapshot.
	 */
	private val user: User? = userManager.getUserBlocking()
	/**
	 * This is true only when a user exists and has a start weight above zero. A null user or a
	 * zero start weight turns off the enrollment-based start-weight paths.
	 */
	private val userHasStartWeight: Boolean = user != null && user.startWeight > 0f

	private fun handleLoad(context: Context) {
		// The reducer runs with the previous state as receiver. Loading and Fail only touch the
		// loading and error flags; Success replaces the state.
		suspend { getProfileCreationDataUseCase.getProfileCreationData(context) }.execute {
			when (it) {
				is Success -> {
					val profileQuestionData = it.invoke()
					// !! and first() throw when the data is null or the question list is empty.
					// The throw inside the reducer is not turned into a Fail.
					val firstQuestion = profileQuestionData!!.questions.first()
					// A fresh State is built, so every field not listed returns to its default;
					// only the existing breadcrumb collection is carried over from the receiver.
					State(
						loaded = true,
						profileQuestionData = profileQuestionData,
						questionBreadcrumbs = questionBreadcrumbs,
						currentQuestion = firstQuestion,
						currentQuestionNumber = 1,
						requiresConfirmationResult = getInitQuestionConfirmationStatus(
							firstQuestion
						),
						answerAssociationAttribute = getAnswerAssociationAttribute(firstQuestion)
					)
				}
				is Fail -> copy(loading = false, error = true)
				is Loading -> copy(loading = true)
				else -> this
			}
		}
	}

	/**
	 * Stores the answer for the current question and recomputes whether the CTA may be enabled.
	 * This validation uses the activation validations, not the format validations that
	 * NextQuestion checks.
	 */
	private fun handleRunValidations(answer: ProfileQuestionAnswer) {
		setState {
			// The reducer works on a copy of the map, so earlier states are not modified.
			val answersMutableMap = answers.copy().toMutableMap()
			val convertedAnswer = convertAnswer(answer)
			if (answersMutableMap.containsKey(currentQuestion!!.id)) {
				// When the units change, stored answers for every question with a height or weight
				// section are dropped, because values entered in the old units no longer apply.
				if (convertedAnswer is WeightUnitsAnswer) {
					val questionsToClear = mutableListOf<ProfileQuestion>()
					profileQuestionData!!.questions.forEach { question ->
						val weightOrHeightQuestion = question.presentationData.answerSections.any {
							listOf(
								ProfileAnswerAssociationAttribute.HEIGHT,
								ProfileAnswerAssociationAttribute.WEIGHT
							).contains(it.association?.attribute)
						}

						if (weightOrHeightQuestion) {
							questionsToClear.add(question)
						}
					}

					questionsToClear.forEach { answersMutableMap.remove(it.id) }
				}

				val answers = answersMutableMap[currentQuestion!!.id]!!.toMutableList()
				// SameAnswerKey and OtherDietaryTagAnswer are predicates built from the incoming
				// answer; they clear the entries it replaces before the new one is added.
				answers.removeAll(SameAnswerKey(answer))
				answers.removeIf(OtherDietaryTagAnswer(answer))
				answers.add(convertAnswer(answer))
				answersMutableMap[currentQuestion!!.id] = answers
			} else {
				// This is the first answer for this question, so a one-element list is stored.
				answersMutableMap[currentQuestion!!.id] = listOf(convertedAnswer)
			}

			// all() on the stored list is true only when every answer passes every activation
			// validation of the current question.
			val allAnswersAreValid = answersMutableMap[currentQuestion!!.id]!!
				.all { answer1 ->
					currentQuestion!!.activationValidations.all {
						it.isValid(
							answer1,
							currentQuestion
						)
					}
				}
			// A question counts as answered only when it holds one answer per answer section. For
			// example, a question with two sections stays invalid until it has two stored answers.
			val questionHasAnswers =
				answersMutableMap[currentQuestion!!.id]!!.size == currentQuestion!!.presentationData.answerSections.size
			this.copy(
				answers = answersMutableMap,
				validationSuccessful = allAnswersAreValid && questionHasAnswers,
				answerAssociationAttribute = getAnswerAssociationAttribute(currentQuestion),
				ctaTextId = when {
					// The label becomes done on the last question, or when a maintain-weight
					// answer is selected. The LOW_BMI check reads answerAssociationAttribute from
					// the state as it was before this copy.
					profileQuestionData!!.questions.last().id == currentQuestion!!.id -> R.string.done
					answerAssociationAttribute == ProfileAnswerAssociationAttribute.LOW_BMI -> R.string.done
					isMaintainWeightSelected(answer) -> R.string.done
					else -> R.string.next
				}
			)
		}
	}

	private fun convertAnswer(answer: ProfileQuestionAnswer): ProfileQuestionAnswer {
		if (answer !is SingleChoiceAnswer) return answer
		val answerValue = answer.answer.value
		return when (answer.answerKey) {
			ProfileAnswerAssociationAttribute.WEIGHT_UNITS -> {
				// Only single-choice answers keyed WEIGHT_UNITS are converted. The value "0"
				// becomes IMPERIAL and any other value becomes METRIC, while the original option
				// and key are kept.
				WeightUnitsAnswer(
					if (answerValue == "0") PreferredHeightWeightUnits.IMPERIAL else PreferredHeightWeightUnits.METRIC,
					answer.answer,
					answer.answerKey
				)
			}
			else -> answer
		}
	}

	/**
	 * The AfterQuestionChangeCleanup reducer is applied to the state first, and loading is then
	 * forced to false on its result.
	 */
	private fun handleAfterQuestionChangeCleanup() {
		setState {
			AfterQuestionChangeCleanup()(this).copy(
				loading = false
			)
		}
	}

	private fun handleSetConfirmation(confirmationStatus: RequiresConfirmation) {
		setState {
			this.copy(
				requiresConfirmationResult = confirmationStatus
			)
		}
	}

	/**
	 * Dietary category tags are fetched asynchronously; LoadDietaryTagsResult folds each Async
	 * stage into the state.
	 */
	private fun handleLoadDietaryTags() {
		suspend {
			identityUseCase.getCategoryTags(MemberTagCategoryName.DIETARY)
		}.execute(reducer = LoadDietaryTagsResult())
	}

	/**
	 * A question with a non-blank confirmation title starts in UNCONFIRMED_SNOOZED, which lets
	 * handleNextQuestionState hold the user on it once. Any other question starts in NONE.
	 */
	private fun getInitQuestionConfirmationStatus(question: ProfileQuestion): RequiresConfirmation {
		return if (question.confirmationTitleText.isNotBlank()) RequiresConfirmation.UNCONFIRMED_SNOOZED else RequiresConfirmation.NONE
	}

	/**
	 * This only matters for WEIGHT_FOCUS answers. It reads the user again with a blocking call.
	 */
	private fun isMaintainWeightSelected(answer: ProfileQuestionAnswer): Boolean {
		if (answer.answerKey == ProfileAnswerAssociationAttribute.WEIGHT_FOCUS) {
			val user = userManager.getUserBlocking()
			// A null user also passes this check, because null?.region is not equal to
			// UNITED_STATES.
			if (user?.region != Region.UNITED_STATES) {
				// Option value 1 means maintain weight. parseInt throws on a non-numeric value.
				return (answer is SingleChoiceAnswer &&
					Integer.parseInt(answer.answer.value) == 1)
			}
		}

		return false
	}

	/**
	 * With no breadcrumbs the user is on the first question, so going back leaves the flow and
	 * resets the welcome flag.
	 */
	private fun handlePreviousQuestion() {
		setState {
			if (questionBreadcrumbs.isEmpty()) {
				resetWelcomeScreen()
				copy(navigateBackAndExitFlow = true)
			} else {
				// peek reads the latest breadcrumb without removing it here; the state records
				// removedBreadcrumb so later handling knows a step was taken back.
				val previousQuestionId = questionBreadcrumbs.peek()
				val previousQuestion =
					profileQuestionData!!.questions.first { it.id == previousQuestionId }
				val attribute =
					getAnswerAssociationAttribute(previousQuestion)
				// The previous question keeps the current question's prerequisiteData, so the
				// contextual units and height stay available. It counts as valid because its
				// answers are still stored.
				copy(
					error = false,
					questionBreadcrumbs = questionBreadcrumbs,
					removedBreadcrumb = true,
					currentQuestion = previousQuestion.copy(prerequisiteData = currentQuestion!!.prerequisiteData),
					currentQuestionNumber = currentQuestionNumber - 1,
					validationSuccessful = true,
					formatValidationsResult = FormatValidation.NEEDS_VALIDATION,
					requiresConfirmationResult = getInitQuestionConfirmationStatus(
						previousQuestion
					),
					answerAssociationAttribute = attribute,
					ctaTextId = when (attribute) {
						// A LOW_BMI question shows done, the same as on the forward path.
						ProfileAnswerAssociationAttribute.LOW_BMI -> R.string.done
						else -> R.string.next
					}
				)
			}
		}
	}

	private fun handleNextQuestion(isAgeAppliedMenopause: Boolean) {
		setState {
			handleNextQuestionState(state = this, isAgeAppliedMenopause)
		}
	}

	/**
	 * This is a pure state transition that decides whether to hold on the current question, mark
	 * it invalid, finish the flow, or move to a next question. The order matters: confirmation is
	 * checked first, then format validity, then routing.
	 */
	private fun handleNextQuestionState(
		state: State,
		isAgeAppliedMenopause: Boolean
	): State {
		var currentQuestion = state.currentQuestion!!
		val questions = state.profileQuestionData!!.questions
		val currentQuestionIndex = questions.indexOfFirst { it.id == currentQuestion.id }

		var contextualQuestionData: ContextualQuestionData? = currentQuestion.prerequisiteData
		// !! requires an answer list to exist for the current question, which RunValidations
		// creates.
		val currentAnswers = state.answers[currentQuestion.id]!!
		// validate current question
		val allAnswersAreValid = currentAnswers.all { answer ->
			currentQuestion.formatValidations.all {
				it.isValid(
					answer,
					currentQuestion
				)
			}
		}

		// all() is true for an empty list, so a question with no stored answers also counts as
		// requiring confirmation.
		val requiresConfirmation = currentAnswers.all { answer ->
			currentQuestion.confirmationCheck.requiresConfirmation(
				answer,
				currentQuestion
			)
		}

		// while every answer still requires confirmation, ask for it instead of moving on
		if (requiresConfirmation) {
			val snoozeOnlyStates =
				listOf(
					RequiresConfirmation.UNCONFIRMED_SNOOZED,
					RequiresConfirmation.UNCONFIRMED
				)
			// For example, starting from UNCONFIRMED_SNOOZED, the first Next turns the status into
			// UNCONFIRMED and stays put. Only after SetConfirmation moves the status out of these
			// two values does Next go past this point.
			if (snoozeOnlyStates.contains(state.requiresConfirmationResult)) {
				return state.copy(
					requiresConfirmationResult = RequiresConfirmation.UNCONFIRMED
				)
			}
		}

		// Invalid answers leave the question unchanged and only flag the format result for the UI.
		if (!allAnswersAreValid) {
			return state.copy(formatValidationsResult = FormatValidation.INVALID)
		}

		// identify next question if possible, based on answers and question structure
		var nextQuestionId =
			findNextQuestionId(
				currentQuestion,
				isAgeAppliedMenopause,
				null,
				null
			)

		// otherwise derive it from the given answers
		if (nextQuestionId == null) {
			// The structural lookup above passes no attribute or value. This loop is reached only
			// when that lookup returns null, and later answers overwrite the id that earlier ones
			// found.
			for (answer in currentAnswers) {
				when (answer) {
					is SingleChoiceAnswer -> {
						// The option is matched on its stringId, which findNextQuestionId compares
						// with the option's text or value.
						nextQuestionId = findNextQuestionId(
							currentQuestion,
							isAgeAppliedMenopause,
							answer.answerKey,
							answer.answer.stringId
						)
						// The offset jump runs only when a diabetes option names an id that is
						// missing from the list. With the GLP1 program enabled it skips two
						// questions ahead instead of one.
						if (answer.answerKey == ProfileAnswerAssociationAttribute.DIABETES && nextQuestionId != null) {
							if (!questions.any { it.id == nextQuestionId }) {
								// unknown id: fall back to a fixed offset from the current question
								val diabetesTypeOffset = when {
									Glp1Feature.GLP1_PROGRAM.isEnabled() -> 2
									else -> 1
								}
								nextQuestionId =
									questions[currentQuestionIndex + diabetesTypeOffset].id
							}
						}
					}
					is MultiChoiceAnswer -> {
						// The first selected option that routes somewhere wins; the rest are
						// ignored.
						nextQuestionId = null
						for (multi in answer.answers) {
							nextQuestionId = findNextQuestionId(
								currentQuestion,
								isAgeAppliedMenopause,
								answer.answerKey,
								multi.stringId
							)
							if (nextQuestionId.isNotNull()) break
						}
					}
					is WeightAnswer -> {
						var weightFullValue = answer.weightLargeValue
						val currentWeightValue: Float

						// For stones, the small value is converted by WeightUnits.LBS.convertTo
						// into stones and added to the large value.
						if (answer.units == WeightUnits.STONES) {
							weightFullValue += WeightUnits.LBS.convertTo(
								answer.weightSmallValue,
								WeightUnits.STONES
							)
						}

						// The kilo value is only used for the 450 threshold below.
						currentWeightValue = WeightUtil.convertToKilos(weightFullValue, answer.units)

						// An out-of-range BMI, or more than 450 kilos, routes through the weight
						// section's "1" option; otherwise the "0" option is used.
						val showBmiScreen =
							(IsValidBmiRange.isValid(answer, currentQuestion) || currentWeightValue > 450f)
						val bmiAnswer =
							if (showBmiScreen) {
								"1"
							} else {
								"0"
							}
						nextQuestionId = findNextQuestionId(
							currentQuestion,
							isAgeAppliedMenopause,
							answer.answerKey,
							bmiAnswer
						)
					}
					is WeightUnitsAnswer -> {
						// Setting up a contextual data to load a contextual question for weight.
						contextualQuestionData = if (contextualQuestionData == null) {
							// Units go into the contextual data that travels with the next
							// question as prerequisiteData.
							ContextualQuestionData(units = answer.units)
						} else {
							contextualQuestionData.copy(units = answer.units)
						}
					}
					is HeightAnswer -> {
						// Setting up a contextual data to load a contextual question for height.
						contextualQuestionData = if (contextualQuestionData == null) {
							// The height in centimetres is kept for the BMI check on a later
							// weight question.
							ContextualQuestionData(
								height = answer.asCentimeters
							)
						} else {
							contextualQuestionData.copy(height = answer.asCentimeters)
						}

						// For a user who already has a start weight, the weight question is
						// answered from stored data and routing jumps past it.
						if (userHasStartWeight && OnboardingFeature.UKHC_ENROLLMENT_BASED_STARTWEIGHT.isEnabled()) {
							// first throws if no question carries both the profile and weight
							// tags.
							val weightQuestion = questions.first {
								it.tags.containsAll(
									listOf(
										"profile",
										"weight"
									)
								)
							}

							// The weight question gets its own contextual data holding only the
							// height, so the BMI validation can use it.
							val weightQuestionContextualData = ContextualQuestionData(
								height = answer.asCentimeters
							)

							// Updating the current question to the weight question so that we
							// set the correct next question and check for BMI range as well.
							currentQuestion =
								weightQuestion.copy(prerequisiteData = weightQuestionContextualData)

							// Weight units from the user's preferred units.
							val weightUnits =
								user!!.preferredHeightWeightUnits.getWeightUnits(locale)

							// The user's stored start weight.
							val storedWeight = user.startWeight
							// The answer is built from the snapshot start weight and a zero small
							// value.
							val weightAnswer = WeightAnswer(
								weightLargeValue = storedWeight,
								weightSmallValue = 0f,
								units = weightUnits,
								answerKey = ProfileAnswerAssociationAttribute.WEIGHT
							)

							// Full weight value, converted to kilos below for the BMI screen check.
							val weightAnswerInKilos =
								if (weightAnswer.units == WeightUnits.STONES) {
									weightAnswer.weightLargeValue + WeightUnits.LBS.convertTo(
										weightAnswer.weightSmallValue,
										WeightUnits.STONES
									)
								} else weightAnswer.weightLargeValue

							val finalWeightInKilosForBmi =
								WeightUtil.convertToKilos(weightAnswerInKilos, weightAnswer.units)

							// The same "1"/"0" BMI routing as for a typed weight is applied to the
							// stored weight.
							nextQuestionId = findNextQuestionId(
								currentQuestion,
								isAgeAppliedMenopause,
								ProfileAnswerAssociationAttribute.WEIGHT,
								if (IsValidBmiRange.isValid(
										weightAnswer,
										currentQuestion
									) || finalWeightInKilosForBmi > 450f
								) "1" else "0"
							)
						}
					}
					else -> {}
				}
			}
		}

		// a next question id that is not in the list completes the flow, as does running out of questions
		val nextQuestionIdUnknown = nextQuestionId != null && questions.none { it.id == nextQuestionId }
		// This returns an error when the current question id is not in the list.
		if (currentQuestionIndex == -1) {
			return state.copy(error = true)
		}
		// The flow ends past the last index, or when routing named an id that is not in the list.
		if (currentQuestionIndex + 1 >= questions.size || nextQuestionIdUnknown) {
			return state.copy(allQuestionsAnswered = true)
		}

		// By default the next question is the one after the current index; a routed id found in
		// the list replaces it.
		val nextQuestion = questions[currentQuestionIndex + 1]
		var foundQuestion: ProfileQuestion = nextQuestion
		if (nextQuestionId != null) {
			val mapKeyQuestion =
				questions.firstOrNull { it.id == nextQuestionId }
			if (mapKeyQuestion != null) {
				foundQuestion = mapKeyQuestion
			}
		}

		// The id is added only if it is missing, so stepping forward again over a revisited
		// question does not record it twice. offer changes the collection the state already holds,
		// and the copy below passes that same collection on.
		if (!state.questionBreadcrumbs.contains(state.currentQuestion!!.id)) {
			state.questionBreadcrumbs.offer(state.currentQuestion!!.id)
		}

		// Check whether to load weight question contextually
		val weightQuestion = questions.firstOrNull {
			// This finds the first question tagged both profile and height; when leaving it, the
			// stored start weight may be pre-filled below.
			it.tags.containsAll(
				listOf(
					"profile",
					"height"
				)
			)
		}

		// validationSuccessful reads the found question's answers from the incoming state's map,
		// so a question that already has answers opens with its CTA enabled.
		return state.copy(
			error = false,
			answers = when (state.currentQuestion!!.id) {
				weightQuestion?.id -> {
					// For a user with a start weight and the enrollment flag on, the answer to the
					// profile+weight question is filled in ahead of time.
					if (userHasStartWeight && OnboardingFeature.UKHC_ENROLLMENT_BASED_STARTWEIGHT.isEnabled()) {
						val nextQuestion =
							questions.first {
								it.tags.containsAll(
									listOf(
										"profile",
										"weight"
									)
								)
							}
						// Both !! require a units answer to have set contextual units by this
						// point, either earlier in this step or through prerequisiteData.
						val currentWeightUnits = contextualQuestionData!!.units!!
						// The start weight is converted from the user's stored units into the
						// units implied by the chosen preference.
						val weight = convertWeight(currentWeightUnits)
						val weightUnits = currentWeightUnits.getWeightUnits(locale)
						val weightAnswer = WeightAnswer(
							weightLargeValue = weight,
							weightSmallValue = 0f,
							units = weightUnits,
							answerKey = ProfileAnswerAssociationAttribute.WEIGHT
						)
						// The pre-filled answer is written into a copy of the map.
						state.answers.toMutableMap().apply {
							this[nextQuestion.id] = listOf(weightAnswer)
						}
					} else state.answers
				}
				else -> state.answers
			},
			questionBreadcrumbs = state.questionBreadcrumbs,
			currentQuestion = foundQuestion.copy(prerequisiteData = contextualQuestionData),
			currentQuestionNumber = state.currentQuestionNumber + 1,
			validationSuccessful = state.answers[foundQuestion.id]?.isNotEmpty() == true,
			formatValidationsResult = FormatValidation.NEEDS_VALIDATION,
			requiresConfirmationResult = getInitQuestionConfirmationStatus(foundQuestion),
			answerAssociationAttribute = getAnswerAssociationAttribute(foundQuestion),
			ctaTextId = when {
				// done is shown when routing targets the last question, an id missing from the
				// list, or a LOW_BMI question.
				questions.last().id == nextQuestionId -> R.string.done
				(nextQuestionIdUnknown) -> R.string.done
				getAnswerAssociationAttribute(foundQuestion) == ProfileAnswerAssociationAttribute.LOW_BMI -> R.string.done
				else -> R.string.next
			}
		)
	}

	/**
	 * Returns the routed question id for an attribute and answer value, or null when the
	 * question's structure does not pick one.
	 */
	private fun findNextQuestionId(
		question: ProfileQuestion,
		isAgeAppliedMenopause: Boolean,
		attribute: ProfileAnswerAssociationAttribute?,
		answerValue: String?
	): String? {
		val associations = question.presentationData.answerSections
		var sections: ProfileAnswerSectionData? = null

		// Unless the menopause feature is on and menopause was applied by age, any question with a
		// BREAST_FEEDING section returns the fixed id "44444" before any option matching.
		if (!isAgeAppliedMenopause || !OnboardingFeature.MENOPAUSE.isEnabled()) {
			for (section in associations) {
				if (section.association?.attribute == ProfileAnswerAssociationAttribute.BREAST_FEEDING) {
					return "44444"
				}
			}
		}

		when {
			// A single section is used whatever attribute is passed. With several sections, the
			// first one whose attribute equals the argument is used, and a null argument matches a
			// section without one.
			associations.size == 1 -> {
				// Only one section: use it.
				sections = associations.first()
			}
			else -> {
				for (section in associations) {
					if (section.association?.attribute == attribute) {
						sections = section
						break
					}
				}
			}
		}

		sections?.let { result ->
			result.options?.let { answer ->
				when {
					// A single option routes unconditionally, whatever the answer value.
					answer.size == 1 -> {
						return answer.first().nextQuestionId
					}
					else -> {
						var option: ProfileAnswerOption? = null
						for (possibility in answer) {
							// An option matches on either its text or its value. When nothing
							// matches, or options is null, the result is null.
							if (possibility.text == answerValue || possibility.value == answerValue) {
								option = possibility
								break
							}
						}
						return option?.nextQuestionId
					}
				}
			}
		}

		return null
	}

	/**
	 * Converts the snapshot start weight from the user's stored units into the target units.
	 * Matching units return it unchanged; for example, LBS stored with a KGS target uses
	 * convertToKilos.
	 */
	private fun convertWeight(units: PreferredHeightWeightUnits): Float {
		val startWeight = user!!.startWeight
		// The outer when has no else, so it covers every WeightUnits value; !! requires the
		// snapshot user to exist.
		return when (user.weightUnits) {
			WeightUnits.LBS -> when (units.getWeightUnits(locale)) {
				WeightUnits.STONES -> WeightUtil.convertToStones(startWeight.toDouble(), WeightUtil.WeightType.POUNDS)
				WeightUnits.KGS -> WeightUtil.convertToKilos(startWeight, WeightUnits.LBS)
				else -> startWeight
			}
			WeightUnits.STONES -> when (units.getWeightUnits(locale)) {
				WeightUnits.LBS -> WeightUtil.convertToPounds(startWeight.toDouble(), WeightUtil.WeightType.STONES)
				WeightUnits.KGS -> WeightUtil.convertToKilos(startWeight, WeightUnits.STONES)
				else -> startWeight
			}
			WeightUnits.KGS -> when (units.getWeightUnits(locale)) {
				WeightUnits.LBS -> WeightUtil.convertToPounds(startWeight.toDouble(), WeightUtil.WeightType.KILOS)
				WeightUnits.STONES -> WeightUtil.convertToStones(startWeight.toDouble(), WeightUtil.WeightType.KILOS)
				else -> startWeight
			}
		}.toFloat()
	}

	/**
	 * Builds the final user from all stored answers and persists it. Any exception thrown in this
	 * block reaches StoreProfileInfoResult as a failure.
	 */
	private fun handleStoreProfileInfo() {
		suspend {
			// A fresh user is loaded here instead of the construction snapshot, and answers are
			// applied on top of it.
			var user = userManager.getUser().blockingGet()

			// The latest state is read from the flow. Answers are applied in the map's iteration
			// order, so a later answer for the same field wins.
			stateFlow.first().answers.values.forEach { answers ->
				answers
					.forEach { answer ->
						user = applyAnswer(answer, user)
					}
			}

			// A male user is always stored as not nursing, whatever was answered.
			if (user.gender == Gender.Male) {
				user = user.copy(nursingMother = NursingOption.NO)
			}

			user = user.copy(
				signupProgramType = getSignUpProgramTypeAlt2020(user.hasDiabetes),
				isProfileCompleted = true
			)

			// The remote write happens before the local update, so a failed request stops before
			// local storage changes.
			putUserProfileDataUseCase.putUserProfileData(UserProfileRequest(user, true))
			userManager.updateUser(user)

			// Together with the next block, weight settings are sent in every case except when the
			// enrollment flag is on and the user already had a start weight.
			if (OnboardingFeature.UKHC_ENROLLMENT_BASED_STARTWEIGHT.isEnabled() && !userHasStartWeight) {
				putUserProfileDataUseCase.setWeightSettings(
					WeightSettings(
						user.startWeight.toDouble(),
						null,
						null,
						user.weighInDay.name,
						user.weightUnits.toString()
					)
				)
			}

			if (!OnboardingFeature.UKHC_ENROLLMENT_BASED_STARTWEIGHT.isEnabled()) {
				putUserProfileDataUseCase.setWeightSettings(
					WeightSettings(
						user.startWeight.toDouble(),
						null,
						null,
						user.weighInDay.name,
						user.weightUnits.toString()
					)
				)
			}

			// A weight entry dated today is posted only when start-weight unification is off. Its
			// failure is logged and does not fail the store.
			if (!WeightFeature.START_WEIGHT_UNIFICATION.isEnabled()) {
				try {
					val today = LocalDate.now().toString()
					val weightItem = CmxWeightItem(
						weighDate = today,
						weight = user.startWeight,
						units = user.weightUnits.toString()
					)
					putUserProfileDataUseCase.updateWeightEntry(weightItem)
				} catch (t: Exception) {
					Timber.tagged("ProfileCreationScreenViewModel").e(t) { "error when updating weight entry" }
				}
			}

			// After the refresh, the profile-completed flag is read back. A user still marked
			// incomplete causes an exception, which fails the whole store; a null user skips the
			// check.
			userManager.refreshRemoteUser()
			val isProfileSet = userManager.getUserBlocking()
			if (isProfileSet != null && !isProfileSet.isProfileCompleted) {
				Timber.tagged("ProfileCreationScreenViewModel").e { "CMX failed to set profileCreationComplete = true" }
				throw Exception()
			}

			// Guidance fetching runs only behind its flag, and any failure is logged and
			// swallowed.
			try {
				if (FoundationFeature.GUIDANCE_SERVICE_MIGRATION.isEnabled()) {
					guidanceRepository.getGuidances(true)
				}
			} catch (t: Throwable) {
				Timber.tagged("ProfileCreationScreenViewModel").e(t) { "error fetching guidances" }
			}
		}.execute(reducer = StoreProfileInfoResult())
	}

	/**
	 * Folds one answer into the user. Member-why and dietary-tag answers call the identity use
	 * case as a side effect and return the user unchanged.
	 */
	private suspend fun applyAnswer(
		answer: ProfileQuestionAnswer,
		user: User
	): User {
		return when (answer) {
			is SingleChoiceAnswer -> applySingleChoice(answer, user)
			is MultiChoiceAnswer -> applyMultiChoice(answer, user)
			is DateAnswer -> applyDate(answer, user)
			is HeightAnswer -> applyHeight(answer, user)
			is WeightAnswer -> applyWeight(answer, user)
			is GoalWeightAnswer -> applyGoalWeight(answer, user)
			is WeightUnitsAnswer -> user
			is MemberWhyAnswer -> {
				// A blank why text is not saved.
				if (answer.memberWhyTextValue.isNotBlank()) {
					identityUseCase.saveMyWhy(answer.memberWhyTextValue)
				}
				user
			}
			is TextOnly -> user
			is DietaryTagsAnswer -> {
				identityUseCase.saveTags(answer.selectedTags.map { it.id })
				user
			}
			ProfileQuestionAnswer.Empty -> user
		}
	}

	private fun applyMultiChoice(answer: MultiChoiceAnswer, user: User): User {
		return when (answer.answerKey) {
			ProfileAnswerAssociationAttribute.RACE -> {
				// Any selected option with value "8" leaves races unchanged.
				val unknown = answer.answers.any { it.value == "8" }
				when {
					unknown -> user
					else -> {
						// !! throws if an option value has no entry in raceValueMap.
						val valueMapList = answer.answers.map { raceValueMap[it.value]!! }
						user.copy(races = valueMapList)
					}
				}
			}
			else -> user
		}
	}

	private fun applySingleChoice(
		answer: SingleChoiceAnswer,
		user: User
	): User {
		return when (answer.answerKey) {
			// Option 0 sets female and 1 sets male; any other number leaves the user unchanged.
			// Non-numeric values make parseInt throw.
			ProfileAnswerAssociationAttribute.GENDER -> {
				val value = answer.answer.value
				when (Integer.parseInt(value)) {
					0 -> user.copy(
						gender = Gender.Female
					)
					1 -> user.copy(
						gender = Gender.Male
					)
					else -> user
				}
			}
			ProfileAnswerAssociationAttribute.ETHNICITY -> {
				val value = answer.answer.value
				// !! throws when the value has no entry in ethnicityValueMap.
				user.copy(
					ethnicity = ethnicityValueMap[value]!!
				)
			}
			// Options 0, 1 and 2 map to NO, YES and WITH_SOLIDS; any other number is ignored.
			ProfileAnswerAssociationAttribute.BREAST_FEEDING -> {
				val value = answer.answer.value
				when (Integer.parseInt(value)) {
					0 -> user.copy(nursingMother = NursingOption.NO)
					1 -> user.copy(nursingMother = NursingOption.YES)
					2 -> user.copy(nursingMother = NursingOption.WITH_SOLIDS)
					else -> user
				}
			}
			ProfileAnswerAssociationAttribute.MENOPAUSE -> {
				val settings = user.additionalFields

				// The menopause flag is written by separate async calls. The user copy takes the
				// flag from the answer itself.
				when (Integer.parseInt(answer.answer.value)) {
					// Each branch starts its own async call with its own reducer, so this store
					// does not wait for the menopause setting to be written.
					0 -> suspend { applyMenopauseSettingFalse(this@ProfileCreationScreenViewModel) }.execute(reducer = ApplyAnswerResult())
					1 -> suspend { applyMenopauseSettingTrue(this@ProfileCreationScreenViewModel) }.execute(reducer = ApplyAnswerTrueResult())
					else -> return user
				}

				// If additionalFields or its settings are null, the flag is not set and the null
				// is kept.
				val newHealthSettings = settings?.settings?.copy(
					health = settings.settings?.health?.copy(
						hasMenopause = Integer.parseInt(answer.answer.value) == 1
					)
				)

				user.copy(additionalFields = settings?.copy(settings = newHealthSettings))
			}
			// Only value 1 sets true; any other numeric value stores false.
			ProfileAnswerAssociationAttribute.DIABETES -> {
				val value = answer.answer.value
				user.copy(
					hasDiabetes = Integer.parseInt(value) == 1
				)
			}
			// Only value 1 sets true; any other numeric value stores false.
			ProfileAnswerAssociationAttribute.GLP1 -> {
				val value = answer.answer.value
				user.copy(
					hasGlp = Integer.parseInt(value) == 1
				)
			}
			// Option 0 selects LOSE and 1 selects MAINTENANCE; any other number leaves the mode
			// unchanged.
			ProfileAnswerAssociationAttribute.WEIGHT_FOCUS -> {
				val value = answer.answer.value
				when (Integer.parseInt(value)) {
					0 -> user.copy(
						weightLossMode = WeightLossMode.LOSE
					)
					1 -> user.copy(
						weightLossMode = WeightLossMode.MAINTENANCE
					)
					else -> user
				}
			}
			else -> user
		}
	}

	private fun applyDate(
		answer: DateAnswer,
		user: User
	): User {
		return when (answer.answerKey) {
			// The birth date is parsed from year-month-day parts. An invalid date makes parse
			// throw, which fails the whole store.
			ProfileAnswerAssociationAttribute.BIRTHDAY -> user.copy(
				birthDate = LocalDate.parse(
					"${answer.year}-${answer.month}-${answer.day}"
				)
			)
			else -> user
		}
	}

	private fun applyHeight(
		answer: HeightAnswer,
		user: User
	): User {
		return when (answer.answerKey) {
			// Height is always stored in centimetres, whatever units were entered.
			ProfileAnswerAssociationAttribute.HEIGHT -> user.copy(
				height = answer.asCentimeters
			)
			else -> user
		}
	}

	private fun applyWeight(
		answer: WeightAnswer,
		user: User
	): User {
		return when (answer.answerKey) {
			// The converted value is stored as both the current weight and the start weight, and
			// the entered units are kept.
			ProfileAnswerAssociationAttribute.WEIGHT -> user.copy(
				weight = answer.converted,
				startWeight = answer.converted,
				weightUnits = answer.units
			)
			else -> user
		}
	}

	private fun applyGoalWeight(
		answer: GoalWeightAnswer,
		user: User
	): User {
		return when (answer.answerKey) {
			// Only answers keyed GOAL_WEIGHT change the goal weight.
			ProfileAnswerAssociationAttribute.GOAL_WEIGHT -> user.copy(
				goalWeight = answer.converted
			)
			else -> user
		}
	}

	private fun handleSaveMember() {
		// The member is saved asynchronously, and SaveMemberResult folds the result into the
		// state.
		suspend {
			identityUseCase.saveMember()
		}.execute(reducer = SaveMemberResult())
	}

	private fun resetWelcomeScreen() {
		// This sets the stored APP_HAS_SHOWN_WELCOME preference to false.
		userPrefsManager.putBoolean("APP_HAS_SHOWN_WELCOME", false)
	}

	/**
	 * Returns the first section's attribute, or UNKNOWN for a null question or a question with no
	 * sections.
	 */
	private fun getAnswerAssociationAttribute(currentQuestion: ProfileQuestion?): ProfileAnswerAssociationAttribute {
		if (currentQuestion == null) return ProfileAnswerAssociationAttribute.UNKNOWN
		// The map runs over every section, so any section without an association throws on !!, not
		// only the first.
		return currentQuestion.presentationData.answerSections
			.map { it.association!!.attribute }
			.firstOrNull() ?: ProfileAnswerAssociationAttribute.UNKNOWN
	}

	/**
	 * Only the error flag is cleared; every other field stays as it is.
	 */
	private fun handleUiStateCleanup() {
		setState {
			copy(
				error = false
			)
		}
	}

	/**
	 * Mavericks calls this factory to build the view model with the dependencies taken from the
	 * activity.
	 */
	companion object :
		MavericksViewModelFactory<ProfileCreationScreenViewModel, State> {
		override fun create(
			viewModelContext: ViewModelContext,
			state: State
		): ProfileCreationScreenViewModel {
			// The identity use case comes from the community component reached through the
			// activity.
			val settingsComponent = CommunitySingleton
				.getComponent(viewModelContext.activity)
				.connectComponent()
				.settingsComponent()

			val getProfileCreationDataUseCase: GetProfileCreationDataUseCase =
				GetProfileCreationDataUseCaseImpl(
					ProfileQuestionDataRepositoryImpl(
						viewModelContext.activity
					),
					viewModelContext.activity
						.appComponent
						.userManager()
				)

			val putUserProfileDataUseCase: PutUserProfileDataUseCase =
				PutUserProfileDataUseCaseImpl(
					OnboardingComponent(viewModelContext.activity)
						.userProfileService()
				)
			// The user manager passed here comes from the same app component that the profile data
			// use case uses.
			return ProfileCreationScreenViewModel(
				getProfileCreationDataUseCase = getProfileCreationDataUseCase,
				putUserProfileDataUseCase = putUserProfileDataUseCase,
				identityUseCase = settingsComponent.identityUseCase,
				userManager = viewModelContext.activity.appComponent.userManager(),
				userPrefsManager = viewModelContext.activity.appComponent.userPreferencesManager(),
				guidanceRepository = PluginsOnboardingComponent(viewModelContext.activity).guidanceQueueRepository,
				state = state,
			)
		}
	}
}
