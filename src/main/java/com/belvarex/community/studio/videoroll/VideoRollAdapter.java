/*
 * Feeds video posts into a snapping RecyclerView container, inflating one item layout for every
 * row and giving the first holder it creates a special first-roll type. Touches are passed to the
 * video holder under the finger, and scroll moves go to the injected roll analytics while the base
 * adapter's selected post position is updated. Engagement, impressions, views and player loads go
 * to a per-user video analytics tracker. When accessibility is on, scroll moves are spoken through
 * a text-to-speech engine that is shut down when the container leaves the window and rebuilt when
 * it returns. Holders receive this adapter and use it to share play flags, saved playback state
 * and focus checks.
 */
package com.belvarex.community.studio.videoroll;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.community.R;
import com.belvarex.community.common.CommunitySingleton;
import com.belvarex.community.common.baseclasses.viewholder.BasePostsViewHolder;
import com.belvarex.community.common.streams.adapters.StreamPostsAdapter;
import com.belvarex.community.common.streams.listeners.StreamAdapterListener;
import com.belvarex.community.studio.analytics.StudioAnalytics;
import com.belvarex.community.studio.videoplayer.extensions.ContextExtensions;
import com.belvarex.foundation.BaseApplicationKt;
import com.belvarex.foundation.auth.user.model.User;
import com.belvarex.foundation.video.analytics.BrightcoveAnalytics;
import com.belvarex.foundation.video.analytics.BrightcoveTrackedVideo;

import im.ene.toro.ToroPlayer;
import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.widget.Container;

public class VideoRollAdapter extends StreamPostsAdapter {

    /**
     * Set by the members injector during the inject call in the constructor, so it is null until
     * construction finishes; the scroll-tracking methods depend on it.
     */
    VideoRollAnalytics videoRollAnalytics;

    /**
     * The first holder ever created by onCreateViewHolder. It is never reset, so later holders,
     * including any created after recycling, are plain VideoPostsViewHolder instances. It is also
     * the only target of setPlayerTransitionName.
     */
    private VideoPostsViewHolder firstPlayer = null;
    private VideoInteractionListener videoInteractionListener;

    /**
     * Plain flags kept for holders to read and write; this class stores them but makes no
     * decisions on them itself.
     */
    private boolean initialVideoPlayed = false;
    private boolean playerPlaying = false;

    private Container container;
    /**
     * Snaps the container to one video at a time and is also asked which player is the current
     * snap target.
     */
    private VideosSnapHelper snapHelper = new VideosSnapHelper();
    private BrightcoveAnalytics brightcoveAnalytics;

    private AccessibleTextToSpeech tts;
    private TextToSpeech textToSpeech;

