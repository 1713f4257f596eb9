/*
 * A view model for the roadmap screen that turns each LoadRoadmap action into a fetch of roadmap
 * stops. The result becomes a Change, a reducer folds each Change into State, and the state is
 * published on the main thread. A feature flag decides whether the stops come from local resources
 * or from the current user's remote data. RoadmapUiModelMapper then splits the stops into two
 * lists.
 */
package com.belvarex.onb_roadmap.presentation

import android.content.res.Resources
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.mvi.BaseViewModel
import com.belvarex.onb_roadmap.domain.GetRoadmapStopsUseCase
import com.belvarex.onb_roadmap.features.OnbRoadmapFeature
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.ofType
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle
import timber.log.Timber

class RoadmapViewModel : BaseViewModel<Action, State>() {

    /**
     * Both injected fields must be set before a LoadRoadmap action is handled; otherwise the
     * access fails inside loadRoadmap and arrives as Change.Error.
     */
    lateinit var getRoadmapStopsUseCase: GetRoadmapStopsUseCase

    lateinit var userManager: UserManager

    private val tag = RoadmapViewModel::class.java.simpleName
    override val initialState: State = State()
    /**
     * Error and Idle keep the stop lists already loaded, so a failed reload keeps the old data
     * while the screen shows Error.
     */
    private val reducer: (State, Change) -> State = { previousState, change ->
        when (change) {
            Change.Loading -> previousState.copy(screen = Screen.Loading)
            is Change.RoadmapLoaded -> previousState.copy(
                screen = Screen.RoadmapLoaded, roadmapOneStops = change.roadmapOneStops, roadmapTwoStops = change.roadmapTwoStops
            )
            is Change.Error -> previousState.copy(
                screen = Screen.Error
            )
            Change.Idle -> previousState
        }
    }

    init {
        bindActions()
    }


    private fun bindActions() {

        // switchMap drops an unfinished load when a newer LoadRoadmap arrives, and each load emits
        // Loading before its io-scheduler result.
        val loadRoadmap = actions.ofType<Action.LoadRoadmap>().switchMap { action ->
            loadRoadmap(action.resources, action.dispatcher)
                .toObservable()
                .subscribeOn(Schedulers.io())
                .startWith(Change.Loading)
        }

        // scan emits initialState first, and its Idle screen is filtered out, so observers first
        // see Loading; distinctUntilChanged then skips repeated equal states.
        disposables += Observable.mergeArray(
            loadRoadmap
        )
            .scan(
                initialState,
                reducer
            )
            .filter { it.screen != Screen.Idle }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(state::setValue, {
                Timber.tagged(tag).e(it) { "" }
            })
    }

    fun getLessonUri(lessonId: String): String {
        return "https://cmx.company.example/deeplink/onboarding/lesson?lessonId=$lessonId&ttdCardType=$lessonId"
    }

    private fun loadRoadmap(
        resources: Resources,
        dispatcher: CoroutineDispatcher?
    ): Single<Change> = rxSingle(dispatcher ?: Dispatchers.IO) {

        val roadmapStops =
            if (!OnbRoadmapFeature.ONB_ROADMAP_LOCAL.isEnabled()) {
                val user = userManager.getUserBlocking()
                getRoadmapStopsUseCase.getRoadmapStops(
                    user?.uuid.toString(),
                    (user?.hasDiabetes ?: false) )
            }
            else getRoadmapStopsUseCase.getLocalRoadmapStops(resources)

        RoadmapUiModelMapper.to(
            roadmapStops
        )
    }.map<Change> { (roadmapOneStops, roadmapTwoStops) ->
        Change.RoadmapLoaded(roadmapOneStops, roadmapTwoStops)
    }.onErrorReturn {
        Change.Error(it)
    }
}
