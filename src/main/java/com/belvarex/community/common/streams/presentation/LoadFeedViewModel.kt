/*
 * Runs feed and single-post loads through the injected use case and publishes the outcome as a
 * screen state. Each action type gets its own pipeline that emits a loading change and then either
 * a result change or an error change. The pipelines are merged and folded by the reducer into
 * states. Those states are written to state.value on the main thread. The pipelines are wired
 * once, at construction, so actions only have an effect after init has run.
 */
package com.belvarex.community.common.streams.presentation

import com.belvarex.community.common.streams.domain.LoadFeedUseCase
import com.belvarex.foundation.mvi.BaseViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class LoadFeedViewModel(private val useCase: LoadFeedUseCase) : BaseViewModel<Action, State>() {

    /**
     * Seed value for scan; it is filtered out below, so observers never receive Idle from this
     * pipeline.
     */
    override val initialState: State = State.Idle
    /**
     * The previous state is ignored: each change maps to exactly one state, so the result depends
     * only on the latest change.
     */
    private val reducer: (state: State, change: Change) -> State = { _, change ->
        when (change) {
            is Change.Idle -> State.Idle
            is Change.LoadingFeed -> State.LoadingFeed
            is Change.LoadingPost -> State.LoadingPost
            is Change.TrendingLoaded -> State.TrendingLoaded(change.posts)
            is Change.NewLoaded -> State.NewLoaded(change.posts)
            is Change.FollowingLoaded -> State.FollowingLoaded(change.posts)
            is Change.PostLoaded -> State.PostLoaded(change.post)
            is Change.ErrorLoadingFeed -> State.ErrorLoadingFeed
            is Change.ErrorLoadingPost -> State.ErrorLoadingPost
        }
    }

    init {
        // Property initializers run in declaration order, so initialState and reducer are already
        // set here; moving this block above them would hand scan uninitialized values.
        bindActions()
    }

    /**
     * switchMap drops the previous in-flight request of the same type when a new action of that
     * type arrives. onErrorReturn turns failures into error changes, so one failed load does not
     * end the stream.
     */
    private fun bindActions() {
        //Subscribe to the action for loading trending posts.
        val loadTrending = actions.ofType(Action.LoadTrending::class.java)
            .switchMap { action ->
                useCase.loadTrendingPosts(action.sinceId, action.isp, action.count)
                    .subscribeOn(Schedulers.io())
                    .map<Change> { Change.TrendingLoaded(it) }
                    .onErrorReturn { Change.ErrorLoadingFeed }
                    .toObservable()
                    .startWith(Change.LoadingFeed)
            }

        //Subscribe to the action for loading recent posts.
        val loadNew = actions.ofType(Action.LoadNew::class.java)
            .switchMap { action ->
                useCase.loadRecentPosts(action.sinceId, action.isp, action.count)
                    .subscribeOn(Schedulers.io())
                    .map<Change> { Change.NewLoaded(it) }
                    .onErrorReturn { Change.ErrorLoadingFeed }
                    .toObservable()
                    .startWith(Change.LoadingFeed)
            }

        //Subscribe to the action for loading followed posts.
        val loadFollowing = actions.ofType(Action.LoadFollowing::class.java)
            .switchMap { action ->
                useCase.loadFollowingPosts(action.sinceId, action.count)
                    .subscribeOn(Schedulers.io())
                    .map<Change> { Change.FollowingLoaded(it) }
                    .onErrorReturn { Change.ErrorLoadingFeed }
                    .toObservable()
                    .startWith(Change.LoadingFeed)
            }

        //Subscribe to the action for loading a post.
        val loadPost = actions.ofType(Action.LoadPost::class.java)
            .switchMap { action ->
                useCase.loadPost(action.postId)
                    .subscribeOn(Schedulers.io())
                    .map<Change> { Change.PostLoaded(it) }
                    .onErrorReturn { Change.ErrorLoadingPost }
                    .toObservable()
                    .startWith(Change.LoadingPost)
            }

        //Merge all the actions and reduce them to a single state.
        val changes = Observable.mergeArray(
            loadTrending,
            loadNew,
            loadFollowing,
            loadPost
        )
        // Example: LoadTrending followed quickly by LoadNew yields LoadingFeed twice. The two are
        // the same object, so distinctUntilChanged passes only the first.
        val states = changes
            .scan(initialState, reducer)
            .filter { it != State.Idle }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())

        // Errors are only logged, and an error ends the subscription; the subscription is kept in
        // disposables.
        disposables += states
            .subscribeBy(
                onError = { Timber.e(it) },
                onNext = { state.value = it }
            )
    }
}
