/*
 * Renders a Groupie list row for a video post's upload: a thumbnail, a progress bar, a status
 * message and completed, finishing or failed indicators. Callers push state through updateStatus
 * and updateProgress, which store it in progressStatus and, once a binding exists, route it
 * through updateProgress(viewBinding) to the show and hide helpers. Progress below 50 percent is
 * stood in for by an ObjectAnimator crawling toward the halfway mark. The Listener keeps the
 * animator's play time and the bar value across rebinds: bind writes them out, and unbind reads
 * them back. Retry, cancel, completion and temp-data cleanup all go to the Listener.
 */
package com.belvarex.community.feed.common

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.os.Handler
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.activity.ComponentActivity
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.belvarex.community.R
import com.belvarex.community.common.ConnectConstants
import com.belvarex.community.connect.analytics.ConnectAnalytics
import com.belvarex.community.connect.post.model.ProgressStatus
import com.belvarex.community.databinding.PostUploadProgressLayoutBinding
import com.belvarex.coop.PendingSnackbar
import com.belvarex.coop.scope
import com.belvarex.foundation.getAppComponent
import com.belvarex.functional.requireUnwrap
import com.belvarex.postmanager.PostUploadStatus
import com.belvarex.postmanager.model.TempMedia
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder
import timber.log.Timber
import timber.log.debug

/**
 * Status setters reach the view only after bind has stored a binding; before that they only change
 * progressStatus.
 */
