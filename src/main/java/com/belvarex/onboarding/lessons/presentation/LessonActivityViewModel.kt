/*
 * Runs the lesson screen as an MVI loop: bindActions turns each Action type into Change values,
 * merges them, and folds them through reducer into State. Only non-Idle states that differ from
 * the previous one are posted, and that happens on the main thread. The helpers read the last
 * posted state, so a lesson must have loaded before part navigation, selector clicks or exits can
 * work. A feature flag decides whether lessons come from a bundled JSON resource or from the use
 * case. Completing a lesson also marks its things-to-do card type done in user preferences.
 */
package com.belvarex.onboarding.lessons.presentation

import android.content.res.Resources
import com.belvarex.analytics.ScreenName
import com.belvarex.cards.ttd.ThingsToDoUtils
import com.belvarex.foundation.auth.FeatureManager
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.manager.UserPreferencesManager
import com.belvarex.foundation.mvi.BaseViewModel
import com.belvarex.onboarding.lessons.R
import com.belvarex.onboarding.lessons.data.Lesson
import com.belvarex.onboarding.lessons.data.LessonActionType
import com.belvarex.onboarding.lessons.data.LessonTemplateSelectors
import com.belvarex.onboarding.lessons.data.LessonTemplateSelectorsImage
import com.belvarex.onboarding.lessons.di.OnbLessonModule
import com.belvarex.onboarding.lessons.domain.CompleteLessonUseCase
import com.belvarex.onboarding.lessons.domain.GetLessonUseCase
import com.belvarex.onboarding.lessons.features.OnbLessonsFeature
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle
import timber.log.Timber

/**
 * A blank id yields the no-argument ScreenName(); any other id is passed to invoke.
 */
internal fun ScreenName.Companion.fromLessonId(lessonId: String) =
    lessonId.takeIf(String::isBlank)?.let { ScreenName() } ?: invoke(lessonId)

class LessonActivityViewModel : BaseViewModel<Action, State>() {
    private val tag = LessonActivityViewModel::class.java.simpleName

    @Inject
    lateinit var getLessonUseCase: GetLessonUseCase

    @Inject
    lateinit var completeLessonUseCase: CompleteLessonUseCase

    @Inject
    lateinit var featureManager: FeatureManager

    @Inject
    lateinit var userPrefs: UserPreferencesManager

    override val initialState = State()

    // Each Change becomes a copy of the previous State. LessonLoaded resets currentPartIndex to 0
    // and takes totalPartsCount from the parts list. ViewingPart stores partCount, which is index
    // + 1, so once a part is shown currentPartIndex is 1-based. Empty returns the same state,
    // which the distinctUntilChanged in bindActions then drops.
    private val reducer = { state: State, change: Change ->
        when (change) {
            is Change.Loading -> state.copy(
                screen = Screen.Loading
            )

            is Change.LessonLoaded -> state.copy(
                screen = Screen.LessonLoaded,
                lesson = change.lesson,
                ttdCardType = change.ttdCardType,
                currentPartIndex = 0,
                totalPartsCount = change.lesson.parts.size
            )

            is Change.Error -> state.copy(
                screen = change.screen,
                error = change.error
            )

            is Change.LessonComplete -> state.copy(
                screen = Screen.LessonComplete,
                isLessonComplete = true
            )

            is Change.LessonAbandoned -> state.copy(
                screen = Screen.LessonAbandoned
            )

            is Change.ViewingPart -> state.copy(
                screen = change.screen,
                currentPart = change.part,
                currentPartIndex = change.partCount
            )

            is Change.SelectorClicked -> state.copy(
                screen = Screen.TrackSelectorClicked(change.selector)
            )

            is Change.ExitLesson -> state.copy(
                screen = Screen.ExitLesson
            )

            is Change.ExitLessonWithDeepLink -> state.copy(
                screen = Screen.ExitLessonWithDeepLink(change.url, change.analytics)
            )

            is Change.ExitLessonWithWebLink -> state.copy(
                screen = Screen.ExitLessonWithWebLink(change.url, change.analytics)
            )

            is Change.ExitLessonWithAudio -> TODO()
            is Change.ExitLessonWithVideo -> TODO()
            is Change.Empty -> state
            is Change.LessonCompleteAnimation -> state.copy(
                screen = Screen.LessonCompleteAnimation(change.lottieJsonUrl)
            )

            is Change.LessonCompleteWithoutAnimation -> state.copy(
                screen = Screen.LessonCompleteWithoutAnimation
            )
        }
    }

