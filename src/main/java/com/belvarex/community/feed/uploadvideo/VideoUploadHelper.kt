/*
 * Decides whether the feed adapter shows a create-post item or a video upload progress item, and
 * forwards upload status from PostUploadManager to that progress item. Lifecycle callbacks drive
 * it. Resume registers the status observer and swaps the items, pause unregisters the observer,
 * and stop dispatches CleanState. When the progress item reports completion, the uploaded post's
 * id goes to a VideoUploadViewModel, and each state change ends in invalidate, which passes a
 * loaded post to HasVideoUpload. The progress and frame-time Listener members keep no state here
 * and forward to VideoUploadProgressUseCase.
 */
package com.belvarex.community.feed.uploadvideo

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.withState
import com.belvarex.community.common.CommunitySingleton
import com.belvarex.community.feed.common.VideoUploadProgressItem
import com.belvarex.community.feed.createpost.CreatePostItem
import com.belvarex.community.feed.uploadvideo.domain.VideoUploadProgressUseCase
import com.belvarex.community.feed.uploadvideo.presentation.Action
import com.belvarex.community.feed.uploadvideo.presentation.State
import com.belvarex.community.feed.uploadvideo.presentation.VideoUploadViewModel
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.presentation.FeedAdapter
import com.belvarex.community.post.presentation.isGroupAdded
import com.belvarex.postmanager.PostUploadManager
import com.belvarex.postmanager.PostUploadStatus
import com.belvarex.postmanager.model.TempMedia
import javax.inject.Inject
import kotlinx.coroutines.launch

