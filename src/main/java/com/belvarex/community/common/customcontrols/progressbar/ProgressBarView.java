/*
 * Shows the state of a background video post upload as a banner: a thumbnail with duration, a
 * progress bar, and completed, finishing or failed indicators. Callers push state through
 * updateStatus or updateProgress(int), which store it in progressStatus and dispatch through
 * updateProgress() to the show and hide helpers. While reported progress is under 50 percent, a
 * linear animator fills the bar toward the halfway mark over two minutes. The animator's play time
 * or the bar's progress is saved to user preferences on detach and read back on attach, so a
 * recreated view can resume where the old one stopped.
 */
package com.belvarex.community.common.customcontrols.progressbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvarex.community.R;
import com.belvarex.community.common.CommunitySingleton;
import com.belvarex.community.common.helpers.network.ConnectivityUtil;
import com.belvarex.community.util.ErrorLog;
import com.belvarex.community.connect.media.model.TempMedia;
import com.belvarex.community.connect.post.model.ProgressStatus;
import com.belvarex.community.connect.post.postmanager.PostUploadManager;
import com.belvarex.foundation.BaseApplicationKt;
import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.auth.manager.UserPreferencesManager;
import com.belvarex.foundation.model.PendingSnackbar;
import com.belvarex.foundation.ui.activity.ActivityExtensionsKt;
import com.belvarex.foundation.ui.activity.BaseActivity;
import com.belvarex.foundation.ui.util.VisibilityUtil;

import javax.inject.Inject;

public class ProgressBarView extends RelativeLayout {

    private View progressContainer;
    private View progressFrame;
    private TextView mediaDuration;
    private ProgressBar progressBar;
    private ImageView postMedia;
    private TextView statusMessage;
    private LinearLayout failedIndicator;
    private View completedIndicator;
    private View finishingIndicator;
    /**
     * Drives the bar toward 5000 while real progress is low; it stays null until the first
     * startAnimation call.
     */
    private ObjectAnimator fakeAnimator;
    private AbstractAnalytics analytics;
    private Context context;
    private UserPreferencesManager userPrefsManager;
    /**
     * Filled from preferences in onAttachedToWindow; currentPlayTime is also the seek point used
     * by the next startAnimation.
     */
    long currentPlayTime = 0;
    int currentProgress = 0;


    @Inject
    PostUploadManager postUploadManager;

    private ProgressStatus progressStatus = new ProgressStatus();

    /**
     * Injection must run before init, because init already asks postUploadManager whether a video
     * is uploading.
     */
    public ProgressBarView(Context context, AbstractAnalytics analytics) {
        super(context);
        this.context = context;
        this.analytics = analytics;
        userPrefsManager = BaseApplicationKt.appComponent(context).userPreferencesManager();
        CommunitySingleton.getComponent(context).inject(this);
        init();
    }


    private void init() {

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.post_upload_progress_layout, this, true);

        progressFrame = view.findViewById(R.id.progress_frame);
        progressContainer = view.findViewById(R.id.progress_container);
        postMedia = view.findViewById(R.id.post_media);
        mediaDuration = view.findViewById(R.id.media_duration);
        statusMessage = view.findViewById(R.id.status_message);
        completedIndicator = view.findViewById(R.id.completed_indicator);
        finishingIndicator = view.findViewById(R.id.finishing_indicator);
        failedIndicator = view.findViewById(R.id.failed_indicator);
        ImageView retryButton = view.findViewById(R.id.failed_retry);
        // Retry restarts the upload only while the manager reports a failed state, passing the
        // current slow-connection check as the second argument.
        retryButton.setOnClickListener(v -> {
            trackAnalyticsAction("connect:video_retry");
            // ensure that its failed
            if (postUploadManager.isFailed()){
                postUploadManager.startUpload(true, ConnectivityUtil.hasSlowConnection(context));
            }
        });
        ImageView cancelButton = view.findViewById(R.id.failed_cancel);
        cancelButton.setOnClickListener(v -> {
            trackAnalyticsAction("connect:video_cancel");
            // As with retry, a cancel outside the failed state is ignored.
            if (postUploadManager.isFailed()){
                postUploadManager.cancel();
            }
        });

        progressBar = view.findViewById(R.id.progress);
        // The container starts hidden and is shown only when a video upload is already running.
        VisibilityUtil.gone(progressContainer).orVisibleIf(postUploadManager.isUploadingVideo());

