/*
 * Turns Load actions into screen states: each load fetches the assessment results and the avatar
 * URL together, then maps them into a NewZpfUiModel using the user's health flags. It emits
 * Loading and then Loaded on the main thread. The user and reducer properties are declared above
 * init, so they are set before the action stream captures them.
 */
package com.belvarex.onboarding.zpfassessment.education.newzpflist.presentation

import android.util.Log
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.mvi.BaseViewModel
import com.belvarex.onboarding.zpfassessment.education.newzpflist.data.UserDataUseCase
import com.belvarex.onboarding.zpfassessment.newmembers.domain.ZpfAssessmentQuestionUseCase
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.zipWith
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle
import timber.log.Timber

class NewZpfListViewModel(
    private val userDataUseCase: UserDataUseCase,
    private val zpfAssessmentQuestionUseCase: ZpfAssessmentQuestionUseCase,
    private val userManager: UserManager
) : BaseViewModel<Action, State>() {

    private val tag = NewZpfListViewModel::class.java.simpleName

    /**
     * Read once when the view model is built, so later user changes do not affect the diabetes and
     * menopause flags used in mapping.
     */
    private val user: User = userManager.userFlow.value

    override val initialState: State.Idle = State.Idle

    /**
     * Ignores the previous state: Loading always yields Loading, and Loaded carries only the new
     * model.
     */
    private val reducer: (State, Change) -> State = { _, change ->
        when (change) {
            is Change.Loading -> State.Loading
            is Change.Loaded -> State.Loaded(change.uiModel)
        }
    }

    init {
        // switchMap drops an in-flight load when a new Load arrives, so only the latest result
        // reaches state. scan emits the Idle seed first, and the filter removes it.
        // distinctUntilChanged then swallows a second Loading when Load is repeated mid-load, as
        // well as a Loaded whose model equals the previous one.
        disposables += actions
            .ofType(Action.Load::class.java)
            .switchMap {
                // Results and avatar URL are zipped, so nothing loads until both succeed; a null
                // avatar URL throws here and ends this load only.
                zpfAssessmentQuestionUseCase
                    .loadResults()
                    .zipWith(rxSingle(Dispatchers.Unconfined) { userDataUseCase.getUserAvatarUrl() })
                    .map<Change> { (response, avatarUrl) ->
                        val uiModel = NewZpfUiModelMapper.getUiModel(
                            avatarUrl!!,
                            response.zpfDelta,
                            user.hasDiabetes,
                            user.isMenopausal
                        )
                        Change.Loaded(uiModel)
                    }
                    .toObservable()
                    .doOnError { Timber.tagged(tag).e(it) { "" } }
                    .onErrorResumeNext(Observable.empty<Change>())
                    .startWith(Change.Loading)
                    .subscribeOn(Schedulers.io())
            }
            .scan(initialState, reducer)
            .filter { it != State.Idle }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    val tree = Timber.tagged(tag)
                    if (tree.isLoggable(Log.ERROR, null)) {
                        // A failed load is logged above and ends only that load; an error here is
                        // only logged, the stream terminates and later Load actions are ignored.
                        tree.rawLog(Log.ERROR, null, it, "")
                    }
                },
                onNext = state::setValue
            )
    }
}
