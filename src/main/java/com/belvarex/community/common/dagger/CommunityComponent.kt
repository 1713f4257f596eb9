/*
 * Declares the injection entry points for the community screens: one inject overload for each
 * activity, fragment, view holder or helper whose dependencies are supplied from outside, plus
 * accessors for the community user manager and for the groups and connect components. A class
 * obtains an instance of this interface and passes itself to the inject overload that matches its
 * type. The overload is chosen at compile time from the argument's static type, so any new class
 * that needs injection must get its own overload here. A subclass that only matches a base-class
 * overload receives only what that base overload provides.
 */
package com.belvarex.community.common.dagger

import com.belvarex.community.common.settings.connect.ui.ConnectSettingsPreferenceFragment
import com.belvarex.community.connect.camera.CameraActivity
import com.belvarex.community.connect.di.ConnectComponent
import com.belvarex.community.connect.likedusers.LikesActivity
import com.belvarex.community.connect.post.EditPostActivity
import com.belvarex.community.connect.posting.createpost.ui.CreatePostActivity
import com.belvarex.community.connect.suggestion.SuggestionFragment
import com.belvarex.community.feed.ConnectBaseFragment
import com.belvarex.community.common.baseclasses.fragment.CommunityBaseFragment
import com.belvarex.community.connect.posting.SharePostActivity
import com.belvarex.community.feed.ConnectFragment
import com.belvarex.community.feed.following.FollowingFeedFragment
import com.belvarex.community.feed.group.GroupFeedFragment
import com.belvarex.community.feed.group.scheduledposts.ui.ScheduledPostsActivity
import com.belvarex.community.feed.group.scheduledposts.ui.SingleScheduledPostActivity
import com.belvarex.community.feed.hashtag.HashTagFeedFragment
import com.belvarex.community.feed.reactions.ReactionsCategoryActivity
import com.belvarex.community.feed.recent.RecentFeedFragment
import com.belvarex.community.feed.singlepost.SinglePostActivity
import com.belvarex.community.feed.trending.TrendingFeedFragment
import com.belvarex.community.connect.posting.gallery.adapters.GalleryItemViewHolder
import com.belvarex.community.feed.uploadvideo.VideoUploadHelper
import com.belvarex.community.feed.userprofile.UserProfileHalfSheetActivity
import com.belvarex.community.feed.videoroll.ConnectVideosActivity
import com.belvarex.community.feed.videoroll.VideoFeedFragment
import com.belvarex.community.feed.videoroll.VideoRollReplyActivity
import com.belvarex.community.groups.addmembers.add.ui.AddMembersActivity
import com.belvarex.community.groups.common.di.GroupsComponent
import com.belvarex.community.studio.videoplayer.VideoPreviewImage
import com.belvarex.community.user.manager.CommunityUserManager

/**
 * The implementation is not visible here; callers depend only on these method signatures.
 */
interface CommunityComponent {
    fun inject(settingsFragment: ConnectSettingsPreferenceFragment)

    fun inject(cameraActivity: CameraActivity)

    fun inject(likesActivity: LikesActivity)

    fun inject(editPostActivity: EditPostActivity)

    fun inject(createPostActivity: CreatePostActivity)

    /**
     * Injection targets are not limited to Android components: helpers, view holders and views
     * such as this one and those at GalleryItemViewHolder, VideoPreviewImage and PostUploadManager
     * also take their dependencies from this interface.
     */
    fun inject(videoUploadHelper: VideoUploadHelper)

    fun inject(videoFeedFragment: VideoFeedFragment)

    fun inject(videoF: ConnectVideosActivity)

    fun inject(videoRollReplyActivity: VideoRollReplyActivity)

    /**
     * ConnectBaseFragment and CommunityBaseFragment each have their own overload. If a subclass of
     * either is passed, Kotlin picks the most specific overload that applies to the declared type
     * at the call site.
     */
    fun inject(communityBaseFragment: ConnectBaseFragment)

    fun inject(connectFragment: ConnectFragment)

    fun inject(followingFeedFragment: FollowingFeedFragment)

    fun inject(groupFeedFragment: GroupFeedFragment)

    fun inject(scheduledPostsActivity: ScheduledPostsActivity)

    fun inject(singleScheduledPostActivity: SingleScheduledPostActivity)

    fun inject(hashTagFeedFragment: HashTagFeedFragment)

    fun inject(reactionsCategoryActivity: ReactionsCategoryActivity)

    fun inject(recentFeedFragment: RecentFeedFragment)

    fun inject(singlePostActivity: SinglePostActivity)

    fun inject(trendingFeedFragment: TrendingFeedFragment)

    fun inject(mentionsFragment: SuggestionFragment)

    fun inject(userProfileHalfSheetActivity: UserProfileHalfSheetActivity)

    fun inject(addMembersActivity: AddMembersActivity)

    fun inject(galleryItemViewHolder: GalleryItemViewHolder)

    fun inject(videoPreviewImage: VideoPreviewImage)

    fun inject(sharePostActivity: SharePostActivity)

    fun inject(communityBaseFragment: CommunityBaseFragment)

    /**
     * The type is written fully qualified here instead of being imported, but it still resolves to
     * a normal overload.
     */
    fun inject(postUploadManager: com.belvarex.community.connect.post.postmanager.PostUploadManager)

    /**
     * Exposes the user manager directly, so code that is not injected can still reach the same
     * instance this interface provides.
     */
    fun communityUserManager(): CommunityUserManager

    /**
     * Returns the groups component, so callers can reach the groups graph through this interface.
     */
    fun groupsComponent(): GroupsComponent

    fun connectComponent(): ConnectComponent
}
