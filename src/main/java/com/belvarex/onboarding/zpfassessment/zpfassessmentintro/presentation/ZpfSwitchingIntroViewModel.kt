/*
 * Drives an intro-then-question screen. Load resolves a variant id from the user's region locale,
 * fetches the assessment questions and keeps the first one. Next and Back switch between intro and
 * question, SetSelectedOption records an answer index, and Submit posts that answer. Each action
 * stream maps to a Change, and the reducer folds the merged Changes into the State published on
 * the main thread. Load must succeed before Next or Submit, because the reducer and postAnswer
 * read the lateinit question and variantId.
 */
package com.belvarex.onboarding.zpfassessment.zpfassessmentintro.presentation

import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.mvi.BaseViewModel
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities.UserResponse
import com.belvarex.onboarding.zpfassessment.newmembers.data.models.entities.ZpfSwitchingQuestion
import com.belvarex.onboarding.zpfassessment.zpfassessmentintro.domain.ZpfSwitchingIntroUseCase
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import timber.log.Timber

class ZpfSwitchingIntroViewModel(userManager: UserManager, useCase: ZpfSwitchingIntroUseCase) : BaseViewModel<Action, State>() {

  override val initialState = State.Idle
  private val tag = ZpfSwitchingIntroViewModel::class.java.simpleName

  internal lateinit var variantId: String
  /**
   * 0 means the intro is shown and 1 means the question is shown; Back reads it to choose between
   * leaving the screen and returning to the intro.
   */
  internal var navigationPosition = 0
  /**
   * Index into question.answers.presentationMetadata; it stays 0, the first option, until
   * SetSelectedOption arrives.
   */
  internal var selectedOption = 0
  internal lateinit var question: ZpfSwitchingQuestion

  /**
   * The previous state is ignored, so each Change alone picks the next State; PresentQuestion
   * reads question when the reduction runs.
   */
  private val reducer: (State, Change) -> State = { _, change ->
    when (change) {
      is Change.Loading -> State.Loading
      is Change.LoadIntro -> State.PresentIntro
      is Change.LoadError -> State.LoadError
      is Change.LoadQuestion -> State.PresentQuestion(question)
      is Change.BackPressed -> State.BackPressed
      is Change.SelectedOptionSet -> State.Idle
      is Change.Submitted -> State.Finished
    }
  }

  init {
    val loads = actions.ofType(Action.Load::class.java)
      .switchMap {
        // defer postpones the blocking user lookup until subscription, so it runs on the io
        // scheduler; switchMap drops an unfinished load when a new Load arrives.
        Observable.defer {
        useCase.fetchVariantId(formatLocale(userManager.getUser().blockingGet().region.locale))
          .flatMap { variantId ->
            this.variantId = variantId
            useCase.fetchAllAssessmentQuestions(variantId)
              .map<Change> { questions ->
                this.question = questions.first()
                Change.LoadIntro
              }
          }
          .toObservable()
        }
          .subscribeOn(Schedulers.io())
          .onErrorReturn { Change.LoadError }
          .startWith(Change.Loading)
      }

    val nextPressed = actions.ofType(Action.NextPressed::class.java)
      .map<Change> {
        navigationPosition = 1
        Change.LoadQuestion
      }

    val backPressed = actions.ofType(Action.BackPressed::class.java)
      .map {
        // Example: on the question (position 1), Back shows the intro and resets to 0; a second
        // Back emits BackPressed.
        if (navigationPosition == 0) Change.BackPressed
        else {
          navigationPosition = 0
          Change.LoadIntro
        }
      }

    val selectedOptionSet = actions.ofType(Action.SetSelectedOption::class.java)
      .map<Change> {
        selectedOption = it.selectedOption
        Change.SelectedOptionSet
      }

    val submits = actions.ofType(Action.Submit::class.java)
      .switchMap {
        Observable.defer {
        // A selectedOption outside the metadata range throws here, which ends as LoadError.
        useCase.postAnswer(
          variantId,
          UserResponse(questionId = question.id,
            answers = listOf(question.answers.presentationMetadata[selectedOption])))
          .toObservable()
        }
          .map<Change> { Change.Submitted }
          .onErrorReturn { Change.LoadError }
          .subscribeOn(Schedulers.io())
          .startWith(Change.Loading)
      }

    val changes = Observable.mergeArray(loads, nextPressed, backPressed, selectedOptionSet, submits)

    // SelectedOptionSet reduces to Idle, which the filter drops, so picking an option publishes
    // nothing; distinctUntilChanged skips a state equal to the last one sent.
    disposables += changes
      .scan(initialState, reducer)
      .filter { it != State.Idle }
      .observeOn(AndroidSchedulers.mainThread())
      .distinctUntilChanged()
      .subscribeBy(
        onError = { Timber.tagged(tag).e(it) { "" } },
        onNext = { state.value = it }
      )
  }

  // Builds a language tag such as "en-US" from the locale's language and country.
  fun formatLocale(locale: Locale): String = locale.language + "-" + locale.country
}
