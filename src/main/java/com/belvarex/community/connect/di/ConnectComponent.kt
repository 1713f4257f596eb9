/*
 * Exposes, one accessor each, the notification service and the components behind the Connect
 * screens: the feeds, posting, reporting, profiles, replies, search and settings. A caller that
 * holds this interface can reach any of those graphs without knowing the module that builds them.
 * Each accessor returns a different type.
 */
package com.belvarex.community.connect.di

import com.belvarex.community.common.settings.di.SettingsComponent
import com.belvarex.community.connect.likedusers.di.LikesComponent
import com.belvarex.community.connect.notifications.di.NotificationsSubcomponent
import com.belvarex.community.connect.notifications.service.NotificationService
import com.belvarex.community.connect.posting.createpost.di.CreatePostComponent
import com.belvarex.community.connect.posting.gallery.di.GalleryComponent
import com.belvarex.community.connect.posting.shareprivacy.di.SharePrivacyComponent
import com.belvarex.community.connect.posting.sharepost.di.SharePostComponent
import com.belvarex.community.connect.profile.followrequest.di.FollowRequestComponent
import com.belvarex.community.connect.profile.showfollow.di.ShowFollowComponent
import com.belvarex.community.connect.replies.di.ReplyComponent
import com.belvarex.community.connect.report.post.di.ReportPostComponent
import com.belvarex.community.connect.report.reply.di.ReportReplyComponent
import com.belvarex.community.connect.report.user.di.ReportMemberComponent
import com.belvarex.community.connect.search.di.SearchComponent
import com.belvarex.community.feed.following.di.FollowingFeedComponent
import com.belvarex.community.feed.group.scheduledposts.di.ScheduledPostsComponent
import com.belvarex.community.feed.hashtag.di.HashTagComponent
import com.belvarex.community.feed.mygroups.di.MyGroupsFeedComponent
import com.belvarex.community.feed.reactions.di.ReactionsCategoryComponent
import com.belvarex.community.feed.recent.di.RecentFeedComponent
import com.belvarex.community.feed.singlepost.di.SinglePostComponent
import com.belvarex.community.feed.trending.di.TrendingFeedComponent
import com.belvarex.community.feed.uploadvideo.di.VideoUploadComponent
import com.belvarex.community.feed.userprofile.di.UserProfileComponent
import com.belvarex.community.feed.videoroll.di.VideoFeedComponent

/**
 * The Connect subgraph of the community component (ConnectModule's bindings): the services and the subcomponents
 * of the Connect screens and feeds.
 */
interface ConnectComponent {
    /**
     * Unlike the accessors below it, this returns a service itself rather than a component that
     * screens are built from.
     */
    fun notificationService(): NotificationService
    fun trendingFeedComponent(): TrendingFeedComponent
    fun recentFeedComponent(): RecentFeedComponent
    fun followingFeedComponent(): FollowingFeedComponent
    fun myGroupsFeedComponent(): MyGroupsFeedComponent
    fun hashTagComponent(): HashTagComponent
    fun videoFeedComponent(): VideoFeedComponent
    fun videoUploadComponent(): VideoUploadComponent
    fun userProfileComponent(): UserProfileComponent
    fun galleryComponent(): GalleryComponent
    fun reportPostComponent(): ReportPostComponent
    /**
     * The returned type lives in the report.user package, so "member" and "user" name the same
     * report here.
     */
    fun reportMemberComponent(): ReportMemberComponent
    fun reportReplyComponent(): ReportReplyComponent
    fun sharePrivacyComponent(): SharePrivacyComponent
    fun sharePostComponent(): SharePostComponent
    /**
     * The accessor name is singular and has no "Sub", though the type it returns is
     * NotificationsSubcomponent.
     */
    fun notificationComponent(): NotificationsSubcomponent
    fun scheduledPostsComponent(): ScheduledPostsComponent
    fun singlePostComponent(): SinglePostComponent
    /**
     * The words are in the opposite order from the returned type, ReactionsCategoryComponent.
     */
    fun categoryReactionsComponent(): ReactionsCategoryComponent
    fun createPostComponent(): CreatePostComponent
    fun searchComponent(): SearchComponent
    fun likesComponent(): LikesComponent
    fun replyComponent(): ReplyComponent
    /**
     * Comes from the common settings package rather than a Connect one, yet it is reached through
     * this interface like the rest.
     */
    fun settingsComponent(): SettingsComponent
    fun followRequestComponent(): FollowRequestComponent
    fun showFollowComponent(): ShowFollowComponent
}