    // Binding reads none of the lateinit fields; they are read only when an action is processed,
    // so injection must be done before the first action arrives.
    init {
        bindActions()
    }

    private fun bindActions() {
        // switchMap drops a load that is still running when a newer LoadLesson arrives. The
        // emission order is Loading, then LessonLoaded or an error, then the pit-stop completion
        // result or Empty.
        val loadLesson: Observable<Change> = actions.ofType(Action.LoadLesson::class.java)
            .switchMap { action ->
                loadLesson(action.resources, action.lessonId, action.ttdCardType)
                    .toObservable()
                    .concatWith(
                        // force lesson complete if pit stop
                        if (action.lessonId.contains("pit-stop")) {
                            // The action's card type is passed directly because state is posted
                            // asynchronously on the main thread and may not hold the loaded lesson
                            // yet. This runs after the load result even when that result was an
                            // error.
                            completeLesson(action.ttdCardType)
                                .toObservable()
                        } else {
                            Observable.just(Change.Empty)
                        }
                    )
                    .subscribeOn(Schedulers.io())
                    .startWith(Change.Loading)
            }

        // The branch depends on the last posted screen. A load error reloads with the action's
        // resources, id and card type, which must be non-null. A completion error reruns
        // completeLesson with the card type from state. A part error re-requests currentPartIndex.
        // Any other screen yields Empty.
        val retry: Observable<Change> = actions.ofType(Action.Retry::class.java)
            .switchMap { action ->
                when (state.value?.screen ?: Screen.Idle) {
                    is Screen.LessonLoadError -> loadLesson(
                        action.resources!!, action.lessonId!!, action.ttdCardType!!
                    ).toObservable()
                        .startWith(Change.Loading)

                    is Screen.LessonCompletionError -> completeLesson()
                        .toObservable()
                        .startWith(Change.Loading)

                    is Screen.ViewingPartError -> setCurrentPart(action.currentPartIndex)

                    else -> Observable.just(Change.Empty)
                }
                    .subscribeOn(Schedulers.io())
            }

        // On success this emits only Empty, so the screen stays as it is and only the card's
        // completion is recorded.
        val markLessonComplete: Observable<Change> =
            actions.ofType(Action.MarkLessonComplete::class.java)
                .switchMap {
                    completeLesson().subscribeOn(Schedulers.io())
                        .toObservable()
                }

        // An index equal to the number of parts finishes the lesson instead of showing a part (see
        // setCurrentPart).
        val setViewingPart: Observable<Change> = actions.ofType(Action.SetViewingPart::class.java)
            .switchMap {
                setCurrentPart(it.index)
            }.subscribeOn(Schedulers.io())

        // AnimationCompleted and LessonCompleted share lessonCompleted, so the exit chosen after
        // the animation is the same as the exit chosen without it.
        val animationCompleted: Observable<Change> =
            actions.ofType(Action.AnimationCompleted::class.java)
                .switchMap {
                    lessonCompleted()
                }.subscribeOn(Schedulers.io())

        val lessonCompleted: Observable<Change> =
            actions.ofType(Action.LessonCompleted::class.java)
                .switchMap {
                    lessonCompleted()
                }.subscribeOn(Schedulers.io())

        val closeLesson: Observable<Change> = actions.ofType(Action.CloseLesson::class.java)
            .switchMap {
                // Missing state throws, and the error becomes ExitLessonError for this action only.
                Observable.defer<Change> {
                    val current = state.value ?: throw InvalidOnbStateException
                    // isLessonComplete is set only by the LessonComplete change, which
                    // setCurrentPart emits on reaching the last part, so closing before that
                    // counts as abandoning.
                    if (!current.isLessonComplete) {
                        Observable.just(Change.LessonAbandoned)
                    } else {
                        Observable.just(Change.ExitLesson)
                    }
                }.onErrorReturn {
                    Change.Error(Screen.ExitLessonError, it)
                }
            }.subscribeOn(Schedulers.io())

        val closeLessonWithError: Observable<Change> = closeLesson
            .onErrorReturn {
                Change.Error(Screen.ExitLessonError, it)
            }

        // The index points into the current part's selections; an out-of-range index throws and
        // becomes TrackSelectorClickedError.
        val selectorClicked = actions.ofType(Action.TrackSelectorClick::class.java)
            .switchMap {
                selectorClicked(it.index)
            }.subscribeOn(Schedulers.io())

        // Changes from all actions interleave in arrival order before the fold, and each stream is
        // subscribed on the IO scheduler.
        val changes: Observable<Change> = Observable.mergeArray(
            loadLesson,
            setViewingPart,
            closeLessonWithError,
            markLessonComplete,
            retry,
            selectorClicked,
            animationCompleted,
            lessonCompleted
        )

        val state: Observable<State> = changes
            .scan(initialState, reducer)

        // Idle states are never posted, and a state equal to the previous one is skipped, so Empty
        // changes cause no update.
        disposables += state
            .filter { it.screen != Screen.Idle }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    this.state.value = it
                },
                {
                    // Any failure not already turned into an Error change ends this subscription,
                    // and no state is posted after it.
                    Timber.tagged(tag).e(it)
                }
            )
    }

    // region Loading Lesson
    private fun loadLesson(
        resources: Resources,
        lessonId: String,
        ttdCardType: String
    ): Single<Change> {
        // The suspending work runs on the IO dispatcher as a Single. Any exception, including a
        // null result from the JSON adapter, becomes a LessonLoadError change.
        return rxSingle(Dispatchers.IO) {
            // With the local flag on, lessonId is ignored and the bundled lesson is parsed for
            // every request.
            if (OnbLessonsFeature.ONB_LESSON_LOCAL.isEnabled()) {
                val rawJson: String = resources.openRawResource(R.raw.lessons_defaults)
                    .bufferedReader().use { it.readText() }
                OnbLessonModule.moshi.adapter(Lesson::class.java).fromJson(rawJson)!!
            } else {
                getLessonUseCase.getLesson(lessonId)
            }
        }.map { lesson ->
            Change.LessonLoaded(lesson, ttdCardType) as Change
        }.onErrorReturn { throwable ->
            Change.Error(Screen.LessonLoadError, throwable)
        }
    }
    // endregion

    // region Completing lesson
    private fun completeLesson(ttdCardType: String? = null): Single<Change> {
        return rxSingle(Dispatchers.IO) {
            // Falls back to the card type held in state; a missing state or card type throws and
            // becomes LessonCompletionError. A blank type skips both calls but still yields Empty.
            val type = ttdCardType ?: state.value!!.ttdCardType!!
            if (type.isNotBlank()) {
                completeLessonUseCase.completeLesson(type)
                // This runs only after the use case returns, so a use-case failure leaves the
                // preference unchanged.
                ThingsToDoUtils.setTTDCardTypeCompleteState(userPrefs, type)
            }
        }.map { Change.Empty as Change }
            .onErrorReturn { throwable ->
                Change.Error(
                    Screen.LessonCompletionError, throwable
                )
            }
    }
    // endregion

    // region Track selector change
    private fun selectorClicked(index: Int): Observable<Change> {
        // Only selector templates emit a change; any other part type completes with nothing
        // emitted. A missing state or current part throws and becomes TrackSelectorClickedError.
        return Observable.create<Change> { emitter ->
            when (val part = (state.value ?: throw InvalidOnbStateException).currentPart) {
                null -> throw InvalidOnbLessonException
                is LessonTemplateSelectors -> {
                    emitter.onNext(
                        Change.SelectorClicked(part.selections[index])
                    )
                }
                is LessonTemplateSelectorsImage -> {
                    emitter.onNext(
                        Change.SelectorClicked(part.selections[index])
                    )
                }
                else -> {

                }
            }
            emitter.onComplete()
        }.onErrorReturn { throwable ->
            Change.Error(
                Screen.TrackSelectorClickedError, throwable
            )
        }
    }
    // endregion

    // region Part navigation
    private fun setCurrentPart(index: Int): Observable<Change> {
        // An index equal to parts.size means the user has moved past the last part. Web-link
        // lessons then finish without animation, and every other lesson gets an animation address
        // chosen by lesson name. Any missing state or lesson becomes ViewingPartError.
        return Observable.create<Change> { emitter ->
            val data = state.value ?: throw InvalidOnbStateException
            val lesson = data.lesson ?: throw InvalidOnbLessonException
            val lessonType = lesson.action?.type ?: LessonActionType.UNKNOWN
            val isWebLink = lessonType == LessonActionType.WEB
            if (index == lesson.parts.size) {
                if (isWebLink) {
                    emitter.onNext(Change.LessonCompleteWithoutAnimation)
                } else {
                    val lottieData = getLottieJsonUrl(lesson)
                    emitter.onNext(Change.LessonCompleteAnimation(lottieData))
                }

            } else { // show next screen
                // An index below 0 or above parts.size throws here and becomes ViewingPartError.
                // For example, index 2 of four parts emits ViewingPart with partCount 3.
                val template = lesson.parts[index]
                emitter.onNext(
                    Change.ViewingPart(
                        screen = Screen.Template(
                            index == 0,
                            template.buttonText,
                            template.analytics
                        ),
                        part = template,
                        partCount = index + 1
                    )
                )

                // For four parts, index 3 also emits LessonComplete, so isLessonComplete is
                // already true before the user moves past the last part.
                if (index == lesson.parts.size - 1) {
                    emitter.onNext(Change.LessonComplete)
                }
            }
            emitter.onComplete()
        }.onErrorReturn { throwable ->
            Change.Error(
                Screen.ViewingPartError, throwable
            )
        }
    }

    // endregion

    // region Lesson Completed
    private fun lessonCompleted(): Observable<Change> {
        // The lesson's action type picks the exit: APP gives a deep-link exit, WEB gives a
        // web-link exit, and a missing action counts as UNKNOWN and gives a plain exit.
        return Observable.create<Change> { emitter ->
            val data = state.value ?: throw InvalidOnbLessonException
            val lesson = data.lesson ?: throw InvalidOnbLessonException
            val lessonType = lesson.action?.type ?: LessonActionType.UNKNOWN
            when (lessonType) {
                // The action is non-null in this branch and in WEB, because a null action maps to
                // UNKNOWN.
                LessonActionType.APP -> {
                    emitter.onNext(
                        Change.ExitLessonWithDeepLink(
                            lesson.action!!.url,
                            lesson.action!!.analytics
                        )
                    )
                }
                LessonActionType.WEB -> {
                    emitter.onNext(
                        Change.ExitLessonWithWebLink(
                            lesson.action!!.url,
                            lesson.action!!.analytics
                        )
                    )
                }
                LessonActionType.AUDIO -> {
                    TODO("Audio isn't a type that is handled at this time. Valid types are App and Web.")
                }
                LessonActionType.VIDEO -> {
                    TODO("Video isn't a type that is handled at this time. Valid types are App and Web.")
                }
                LessonActionType.UNKNOWN -> {
                    emitter.onNext(Change.ExitLesson)
                }
            }
        }
    }
    // endregion

    private fun getLottieJsonUrl(lesson: Lesson) = when (lesson.name) {
        "pit-stop-one-lesson" -> "https://assets7.lottiefiles.com/packages/lf20_hqq3hbpa.json"
        "pit-stop-two-lesson" -> "https://assets2.lottiefiles.com/packages/lf20_ordxbyun.json"
        else -> "https://assets8.lottiefiles.com/packages/lf20_ub8cv31o.json"
    }
}