        // if we are not uploading anything then clear the cached values
        if (!postUploadManager.isUploadingVideo()){
            // Both saved values are zeroed so a later upload starts its fill from the beginning.
            userPrefsManager.putLong("progress_bar_animation_current_playtime", 0);
            userPrefsManager.putInt("progress_bar_current_progress", 0);
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Only one value is saved: the animator's play time while it runs, otherwise the bar's
        // progress once it has reached the 5000 mark the animation aims for; lower bar values are
        // not stored.
        if (fakeAnimator != null && fakeAnimator.isRunning()) {
            userPrefsManager.putLong("progress_bar_animation_current_playtime", fakeAnimator.getCurrentPlayTime());
        }
        else if (progressBar.getProgress() >= 5000) {
            userPrefsManager.putInt("progress_bar_current_progress", progressBar.getProgress());
        }


    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        currentPlayTime = userPrefsManager.getLong("progress_bar_animation_current_playtime", 0);
        currentProgress = userPrefsManager.getInt("progress_bar_current_progress", 0);

        // On a fresh instance fakeAnimator is still null, so the saved play time is not applied
        // here but picked up by startAnimation later; a saved 60000 ms, for example, restarts the
        // two-minute run halfway, near progress 2500.
        if (fakeAnimator != null && currentPlayTime > 0) {
          fakeAnimator.setCurrentPlayTime(currentPlayTime);
        }
        else if (currentProgress >= 5000) {
            progressBar.setProgress(currentProgress);
        }

    }

    public void updateProgress() {

        // Dispatches on the last stored status; only PROGRESS uses the stored percentage.
        switch (progressStatus.status) {
            case PROGRESS:
                updateProgressContainer(progressStatus.progress);
                break;
            case UPLOAD_FAILED:
            case POST_FAILED:
            case BANNED_WORD:
                showFailed();
                hideProgress();
                break;
            case POST_COMPLETED:
               showCompleted();
                break;
            case UPLOAD_COMPLETED:
                hideProgress();
                break;
            case DELAYED_UPLOAD_FAILED:
                // A value of 3 is below 50, so the bar keeps or starts the fake fill until the
                // failed state appears after a delay.
                updateProgressContainer(3);
                showDelayedUploadFailed();
                break;
            case TRANSCODING_POST:
                showFinishing();
                break;
            case CANCELLED:
                // Temp data is cleared before the banner slides out.
                postUploadManager.clearTempData(true);
                hidePostProgressView();
                break;
            default:
        }

    }

    public void updateStatus(PostUploadManager.Status status) {
        progressStatus.status = status;
        updateProgress();
    }

    public void updateProgress(int progress) {

        // Any progress value switches the status back to PROGRESS, so a progress report replaces
        // whatever indicator state was stored.
        if (!PostUploadManager.Status.PROGRESS.equals(progressStatus.status)) {
            progressStatus.status = PostUploadManager.Status.PROGRESS;
        }
        progressStatus.progress = progress;
        updateProgress();
    }

    private void updateProgressContainer(int progress) {

        if (progressBar.getVisibility() != View.VISIBLE) {
            showProgress();
        }
        // The fake fill runs while reported progress is below 50 and no value at or above 5000 was
        // saved; at 50 or more, say 62, a running animator is ended, its saved play time zeroed
        // and the bar set to 6200, so real values take over from the halfway mark.
        if ((progress < 50) && userPrefsManager.getInt("progress_bar_current_progress", 0) < 5000) {
            if (fakeAnimator == null || !fakeAnimator.isRunning()) {
                // Animates to 50 * 100 = 5000 over 120000 ms; a running animator is left alone so
                // repeated low reports don't restart it.
                startAnimation(120000, 50);
            }
        } else {
            if (fakeAnimator != null && fakeAnimator.isRunning()) {
                // end() jumps the bar to the animator's final 5000 before the real value is set
                // below.
                fakeAnimator.end();
                userPrefsManager.putLong("progress_bar_animation_current_playtime", 0);
            }
            progressBar.setProgress(progress * 100);
        }

        statusMessage.setText(R.string.uploading_video);
        ErrorLog.LogDebug("PROGRESS " + progress);
    }

