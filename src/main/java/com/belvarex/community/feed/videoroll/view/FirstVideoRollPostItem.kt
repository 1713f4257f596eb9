/*
 * Defines the first item of a video roll. Its view holder starts with its overlays hidden and
 * resumes playback from the position saved on the post until the listener reports that the initial
 * post has played. The item passes all its collaborators to the holder it creates. The holder's
 * initialize swaps in the saved playback info, which moves the post's saved position into the
 * current playback info and clears it on the post.
 */
package com.belvarex.community.feed.videoroll.view

import android.view.View

import com.belvarex.community.feed.videoroll.VideoOverlayHelper
import com.belvarex.community.feed.videoroll.VideosSnapHelper
import com.belvarex.community.post.data.model.Group
import com.belvarex.community.post.data.model.Post
import com.belvarex.community.post.presentation.FirstTimeLikePostHelper
import com.belvarex.community.user.manager.CommunityUserManager
import com.belvarex.exoplayer.player.playback.PlaybackInfo
import com.belvarex.exoplayer.player.presentation.list.WWExoRecyclerView

internal class FirstVideoRollPostItem(
    post: Post,
    private val listener: Listener,
    private val videoInteractionListener: VideoInteractionListener,
    private val container: WWExoRecyclerView,
    private val snapHelper: VideosSnapHelper,
    private val firstTimeLikePostHelper: FirstTimeLikePostHelper,
    private val group: Group?,
    private val groupUuid: String?,
    private val communityUserManager: CommunityUserManager
) : VideoRollPostItem(
    post,
    listener,
    videoInteractionListener,
    container,
    snapHelper,
    firstTimeLikePostHelper,
    group,
    groupUuid,
    communityUserManager
) {

    override fun createViewHolder(itemView: View): ViewHolder =
        ViewHolder(itemView, listener, videoInteractionListener, container, snapHelper, firstTimeLikePostHelper, group, groupUuid, communityUserManager)

    interface Listener : VideoRollPostItem.Listener {
        // Read by ViewHolder.initialize on every call; while false, the playback info passed in is
        // replaced by the post's saved position.
        val initialPostPlayed: Boolean
    }

    internal class ViewHolder(
        rootView: View,
        private val listener: Listener,
        videoInteractionListener: VideoInteractionListener,
        container: WWExoRecyclerView,
        snapHelper: VideosSnapHelper,
        firstTimeLikePostHelper: FirstTimeLikePostHelper,
        group: Group?,
        groupUuid: String?,
        communityUserManager: CommunityUserManager
    ) : VideoRollPostItem.ViewHolder(
        rootView,
        listener,
        videoInteractionListener,
        container,
        snapHelper,
        firstTimeLikePostHelper,
        group,
        groupUuid,
        communityUserManager
    ) {
        init {
            // Hides the overlays without animation as soon as the holder is created, before any
            // bind.
            videoOverlayHelper.hideOverlaysNoAnim(
                videoOverlay,
                videoIndicator,
                headerOverlay,
                bodyOverlay
            )
        }

        override fun initialize(container: WWExoRecyclerView, playbackInfo: PlaybackInfo) {
            super.initialize(container, if (listener.initialPostPlayed) playbackInfo else firstVideoSavedPlayback)
            // Controls hide after load when autoplay is on, or while the initial post has not yet
            // played.
            videoControls.setHideControlsAfterLoad(autoPlayEnabled || !listener.initialPostPlayed)
        }

        /**
         * The getter has side effects: a read may rewrite currentPlaybackInfo and clear
         * post.videoPosition, so the saved position is applied once. For example, videoPosition
         * 42000 with resumePosition 0 becomes resumePosition 42000 and videoPosition 0, and the
         * next read leaves both unchanged.
         */
        private val firstVideoSavedPlayback: PlaybackInfo
            get() {
                val savedPlaybackInfo = currentPlaybackInfo

                // resume from the post's saved position once, then clear it on the post
                if (post?.videoPosition != 0L && exoPlayerView.player != null) {
                    if (savedPlaybackInfo.resumePosition != post?.videoPosition) {
                        savedPlaybackInfo.resumePosition = post?.videoPosition ?: 0L
                        post?.videoPosition = 0L
                    }
                }

                return savedPlaybackInfo
            }
    }
}