    VideoRollAdapter(Activity activity,
                     Container container,
                     StreamAdapterListener adapterListener,
                     StudioAnalytics studioAnalytics) {
        super(activity, adapterListener, studioAnalytics);
        this.container = container;
        snapHelper.setRecyclerView(container);

        // The tracker is keyed by the current user's UUID, which is read with blockingGet, so the
        // constructor blocks until the user is available.
        brightcoveAnalytics = new BrightcoveAnalytics(activity,
                activity.getString(R.string.s23_brightcove_account_id),
                ((User)BaseApplicationKt.appComponent(activity).userManager().getUser().blockingGet()).getUuid().toString());
        CommunitySingleton.getComponent(activity).studioComponent().inject(this);

        // Sees every touch before the children do, hands it to the video holder beneath it, and
        // returns false so the container still scrolls and the child still gets the event.
        container.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
                VideoPostsViewHolder viewHolder = getTouchedVideoPost(e);

                if (viewHolder != null) {
                    viewHolder.onTouch(e);
                }
                return false;
            }
        });

        createTextToSpeech(activity);

        // Ties the speech engine to the container's window lifetime: detaching shuts the engine
        // down and clears it, and the next attach builds a new one.
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (textToSpeech == null) {
                    createTextToSpeech(getActivity());
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (textToSpeech != null) {
                    textToSpeech.shutdown();
                    textToSpeech = null;
                }
            }
        });
    }

    /**
     * Replaces both the engine and the wrapper used by announceScrollAction; the initialisation
     * status callback is ignored.
     */
    private void createTextToSpeech(Context context) {
        textToSpeech = new TextToSpeech(context, (status) -> {});
        tts = new AccessibleTextToSpeech(textToSpeech,
                (AudioManager) context.getSystemService(Context.AUDIO_SERVICE));
    }

    /**
     * Hit-tests the touch point against the container's children and returns null when no child is
     * under it or the child is not a video holder.
     */
    @Nullable
    private VideoPostsViewHolder getTouchedVideoPost(MotionEvent e) {
        View itemView = container.findChildViewUnder(e.getX(), e.getY());
        if (itemView == null) {
            return null;
        }
        RecyclerView.ViewHolder viewHolder = container.getChildViewHolder(itemView);
        if (viewHolder instanceof VideoPostsViewHolder) {
            return (VideoPostsViewHolder) viewHolder;
        }
        return null;
    }

    @Override
    public BasePostsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_post_list_item,
                                                                  parent, false);
        VideoPostsViewHolder viewHolder;
        // Only the very first call creates a FirstVideoRollPostViewHolder; every later call
        // creates a plain holder with the same layout and listener.
        if (firstPlayer == null) {
            viewHolder = new FirstVideoRollPostViewHolder(v, this, videoInteractionListener);
            firstPlayer = viewHolder;
        } else {
            viewHolder = new VideoPostsViewHolder(v, this, videoInteractionListener);
        }

        // Applies the base adapter's post width before returning, so each holder is sized when it
        // is first bound.
        viewHolder.setPostWidth(getPostWidth());

        return viewHolder;
    }

    /**
     * Ends any open engagement before starting a new one, so at most one is open. A zero videoId
     * only ends the current one. Example: moving from video 5 to a post with id 0 stops the
     * engagement for 5 and starts none.
     */
    private void startVideoEngagement(BrightcoveTrackedVideo brightcoveTrackedVideo,
                                      long videoId,
                                      long playheadPosition) {
        if (brightcoveAnalytics.isVideoEngagementStarted()) {
            brightcoveAnalytics.stopVideoEngagement();
        }

        if (videoId != 0) {
            brightcoveAnalytics.startVideoEngagement(brightcoveTrackedVideo, videoId, playheadPosition);
        }
    }

    /**
     * Starts from the tracked video's current playhead, so a resumed video is reported from where
     * it stands.
     */
    void startVideoEngagement(BrightcoveTrackedVideo brightcoveTrackedVideo, long videoId) {
        startVideoEngagement(brightcoveTrackedVideo, videoId, brightcoveTrackedVideo.getCurrentPosition());
    }

    void stopVideoEngagement() {
        brightcoveAnalytics.stopVideoEngagement();
    }

    /**
     * Posts with a zero videoId are not reported.
     */
    void trackVideoImpression(long videoId) {
        if (videoId != 0) {
            brightcoveAnalytics.trackVideoImpression(videoId, null);
        }
    }

    void trackVideoView(long videoId) {
        if (videoId != 0) {
            brightcoveAnalytics.trackVideoView(videoId, null);
        }
    }

    void trackPlayerLoad() {
        brightcoveAnalytics.trackPlayerLoad();
    }

    void setVideoInteractionListener(VideoInteractionListener videoInteractionListener) {
        this.videoInteractionListener = videoInteractionListener;
    }

    /**
     * Names only the first player's preview image for shared-element transitions; does nothing
     * until a holder has been created.
     */
    void setPlayerTransitionName(String transitionName) {
        if (firstPlayer != null) {
            ViewCompat.setTransitionName(firstPlayer.getToroExoPlayerView().getPreviewImage(),
                    transitionName);
        }
    }

    boolean isPlayerPlaying() {
        return playerPlaying;
    }

    void setPlayerPlaying(boolean playing) {
        playerPlaying = playing;
    }

    boolean initialPlayed() {
        return initialVideoPlayed;
    }

    void setInitialVideoPlayed(boolean initialPlayed) {
        initialVideoPlayed = initialPlayed;
    }

    /**
     * Indexes the base adapter's post list directly, so an out-of-range position throws from the
     * list.
     */
    private long getVideoId(int position) {
        return getPosts().get(position).getVideoId();
    }

    /**
     * The old id is read before setSelectedPostPosition overwrites it. Example: with the selection
     * at 2 and a new position of 3, it tracks (id at 2, id at 3), then the selection becomes 3 and
     * the move is announced.
     */
    void trackNextVideoScroll(int newPostPosition) {
        videoRollAnalytics.trackScrolledToNextVideo(getVideoId(getSelectedPostPosition()), getVideoId(newPostPosition));
        setSelectedPostPosition(newPostPosition);
        announceScrollAction(R.string.community_video_roll_scroll_next);
    }

    /**
     * Speaks only when accessibility is enabled, using one fixed utterance id for every scroll
     * announcement.
     */
    private void announceScrollAction(@StringRes int action) {
        if (ContextExtensions.accessibilityEnabled(getActivity())) {
            tts.speakNow(getActivity().getString(action), "SCROLL_ACTION_ID");
        }
    }

    /**
     * Does nothing at the last item. Example: with 5 items and the selection at 4 it returns at
     * once; with the selection at 1 it tracks the ids at 1 and 2 and moves the selection to 2.
     * Unlike manual scrolls, nothing is spoken.
     */
    void trackAutoVideoScroll() {
        if (getSelectedPostPosition() == getItemCount() - 1) {
            return;
        }
        videoRollAnalytics.trackAutoScrolledToNextVideo(getVideoId(getSelectedPostPosition()), getVideoId(getSelectedPostPosition() + 1));
        setSelectedPostPosition(getSelectedPostPosition() + 1);
    }

    /**
     * Reports the move without video ids, then moves the selection and announces it.
     */
    void trackPrevVideoScroll(int newPostPosition) {
        videoRollAnalytics.trackScrolledToPreviousVideo();
        setSelectedPostPosition(newPostPosition);
        announceScrollAction(R.string.community_video_roll_scroll_previous);
    }

    /**
     * A null playbackInfo is replaced by a fresh PlaybackInfo, so the container is always given a
     * non-null value for the index.
     */
    void savePlaybackState(int index, PlaybackInfo playbackInfo) {
        if (playbackInfo == null) {
            container.savePlaybackInfo(index, new PlaybackInfo());
        } else {
            container.savePlaybackInfo(index, playbackInfo);
        }
    }

    /**
     * A player counts as focused when the snap helper picks it as the snap target for the current
     * layout manager.
     */
    boolean playerIsFocused(ToroPlayer player) {
        return snapHelper.playerIsSnapTarget(container.getLayoutManager(), player);
    }

    /**
     * True only when the container has exactly one child and that child is this view.
     */
    boolean onlyViewVisible(View view) {
        return container.getChildCount() == 1 && view.equals(container.getChildAt(0));
    }
}