    private void hidePostProgressView() {
        if (!isVisible()) {
            return;
        }

        // Slides the frame 2300 px along x over 1200 ms, then hides the container and puts the
        // frame position and progress back to zero so the next showPostProgressView starts clean.
        progressFrame.animate().x(2300).setDuration(1200).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                hideProgressBar();
                progressFrame.setX(0);
                progressBar.setProgress(0);
                progressStatus.progress = 0;
            }
        });
    }

    public void showPostProgressView() {
        final boolean uploadingVideo = postUploadManager.isUploadingVideo();

        if (uploadingVideo) {
            // Skips work when the banner is already shown with a thumbnail, so repeated calls
            // don't reset the frame; otherwise it reloads the thumbnail, moves the frame back to x
            // 0 and replays the manager's current status.
            if (!isVisible() || !isThumbnailVisible()) {
                showThumbnail();
                progressFrame.setX(0);
                showProgressView();
                updateStatus(postUploadManager.getProgressStatus().status);
            }
        }
    }

    private void startAnimation(int time, int value) {

        // With a single target value the animator starts from the bar's current progress and,
        // after the seek below, resumes currentPlayTime milliseconds into the run.
        fakeAnimator = ObjectAnimator.ofInt(progressBar, "progress", value * 100);
        fakeAnimator.setDuration(time);
        fakeAnimator.setCurrentPlayTime(currentPlayTime);
        fakeAnimator.setInterpolator(new LinearInterpolator());
        fakeAnimator.start();
    }

    private boolean isThumbnailVisible() {
        // A visible view without a drawable counts as not shown, which is the case when the
        // manager had no temp media.
        return postMedia.getVisibility() == View.VISIBLE && postMedia.getDrawable() != null;
    }

    public void showProgressView() {
        progressContainer.setVisibility(View.VISIBLE);
    }

    public void hideProgressBar() {
        progressContainer.setVisibility(View.GONE);
    }

    public boolean isVisible() {
        return progressContainer.getVisibility() == View.VISIBLE;
    }

    private void hideAllIndicators() {
        completedIndicator.setVisibility(View.GONE);
        finishingIndicator.setVisibility(View.GONE);
        // The failed indicator is made INVISIBLE rather than GONE, so it keeps its space in the
        // layout.
        failedIndicator.setVisibility(View.INVISIBLE);
    }

    private void showThumbnail() {
        if (postUploadManager.isUploadingVideo()) {
            final TempMedia tempMedia = postUploadManager.getTempMedia();
            // With no temp media the thumbnail is cleared and the duration left empty.
            postMedia.setImageDrawable(tempMedia == null ? null : tempMedia.getMediaProgressThumbnail());
            mediaDuration.setText(tempMedia == null ? "" : tempMedia.getMediaLength());
        }
    }


    private void showProgress() {
        hideAllIndicators();
        // Fades the bar in from alpha 0, after hideAllIndicators so no indicator shows beside it.
        progressBar.setAlpha(0);
        progressBar.setVisibility(VISIBLE);
        progressBar.animate().alpha(1).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                progressBar.setVisibility(VISIBLE);
            }
        });
    }

    private void hideProgress() {
        progressBar.setAlpha(1);
        progressBar.animate().alpha(0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // INVISIBLE rather than GONE keeps the bar's space, so the layout doesn't shift
                // when it fades out.
                progressBar.setVisibility(INVISIBLE);
            }
        });
    }

    private void showCompleted() {


        hideAllIndicators();
        progressBar.setVisibility(INVISIBLE);
        statusMessage.setText(R.string.upload_complete);

        completedIndicator.setAlpha(0);
        completedIndicator.setVisibility(VISIBLE);
        // reset current progess
        userPrefsManager.putInt("progress_bar_current_progress", 0);

        // After the 1800 ms fade in, the indicator is removed and the banner slides out through
        // hidePostProgressView.
        completedIndicator.animate().alpha(1).setDuration(1800).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                completedIndicator.setVisibility(View.GONE);
                hidePostProgressView();
            }
        });
    }

    private void showFinishing() {
        hideAllIndicators();
        progressBar.setVisibility(INVISIBLE);
        statusMessage.setText(R.string.finishing_up);

        finishingIndicator.setAlpha(0);
        finishingIndicator.setVisibility(VISIBLE);
        // Unlike showCompleted, this leaves the finishing indicator on screen until another status
        // replaces it.
        finishingIndicator.animate().alpha(1).setDuration(1200);
    }

    private void showFailed() {
        hideAllIndicators();
        statusMessage.setText(R.string.upload_failed);
        failedIndicator.setAlpha(0);
        failedIndicator.setVisibility(View.VISIBLE);
        failedIndicator.animate().alpha(1).setDuration(1200);
    }

    private void showDelayedUploadFailed() {

        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                showFailed();
                hideProgress();

                // The slow-connection snackbar lasts 10000 ms and is shown only when the context
                // is a BaseActivity; the page event is tracked only in that case too.
                PendingSnackbar snackbar = new PendingSnackbar.PendingSnackbarBuilder(context.getString(R.string.community_slow_connection_alert))
                        .setDuration(10000)
                        .build();
                if (context instanceof BaseActivity) {
                    ActivityExtensionsKt.showSnackbar((BaseActivity) context, snackbar);
                    trackAnalyticsPage("connect:alert_weakwifi");
                }

            }
        };
        // Handler() binds to the calling thread's looper, so this needs a thread that has one; the
        // failed state appears 500 ms after the bar was given its low fake value.
        new Handler().postDelayed(runnable, 500);
    }

    /**
     * With no analytics instance, events are dropped; trackAnalyticsPage below follows the same
     * rule.
     */
    private void trackAnalyticsAction(String eventName){
        if (analytics != null){
            analytics.trackAction(eventName);
        }
    }

    private void trackAnalyticsPage(String eventName){
        if (analytics != null){
            analytics.trackPageName(eventName);
        }
    }
}