class VideoUploadProgressItem(
    private val listener: Listener
) : BindableItem<PostUploadProgressLayoutBinding>() {
    private val tag = VideoUploadProgressItem::class.java.simpleName

    /**
     * Copies of the Listener's stored bar value (0..10000) and animator play time in milliseconds,
     * refreshed in unbind.
     */
    private var currentProgress = 0
    /**
     * Also the start point for the next fake animation, so a restored play time resumes it
     * partway.
     */
    private var currentPlayTime = 0L
    /**
     * Null until the first progress below 50 arrives; each start creates a new animator rather
     * than reusing the old one.
     */
    private var fakeAnimator: ObjectAnimator? = null

    private var binding: PostUploadProgressLayoutBinding? = null

    private val progressStatus = ProgressStatus()

    /**
     * retrieveVideoUploadProgressState runs before showPostProgressView, so it records the
     * animator and bar as they stood before any status is reapplied.
     */
    override fun bind(viewBinding: PostUploadProgressLayoutBinding, position: Int) {
        this.binding = viewBinding

        viewBinding.failedRetry.setOnClickListener { view ->
            ConnectAnalytics.trackAction(view.context.getAppComponent().analytics(), "connect:video_retry")
            // Indicators are cleared before the view is re-shown, but showPostProgressView returns
            // early if the container and thumbnail are already visible.
            hideAllIndicators(viewBinding)
            showPostProgressView(viewBinding)
            listener.onRetry()
        }

        viewBinding.failedCancel.setOnClickListener { view ->
            ConnectAnalytics.trackAction(view.context.getAppComponent().analytics(), "connect:video_cancel")
            listener.onCancel()
        }

        viewBinding.progressContainer.isVisible = listener.isUploadingVideo
        listener.clearStateIfNoUploadProgress()
        retrieveVideoUploadProgressState(viewBinding)
        showPostProgressView(viewBinding)
    }

    override fun initializeViewBinding(view: View): PostUploadProgressLayoutBinding {
        return PostUploadProgressLayoutBinding.bind(view)
    }

    override fun unbind(viewHolder: GroupieViewHolder<PostUploadProgressLayoutBinding>) {
        saveVideoUploadProgressState(viewHolder)
        super.unbind(viewHolder)
    }

    override fun getLayout(): Int {
        return R.layout.post_upload_progress_layout
    }

    /**
     * Writes state out to the Listener. A running animator's play time takes precedence; otherwise
     * the bar value is stored only at 5000 or more. Example: the animator at 40 s stores 40000,
     * while an idle bar at 6200 stores 6200.
     */
    private fun retrieveVideoUploadProgressState(viewBinding: PostUploadProgressLayoutBinding) {
        if (fakeAnimator?.isRunning == true) {
            listener.saveCurrentFrameTime(fakeAnimator?.currentPlayTime ?: 0)
        } else if (viewBinding.progress.progress >= 5000) {
            listener.saveCurrentProgress(viewBinding.progress.progress)
        }
    }

    /**
     * Reads the Listener's stored values back. A positive play time goes to the existing animator,
     * if there is one. Otherwise a stored value of 5000 or more is set directly on the bar.
     */
    private fun saveVideoUploadProgressState(viewHolder: GroupieViewHolder<PostUploadProgressLayoutBinding>) {
        currentPlayTime = listener.getCurrentFrameTime()
        currentProgress = listener.getCurrentProgress()

        if (currentPlayTime > 0) {
            fakeAnimator?.currentPlayTime = currentPlayTime
        } else if (currentProgress >= 5000) { // if upload is at least 50 percent
            viewHolder.binding.progress.progress = currentProgress
        }
    }

    /**
     * Maps each status to view changes and ignores any other status. Example: DelayedUploadFailed
     * first runs a 3 percent update, which starts or keeps the fake animation unless stored
     * progress is 5000 or more, and then shows the failure after a delay.
     */
    private fun updateProgress(viewBinding: PostUploadProgressLayoutBinding) {
        when (progressStatus.status) {
            is PostUploadStatus.Progress -> {
                updateProgressContainer(viewBinding, progressStatus.progress)
            }
            PostUploadStatus.BannedWord, PostUploadStatus.PostFailed, PostUploadStatus.UploadFailed -> {
                showFailed(viewBinding)
                hideProgress(viewBinding)
            }
            PostUploadStatus.PostCompleted -> {
                showCompleted(viewBinding)
            }
            PostUploadStatus.UploadCompleted -> {
                hideProgress(viewBinding)
            }
            PostUploadStatus.DelayedUploadFailed -> {
                updateProgressContainer(viewBinding, 3)
                showDelayedUploadFailed(viewBinding)
            }
            PostUploadStatus.TranscodingPost -> {
                showFinishing(viewBinding)
            }
            PostUploadStatus.Cancelled -> {
                listener.clearTempData()
                hidePostProgressView(viewBinding)
            }
            else -> Unit
        }
    }

    /**
     * Only status changes here, so a Progress status passed in uses the last percent in
     * progressStatus.progress, not the value carried inside the status.
     */
    fun updateStatus(status: PostUploadStatus) {
        progressStatus.status = status
        binding?.let {
            updateProgress(viewBinding = it)
        }
    }

    /**
     * Both fields are set, so the Progress branch sees this percent.
     */
    fun updateProgress(progress: Int) {
        progressStatus.status = PostUploadStatus.Progress(progress)
        progressStatus.progress = progress
        binding?.let {
            updateProgress(viewBinding = it)
        }
    }

    fun setThumbnail() = binding?.let {
        setThumbnail(it)
    }

    fun resetStatusMessage() {
        binding?.statusMessage?.setText(R.string.uploading_video)
    }

    /**
     * Fades the bar in first if it is hidden. Example: 30 with a stored 0 starts or continues the
     * animation, while 72 ends any animator and sets the bar to 7200.
     */
    private fun updateProgressContainer(viewBinding: PostUploadProgressLayoutBinding, progress: Int) {
        if (!viewBinding.progress.isVisible) {
            showProgress(viewBinding)
        }

        // The bar shows progress * 100, so it is on a 0..10000 scale: a reported 50 percent
        // reaches 5000. Below 50 percent, with no stored progress of 5000 or more and no animator
        // already running, a linear 120-second animation toward 5000 stands in for real progress.
        // Real values of 50 or more end it and take over.
        if (progress < 50 && listener.getCurrentProgress() < 5000) {
            if (fakeAnimator?.isRunning != true) {
                startAnimation(viewBinding, 120000, 50)
            }
        } else {
            if (fakeAnimator?.isRunning == true) {
                fakeAnimator?.end()
                // Clearing the stored time keeps a later restore from rewinding the ended
                // animation, because only a positive time is reapplied.
                listener.saveCurrentFrameTime(0)
            }
            viewBinding.progress.progress = progress * 100
        }
        viewBinding.statusMessage.setText(R.string.uploading_video)
        Timber.tagged(tag).debug { "PROGRESS $progress" }
    }

    /**
     * Collapses the container and zeroes both the bar and the stored percent before onComplete. It
     * is reached from Cancelled and from the end of the completed fade.
     */
    internal fun hidePostProgressView(viewBinding: PostUploadProgressLayoutBinding) {
        hideProgressBar(viewBinding)
        viewBinding.progress.progress = 0
        progressStatus.progress = 0
        listener.onComplete()
    }

    /**
     * Does nothing unless a video is uploading. Otherwise it fills the thumbnail, shows the
     * container and replays the Listener's current status through updateStatus.
     */
    private fun showPostProgressView(viewBinding: PostUploadProgressLayoutBinding) {
        if (listener.isUploadingVideo) {
            if (viewBinding.progressContainer.isVisible && isThumbnailVisible(viewBinding)) {
                // progress view is already visible, we can just continue with the same animation
                return
            }

            setThumbnail(viewBinding)
            showProgressView(viewBinding)

            listener.postProgressStatus()?.let { updateStatus(it) }
        }
    }

    /**
     * With one value, ofInt animates the bar's progress property from its current value up to
     * toProgress * 100. A play time of 60000 against a duration of 120000 begins halfway to that
     * target.
     */
    private fun startAnimation(viewBinding: PostUploadProgressLayoutBinding, duration: Int, toProgress: Int) {
        fakeAnimator = ObjectAnimator.ofInt(viewBinding.progress, "progress", toProgress * 100).also {
            it.duration = duration.toLong()
            it.currentPlayTime = currentPlayTime // value will be zero by default if there is no previous saved state
            it.interpolator = LinearInterpolator()
            it.start()
        }
    }

    /**
     * A visible view without a drawable counts as not shown, so a cleared thumbnail makes
     * showPostProgressView run its setup again.
     */
    private fun isThumbnailVisible(viewBinding: PostUploadProgressLayoutBinding): Boolean {
        return (viewBinding.postMedia.isVisible && viewBinding.postMedia.drawable != null)
    }

    private fun showProgressView(viewBinding: PostUploadProgressLayoutBinding) {
        viewBinding.progressContainer.isVisible = true
    }

    fun hideProgressBar(viewBinding: PostUploadProgressLayoutBinding) {
        viewBinding.progressContainer.isGone = true
    }

    /**
     * The failed indicator is made INVISIBLE and keeps its layout space, while the other two
     * become GONE.
     */
    private fun hideAllIndicators(viewBinding: PostUploadProgressLayoutBinding) {
        viewBinding.completedIndicator.isVisible = false
        viewBinding.finishingIndicator.isVisible = false
        viewBinding.failedIndicator.isInvisible = true
    }

    /**
     * With no temp media, the image and the duration text are cleared, so no earlier thumbnail
     * stays in the view.
     */
    private fun setThumbnail(viewBinding: PostUploadProgressLayoutBinding) {
        if (listener.isUploadingVideo) {
            listener.tempMedia()?.let {
                viewBinding.postMedia.setImageDrawable(it.getMediaProgressThumbnail())
                viewBinding.mediaDuration.text = it.getMediaLength()
            } ?: run {
                viewBinding.postMedia.setImageDrawable(null)
                viewBinding.mediaDuration.text = ""
            }
        }
    }

    /**
     * Fades the bar from 0 to 1 alpha with the default duration; the end listener sets it visible
     * again.
     */
    private fun showProgress(viewBinding: PostUploadProgressLayoutBinding) {
        hideAllIndicators(viewBinding)
        viewBinding.progress.alpha = 0f
        viewBinding.progress.isVisible = true
        viewBinding.progress
            .animate()
            .alpha(1f)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    viewBinding.progress.isVisible = true
                }
            })
    }

    /**
     * Fades the bar out, then makes it INVISIBLE so the row keeps its layout space.
     */
    private fun hideProgress(viewBinding: PostUploadProgressLayoutBinding) {
        viewBinding.progress.alpha = 1f
        viewBinding.progress
            .animate()
            .alpha(0f)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    viewBinding.progress.isInvisible = true
                }
            })
    }

    /**
     * Resetting the stored progress to 0 means a later upload neither restores the bar from it nor
     * has its fake animation blocked by a value of 5000 or more. After the 1800 ms fade, the
     * indicator is hidden and the whole view collapses through hidePostProgressView.
     */
    private fun showCompleted(viewBinding: PostUploadProgressLayoutBinding) {
        hideAllIndicators(viewBinding)
        viewBinding.progress.isInvisible = true
        viewBinding.statusMessage.setText(R.string.upload_complete)

        viewBinding.completedIndicator.alpha = 0f
        viewBinding.completedIndicator.isVisible = true
        listener.saveCurrentProgress(0)

        viewBinding.completedIndicator
            .animate()
            .alpha(1f)
            .setDuration(1800)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    viewBinding.completedIndicator.isVisible = false
                    hidePostProgressView(viewBinding)
                }
            })
    }

    /**
     * Only fades the failed indicator in over 1200 ms; the callers hide the bar.
     */
    private fun showFailed(viewBinding: PostUploadProgressLayoutBinding) {
        hideAllIndicators(viewBinding)
        viewBinding.statusMessage.setText(R.string.upload_failed)

        viewBinding.failedIndicator.alpha = 0f
        viewBinding.failedIndicator.isVisible = true
        viewBinding.failedIndicator
            .animate()
            .alpha(1f)
            .setDuration(1200)
    }

    /**
     * The bar becomes invisible at once, while the finishing indicator fades in over 1200 ms.
     */
    private fun showFinishing(viewBinding: PostUploadProgressLayoutBinding) {
        hideAllIndicators(viewBinding)
        viewBinding.progress.isInvisible = true
        viewBinding.statusMessage.setText(R.string.finishing_up)
        viewBinding.finishingIndicator.alpha = 0f
        viewBinding.finishingIndicator.isVisible = true
        viewBinding.finishingIndicator
            .animate()
            .alpha(1f)
            .setDuration(1200)
    }

    /**
     * The no-argument Handler uses the calling thread's Looper, so this must run on a looper
     * thread. After 500 ms it shows the failure, fades the bar and queues a slow-connection
     * snackbar scoped to the ComponentActivity unwrapped from the row's context.
     */
    private fun showDelayedUploadFailed(viewBinding: PostUploadProgressLayoutBinding) {
        Handler().postDelayed(
            {
                showFailed(viewBinding)
                hideProgress(viewBinding)
                PendingSnackbar(R.string.community_slow_connection_alert, ConnectConstants.SLOW_CONNECTION_ALERT_DURATION)
                    .scope(viewBinding.root.context.requireUnwrap(ComponentActivity::class.java))
                    .queue()
                ConnectAnalytics.trackAction(viewBinding.root.context.getAppComponent().analytics(), "connect:alert_weakwifi")
            },
            500
        )
    }

    /**
     * Holds upload state outside the item. Saved progress uses the bar's 0..10000 scale, not
     * percent, and the saved frame time is in milliseconds. It also receives the retry, cancel and
     * completion callbacks.
     */
    interface Listener {
        val isUploadingVideo: Boolean

        fun postProgressStatus(): PostUploadStatus?
        fun clearStateIfNoUploadProgress()
        fun saveCurrentProgress(progress: Int)
        fun saveCurrentFrameTime(frameTime: Long)
        fun getCurrentFrameTime(): Long
        fun getCurrentProgress(): Int
        fun tempMedia(): TempMedia?
        fun onRetry()
        fun onCancel()
        fun clearTempData()
        fun onComplete()
    }
}
