/*
 * Turns share-post screen actions into screen states. Each action type is switched to one use-case
 * call on the io scheduler, and its result or error is mapped to a Change. All Change streams are
 * merged, and Change.Error items are logged. The merged stream is folded through the reducer
 * starting from initialState, and the result is posted to state. Subscriptions are created once
 * during construction, and the use case is cleaned up when the view model is cleared.
 */
package com.belvarex.community.connect.posting.sharepost

import com.belvarex.community.util.ErrorLog
import com.belvarex.community.connect.post.model.Post
import com.belvarex.community.connect.posting.domain.BannedWordException
import com.belvarex.community.connect.posting.domain.FirstPostException
import com.belvarex.community.connect.posting.domain.InvalidMediaException
import com.belvarex.community.connect.posting.domain.MediaExistsException
import com.belvarex.community.connect.posting.domain.PostFailedException
import com.belvarex.community.connect.posting.domain.SharePostMapper
import com.belvarex.community.connect.posting.domain.SharePostUseCase
import com.belvarex.foundation.mvi.BaseViewModel
import io.reactivex.Observable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class SharePostViewModel(
    private val useCase: SharePostUseCase,
    private val mapper: SharePostMapper
) : BaseViewModel<Action, State>() {

    override val initialState: State = State.Idle

    /**
     * The previous state is ignored, so each Change maps to exactly one State and the published
     * state depends only on the latest Change; any data a Change carries beyond the post itself
     * (text, throwable) is dropped here.
     */
    private val reducer: (State, Change) -> State = { _, change ->
        when (change) {
            is Change.Idle -> State.Idle
            is Change.Loading -> State.Loading
            is Change.LoadingPostTemplate -> State.LoadedPostTemplate(change.sharePost)
            is Change.LoadingVideoPost -> State.LoadedVideoPost(change.sharePost)
            is Change.LoadingImagePost -> State.LoadedImagePost(change.sharePost)
            is Change.LoadingEmptyPost -> State.LoadedEmptyPost
            is Change.InvalidMedia -> State.InvalidMediaPost
            is Change.StoringPost -> State.SetPostMedia
            is Change.SettingPostMedia -> State.PostMediaSettable
            is Change.SubmittingPost -> State.SubmittedPost(change.sharePost)
            is Change.FirstPosting -> State.FirstPost
            is Change.SettingPostText -> State.PostSubmittable
            is Change.PostDiscardable -> State.PostDiscardable
            is Change.CheckDiscard -> State.CheckDiscard
            is Change.DiscardingPost -> State.DiscardedPost
            is Change.DiscardPostMedia -> State.BackToChangePostMedia
            is Change.PostFailedError -> State.PostFailedError
            is Change.BannedWordError -> State.BannedWordError
            is Change.Error -> State.Error
        }
    }

    private fun bindActions() {
        // A new Load cancels an unfinished getPost through switchMap. TEXT posts become a
        // template, VIDEO posts a video post, and every other type falls to the image branch.
        val loadChange: Observable<Change> =
            actions.ofType(Action.Load::class.java)
                .switchMap {
                    useCase.getPost()
                        .subscribeOn(Schedulers.io())
                        .toObservable()
                        .map {
                            val post = mapper.from(it)
                            when (post.type) {
                                Post.Type.TEXT -> Change.LoadingPostTemplate(post)
                                Post.Type.VIDEO -> Change.LoadingVideoPost(post)
                                else -> Change.LoadingImagePost(post)
                            }
                        }
                        .onErrorReturn {
                            // The exception is matched by equality against the
                            // InvalidMediaException value, so only that exact instance yields
                            // InvalidMedia; everything else becomes a generic Error.
                            when (it) {
                                InvalidMediaException -> Change.InvalidMedia
                                else -> Change.Error(it)
                            }
                        }
                }

        // Typed as toObservable<Change>(), so a successful check emits nothing; only a failure
        // produces a Change.
        val checkMediaChange: Observable<Change> =
                actions.ofType(Action.LoadVideoPost::class.java)
                        .switchMap {
                            useCase.checkPostProgress()
                                    .subscribeOn(Schedulers.io())
                                    .toObservable<Change>()
                                    .onErrorReturn {
                                        when {
                                            it === InvalidMediaException -> Change.InvalidMedia
                                            else -> Change.Error(it)
                                        }
                                    }
                        }

        // SettingPostMedia is emitted before storing starts, giving PostMediaSettable. When
        // storePost completes, StoringPost follows and gives SetPostMedia.
        val setMediaChange: Observable<Change> =
            actions.ofType(Action.SetMedia::class.java)
                .switchMap {
                    useCase.storePost()
                        .subscribeOn(Schedulers.io())
                        .toSingleDefault<Change>(Change.StoringPost)
                        .onErrorReturn { Change.Error(it) }
                        .toObservable()
                        .startWith(Change.SettingPostMedia)
                }

        // Success maps to Change.Idle, which reduces to State.Idle and is filtered out below, so a
        // successful media change publishes no new state; only failures become visible.
        val changeMediaChange: Observable<Change> =
            actions.ofType(Action.ChangeMedia::class.java)
                .switchMap { action ->
                    useCase.discardPostMedia(action.context)
                        .subscribeOn(Schedulers.io())
                        .toSingleDefault<Change>(Change.Idle)
                        .onErrorReturn { Change.Error(it) }
                        .toObservable()
                }

        // Loading is emitted first. Then the submitted post is mapped back through the mapper, or
        // one of the three known exception values picks a specific error Change. Other throwables
        // become a generic Error.
        val submitChange: Observable<Change> =
            actions.ofType(Action.Submit::class.java)
                .switchMap { action ->
                    useCase.submitPost(action.hasSlowConnection, action.ignoreFirstPost)
                        .subscribeOn(Schedulers.io())
                        .map<Change> { Change.SubmittingPost(mapper.from(it)) }
                        .onErrorReturn {
                            when {
                                it == FirstPostException -> Change.FirstPosting
                                it == PostFailedException -> Change.PostFailedError(it)
                                it == BannedWordException -> Change.BannedWordError(it)
                                else -> Change.Error(it)
                            }
                        }
                        .toObservable()
                        .startWith(Change.Loading)
                }

        // An IllegalArgumentException from setPostText is reported as an empty post rather than an
        // error. Success yields PostSubmittable.
        val textSetChange: Observable<Change> =
            actions.ofType(Action.SetText::class.java)
                .switchMap { action ->
                    useCase.setPostText(action.text)
                        .subscribeOn(Schedulers.io())
                        .toSingleDefault<Change>(Change.SettingPostText(action.text))
                        .onErrorReturn {
                            when (it) {
                                is IllegalArgumentException -> Change.LoadingEmptyPost
                                else -> Change.Error(it)
                            }
                        }
                        .toObservable()
                }

        // CheckDiscard is published at once. Completion means the post is discardable. An
        // IllegalArgumentException leads straight to DiscardedPost, and the MediaExistsException
        // value leads back to changing media.
        val backChange: Observable<Change> =
            actions.ofType(Action.Back::class.java)
                .switchMap {
                    useCase.postDiscardable()
                        .subscribeOn(Schedulers.io())
                        .toSingleDefault<Change>(Change.PostDiscardable)
                        .onErrorReturn {
                            when {
                                it is IllegalArgumentException -> Change.DiscardingPost
                                it == MediaExistsException -> Change.DiscardPostMedia
                                else -> Change.Error(it)
                            }
                        }
                        .toObservable()
                        .startWith(Change.CheckDiscard)
                }

        // Completion of discardPost publishes DiscardedPost, and any failure becomes a generic
        // Error.
        val discardPostChange: Observable<Change> =
            actions.ofType(Action.Discard::class.java)
                .switchMap {
                    useCase.discardPost()
                        .subscribeOn(Schedulers.io())
                        .toSingleDefault<Change>(Change.DiscardingPost)
                        .onErrorReturn { Change.Error(it) }
                        .toObservable()
                }

        // The cleared post from clearPost is mapped and shown as a fresh text template.
        val clearChange: Observable<Change> =
            actions.ofType(Action.Clear::class.java)
                .switchMap {
                    useCase.clearPost()
                        .subscribeOn(Schedulers.io())
                        .toObservable()
                        .map<Change> { Change.LoadingPostTemplate(mapper.from(it)) }
                        .onErrorReturn { Change.Error(it) }
                }

        // Each source uses switchMap only within its own action type, so calls for different
        // action types can run at the same time, and their Changes arrive in completion order.
        // After reduction, distinctUntilChanged drops repeated equal states. For example, pressing
        // Back twice quickly cancels the first call, emits CheckDiscard twice, and publishes it
        // once.
        val changes: Observable<Change> = Observable.mergeArray(
            loadChange,
            checkMediaChange,
            setMediaChange,
            changeMediaChange,
            submitChange,
            textSetChange,
            backChange,
            discardPostChange,
            clearChange
        )
            .doOnNext {
                // Only the generic Change.Error is logged under this tag. PostFailedError,
                // BannedWordError and InvalidMedia are not logged.
                when (it) {
                    is Change.Error -> ErrorLog.Log("SharePostViewModel", it.throwable)
                    else -> {}
                }
            }

        // The idle state is never published to observers.
        disposables += changes
            .scan(initialState, reducer)
            .filter { it !== State.Idle }
            .distinctUntilChanged()
            .subscribeBy(
                onError = { Timber.e(it) },
                onNext = state::postValue
            )
    }

    /**
     * Base clearing runs first, then the use case releases whatever it holds.
     */
    override fun onCleared() {
        super.onCleared()
        useCase.cleanUp()
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order. initialState and
     * reducer are declared above this block, so they are already set when bindActions subscribes.
     * Moving this block above them would run scan with uninitialized values.
     */
    init {
        bindActions()
    }
}