class VideoUploadHelper(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val videoUpload: HasVideoUpload,
    private val feedGroupAdapter: FeedAdapter,
    private val createPostItem: CreatePostItem?
) : VideoUploadProgressItem.Listener, DefaultLifecycleObserver, MavericksView {

    /**
     * Filled by the component injection in init; it holds the video post id and upload provider
     * that onComplete and onRetry read and reset.
     */
    @Inject
    lateinit var postUploadManager: PostUploadManager

    @Inject
    lateinit var videoUploadProgressUseCase: VideoUploadProgressUseCase

    /**
     * Assigned in initViewModel, before onEach is registered, so invalidate never reads it unset.
     */
    private lateinit var viewModel: VideoUploadViewModel

    /**
     * Exposes the owner's lifecycle so that MavericksView subscriptions such as onEach follow it.
     */
    override val lifecycle: Lifecycle get() = lifecycleOwner.lifecycle

    /**
     * One lazily built instance, with this helper as its listener, so every isGroupAdded check
     * compares against the same group.
     */
    private val videoUploadProgressItem: VideoUploadProgressItem by lazy {
        VideoUploadProgressItem(this)
    }

    /**
     * A Progress status moves the bar, so Progress with percentage 40 calls updateProgress(40);
     * every other status goes to updateStatus.
     */
    private val postUploadProgressListener = Observer<PostUploadStatus> {
        if (it is PostUploadStatus.Progress) {
            videoUploadProgressItem.updateProgress(it.percentage)
        } else {
            videoUploadProgressItem.updateStatus(it)
        }
    }

    init {
        // Injection must run before any Listener or lifecycle callback touches the lateinit
        // fields.
        CommunitySingleton.getComponent(context).inject(this)
        initViewModel()
    }

    /**
     * Only a Success loadedPost is rendered, unwrapped as State.PostLoaded; uninitialized, loading
     * or failed values render nothing.
     */
    override fun invalidate() {
        withState(viewModel) {
            if (it.loadedPost is Success) {
                renderPostLoaded((it.loadedPost.invoke() as State.PostLoaded).post)
            }
        }
    }

    /**
     * Swaps the progress item back for the create-post item. Then, if the manager still holds a
     * video post id, it loads that post and clears the id and provider, so a repeated call only
     * swaps items.
     */
    override fun onComplete() {
        removeVideoUploadProgressItem()
        addCreatePostItem()
        videoUploadProgressItem.resetStatusMessage()
        val postId = postUploadManager.videoPostId
        if (postId != null) {
            viewModel.dispatch(Action.LoadPost(postId))
            postUploadManager.videoPostId = null
            postUploadManager.postUploadProvider = null
        }
    }

    /**
     * Retries only when the last status is PostFailed; the coroutine runs in the owner's
     * lifecycleScope and is cancelled when that lifecycle is destroyed.
     */
    override fun onRetry() {
        val status = postUploadManager.postUploadProvider?.status?.value
        if (status is PostUploadStatus.PostFailed) {
            lifecycleOwner.lifecycleScope.launch {
                postUploadManager.postUploadProvider?.startUpload(true)
            }
        }
    }

    override fun onCancel() {
        // Clearing comes first so the following check sees the manager's state after the post is
        // dropped.
        postUploadManager.clearPost()
        addOrRemoveVideoUploadProgressItem()
        videoUpload.onVideoUploadCancel()
    }

    override fun clearStateIfNoUploadProgress() {
        videoUploadProgressUseCase.clearStateIfNoUploadProgress()
    }

    override fun saveCurrentFrameTime(value: Long) {
        videoUploadProgressUseCase.storeCurrentFrameTime(value)
    }

    override fun saveCurrentProgress(value: Int) {
        videoUploadProgressUseCase.storeCurrentProgress(value)
    }

    override fun getCurrentFrameTime(): Long {
        return videoUploadProgressUseCase.getCurrentFrameTime()
    }

    override fun getCurrentProgress(): Int {
        return videoUploadProgressUseCase.getCurrentProgress()
    }

    override fun clearTempData() {
        videoUploadProgressUseCase.clearTempData()
    }

    override val isUploadingVideo: Boolean
        get() = videoUploadProgressUseCase.isUploadingVideo()

    override fun postProgressStatus(): PostUploadStatus? {
        return videoUploadProgressUseCase.postProgressStatus()
    }

    override fun tempMedia(): TempMedia? {
        return videoUploadProgressUseCase.tempMedia()
    }

    /**
     * Runs on every resume, so upload changes made while paused are reflected in which item is
     * shown.
     */
    override fun onResume(owner: LifecycleOwner) {
        registerVideoUploadProgressListener()
        addOrRemoveVideoUploadProgressItem()
    }

    private fun registerVideoUploadProgressListener() =
        postUploadManager.addObserver(postUploadProgressListener)

    /**
     * Keeps at most one of the two items in the adapter; only the uploading branch notifies the
     * HasVideoUpload callback.
     */
    private fun addOrRemoveVideoUploadProgressItem() {
        if (videoUploadProgressUseCase.isUploadingVideo()) {
            removeCreatePostItem()
            addVideoUploadProgressItem()
            videoUpload.onVideoUploadInProgress()
        } else {
            removeVideoUploadProgressItem()
            addCreatePostItem()
        }
    }

    private fun removeCreatePostItem() {
        // The isGroupAdded guards make these helpers idempotent, so nothing is added twice or
        // removed when absent; a null createPostItem is skipped.
        createPostItem?.takeIf {
            feedGroupAdapter.isGroupAdded(it)
        }?.let { item ->
            feedGroupAdapter.remove(item)
        }
    }

    private fun removeVideoUploadProgressItem() {
        videoUploadProgressItem.takeIf {
            feedGroupAdapter.isGroupAdded(it)
        }?.let { item ->
            feedGroupAdapter.remove(item)
        }
    }

    private fun addCreatePostItem() {
        createPostItem?.takeIf {
            !feedGroupAdapter.isGroupAdded(it)
        }?.let {
            feedGroupAdapter.addAbovePostFeed(createPostItem)
        }
    }

    private fun addVideoUploadProgressItem() {
        videoUploadProgressItem.takeIf {
            !feedGroupAdapter.isGroupAdded(it)
        }?.let {
            feedGroupAdapter.addAbovePostFeed(it)
            // The thumbnail is set only when the item is newly added, not on every resume.
            videoUploadProgressItem.setThumbnail()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        // Pairs with the registration in onResume, so the observer is attached only between resume
        // and pause.
        unregisterVideoUploadProgressListener()
    }

    override fun onStop(owner: LifecycleOwner) {
        viewModel.dispatch(Action.CleanState)
        super.onStop(owner)
    }

    private fun unregisterVideoUploadProgressListener() =
        postUploadManager.removeObserver(postUploadProgressListener)

    private fun initViewModel() {
        val videoUploadComponent = CommunitySingleton.getComponent(context)
            .connectComponent()
            .videoUploadComponent()

        // The onEach call with no property subscribes to every state change and requests an
        // invalidate for each.
        viewModel = VideoUploadViewModel(videoUploadComponent.postUseCase)

        viewModel.onEach { postInvalidate() }
    }

    private fun renderPostLoaded(post: Post) {
        // Hands the loaded post to the HasVideoUpload callback.
        videoUpload.onVideoPostLoaded(post)
    }
}
