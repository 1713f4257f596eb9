/*
 * Wires the community feature's object graph through chains of factory methods. A Builder takes
 * the application-wide AppComponent. CommunityComponentImpl answers the CommunityComponent
 * inject() calls and lookups, and hands out ConnectComponentImpl and GroupsComponentImpl, which in
 * turn create the per-screen child components. Most dependencies are rebuilt on every request by
 * chaining private methods from a service (made from the AppComponent's AuthRetrofitFactory) up
 * through repositories and use cases. The one object cached across requests is the FeedRepository
 * in feedRepositoryProvider, so the trending, recent, following, my-groups and user-feed use cases
 * built from one root share a single repository. Child components keep references to their parents
 * and call back into them for shared modules and builder methods.
 */
package com.belvarex.community.common.dagger;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.belvarex.achievements.di.AchievementsModule_ProvideMoshi$_achievementsFactory;
import com.belvarex.community.common.globalprofile.followers.data.impl.FollowingFollowersRepositoryImpl;
import com.belvarex.community.common.globalprofile.followers.domain.FollowingFollowersUseCase;
import com.belvarex.community.common.globalprofile.followers.domain.impl.FollowingFollowersUseCaseImpl;
import com.belvarex.community.common.settings.connect.ui.ConnectSettingsPreferenceFragment;
import com.belvarex.community.common.settings.connect.ui.ConnectSettingsPreferenceFragment_MembersInjector;
import com.belvarex.community.common.settings.di.SettingsComponent;
import com.belvarex.community.common.settings.domain.UserSettingsUseCase;
import com.belvarex.community.common.settings.network.SettingClient;
import com.belvarex.community.common.settings.network.SettingsService;
import com.belvarex.community.connect.camera.CameraActivity;
import com.belvarex.community.connect.camera.CameraActivity_MembersInjector;
import com.belvarex.community.connect.di.ConnectComponent;
import com.belvarex.community.connect.di.ConnectModule_ProvideCmxServiceFactory;
import com.belvarex.community.connect.di.ConnectModule_ProvideConnectSettingsPreferencesFactory;
import com.belvarex.community.connect.di.ConnectModule_ProvideConnectUserServiceFactory;
import com.belvarex.community.connect.di.ConnectModule_ProvideCreateReplyServiceFactory;
import com.belvarex.community.connect.di.ConnectModule_ProvideHashTagFeedRepositoryFactory;
import com.belvarex.community.connect.di.ConnectModule_ProvideLikedUserServiceFactory;
import com.belvarex.community.connect.di.ConnectModule_ProvideMediaRepositoryFactory;
import com.belvarex.community.connect.di.ConnectModule_ProvideMediaServiceFactory;
import com.belvarex.community.connect.di.ConnectModule_ProvideNotificationServiceFactory;
import com.belvarex.community.connect.di.ConnectModule_ProvidePostClientFactory;
import com.belvarex.community.connect.di.ConnectModule_ProvidePostRepositoryFactory;
import com.belvarex.community.connect.di.ConnectModule_ProvidePostUploadFactoryFactory;
import com.belvarex.community.connect.di.ConnectModule_ProvidePostUploadManagerFactory;
import com.belvarex.community.common.baseclasses.fragment.CommunityBaseFragment;
import com.belvarex.community.common.baseclasses.fragment.CommunityBaseFragment_MembersInjector;
import com.belvarex.community.connect.posting.SharePostActivity;
import com.belvarex.community.connect.posting.SharePostActivity_MembersInjector;
import com.belvarex.community.connect.posting.sharepost.di.SharePostComponent;
import com.belvarex.community.connect.posting.sharepost.di.SharePostModule;
import com.belvarex.community.connect.posting.sharepost.di.SharePostModule_ProvideSharePostMapperFactory;
import com.belvarex.community.connect.posting.sharepost.di.SharePostModule_ProvideSharePostUseCaseFactory;
import com.belvarex.community.connect.posting.sharepost.di.SharePostModule_ProvideSharePostViewModelFactoryFactory;
import com.belvarex.community.connect.profile.store.CommunityUserStore;
import com.belvarex.community.connect.di.ConnectModule_ProvidePostsServiceFactory;
import com.belvarex.community.connect.di.ConnectModule_ProvideProfileClientFactory;
import com.belvarex.community.connect.di.ConnectModule_ProvideProfileRepositoryFactory;
import com.belvarex.community.connect.di.ConnectModule_ProvideProfileServiceFactory;
import com.belvarex.community.connect.di.ConnectModule_ProvideReplyRepositoryFactory;
import com.belvarex.community.connect.di.ConnectModule_ProvideReplyServiceFactory;
import com.belvarex.community.connect.di.ConnectModule_ProvideSearchClientFactory;
import com.belvarex.community.connect.di.ConnectModule_ProvideSearchServiceFactory;
import com.belvarex.community.connect.di.ConnectModule_ProvideSettingClientFactory;
import com.belvarex.community.connect.di.ConnectModule_ProvideSettingsServiceFactory;
import com.belvarex.community.connect.di.ConnectModule_ProvideTagServiceFactory;
import com.belvarex.community.connect.di.ConnectModule_ProvideUploadPostRepositoryFactory;
import com.belvarex.community.connect.di.ConnectModule_ProvideVideoPostServiceFactory;
import com.belvarex.community.connect.di.ConnectModule_ProvideVideoUploadProgressUseCaseFactory;
import com.belvarex.community.connect.likedusers.LikesActivity;
import com.belvarex.community.connect.likedusers.LikesActivity_MembersInjector;
import com.belvarex.community.connect.likedusers.di.LikesComponent;
import com.belvarex.community.connect.likedusers.domain.LikesUseCase;
import com.belvarex.community.connect.likedusers.domain.LikesUseCaseImpl;
import com.belvarex.community.connect.likedusers.network.LikedUserService;
import com.belvarex.community.connect.notifications.data.NotificationsRepositoryImpl;
import com.belvarex.community.connect.notifications.di.NotificationsSubcomponent;
import com.belvarex.community.connect.notifications.domain.NotificationsUsecase;
import com.belvarex.community.connect.notifications.domain.NotificationsUsecaseImpl;
import com.belvarex.community.connect.notifications.service.NotificationService;
import com.belvarex.community.connect.post.EditPostActivity;
import com.belvarex.community.connect.post.EditPostActivity_MembersInjector;
import com.belvarex.community.connect.post.network.PostClient;
import com.belvarex.community.connect.posting.createpost.di.CreatePostComponent;
import com.belvarex.community.connect.posting.createpost.di.CreatePostModule;
import com.belvarex.community.connect.posting.createpost.di.CreatePostModule_ProvideCreatePostRepositoryFactory;
import com.belvarex.community.connect.posting.createpost.di.CreatePostModule_ProvideCreatePostUseCaseFactory;
import com.belvarex.community.connect.posting.createpost.domain.CreatePostRepository;
import com.belvarex.community.connect.posting.createpost.domain.CreatePostUseCase;
import com.belvarex.community.connect.posting.createpost.ui.CreatePostActivity;
import com.belvarex.community.connect.posting.createpost.ui.CreatePostActivity_MembersInjector;
import com.belvarex.community.connect.posting.gallery.data.GalleryRepository;
import com.belvarex.community.connect.posting.gallery.di.GalleryComponent;
import com.belvarex.community.connect.posting.gallery.di.GalleryModule;
import com.belvarex.community.connect.posting.gallery.di.GalleryModule_ProvideGalleryRepositoryFactory;
import com.belvarex.community.connect.posting.gallery.di.GalleryModule_ProvideGalleryUseCaseFactory;
import com.belvarex.community.connect.posting.gallery.di.GalleryModule_ProvideSelectThenAndNowUseCaseFactory;
import com.belvarex.community.connect.posting.gallery.domain.GalleryUseCase;
import com.belvarex.community.connect.posting.gallery.selectthenandnow.domain.SelectThenAndNowUseCase;
import com.belvarex.community.connect.posting.shareprivacy.di.SharePrivacyComponent;
import com.belvarex.community.connect.posting.shareprivacy.di.SharePrivacyModule;
import com.belvarex.community.connect.posting.shareprivacy.di.SharePrivacyModule_ProvideCreatePostRepositoryFactory;
import com.belvarex.community.connect.posting.shareprivacy.di.SharePrivacyModule_ProvideCreatePostUseCaseFactory;
import com.belvarex.community.connect.profile.followrequest.di.FollowRequestComponent;
import com.belvarex.community.connect.profile.followrequest.di.FollowRequestModule;
import com.belvarex.community.connect.profile.followrequest.di.FollowRequestModule_ProvideFollowRequestUseCaseFactory;
import com.belvarex.community.connect.profile.followrequest.domain.FollowRequestUseCase;
import com.belvarex.community.connect.profile.network.ProfileClient;
import com.belvarex.community.connect.profile.network.ProfileService;
import com.belvarex.community.connect.profile.showfollow.di.ShowFollowComponent;
import com.belvarex.community.connect.profile.showfollow.domain.ShowFollowUseCase;
import com.belvarex.community.connect.profile.showfollow.domain.impl.ShowFollowUseCaseImpl;
import com.belvarex.community.connect.replies.di.ReplyComponent;
import com.belvarex.community.connect.replies.domain.BlockUserUseCase;
import com.belvarex.community.connect.replies.domain.ReplyUseCase;
import com.belvarex.community.connect.replies.domain.impl.BlockUserUseCaseImpl;
import com.belvarex.community.connect.replies.domain.impl.ReplyUseCaseImpl;
import com.belvarex.community.connect.replies.network.ReplyService;
import com.belvarex.community.connect.report.post.di.ReportPostComponent;
import com.belvarex.community.connect.report.post.di.ReportPostModule;
import com.belvarex.community.connect.report.post.di.ReportPostModule_ProvideReportPostUseCaseFactory;
import com.belvarex.community.connect.report.post.domain.ReportPostUseCase;
import com.belvarex.community.connect.report.reply.di.ReportReplyComponent;
import com.belvarex.community.connect.report.reply.di.ReportReplyModule;
import com.belvarex.community.connect.report.reply.di.ReportReplyModule_ProvideReportReplyUseCaseFactory;
import com.belvarex.community.connect.report.reply.domain.ReportReplyUseCase;
import com.belvarex.community.connect.report.user.di.ReportMemberComponent;
import com.belvarex.community.connect.report.user.di.ReportMemberModule;
import com.belvarex.community.connect.report.user.di.ReportMemberModule_ProvideReportMemberUseCaseFactory;
import com.belvarex.community.connect.report.user.domain.ReportMemberUseCase;
import com.belvarex.community.connect.search.di.SearchComponent;
import com.belvarex.community.connect.search.di.SearchModule;
import com.belvarex.community.connect.search.di.SearchModule_ProvideSearchRepositoryFactory;
import com.belvarex.community.connect.search.di.SearchModule_ProvideSearchUseCaseFactory;
import com.belvarex.community.connect.search.domain.SearchRepository;
import com.belvarex.community.connect.search.domain.SearchUseCase;
import com.belvarex.community.connect.search.network.SearchService;
import com.belvarex.community.connect.suggestion.SuggestionFragment;
import com.belvarex.community.connect.suggestion.SuggestionFragment_MembersInjector;
import com.belvarex.community.connect.suggestion.network.CMXService;
import com.belvarex.community.connect.suggestion.network.SearchClient;
import com.belvarex.community.connect.tag.network.TagService;
import com.belvarex.community.feed.ConnectBaseFragment;
import com.belvarex.community.feed.ConnectBaseFragment_MembersInjector;
import com.belvarex.community.feed.ConnectFragment;
import com.belvarex.community.feed.ConnectFragment_MembersInjector;
import com.belvarex.community.feed.data.FeedRepository;
import com.belvarex.community.feed.data.FeedRepository_Factory;
import com.belvarex.community.feed.data.FeedUseCase;
import com.belvarex.community.feed.following.FollowingFeedFragment;
import com.belvarex.community.feed.following.di.FollowingFeedComponent;
import com.belvarex.community.feed.following.domain.FollowingFeedUseCase;
import com.belvarex.community.feed.group.GroupFeedFragment;
import com.belvarex.community.feed.group.di.GroupFeedComponent;
import com.belvarex.community.feed.group.domain.GroupFeedUseCase;
import com.belvarex.community.feed.group.domain.GroupFeedUseCaseImpl;
import com.belvarex.community.feed.group.domain.GroupUseCase;
import com.belvarex.community.feed.group.domain.GroupUseCaseImpl;
import com.belvarex.community.feed.group.domain.PinPostUseCase;
import com.belvarex.community.feed.group.domain.PinPostUseCaseImpl;
import com.belvarex.community.feed.group.domain.UserUseCase;
import com.belvarex.community.feed.group.domain.UserUseCaseImpl;
import com.belvarex.community.feed.group.scheduledposts.di.ScheduledPostsComponent;
import com.belvarex.community.feed.group.scheduledposts.di.ScheduledPostsModule;
import com.belvarex.community.feed.group.scheduledposts.di.ScheduledPostsModule_ProvideScheduledPostsUseCaseFactory;
import com.belvarex.community.feed.group.scheduledposts.domain.ScheduledPostsUseCase;
import com.belvarex.community.feed.group.scheduledposts.ui.ScheduledPostsActivity;
import com.belvarex.community.feed.group.scheduledposts.ui.ScheduledPostsActivity_MembersInjector;
import com.belvarex.community.feed.group.scheduledposts.ui.SingleScheduledPostActivity;
import com.belvarex.community.feed.hashtag.HashTagFeedFragment;
import com.belvarex.community.feed.hashtag.di.HashTagComponent;
import com.belvarex.community.feed.hashtag.domain.HashTagFeedRepository;
import com.belvarex.community.feed.hashtag.domain.HashTagFeedUseCase;
import com.belvarex.community.feed.hashtag.domain.HashTagFeedUseCaseImpl;
import com.belvarex.community.feed.mygroups.di.MyGroupsFeedComponent;
import com.belvarex.community.feed.mygroups.domain.MyGroupsFeedUseCase;
import com.belvarex.community.feed.reactions.ReactionsCategoryActivity;
import com.belvarex.community.feed.reactions.di.ReactionsCategoryComponent;
import com.belvarex.community.feed.reactions.di.ReactionsCategoryModule_ProvideFactory;
import com.belvarex.community.feed.reactions.domain.ReactionCategoryRepository;
import com.belvarex.community.feed.reactions.domain.ReactionCategoryUseCase;
import com.belvarex.community.feed.reactions.domain.ReactionCategoryUseCaseImpl;
import com.belvarex.community.feed.recent.RecentFeedFragment;
import com.belvarex.community.feed.recent.di.RecentFeedComponent;
import com.belvarex.community.feed.recent.domain.RecentFeedUseCase;
import com.belvarex.community.feed.singlepost.SinglePostActivity;
import com.belvarex.community.feed.singlepost.SinglePostActivity_MembersInjector;
import com.belvarex.community.feed.singlepost.di.SinglePostComponent;
import com.belvarex.community.feed.trending.TrendingFeedFragment;
import com.belvarex.community.connect.posting.gallery.adapters.GalleryItemViewHolder;
import com.belvarex.community.connect.posting.gallery.adapters.GalleryItemViewHolder_MembersInjector;
import com.belvarex.community.common.picasso.PicassoHelper;
import com.belvarex.community.studio.videoplayer.VideoPreviewImage;
import com.belvarex.community.studio.videoplayer.VideoPreviewImage_MembersInjector;
import com.belvarex.community.feed.trending.di.TrendingFeedComponent;
import com.belvarex.community.feed.trending.di.TrendingFeedModule_ProvideJoinGroupUseCaseFactory;
import com.belvarex.community.feed.trending.domain.TrendingFeedUseCase;
import com.belvarex.community.feed.uploadvideo.VideoUploadHelper;
import com.belvarex.community.feed.uploadvideo.VideoUploadHelper_MembersInjector;
import com.belvarex.community.feed.uploadvideo.di.VideoUploadComponent;
import com.belvarex.community.feed.uploadvideo.domain.VideoUploadProgressUseCase;
import com.belvarex.community.feed.userprofile.UserProfileHalfSheetActivity;
import com.belvarex.community.feed.userprofile.UserProfileHalfSheetActivity_MembersInjector;
import com.belvarex.community.feed.userprofile.UserProfileHalfSheetViewModel;
import com.belvarex.community.feed.userprofile.data.IdentityRepositoryImpl;
import com.belvarex.community.feed.userprofile.di.UserProfileComponent;
import com.belvarex.community.feed.userprofile.di.UserProfileModule_Companion_ProvideIdentityServiceFactory;
import com.belvarex.community.feed.userprofile.di.UserProfileModule_ProvideContext$_communityFactory;
import com.belvarex.community.feed.userprofile.domain.IdentityUseCase;
import com.belvarex.community.feed.userprofile.domain.IdentityUseCaseImpl;
import com.belvarex.community.feed.userprofile.domain.UserFeedUseCase;
import com.belvarex.community.feed.userprofile.domain.UserFeedUseCaseImpl;
import com.belvarex.community.feed.userprofile.network.IdentityService;
import com.belvarex.community.feed.videoroll.ConnectVideosActivity;
import com.belvarex.community.feed.videoroll.ConnectVideosActivity_MembersInjector;
import com.belvarex.community.feed.videoroll.VideoFeedFragment;
import com.belvarex.community.feed.videoroll.VideoFeedFragment_MembersInjector;
import com.belvarex.community.feed.videoroll.VideoRollReplyActivity;
import com.belvarex.community.feed.videoroll.VideoRollReplyActivity_MembersInjector;
import com.belvarex.community.feed.videoroll.di.VideoAnalyticsModule;
import com.belvarex.community.feed.videoroll.di.VideoAnalyticsModule_ProvideUserUuidFactory;
import com.belvarex.community.feed.videoroll.di.VideoAnalyticsModule_ProvideVideoRollAnalyticsFactory;
import com.belvarex.community.feed.videoroll.di.VideoFeedComponent;
import com.belvarex.community.feed.videoroll.di.VideoFeedModule_Companion_ProvideVideoPostRepositoryFactory;
import com.belvarex.community.feed.videoroll.domain.VideoFeedUseCase;
import com.belvarex.community.feed.videoroll.domain.VideoFeedUseCaseImpl;
import com.belvarex.community.feed.videoroll.domain.VideoPostRepository;
import com.belvarex.community.feed.videoroll.network.VideoPostService;
import com.belvarex.community.groups.addmembers.add.di.AddMembersViewModelFactory;
import com.belvarex.community.groups.addmembers.add.ui.AddMembersActivity;
import com.belvarex.community.groups.addmembers.add.ui.AddMembersActivity_MembersInjector;
import com.belvarex.community.groups.addmembers.common.di.AddMembersComponent;
import com.belvarex.community.groups.addmembers.common.di.AddMembersModule;
import com.belvarex.community.groups.addmembers.common.di.AddMembersModule_ProvideAddMembersRepositoryFactory;
import com.belvarex.community.groups.addmembers.common.di.AddMembersModule_ProvideAddMembersSearchViewModelFactoryFactory;
import com.belvarex.community.groups.addmembers.common.di.AddMembersModule_ProvideAddMembersUseCaseFactory;
import com.belvarex.community.groups.addmembers.common.di.AddMembersModule_ProvideAddMembersViewModelFactoryFactory;
import com.belvarex.community.groups.addmembers.common.domain.AddMembersRepository;
import com.belvarex.community.groups.addmembers.common.domain.AddMembersUseCase;
import com.belvarex.community.groups.addmembers.search.di.AddMembersSearchViewModelFactory;
import com.belvarex.community.groups.browsegroups.common.di.BrowseGroupsComponent;
import com.belvarex.community.groups.browsegroups.common.di.BrowseGroupsModule;
import com.belvarex.community.groups.browsegroups.common.di.BrowseGroupsModule_ProvideGetGroupsByCategoryUseCaseFactory;
import com.belvarex.community.groups.browsegroups.common.domain.GetGroupsByCategoryUseCase;
import com.belvarex.community.groups.browsegroups.common.domain.GetUserGroupsUseCase;
import com.belvarex.community.groups.common.di.GroupsComponent;
import com.belvarex.community.groups.common.di.GroupsModule;
import com.belvarex.community.groups.common.di.GroupsModule_ProvideGetUserGroupsUseCase$_communityFactory;
import com.belvarex.community.groups.common.di.GroupsModule_ProvideGroupSearchServiceFactory;
import com.belvarex.community.groups.common.di.GroupsModule_ProvideGroupSearchServiceV2Factory;
import com.belvarex.community.groups.common.di.GroupsModule_ProvideGroupsRepository$_communityFactory;
import com.belvarex.community.groups.common.di.GroupsModule_ProvideGroupsServiceFactory;
import com.belvarex.community.groups.common.domain.Glp1GroupUseCase;
import com.belvarex.community.groups.common.domain.GroupsRepository;
import com.belvarex.community.groups.common.network.GroupsSearchService;
import com.belvarex.community.groups.common.network.GroupsSearchServiceV2;
import com.belvarex.community.groups.common.network.GroupsService;
import com.belvarex.community.groups.entry.di.GroupsEntryComponent;
import com.belvarex.community.groups.entry.di.GroupsEntryModule;
import com.belvarex.community.groups.entry.di.GroupsEntryModule_ProvideGroupsEntryUseCaseFactory;
import com.belvarex.community.groups.entry.domain.GroupsEntryUseCase;
import com.belvarex.community.groups.groupinfo.di.GroupInfoComponent;
import com.belvarex.community.groups.groupinfo.di.GroupInfoModule;
import com.belvarex.community.groups.groupinfo.di.GroupInfoModule_ProvideGroupInfoRepositoryFactory;
import com.belvarex.community.groups.groupinfo.di.GroupInfoModule_ProvideGroupInfoUseCaseFactory;
import com.belvarex.community.groups.groupinfo.di.GroupInfoModule_ProvideGroupInfoViewModelFactoryFactory;
import com.belvarex.community.groups.groupinfo.di.GroupInfoModule_ProvideMemberListRepositoryFactory;
import com.belvarex.community.groups.groupinfo.di.GroupInfoModule_ProvideMemberListUseCaseFactory;
import com.belvarex.community.groups.groupinfo.di.GroupInfoModule_ProvideMemberListViewModelFactoryFactory;
import com.belvarex.community.groups.groupinfo.di.GroupInfoViewModelFactory;
import com.belvarex.community.groups.groupinfo.di.MemberListViewModelFactory;
import com.belvarex.community.groups.groupinfo.domain.GroupInfoRepository;
import com.belvarex.community.groups.groupinfo.domain.GroupInfoUseCase;
import com.belvarex.community.groups.groupinfo.edit.di.EditGroupInfoComponent;
import com.belvarex.community.groups.groupinfo.edit.di.EditGroupInfoModule_ProvideUpdateGroupInfoViewModelFactory;
import com.belvarex.community.groups.groupinfo.edit.presentation.UpdateGroupInfoViewModel;
import com.belvarex.community.groups.groupinfo.memberlist.domain.MemberListRepository;
import com.belvarex.community.groups.groupinfo.memberlist.domain.MemberListUseCase;
import com.belvarex.community.groups.requests.di.JoinRequestsComponent;
import com.belvarex.community.groups.requests.di.JoinRequestsModule;
import com.belvarex.community.groups.requests.di.JoinRequestsModule_ProvideJoinRequestsRepositoryFactory;
import com.belvarex.community.groups.requests.di.JoinRequestsModule_ProvideJoinRequestsUseCaseFactory;
import com.belvarex.community.groups.requests.di.JoinRequestsModule_ProvideJoinRequestsViewModelFactoryFactory;
import com.belvarex.community.groups.requests.di.JoinRequestsViewModelFactory;
import com.belvarex.community.groups.requests.domain.JoinRequestsRepository;
import com.belvarex.community.groups.requests.domain.JoinRequestsUseCase;
import com.belvarex.community.groups.search.di.GroupsSearchComponent;
import com.belvarex.community.groups.search.di.GroupsSearchModule;
import com.belvarex.community.groups.search.di.GroupsSearchModule_ProvideGroupsSearchUseCaseFactory;
import com.belvarex.community.groups.search.domain.GroupsSearchUseCase;
import com.belvarex.community.post.data.PollVoteRepository;
import com.belvarex.community.post.data.PostRepository;
import com.belvarex.community.post.data.ProfileRepository;
import com.belvarex.community.post.data.ReplyRepository;
import com.belvarex.community.post.data.network.ConnectUserService;
import com.belvarex.community.post.data.network.CreateReplyService;
import com.belvarex.community.post.data.network.PollVoteService;
import com.belvarex.community.post.data.network.PostService;
import com.belvarex.community.post.domain.EditPostUseCase;
import com.belvarex.community.post.domain.FollowUserUseCase;
import com.belvarex.community.post.domain.InLineReplyUseCase;
import com.belvarex.community.post.domain.PollVoteUseCase;
import com.belvarex.community.post.domain.PostActionsUseCase;
import com.belvarex.community.post.domain.PostOptionsUseCase;
import com.belvarex.community.post.domain.PostUseCase;
import com.belvarex.community.post.domain.SavePostUseCase;
import com.belvarex.community.post.domain.impl.EditPostUseCaseImpl;
import com.belvarex.community.post.domain.impl.FollowUserUseCaseImpl;
import com.belvarex.community.post.domain.impl.InLineReplyUseCaseImpl;
import com.belvarex.community.post.domain.impl.PollVoteUseCaseImpl;
import com.belvarex.community.post.domain.impl.PostActionsUseCaseImpl;
import com.belvarex.community.post.domain.impl.PostOptionsUseCaseImpl;
import com.belvarex.community.post.domain.impl.PostUseCaseImpl;
import com.belvarex.community.post.domain.impl.SavePostUseCaseImpl;
import com.belvarex.community.post.presentation.analytics.studio.VideoRollAnalytics;
import com.belvarex.community.post.presentation.di.PollModule_ProvidePollVoteRepositoryFactory;
import com.belvarex.community.post.presentation.di.PollModule_ProvidePollVoteServiceFactory;
import com.belvarex.community.preference.settings.ConnectSettingsPreferences;
import com.belvarex.community.user.data.SharedPrefCommunityUserRepository;
import com.belvarex.community.user.di.CommunityUserModule_JsonFactoryFactory;
import com.belvarex.community.user.di.CommunityUserModule_ProvideCommunityUserServiceFactory;
import com.belvarex.community.user.di.CommunityUserModule_UserJsonMergerFactory;
import com.belvarex.community.user.manager.CommunityUserManager;
import com.belvarex.community.user.manager.CommunityUserManagerImpl;
import com.belvarex.community.user.network.CommunityUserService;
import com.belvarex.foundation.auth.networking.AuthRetrofitFactory;
import com.belvarex.foundation.di.AppComponent;
import com.belvarex.postmanager.PostUploadFactory;
import com.belvarex.postmanager.data.MediaRepository;
import com.belvarex.postmanager.data.MediaService;
import com.belvarex.postmanager.repository.PostUploadPreferencesRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Entry point for the community graph. It holds no state; callers use builder(), set the
 * AppComponent, then call build() to get a CommunityComponent.
 */
public final class DaggerCommunityComponent {
  /**
   * Each call returns a new Builder. Separate builders therefore produce independent graphs, each
   * with its own cached FeedRepository and its own module instances.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Root of the graph. It answers the CommunityComponent inject() calls and lookups, builds most
   * objects afresh on every request, and is the parent that ConnectComponentImpl and
   * GroupsComponentImpl call into for its modules, the AppComponent and private builder methods.
   */
  private static final class CommunityComponentImpl implements CommunityComponent {
    /**
     * Source of every application-wide object used in the graph: AuthRetrofitFactory, application,
     * user and preference managers, feature manager, analytics and region provider. Each read is
     * wrapped in checkNotNullFromComponent, which throws NullPointerException if the AppComponent
     * returns null.
     */
    private final AppComponent appComponent;

    /**
     * Self-reference passed to ConnectComponentImpl and GroupsComponentImpl so those children can
     * reach this object's fields and private methods.
     */
    private final CommunityComponentImpl communityComponentImpl = this;

    /**
     * Provider form of the AuthRetrofitFactory, used only as the root of the chain built in
     * initialize(). It asks the AppComponent again on each get() and keeps nothing.
     */
    private Provider<AuthRetrofitFactory> authRetrofitFactoryProvider;

    /**
     * Each get() builds a new CommunityUserService. sharedPrefCommunityUserRepository() wraps this
     * provider in a Lazy, so the service is built only when a repository first asks for it.
     */
    private Provider<CommunityUserService> provideCommunityUserServiceProvider;

    /**
     * Middle link of the chain that feeds feedRepositoryProvider. Each get() builds a new
     * PostService from a freshly fetched AuthRetrofitFactory.
     */
    private Provider<PostService> providePostsServiceProvider;

    /**
     * Each get() builds a new community PostRepository from providePostsServiceProvider. Its only
     * consumer is the FeedRepository factory in initialize().
     */
    private Provider<PostRepository> providePostRepositoryProvider;

    /**
     * The one dependency memoized across requests. DoubleCheck builds the FeedRepository on the
     * first get(), using double-checked locking, and returns that same instance to every later
     * caller: the trending, recent, following, my-groups and user-feed use cases.
     */
    private Provider<FeedRepository> feedRepositoryProvider;

    /**
     * Module kept on the root so that namedString() and videoRollAnalytics() pass the same module
     * object on every call.
     */
    private final VideoAnalyticsModule videoAnalyticsModule;

    /**
     * Shared with GroupsComponentImpl and GroupFeedComponentImpl, which read this field directly.
     * All groups services and repositories built under one root therefore use the same module
     * object.
     */
    private final GroupsModule groupsModule;

    /**
     * Read directly by GroupInfoComponentImpl, GroupFeedComponentImpl and
     * EditGroupInfoComponentImpl. None of them creates its own GroupInfoModule.
     */
    private final GroupInfoModule groupInfoModule;

    /**
     * Only Builder.build() calls this constructor. By then appComponentParam has passed the
     * builder requirement check and all three modules exist.
     */
    private CommunityComponentImpl(VideoAnalyticsModule videoAnalyticsModuleParam,
        GroupsModule groupsModuleParam, GroupInfoModule groupInfoModuleParam,
        AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      this.videoAnalyticsModule = videoAnalyticsModuleParam;
      this.groupsModule = groupsModuleParam;
      this.groupInfoModule = groupInfoModuleParam;
      // Runs after the final fields are set, so every provider field is non-null once the
      // constructor returns. The provider fields cannot be final because Java allows final fields
      // to be assigned only in a constructor or initializer, and these are assigned inside
      // initialize().
      initialize(videoAnalyticsModuleParam, groupsModuleParam, groupInfoModuleParam, appComponentParam);

    }

    /**
     * Builds a new PostService on every call and asks the AppComponent for its AuthRetrofitFactory
     * each time. No earlier service is reused.
     */
    private PostService postService() {
      return ConnectModule_ProvidePostsServiceFactory.providePostsService(Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory()));
    }

    /**
     * Upload-side repository from the postmanager package, built on a fresh PostService. It is a
     * different type from what postRepository2() returns, which is the community PostRepository.
     */
    private com.belvarex.postmanager.data.PostRepository postRepository() {
      return ConnectModule_ProvideUploadPostRepositoryFactory.provideUploadPostRepository(postService());
    }

    /**
     * Wraps a fresh upload-side repository. ConnectComponentImpl and GroupFeedComponentImpl also
     * call this root method when they assemble their own PostUploadFactory.
     */
    private com.belvarex.postmanager.domain.PostUseCase postUseCase(
        ) {
      return new com.belvarex.postmanager.domain.PostUseCase(postRepository());
    }

    /**
     * Fresh MediaService per call from the AppComponent's AuthRetrofitFactory, consumed only
     * through mediaRepository().
     */
    private MediaService mediaService() {
      return ConnectModule_ProvideMediaServiceFactory.provideMediaService(Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory()));
    }

    /**
     * Fresh MediaRepository per call. postUploadFactory() takes its media access from here.
     */
    private MediaRepository mediaRepository() {
      return ConnectModule_ProvideMediaRepositoryFactory.provideMediaRepository(mediaService());
    }

    /**
     * Combines the AppComponent's user preferences manager with a Moshi instance from the
     * achievements module's static provider. ConnectComponentImpl and GroupFeedComponentImpl reuse
     * this method when building upload factories.
     */
    private PostUploadPreferencesRepository postUploadPreferencesRepository(
        ) {
      return new PostUploadPreferencesRepository(Preconditions.checkNotNullFromComponent(appComponent.userPreferencesManager()), AchievementsModule_ProvideMoshi$_achievementsFactory.provideMoshi$_achievements());
    }

    /**
     * DoubleCheck.lazy defers building the CommunityUserService until the repository first calls
     * get() on the Lazy; later gets on that Lazy return the same service. Each call here makes a
     * new Lazy, so two repositories never share a service instance. The JSON factory and merger
     * come from static provider methods.
     */
    private SharedPrefCommunityUserRepository sharedPrefCommunityUserRepository() {
      return new SharedPrefCommunityUserRepository(DoubleCheck.lazy(provideCommunityUserServiceProvider), Preconditions.checkNotNullFromComponent(appComponent.userPreferencesManager()), CommunityUserModule_JsonFactoryFactory.jsonFactory(), CommunityUserModule_UserJsonMergerFactory.userJsonMerger());
    }

    /**
     * Every call yields a new manager over a new repository, so callers get independent instances.
     * For example, one injectConnectFragment() run creates two managers: one injected directly,
     * and one inside postUploadFactory() via connectSettingsPreferences().
     */
    private CommunityUserManagerImpl communityUserManagerImpl() {
      return new CommunityUserManagerImpl(sharedPrefCommunityUserRepository());
    }

    /**
     * Needs the application and a CommunityUserManager, and builds a new manager for it on every
     * call. Each preferences object therefore gets a manager of its own.
     */
    private ConnectSettingsPreferences connectSettingsPreferences() {
      return ConnectModule_ProvideConnectSettingsPreferencesFactory.provideConnectSettingsPreferences(Preconditions.checkNotNullFromComponent(appComponent.application()), communityUserManagerImpl());
    }

    /**
     * Assembles the upload factory from six fresh arguments. Tracing one call, postUseCase() and
     * postRepository() each build their own PostService, so it creates two PostService objects,
     * one MediaService, one PostUploadPreferencesRepository and one CommunityUserManagerImpl, and
     * reads the application twice.
     */
    private PostUploadFactory postUploadFactory() {
      return ConnectModule_ProvidePostUploadFactoryFactory.providePostUploadFactory(postUseCase(), mediaRepository(), postUploadPreferencesRepository(), Preconditions.checkNotNullFromComponent(appComponent.application()), postRepository(), connectSettingsPreferences());
    }

    /**
     * Fresh PostClient over a fresh PostService. It is injected into ConnectVideosActivity and
     * passed to each upload repository built for PostUploadManager.
     */
    private PostClient postClient() {
      return ConnectModule_ProvidePostClientFactory.providePostClient(postService());
    }

    /**
     * The String produced by provideUserUuid from the video analytics module and the
     * AppComponent's user manager. It is rebuilt on every call, so the value is read again each
     * time videoRollAnalytics() runs.
     */
    private String namedString() {
      return VideoAnalyticsModule_ProvideUserUuidFactory.provideUserUuid(videoAnalyticsModule, Preconditions.checkNotNullFromComponent(appComponent.userManager()));
    }

    /**
     * Combines AppComponent analytics, the String from namedString() and a fresh
     * ConnectSettingsPreferences. VideoRollReplyActivity and VideoFeedFragment each receive their
     * own instance.
     */
    private VideoRollAnalytics videoRollAnalytics() {
      return VideoAnalyticsModule_ProvideVideoRollAnalyticsFactory.provideVideoRollAnalytics(videoAnalyticsModule, Preconditions.checkNotNullFromComponent(appComponent.analytics()), namedString(), connectSettingsPreferences());
    }

    /**
     * Community-side PostRepository, a different type from postRepository() above despite the
     * similar name. ConnectComponentImpl uses the opposite naming, so check the return type before
     * swapping one call for the other.
     */
    private PostRepository postRepository2() {
      return ConnectModule_ProvidePostRepositoryFactory.providePostRepository(postService());
    }

    /**
     * Fresh ConnectUserService from the AppComponent's AuthRetrofitFactory. Its only use in the
     * root is profileRepository().
     */
    private ConnectUserService connectUserService() {
      return ConnectModule_ProvideConnectUserServiceFactory.provideConnectUserService(Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory()));
    }

    /**
     * Profile data access over a fresh ConnectUserService. userFeedUseCaseImpl() consumes it.
     */
    private ProfileRepository profileRepository() {
      return ConnectModule_ProvideProfileRepositoryFactory.provideProfileRepository(connectUserService());
    }

    /**
     * Fresh SettingsService per call, used only to build a SettingClient.
     */
    private SettingsService settingsService() {
      return ConnectModule_ProvideSettingsServiceFactory.provideSettingsService(Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory()));
    }

    /**
     * Fresh SettingClient. It is injected into ConnectFragment and passed to
     * userFeedUseCaseImpl().
     */
    private SettingClient settingClient() {
      return ConnectModule_ProvideSettingClientFactory.provideSettingClient(settingsService());
    }

    /**
     * Builds five fresh arguments and pairs them with the shared FeedRepository from
     * feedRepositoryProvider, so the user feed reads from the same repository as the other feed
     * use cases. UserProfileComponentImpl also returns this method's result.
     */
    private UserFeedUseCaseImpl userFeedUseCaseImpl() {
      return new UserFeedUseCaseImpl(postRepository2(), profileRepository(), communityUserManagerImpl(), settingClient(), connectSettingsPreferences(), feedRepositoryProvider.get());
    }

    /**
     * Constructs the view model with its constructor, not through a ViewModelProvider. Each
     * injection gets a new instance wrapping a new UserFeedUseCaseImpl.
     */
    private UserProfileHalfSheetViewModel userProfileHalfSheetViewModel() {
      return new UserProfileHalfSheetViewModel(userFeedUseCaseImpl());
    }

    /**
     * Fresh NotificationService per call. In the root, only injectConnectFragment() uses it.
     */
    private NotificationService notificationService() {
      return ConnectModule_ProvideNotificationServiceFactory.provideNotificationService(Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory()));
    }

    /**
     * Fresh CMXService from the AuthRetrofitFactory; searchClient() is its only consumer.
     */
    private CMXService cMXService() {
      return ConnectModule_ProvideCmxServiceFactory.provideCmxService(Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory()));
    }

    /**
     * Fresh SearchClient over a new CMXService, injected into SuggestionFragment.
     */
    private SearchClient searchClient() {
      return ConnectModule_ProvideSearchClientFactory.provideSearchClient(cMXService());
    }

    /**
     * Combines the post upload manager from the connect module's static provider with the
     * AppComponent's user preferences manager. The result is injected into VideoUploadHelper.
     */
    private VideoUploadProgressUseCase videoUploadProgressUseCase(
        ) {
      return ConnectModule_ProvideVideoUploadProgressUseCaseFactory.provideVideoUploadProgressUseCase(ConnectModule_ProvidePostUploadManagerFactory.providePostUploadManager(), Preconditions.checkNotNullFromComponent(appComponent.userPreferencesManager()));
    }

    /**
     * Fresh GroupsService built with the shared groupsModule. groupsRepository() in the root
     * consumes it.
     */
    private GroupsService groupsService() {
      return GroupsModule_ProvideGroupsServiceFactory.provideGroupsService(groupsModule, Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory()));
    }

    /**
     * Fresh V2 group search service. It feeds groupsRepository() here and the search repository in
     * SearchComponentImpl.
     */
    private GroupsSearchServiceV2 groupsSearchServiceV2() {
      return GroupsModule_ProvideGroupSearchServiceV2Factory.provideGroupSearchServiceV2(groupsModule, Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory()));
    }

    /**
     * Repository over new GroupsService and GroupsSearchServiceV2 instances.
     * TrendingFeedComponentImpl and SearchComponentImpl call this root copy rather than
     * GroupsComponentImpl's, but both copies use the same groupsModule.
     */
    private GroupsRepository groupsRepository() {
      return GroupsModule_ProvideGroupsRepository$_communityFactory.provideGroupsRepository$_community(groupsModule, groupsService(), groupsSearchServiceV2());
    }

    /**
     * Builds a CommunityUserService immediately, unlike the Lazy path in
     * sharedPrefCommunityUserRepository(). UserProfileComponentImpl and ReportMemberComponentImpl
     * use it.
     */
    private CommunityUserService communityUserService() {
      return CommunityUserModule_ProvideCommunityUserServiceFactory.provideCommunityUserService(Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory()));
    }

    /**
     * Fresh IdentityService from the user-profile module's companion provider.
     */
    private IdentityService identityService() {
      return UserProfileModule_Companion_ProvideIdentityServiceFactory.provideIdentityService(Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory()));
    }

    /**
     * Identity data access over a fresh IdentityService, consumed by identityUseCaseImpl().
     */
    private IdentityRepositoryImpl identityRepositoryImpl() {
      return new IdentityRepositoryImpl(identityService());
    }

    /**
     * Context derived from the AppComponent's application by the user-profile module.
     * ConnectComponentImpl also passes it to CommunityUserStore in sharePostComponent().
     */
    private Context context() {
      return UserProfileModule_ProvideContext$_communityFactory.provideContext$_community(Preconditions.checkNotNullFromComponent(appComponent.application()));
    }

    /**
     * Combines a fresh identity repository, the AppComponent user manager, a context and a fresh
     * CommunityUserManagerImpl. SharePrivacyComponentImpl and SettingsComponentImpl return this
     * method's result.
     */
    private IdentityUseCaseImpl identityUseCaseImpl() {
      return new IdentityUseCaseImpl(identityRepositoryImpl(), Preconditions.checkNotNullFromComponent(appComponent.userManager()), context(), communityUserManagerImpl());
    }

    /**
     * Fresh ProfileService, used only to back profileClient().
     */
    private ProfileService profileService() {
      return ConnectModule_ProvideProfileServiceFactory.provideProfileService(Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory()));
    }

    /**
     * Fresh ProfileClient; AddMembersComponentImpl passes it to its use case.
     */
    private ProfileClient profileClient() {
      return ConnectModule_ProvideProfileClientFactory.provideProfileClient(profileService());
    }

    /**
     * Sets up the provider chain in dependency order. Each create() call captures the provider
     * object it is given at that moment. If a field were assigned after the line that passes it
     * on, the later factory would hold null and fail on its first get().
     */
    private void initialize(final VideoAnalyticsModule videoAnalyticsModuleParam,
        final GroupsModule groupsModuleParam, final GroupInfoModule groupInfoModuleParam,
        final AppComponent appComponentParam) {
      // Root of the chain; every provider below reaches the AuthRetrofitFactory through this one.
      this.authRetrofitFactoryProvider = new AuthRetrofitFactoryProvider(appComponentParam);
      // Consumed through DoubleCheck.lazy in sharedPrefCommunityUserRepository(), not called
      // directly.
      this.provideCommunityUserServiceProvider = CommunityUserModule_ProvideCommunityUserServiceFactory.create(authRetrofitFactoryProvider);
      // Depends on authRetrofitFactoryProvider, assigned two lines above.
      this.providePostsServiceProvider = ConnectModule_ProvidePostsServiceFactory.create(authRetrofitFactoryProvider);
      // Depends on providePostsServiceProvider, assigned on the previous line.
      this.providePostRepositoryProvider = ConnectModule_ProvidePostRepositoryFactory.create(providePostsServiceProvider);
      // Wrapping in DoubleCheck.provider is what makes the FeedRepository a single shared
      // instance. Without it, each feed use case would get its own repository from a new
      // PostRepository.
      this.feedRepositoryProvider = DoubleCheck.provider(FeedRepository_Factory.create(providePostRepositoryProvider));
    }

    /**
     * Delegates to injectEditPostActivity(), which sets the upload manager, a fresh upload factory
     * and a fresh community user manager.
     */
    @Override
    public void inject(EditPostActivity editPostActivity) {
      injectEditPostActivity(editPostActivity);
    }

    /**
     * Sets the upload manager and a fresh upload factory through injectScheduledPostsActivity().
     */
    @Override
    public void inject(ScheduledPostsActivity scheduledPostsActivity) {
      injectScheduledPostsActivity(scheduledPostsActivity);
    }

    /**
     * Sets a fresh user manager and the upload manager from the connect module.
     */
    @Override
    public void inject(SinglePostActivity singlePostActivity) {
      injectSinglePostActivity(singlePostActivity);
    }

    /**
     * Only the PostClient is set on this activity.
     */
    @Override
    public void inject(ConnectVideosActivity connectVideosActivity) {
      injectConnectVideosActivity(connectVideosActivity);
    }

    /**
     * Only a fresh CommunityUserManagerImpl is set.
     */
    @Override
    public void inject(CreatePostActivity createPostActivity) {
      injectCreatePostActivity(createPostActivity);
    }

    /**
     * Only a fresh CommunityUserManagerImpl is set, as for CreatePostActivity.
     */
    @Override
    public void inject(AddMembersActivity addMembersActivity) {
      injectAddMembersActivity(addMembersActivity);
    }

    /**
     * Only a fresh CommunityUserManagerImpl is set.
     */
    @Override
    public void inject(CameraActivity cameraActivity) {
      injectCameraActivity(cameraActivity);
    }

    /**
     * Only a fresh CommunityUserManagerImpl is set.
     */
    @Override
    public void inject(LikesActivity likesActivity) {
      injectLikesActivity(likesActivity);
    }

    /**
     * Receives its own VideoRollAnalytics instance, not shared with VideoFeedFragment.
     */
    @Override
    public void inject(VideoRollReplyActivity videoRollReplyActivity) {
      injectVideoRollReplyActivity(videoRollReplyActivity);
    }

    /**
     * The view model injected here reads from the root's shared FeedRepository.
     */
    @Override
    public void inject(UserProfileHalfSheetActivity userProfileHalfSheetActivity) {
      injectUserProfileHalfSheetActivity(userProfileHalfSheetActivity);
    }

    /**
     * Sets the four base-fragment fields listed in injectConnectBaseFragment().
     */
    @Override
    public void inject(ConnectBaseFragment connectBaseFragment) {
      injectConnectBaseFragment(connectBaseFragment);
    }

    /**
     * Sets the base fields plus three ConnectFragment-specific ones.
     */
    @Override
    public void inject(ConnectFragment connectFragment) {
      injectConnectFragment(connectFragment);
    }

    /**
     * Takes the upload manager from PostUploadManager.getInstance(), not from the connect module's
     * providePostUploadManager() used elsewhere. Whether both return the same object depends on
     * those methods.
     */
    @Override
    public void inject(SharePostActivity sharePostActivity) {
      SharePostActivity_MembersInjector.injectPostUploadManager(sharePostActivity, com.belvarex.community.connect.post.postmanager.PostUploadManager.getInstance());
    }

    /**
     * Each injection gets a new PicassoHelper. The upload manager again comes from
     * PostUploadManager.getInstance().
     */
    @Override
    public void inject(CommunityBaseFragment communityBaseFragment) {
      CommunityBaseFragment_MembersInjector.injectPicassoHelper(communityBaseFragment, new PicassoHelper());
      CommunityBaseFragment_MembersInjector.injectPostUploadManager(communityBaseFragment, com.belvarex.community.connect.post.postmanager.PostUploadManager.getInstance());
    }

    /**
     * Fills in PostUploadManager's collaborators. One FeatureManager and one MediaClient are
     * created first and shared by the video and photo upload repositories. Each of the three
     * repositories gets a reference to the manager being injected plus its own fresh PostClient,
     * so one injection builds three PostClient objects.
     */
    @Override
    public void inject(com.belvarex.community.connect.post.postmanager.PostUploadManager postUploadManager) {
      // Fetched once so that the video repository, the video posting performance provider and the
      // manager's own field all receive the same FeatureManager.
      com.belvarex.foundation.auth.FeatureManager featureManager = Preconditions.checkNotNullFromComponent(appComponent.featureManager());
      // One MediaClient, built from the application, shared by the manager field and the video and
      // photo repositories.
      com.belvarex.community.connect.media.network.MediaClient mediaClient = new com.belvarex.community.connect.media.network.MediaClient(Preconditions.checkNotNullFromComponent(appComponent.application()));
      com.belvarex.community.connect.post.postmanager.PostUploadManager_MembersInjector.injectPostMediaClient(postUploadManager, mediaClient);
      // The video repository also gets a ConnectSettingsPreferences from the common settings prefs
      // package, built from the application. That is a different class from the
      // ConnectSettingsPreferences returned by connectSettingsPreferences(). The photo repository
      // gets android.net.Uri::parse to turn strings into Uri values.
      com.belvarex.community.connect.post.postmanager.PostUploadManager_MembersInjector.injectPostUploadRepositoryFactory(postUploadManager, new com.belvarex.community.connect.post.postmanager.PostUploadRepositoryFactory(
          new com.belvarex.community.connect.post.postmanager.video.VideoPostUploadRepository(postUploadManager, postClient(), mediaClient, Preconditions.checkNotNullFromComponent(appComponent.application()), featureManager, new com.belvarex.community.common.settings.prefs.ConnectSettingsPreferences(Preconditions.checkNotNullFromComponent(appComponent.application())),
              com.belvarex.community.studio.dagger.StudioModule_ProvideVideoPostingPerformanceFactory.proxyProvideVideoPostingPerformance(new com.belvarex.community.studio.dagger.StudioModule(), featureManager)),
          new com.belvarex.community.connect.post.postmanager.photo.PhotoPostUploadRepository(postUploadManager, postClient(), mediaClient, android.net.Uri::parse),
          new com.belvarex.community.connect.post.postmanager.text.TextPostUploadRepository(postUploadManager, postClient())));
      // Set last, with the same FeatureManager instance fetched at the start of this method.
      com.belvarex.community.connect.post.postmanager.PostUploadManager_MembersInjector.injectFeatureManager(postUploadManager, featureManager);
    }

    /**
     * A new PicassoHelper per view holder; two holders never receive the same helper object.
     */
    @Override
    public void inject(GalleryItemViewHolder galleryItemViewHolder) {
      GalleryItemViewHolder_MembersInjector.injectPicassoHelper(galleryItemViewHolder, new PicassoHelper());
    }

    /**
     * A new PicassoHelper per preview image, as for the gallery view holders.
     */
    @Override
    public void inject(VideoPreviewImage videoPreviewImage) {
      VideoPreviewImage_MembersInjector.injectPicassoHelper(videoPreviewImage, new PicassoHelper());
    }

    /**
     * Trending feed fragment receives only the four base-fragment fields.
     */
    @Override
    public void inject(TrendingFeedFragment trendingFeedFragment) {
      injectTrendingFeedFragment(trendingFeedFragment);
    }

    /**
     * Recent feed fragment receives only the four base-fragment fields.
     */
    @Override
    public void inject(RecentFeedFragment recentFeedFragment) {
      injectRecentFeedFragment(recentFeedFragment);
    }

    /**
     * Following feed fragment receives only the four base-fragment fields.
     */
    @Override
    public void inject(FollowingFeedFragment followingFeedFragment) {
      injectFollowingFeedFragment(followingFeedFragment);
    }

    /**
     * Video feed fragment receives the base fields plus its own VideoRollAnalytics.
     */
    @Override
    public void inject(VideoFeedFragment videoFeedFragment) {
      injectVideoFeedFragment(videoFeedFragment);
    }

    /**
     * Hashtag feed fragment receives only the four base-fragment fields.
     */
    @Override
    public void inject(HashTagFeedFragment hashTagFeedFragment) {
      injectHashTagFeedFragment(hashTagFeedFragment);
    }

    /**
     * Group feed fragment receives only the four base-fragment fields.
     */
    @Override
    public void inject(GroupFeedFragment groupFeedFragment) {
      injectGroupFeedFragment(groupFeedFragment);
    }

    /**
     * Suggestion fragment receives the base fields plus a SearchClient.
     */
    @Override
    public void inject(SuggestionFragment suggestionFragment) {
      injectSuggestionFragment(suggestionFragment);
    }

    /**
     * Only a fresh CommunityUserManagerImpl is set on the settings fragment.
     */
    @Override
    public void inject(ConnectSettingsPreferenceFragment connectSettingsPreferenceFragment) {
      injectConnectSettingsPreferenceFragment(connectSettingsPreferenceFragment);
    }

    /**
     * Sets the progress use case and the upload manager.
     */
    @Override
    public void inject(VideoUploadHelper videoUploadHelper) {
      injectVideoUploadHelper(videoUploadHelper);
    }

    /**
     * Returns a new CommunityUserManagerImpl on each call. A caller that needs one manager across
     * several uses must keep the returned instance.
     */
    @Override
    public CommunityUserManager communityUserManager() {
      return communityUserManagerImpl();
    }

    /**
     * New ConnectComponentImpl per call. It holds only the parent reference, so instances are
     * interchangeable and all reach the same cached FeedRepository.
     */
    @Override
    public ConnectComponent connectComponent() {
      return new ConnectComponentImpl(communityComponentImpl);
    }

    /**
     * New GroupsComponentImpl per call, holding only the parent reference.
     */
    @Override
    public GroupsComponent groupsComponent() {
      return new GroupsComponentImpl(communityComponentImpl);
    }

    /**
     * The upload factory built here has its own PostService, MediaService and user manager,
     * separate from the manager injected on the next-but-one line.
     */
    private EditPostActivity injectEditPostActivity(EditPostActivity instance) {
      EditPostActivity_MembersInjector.injectPostUploadManager(instance, ConnectModule_ProvidePostUploadManagerFactory.providePostUploadManager());
      EditPostActivity_MembersInjector.injectPostUploadFactory(instance, postUploadFactory());
      EditPostActivity_MembersInjector.injectCommunityUserManager(instance, communityUserManagerImpl());
      return instance;
    }

    /**
     * Same upload manager source and a fresh upload factory. No user manager is set on this
     * activity.
     */
    private ScheduledPostsActivity injectScheduledPostsActivity(ScheduledPostsActivity instance) {
      ScheduledPostsActivity_MembersInjector.injectPostUploadManager(instance, ConnectModule_ProvidePostUploadManagerFactory.providePostUploadManager());
      ScheduledPostsActivity_MembersInjector.injectPostUploadFactory(instance, postUploadFactory());
      return instance;
    }

    /**
     * User manager first, then upload manager. Each field set here is independent of the others.
     */
    private SinglePostActivity injectSinglePostActivity(SinglePostActivity instance) {
      SinglePostActivity_MembersInjector.injectCommunityUserManager(instance, communityUserManagerImpl());
      SinglePostActivity_MembersInjector.injectPostUploadManager(instance, ConnectModule_ProvidePostUploadManagerFactory.providePostUploadManager());
      return instance;
    }

    /**
     * The activity's PostClient sits on a PostService of its own.
     */
    private ConnectVideosActivity injectConnectVideosActivity(ConnectVideosActivity instance) {
      ConnectVideosActivity_MembersInjector.injectPostClient(instance, postClient());
      return instance;
    }

    /**
     * The returned instance is the argument itself. inject() ignores it.
     */
    private CreatePostActivity injectCreatePostActivity(CreatePostActivity instance) {
      CreatePostActivity_MembersInjector.injectCommunityUserManager(instance, communityUserManagerImpl());
      return instance;
    }

    /**
     * Same single-field pattern as the create-post activity.
     */
    private AddMembersActivity injectAddMembersActivity(AddMembersActivity instance) {
      AddMembersActivity_MembersInjector.injectCommunityUserManager(instance, communityUserManagerImpl());
      return instance;
    }

    /**
     * Same single-field pattern; the camera activity gets its own manager.
     */
    private CameraActivity injectCameraActivity(CameraActivity instance) {
      CameraActivity_MembersInjector.injectCommunityUserManager(instance, communityUserManagerImpl());
      return instance;
    }

    /**
     * Same single-field pattern for the likes screen.
     */
    private LikesActivity injectLikesActivity(LikesActivity instance) {
      LikesActivity_MembersInjector.injectCommunityUserManager(instance, communityUserManagerImpl());
      return instance;
    }

    /**
     * videoRollAnalytics() rebuilds namedString() and connectSettingsPreferences() for this
     * injection.
     */
    private VideoRollReplyActivity injectVideoRollReplyActivity(VideoRollReplyActivity instance) {
      VideoRollReplyActivity_MembersInjector.injectVideoRollAnalytics(instance, videoRollAnalytics());
      return instance;
    }

    /**
     * Injects a view model built by userProfileHalfSheetViewModel(), so this activity reads from
     * the shared root FeedRepository.
     */
    private UserProfileHalfSheetActivity injectUserProfileHalfSheetActivity(
        UserProfileHalfSheetActivity instance) {
      UserProfileHalfSheetActivity_MembersInjector.injectViewModel(instance, userProfileHalfSheetViewModel());
      return instance;
    }

    /**
     * The four base-fragment fields. The feed-fragment helpers below repeat this sequence before
     * adding their own fields.
     */
    private ConnectBaseFragment injectConnectBaseFragment(ConnectBaseFragment instance) {
      ConnectBaseFragment_MembersInjector.injectPostUploadManager(instance, ConnectModule_ProvidePostUploadManagerFactory.providePostUploadManager());
      ConnectBaseFragment_MembersInjector.injectPostUploadFactory(instance, postUploadFactory());
      ConnectBaseFragment_MembersInjector.injectFeatureManager(instance, Preconditions.checkNotNullFromComponent(appComponent.featureManager()));
      ConnectBaseFragment_MembersInjector.injectCommunityUserManager(instance, communityUserManagerImpl());
      return instance;
    }

    /**
     * Applies the four ConnectBaseFragment injectors to this fragment, then adds a notification
     * service, a setting client and the AppComponent's user preferences manager.
     */
    private ConnectFragment injectConnectFragment(ConnectFragment instance) {
      ConnectBaseFragment_MembersInjector.injectPostUploadManager(instance, ConnectModule_ProvidePostUploadManagerFactory.providePostUploadManager());
      ConnectBaseFragment_MembersInjector.injectPostUploadFactory(instance, postUploadFactory());
      ConnectBaseFragment_MembersInjector.injectFeatureManager(instance, Preconditions.checkNotNullFromComponent(appComponent.featureManager()));
      ConnectBaseFragment_MembersInjector.injectCommunityUserManager(instance, communityUserManagerImpl());
      ConnectFragment_MembersInjector.injectNotificationService(instance, notificationService());
      ConnectFragment_MembersInjector.injectSettingClient(instance, settingClient());
      ConnectFragment_MembersInjector.injectUserPreferencesManager(instance, Preconditions.checkNotNullFromComponent(appComponent.userPreferencesManager()));
      return instance;
    }

    /**
     * Base sequence only. The trending fragment gets its feed data from TrendingFeedComponentImpl,
     * not from fields set here.
     */
    private TrendingFeedFragment injectTrendingFeedFragment(TrendingFeedFragment instance) {
      ConnectBaseFragment_MembersInjector.injectPostUploadManager(instance, ConnectModule_ProvidePostUploadManagerFactory.providePostUploadManager());
      ConnectBaseFragment_MembersInjector.injectPostUploadFactory(instance, postUploadFactory());
      ConnectBaseFragment_MembersInjector.injectFeatureManager(instance, Preconditions.checkNotNullFromComponent(appComponent.featureManager()));
      ConnectBaseFragment_MembersInjector.injectCommunityUserManager(instance, communityUserManagerImpl());
      return instance;
    }

    /**
     * Base sequence only. Recent feed data comes through RecentFeedComponentImpl.
     */
    private RecentFeedFragment injectRecentFeedFragment(RecentFeedFragment instance) {
      ConnectBaseFragment_MembersInjector.injectPostUploadManager(instance, ConnectModule_ProvidePostUploadManagerFactory.providePostUploadManager());
      ConnectBaseFragment_MembersInjector.injectPostUploadFactory(instance, postUploadFactory());
      ConnectBaseFragment_MembersInjector.injectFeatureManager(instance, Preconditions.checkNotNullFromComponent(appComponent.featureManager()));
      ConnectBaseFragment_MembersInjector.injectCommunityUserManager(instance, communityUserManagerImpl());
      return instance;
    }

    /**
     * Base sequence only. Following feed data comes through FollowingFeedComponentImpl.
     */
    private FollowingFeedFragment injectFollowingFeedFragment(FollowingFeedFragment instance) {
      ConnectBaseFragment_MembersInjector.injectPostUploadManager(instance, ConnectModule_ProvidePostUploadManagerFactory.providePostUploadManager());
      ConnectBaseFragment_MembersInjector.injectPostUploadFactory(instance, postUploadFactory());
      ConnectBaseFragment_MembersInjector.injectFeatureManager(instance, Preconditions.checkNotNullFromComponent(appComponent.featureManager()));
      ConnectBaseFragment_MembersInjector.injectCommunityUserManager(instance, communityUserManagerImpl());
      return instance;
    }

    /**
     * Base sequence plus a VideoRollAnalytics built for this fragment alone.
     */
    private VideoFeedFragment injectVideoFeedFragment(VideoFeedFragment instance) {
      ConnectBaseFragment_MembersInjector.injectPostUploadManager(instance, ConnectModule_ProvidePostUploadManagerFactory.providePostUploadManager());
      ConnectBaseFragment_MembersInjector.injectPostUploadFactory(instance, postUploadFactory());
      ConnectBaseFragment_MembersInjector.injectFeatureManager(instance, Preconditions.checkNotNullFromComponent(appComponent.featureManager()));
      ConnectBaseFragment_MembersInjector.injectCommunityUserManager(instance, communityUserManagerImpl());
      VideoFeedFragment_MembersInjector.injectVideoRollAnalytics(instance, videoRollAnalytics());
      return instance;
    }

    /**
     * Base sequence only. Hashtag feed data comes through HashTagComponentImpl.
     */
    private HashTagFeedFragment injectHashTagFeedFragment(HashTagFeedFragment instance) {
      ConnectBaseFragment_MembersInjector.injectPostUploadManager(instance, ConnectModule_ProvidePostUploadManagerFactory.providePostUploadManager());
      ConnectBaseFragment_MembersInjector.injectPostUploadFactory(instance, postUploadFactory());
      ConnectBaseFragment_MembersInjector.injectFeatureManager(instance, Preconditions.checkNotNullFromComponent(appComponent.featureManager()));
      ConnectBaseFragment_MembersInjector.injectCommunityUserManager(instance, communityUserManagerImpl());
      return instance;
    }

    /**
     * Base sequence only. Group feed data comes through GroupFeedComponentImpl.
     */
    private GroupFeedFragment injectGroupFeedFragment(GroupFeedFragment instance) {
      ConnectBaseFragment_MembersInjector.injectPostUploadManager(instance, ConnectModule_ProvidePostUploadManagerFactory.providePostUploadManager());
      ConnectBaseFragment_MembersInjector.injectPostUploadFactory(instance, postUploadFactory());
      ConnectBaseFragment_MembersInjector.injectFeatureManager(instance, Preconditions.checkNotNullFromComponent(appComponent.featureManager()));
      ConnectBaseFragment_MembersInjector.injectCommunityUserManager(instance, communityUserManagerImpl());
      return instance;
    }

    /**
     * Base sequence plus a SearchClient over a new CMXService.
     */
    private SuggestionFragment injectSuggestionFragment(SuggestionFragment instance) {
      ConnectBaseFragment_MembersInjector.injectPostUploadManager(instance, ConnectModule_ProvidePostUploadManagerFactory.providePostUploadManager());
      ConnectBaseFragment_MembersInjector.injectPostUploadFactory(instance, postUploadFactory());
      ConnectBaseFragment_MembersInjector.injectFeatureManager(instance, Preconditions.checkNotNullFromComponent(appComponent.featureManager()));
      ConnectBaseFragment_MembersInjector.injectCommunityUserManager(instance, communityUserManagerImpl());
      SuggestionFragment_MembersInjector.injectSearchClient(instance, searchClient());
      return instance;
    }

    /**
     * A single field: a fresh user manager.
     */
    private ConnectSettingsPreferenceFragment injectConnectSettingsPreferenceFragment(
        ConnectSettingsPreferenceFragment instance) {
      ConnectSettingsPreferenceFragment_MembersInjector.injectCommunityUserManager(instance, communityUserManagerImpl());
      return instance;
    }

    /**
     * Progress use case first, then the upload manager from the connect module's static provider.
     */
    private VideoUploadHelper injectVideoUploadHelper(VideoUploadHelper instance) {
      VideoUploadHelper_MembersInjector.injectVideoUploadProgressUseCase(instance, videoUploadProgressUseCase());
      VideoUploadHelper_MembersInjector.injectPostUploadManager(instance, ConnectModule_ProvidePostUploadManagerFactory.providePostUploadManager());
      return instance;
    }

    @Override
    public void inject(SingleScheduledPostActivity singleScheduledPostActivity) {
    }

    @Override
    public void inject(ReactionsCategoryActivity reactionsCategoryActivity) {
    }

    /**
     * Adapts the AppComponent's authRetrofitFactory() to the Provider interface for initialize().
     * Nothing is cached: each get() asks the AppComponent again and throws NullPointerException if
     * it returns null.
     */
    private static final class AuthRetrofitFactoryProvider implements Provider<AuthRetrofitFactory> {
      private final AppComponent appComponent;

      AuthRetrofitFactoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AuthRetrofitFactory get() {
        return Preconditions.checkNotNullFromComponent(appComponent.authRetrofitFactory());
      }
    }
  }

  /**
   * Child of the root for the connect screens. It holds only the parent, rebuilds services from
   * the parent's AppComponent on every call, and creates the feed, posting, report, profile and
   * settings child components, passing both itself and the root to each.
   */
  private static final class ConnectComponentImpl implements ConnectComponent {
    private final CommunityComponentImpl communityComponentImpl;

    /**
     * Self-reference passed to each child so they can reach this component's private builder
     * methods.
     */
    private final ConnectComponentImpl connectComponentImpl = this;

    private ConnectComponentImpl(CommunityComponentImpl communityComponentImpl) {
      this.communityComponentImpl = communityComponentImpl;
    }

    /**
     * Fresh PostService per call. It feeds postRepository(), postRepository2(),
     * hashTagFeedRepository() and ReportPostComponentImpl.
     */
    private PostService postService() {
      return ConnectModule_ProvidePostsServiceFactory.providePostsService(Preconditions.checkNotNullFromComponent(communityComponentImpl.appComponent.authRetrofitFactory()));
    }

    /**
     * Community-side PostRepository here, the reverse of the root's naming. Child feed components
     * take their post data from this method.
     */
    private PostRepository postRepository() {
      return ConnectModule_ProvidePostRepositoryFactory.providePostRepository(postService());
    }

    /**
     * Fresh ConnectUserService, used only by profileRepository().
     */
    private ConnectUserService connectUserService() {
      return ConnectModule_ProvideConnectUserServiceFactory.provideConnectUserService(Preconditions.checkNotNullFromComponent(communityComponentImpl.appComponent.authRetrofitFactory()));
    }

    /**
     * Profile data access used by the options and follow use cases in the feed children.
     */
    private ProfileRepository profileRepository() {
      return ConnectModule_ProvideProfileRepositoryFactory.provideProfileRepository(connectUserService());
    }

    /**
     * Fresh CreateReplyService, used only by replyRepository().
     */
    private CreateReplyService createReplyService() {
      return ConnectModule_ProvideCreateReplyServiceFactory.provideCreateReplyService(Preconditions.checkNotNullFromComponent(communityComponentImpl.appComponent.authRetrofitFactory()));
    }

    /**
     * Reply data access behind every InLineReplyUseCaseImpl built by the feed and profile
     * children.
     */
    private ReplyRepository replyRepository() {
      return ConnectModule_ProvideReplyRepositoryFactory.provideReplyRepository(createReplyService());
    }

    /**
     * Fresh MediaService per call, used only through mediaRepository().
     */
    private MediaService mediaService() {
      return ConnectModule_ProvideMediaServiceFactory.provideMediaService(Preconditions.checkNotNullFromComponent(communityComponentImpl.appComponent.authRetrofitFactory()));
    }

    /**
     * Used by postUploadFactory() and by UserProfileComponentImpl's UserSettingsUseCase.
     */
    private MediaRepository mediaRepository() {
      return ConnectModule_ProvideMediaRepositoryFactory.provideMediaRepository(mediaService());
    }

    /**
     * Upload-side postmanager repository, the counterpart of the root's postRepository().
     * postUploadFactory() consumes it.
     */
    private com.belvarex.postmanager.data.PostRepository postRepository2(
        ) {
      return ConnectModule_ProvideUploadPostRepositoryFactory.provideUploadPostRepository(postService());
    }

    /**
     * Same construction as the root's method, reading the root's communityUserManagerImpl(), so
     * each call still creates a new user manager. SharePrivacyComponentImpl and
     * SettingsComponentImpl return this method's result.
     */
    private ConnectSettingsPreferences connectSettingsPreferences() {
      return ConnectModule_ProvideConnectSettingsPreferencesFactory.provideConnectSettingsPreferences(Preconditions.checkNotNullFromComponent(communityComponentImpl.appComponent.application()), communityComponentImpl.communityUserManagerImpl());
    }

    /**
     * Mirrors the root's postUploadFactory() with mixed sources. postUseCase() and
     * postUploadPreferencesRepository() come from the root, while media and upload repositories
     * come from here. One call still builds two PostService objects.
     */
    private PostUploadFactory postUploadFactory() {
      return ConnectModule_ProvidePostUploadFactoryFactory.providePostUploadFactory(communityComponentImpl.postUseCase(), mediaRepository(), communityComponentImpl.postUploadPreferencesRepository(), Preconditions.checkNotNullFromComponent(communityComponentImpl.appComponent.application()), postRepository2(), connectSettingsPreferences());
    }

    /**
     * Hashtag feed repository over a fresh PostService, independent of the shared FeedRepository.
     */
    private HashTagFeedRepository hashTagFeedRepository() {
      return ConnectModule_ProvideHashTagFeedRepositoryFactory.provideHashTagFeedRepository(postService());
    }

    /**
     * Fresh VideoPostService, consumed by VideoFeedComponentImpl's video post repository.
     */
    private VideoPostService videoPostService() {
      return ConnectModule_ProvideVideoPostServiceFactory.provideVideoPostService(Preconditions.checkNotNullFromComponent(communityComponentImpl.appComponent.authRetrofitFactory()));
    }

    /**
     * Fresh ProfileService. It feeds profileClient() and FollowRequestComponentImpl's use case.
     */
    private ProfileService profileService() {
      return ConnectModule_ProvideProfileServiceFactory.provideProfileService(Preconditions.checkNotNullFromComponent(communityComponentImpl.appComponent.authRetrofitFactory()));
    }

    /**
     * Fresh ProfileClient. It is used by the followers repository in UserProfileComponentImpl, by
     * the block-user use case and by the show-follow use case.
     */
    private ProfileClient profileClient() {
      return ConnectModule_ProvideProfileClientFactory.provideProfileClient(profileService());
    }

    /**
     * Fresh ReplyService, shared in name only by ReplyComponentImpl and ReportReplyComponentImpl;
     * each call yields a new object.
     */
    private ReplyService replyService() {
      return ConnectModule_ProvideReplyServiceFactory.provideReplyService(Preconditions.checkNotNullFromComponent(communityComponentImpl.appComponent.authRetrofitFactory()));
    }

    /**
     * Fresh SettingsService, backing settingClient() only.
     */
    private SettingsService settingsService() {
      return ConnectModule_ProvideSettingsServiceFactory.provideSettingsService(Preconditions.checkNotNullFromComponent(communityComponentImpl.appComponent.authRetrofitFactory()));
    }

    /**
     * Fresh SettingClient, passed to NotificationsSubcomponentImpl's use case.
     */
    private SettingClient settingClient() {
      return ConnectModule_ProvideSettingClientFactory.provideSettingClient(settingsService());
    }

    /**
     * Fresh LikedUserService, used by LikesComponentImpl and ReactionsCategoryComponentImpl.
     */
    private LikedUserService likedUserService() {
      return ConnectModule_ProvideLikedUserServiceFactory.provideLikedUserService(Preconditions.checkNotNullFromComponent(communityComponentImpl.appComponent.authRetrofitFactory()));
    }

    /**
     * Fresh SearchService, used by SearchComponentImpl's repository.
     */
    private SearchService searchService() {
      return ConnectModule_ProvideSearchServiceFactory.provideSearchService(Preconditions.checkNotNullFromComponent(communityComponentImpl.appComponent.authRetrofitFactory()));
    }

    /**
     * Fresh TagService, the second service behind SearchComponentImpl's repository.
     */
    private TagService tagService() {
      return ConnectModule_ProvideTagServiceFactory.provideTagService(Preconditions.checkNotNullFromComponent(communityComponentImpl.appComponent.authRetrofitFactory()));
    }

    /**
     * Public on the interface and also used by NotificationsSubcomponentImpl. Each call builds a
     * new service.
     */
    @Override
    public NotificationService notificationService() {
      return ConnectModule_ProvideNotificationServiceFactory.provideNotificationService(Preconditions.checkNotNullFromComponent(communityComponentImpl.appComponent.authRetrofitFactory()));
    }

    /**
     * Each child factory method below creates a new child per call; none are cached. This one
     * receives both parents so it can reach the root's shared FeedRepository and groups
     * repository.
     */
    @Override
    public TrendingFeedComponent trendingFeedComponent() {
      return new TrendingFeedComponentImpl(communityComponentImpl, connectComponentImpl);
    }

    /**
     * New recent-feed child per call, reading the shared FeedRepository through the root.
     */
    @Override
    public RecentFeedComponent recentFeedComponent() {
      return new RecentFeedComponentImpl(communityComponentImpl, connectComponentImpl);
    }

    /**
     * New following-feed child per call, reading the shared FeedRepository through the root.
     */
    @Override
    public FollowingFeedComponent followingFeedComponent() {
      return new FollowingFeedComponentImpl(communityComponentImpl, connectComponentImpl);
    }

    /**
     * New my-groups-feed child per call, reading the shared FeedRepository through the root.
     */
    @Override
    public MyGroupsFeedComponent myGroupsFeedComponent() {
      return new MyGroupsFeedComponentImpl(communityComponentImpl, connectComponentImpl);
    }

    /**
     * New hashtag child per call, which uses its own hashtag repository rather than the shared
     * FeedRepository.
     */
    @Override
    public HashTagComponent hashTagComponent() {
      return new HashTagComponentImpl(communityComponentImpl, connectComponentImpl);
    }

    /**
     * New video-feed child per call, built on the video post service.
     */
    @Override
    public VideoFeedComponent videoFeedComponent() {
      return new VideoFeedComponentImpl(communityComponentImpl, connectComponentImpl);
    }

    /**
     * New video-upload child per call.
     */
    @Override
    public VideoUploadComponent videoUploadComponent() {
      return new VideoUploadComponentImpl(communityComponentImpl, connectComponentImpl);
    }

    /**
     * New user-profile child per call. Its user feed goes through the root's
     * userFeedUseCaseImpl().
     */
    @Override
    public UserProfileComponent userProfileComponent() {
      return new UserProfileComponentImpl(communityComponentImpl, connectComponentImpl);
    }

    /**
     * New gallery child per call, each with its own GalleryModule.
     */
    @Override
    public GalleryComponent galleryComponent() {
      return new GalleryComponentImpl(communityComponentImpl, connectComponentImpl);
    }

    /**
     * New report-post child per call.
     */
    @Override
    public ReportPostComponent reportPostComponent() {
      return new ReportPostComponentImpl(communityComponentImpl, connectComponentImpl);
    }

    /**
     * New report-member child per call.
     */
    @Override
    public ReportMemberComponent reportMemberComponent() {
      return new ReportMemberComponentImpl(communityComponentImpl, connectComponentImpl);
    }

    /**
     * New report-reply child per call.
     */
    @Override
    public ReportReplyComponent reportReplyComponent() {
      return new ReportReplyComponentImpl(communityComponentImpl, connectComponentImpl);
    }

    /**
     * Returns a lambda rather than a named class, so the SharePostComponent interface has a single
     * abstract method.
     */
    @Override
    public SharePostComponent sharePostComponent() {
      // One module per sharePostComponent() call, captured by the lambda below. Repeated calls on
      // the returned component reuse this module but nothing built from it.
      SharePostModule sharePostModule = new SharePostModule();
      // Every call of the lambda rebuilds the use case, the mapper, a CommunityUserStore and the
      // view model factory. The use case takes its upload manager from
      // PostUploadManager.getInstance(), while the mapper takes it from the connect module's
      // providePostUploadManager().
      return () -> SharePostModule_ProvideSharePostViewModelFactoryFactory.proxyProvideSharePostViewModelFactory(sharePostModule,
          SharePostModule_ProvideSharePostUseCaseFactory.proxyProvideSharePostUseCase(sharePostModule, new CommunityUserStore(communityComponentImpl.context()), com.belvarex.community.connect.post.postmanager.PostUploadManager.getInstance()),
          SharePostModule_ProvideSharePostMapperFactory.proxyProvideSharePostMapper(sharePostModule, ConnectModule_ProvidePostUploadManagerFactory.providePostUploadManager()));
    }

    /**
     * New share-privacy child per call, each with its own SharePrivacyModule.
     */
    @Override
    public SharePrivacyComponent sharePrivacyComponent() {
      return new SharePrivacyComponentImpl(communityComponentImpl, connectComponentImpl);
    }

    /**
     * New notifications child per call.
     */
    @Override
    public NotificationsSubcomponent notificationComponent() {
      return new NotificationsSubcomponentImpl(communityComponentImpl, connectComponentImpl);
    }

    /**
     * New scheduled-posts child per call, each with its own ScheduledPostsModule.
     */
    @Override
    public ScheduledPostsComponent scheduledPostsComponent() {
      return new ScheduledPostsComponentImpl(communityComponentImpl, connectComponentImpl);
    }

    /**
     * New single-post child per call.
     */
    @Override
    public SinglePostComponent singlePostComponent() {
      return new SinglePostComponentImpl(communityComponentImpl, connectComponentImpl);
    }

    /**
     * New reactions-category child per call.
     */
    @Override
    public ReactionsCategoryComponent categoryReactionsComponent() {
      return new ReactionsCategoryComponentImpl(communityComponentImpl, connectComponentImpl);
    }

    /**
     * New create-post child per call, each with its own CreatePostModule.
     */
    @Override
    public CreatePostComponent createPostComponent() {
      return new CreatePostComponentImpl(communityComponentImpl, connectComponentImpl);
    }

    /**
     * New search child per call, each with its own SearchModule.
     */
    @Override
    public SearchComponent searchComponent() {
      return new SearchComponentImpl(communityComponentImpl, connectComponentImpl);
    }

    /**
     * New likes child per call.
     */
    @Override
    public LikesComponent likesComponent() {
      return new LikesComponentImpl(communityComponentImpl, connectComponentImpl);
    }

    /**
     * New reply child per call.
     */
    @Override
    public ReplyComponent replyComponent() {
      return new ReplyComponentImpl(communityComponentImpl, connectComponentImpl);
    }

    /**
     * New settings child per call.
     */
    @Override
    public SettingsComponent settingsComponent() {
      return new SettingsComponentImpl(communityComponentImpl, connectComponentImpl);
    }

    /**
     * New follow-request child per call, each with its own FollowRequestModule.
     */
    @Override
    public FollowRequestComponent followRequestComponent() {
      return new FollowRequestComponentImpl(communityComponentImpl, connectComponentImpl);
    }

    /**
     * New show-follow child per call.
     */
    @Override
    public ShowFollowComponent showFollowComponent() {
      return new ShowFollowComponentImpl(communityComponentImpl, connectComponentImpl);
    }
  }

  /**
   * Child of the root for group screens. It builds groups services with the root's shared
   * groupsModule and exposes its helpers to the group child components, which receive both this
   * component and the root.
   */
  private static final class GroupsComponentImpl implements GroupsComponent {
    private final CommunityComponentImpl communityComponentImpl;

    /**
     * Self-reference passed into each group child so they can call this component's private
     * methods.
     */
    private final GroupsComponentImpl groupsComponentImpl = this;

    private GroupsComponentImpl(CommunityComponentImpl communityComponentImpl) {
      this.communityComponentImpl = communityComponentImpl;
    }

    /**
     * Fresh GroupsService per call. GroupInfo, AddMembers, JoinRequests and EditGroupInfo children
     * build their repositories on it.
     */
    private GroupsService groupsService() {
      return GroupsModule_ProvideGroupsServiceFactory.provideGroupsService(communityComponentImpl.groupsModule, Preconditions.checkNotNullFromComponent(communityComponentImpl.appComponent.authRetrofitFactory()));
    }

    /**
     * Fresh V2 search service, used only by groupsRepository() here.
     */
    private GroupsSearchServiceV2 groupsSearchServiceV2() {
      return GroupsModule_ProvideGroupSearchServiceV2Factory.provideGroupSearchServiceV2(communityComponentImpl.groupsModule, Preconditions.checkNotNullFromComponent(communityComponentImpl.appComponent.authRetrofitFactory()));
    }

    /**
     * Same construction as the root's groupsRepository(), with the same groupsModule object.
     * GroupsEntry, GroupsSearch, BrowseGroups and the GroupInfo children use this copy.
     */
    private GroupsRepository groupsRepository() {
      return GroupsModule_ProvideGroupsRepository$_communityFactory.provideGroupsRepository$_community(communityComponentImpl.groupsModule, groupsService(), groupsSearchServiceV2());
    }

    /**
     * The original group search service, distinct from the V2 one. Member-list and add-members
     * repositories pair it with groupsService().
     */
    private GroupsSearchService groupsSearchService() {
      return GroupsModule_ProvideGroupSearchServiceFactory.provideGroupSearchService(communityComponentImpl.groupsModule, Preconditions.checkNotNullFromComponent(communityComponentImpl.appComponent.authRetrofitFactory()));
    }

    /**
     * Backs BrowseGroupsComponentImpl.getUserGroupsUseCase(). Each call builds a new repository
     * beneath it.
     */
    private GetUserGroupsUseCase getUserGroupsUseCase() {
      return GroupsModule_ProvideGetUserGroupsUseCase$_communityFactory.provideGetUserGroupsUseCase$_community(communityComponentImpl.groupsModule, groupsRepository());
    }

    /**
     * New group-info child per call. It reads the root's groupInfoModule rather than creating one.
     */
    @Override
    public GroupInfoComponent groupInfoComponent() {
      return new GroupInfoComponentImpl(communityComponentImpl, groupsComponentImpl);
    }

    /**
     * New add-members child per call, each with its own AddMembersModule.
     */
    @Override
    public AddMembersComponent addMembersComponent() {
      return new AddMembersComponentImpl(communityComponentImpl, groupsComponentImpl);
    }

    /**
     * New groups-entry child per call, each with its own GroupsEntryModule.
     */
    @Override
    public GroupsEntryComponent groupsEntryComponent() {
      return new GroupsEntryComponentImpl(communityComponentImpl, groupsComponentImpl);
    }

    /**
     * New join-requests child per call, each with its own JoinRequestsModule.
     */
    @Override
    public JoinRequestsComponent joinRequestsComponent() {
      return new JoinRequestsComponentImpl(communityComponentImpl, groupsComponentImpl);
    }

    /**
     * New groups-search child per call.
     */
    @Override
    public GroupsSearchComponent groupsSearchComponent() {
      return new GroupsSearchComponentImpl(communityComponentImpl, groupsComponentImpl);
    }

    /**
     * New browse-groups child per call.
     */
    @Override
    public BrowseGroupsComponent browseGroupsComponent() {
      return new BrowseGroupsComponentImpl(communityComponentImpl, groupsComponentImpl);
    }

    /**
     * New group-feed child per call. It builds its post use cases itself, without a
     * ConnectComponentImpl.
     */
    @Override
    public GroupFeedComponent groupFeedComponent() {
      return new GroupFeedComponentImpl(communityComponentImpl, groupsComponentImpl);
    }

    /**
     * New edit-group-info child per call.
     */
    @Override
    public EditGroupInfoComponent editGroupInfoComponent() {
      return new EditGroupInfoComponentImpl(communityComponentImpl, groupsComponentImpl);
    }
  }

  /**
   * Provides group-info and member-list factories and use cases. It uses the root's shared
   * groupInfoModule and this component's parent for services.
   */
  private static final class GroupInfoComponentImpl implements GroupInfoComponent {
    private final CommunityComponentImpl communityComponentImpl;

    private final GroupsComponentImpl groupsComponentImpl;

    private final GroupInfoComponentImpl groupInfoComponentImpl = this;

    private GroupInfoComponentImpl(CommunityComponentImpl communityComponentImpl,
        GroupsComponentImpl groupsComponentImpl) {
      this.communityComponentImpl = communityComponentImpl;
      this.groupsComponentImpl = groupsComponentImpl;


    }

    /**
     * Repository built from the shared groupInfoModule and a fresh GroupsService from the parent.
     */
    private GroupInfoRepository groupInfoRepository() {
      return GroupInfoModule_ProvideGroupInfoRepositoryFactory.provideGroupInfoRepository(communityComponentImpl.groupInfoModule, groupsComponentImpl.groupsService());
    }

    /**
     * Built with its constructor, not through GroupsEntryModule as in GroupsEntryComponentImpl.
     * Both paths take the groups repository, user preferences manager and user manager.
     */
    private GroupsEntryUseCase groupsEntryUseCase() {
      return new GroupsEntryUseCase(groupsComponentImpl.groupsRepository(), Preconditions.checkNotNullFromComponent(communityComponentImpl.appComponent.userPreferencesManager()), Preconditions.checkNotNullFromComponent(communityComponentImpl.appComponent.userManager()));
    }

    /**
     * Member-list repository over fresh GroupsService and GroupsSearchService instances from the
     * parent.
     */
    private MemberListRepository memberListRepository() {
      return GroupInfoModule_ProvideMemberListRepositoryFactory.provideMemberListRepository(communityComponentImpl.groupInfoModule, groupsComponentImpl.groupsService(), groupsComponentImpl.groupsSearchService());
    }

    /**
     * Each call builds its own use case chain, so the factory returned here and the public
     * groupInfoUseCase() never share instances.
     */
    @Override
    public GroupInfoViewModelFactory groupInfoViewModelFactory() {
      return GroupInfoModule_ProvideGroupInfoViewModelFactoryFactory.provideGroupInfoViewModelFactory(communityComponentImpl.groupInfoModule, groupInfoUseCase());
    }

    /**
     * Each call builds a fresh member-list use case for the factory, separate from
     * memberListUseCase().
     */
    @Override
    public MemberListViewModelFactory memberListViewModelFactory() {
      return GroupInfoModule_ProvideMemberListViewModelFactoryFactory.provideMemberListViewModelFactory(communityComponentImpl.groupInfoModule, memberListUseCase());
    }

    /**
     * Combines a fresh repository with a fresh groups-entry use case. Every call rebuilds both.
     */
    @Override
    public GroupInfoUseCase groupInfoUseCase() {
      return GroupInfoModule_ProvideGroupInfoUseCaseFactory.provideGroupInfoUseCase(communityComponentImpl.groupInfoModule, groupInfoRepository(), groupsEntryUseCase());
    }

    /**
     * A fresh use case over a fresh member-list repository on every call.
     */
    @Override
    public MemberListUseCase memberListUseCase() {
      return GroupInfoModule_ProvideMemberListUseCaseFactory.provideMemberListUseCase(communityComponentImpl.groupInfoModule, memberListRepository());
    }
  }

  /**
   * Provides the two add-members view model factories. One AddMembersModule is created per
   * component instance and used for all of its providers.
   */
  private static final class AddMembersComponentImpl implements AddMembersComponent {
    private final CommunityComponentImpl communityComponentImpl;

    private final GroupsComponentImpl groupsComponentImpl;

    private final AddMembersComponentImpl addMembersComponentImpl = this;

    private final AddMembersModule addMembersModule;

    private AddMembersComponentImpl(CommunityComponentImpl communityComponentImpl,
        GroupsComponentImpl groupsComponentImpl) {
      this.communityComponentImpl = communityComponentImpl;
      this.groupsComponentImpl = groupsComponentImpl;
      // Module created in the constructor, so every method of this instance passes the same module
      // object.
      this.addMembersModule = new AddMembersModule();

    }

    /**
     * Repository over the parent's fresh groups and search services.
     */
    private AddMembersRepository addMembersRepository() {
      return AddMembersModule_ProvideAddMembersRepositoryFactory.provideAddMembersRepository(addMembersModule, groupsComponentImpl.groupsService(), groupsComponentImpl.groupsSearchService());
    }

    /**
     * Combines the repository with a ProfileClient from the root, not from ConnectComponentImpl.
     */
    private AddMembersUseCase addMembersUseCase() {
      return AddMembersModule_ProvideAddMembersUseCaseFactory.provideAddMembersUseCase(addMembersModule, addMembersRepository(), communityComponentImpl.profileClient());
    }

    /**
     * The search factory and the add factory each get their own use case, so the two screens do
     * not share one instance.
     */
    @Override
    public AddMembersSearchViewModelFactory searchViewModelFactory() {
      return AddMembersModule_ProvideAddMembersSearchViewModelFactoryFactory.provideAddMembersSearchViewModelFactory(addMembersModule, addMembersUseCase());
    }

    /**
     * Same use case construction as the search factory, but a separate instance.
     */
    @Override
    public AddMembersViewModelFactory addMembersViewModelFactory() {
      return AddMembersModule_ProvideAddMembersViewModelFactoryFactory.provideAddMembersViewModelFactory(addMembersModule, addMembersUseCase());
    }
  }

  /**
   * Exposes the groups-entry use case built through GroupsEntryModule.
   */
  private static final class GroupsEntryComponentImpl implements GroupsEntryComponent {
    private final CommunityComponentImpl communityComponentImpl;

    private final GroupsComponentImpl groupsComponentImpl;

    private final GroupsEntryComponentImpl groupsEntryComponentImpl = this;

    /**
     * One module per component instance, used by groupsEntryUseCase().
     */
    private final GroupsEntryModule groupsEntryModule;

    private GroupsEntryComponentImpl(CommunityComponentImpl communityComponentImpl,
        GroupsComponentImpl groupsComponentImpl) {
      this.communityComponentImpl = communityComponentImpl;
      this.groupsComponentImpl = groupsComponentImpl;
      this.groupsEntryModule = new GroupsEntryModule();

    }

    @Override
    public GroupsEntryUseCase groupsEntryUseCase() {
      // Takes the parent's groups repository plus two AppComponent managers, each checked for
      // null.
      return GroupsEntryModule_ProvideGroupsEntryUseCaseFactory.provideGroupsEntryUseCase(groupsEntryModule, groupsComponentImpl.groupsRepository(), Preconditions.checkNotNullFromComponent(communityComponentImpl.appComponent.userPreferencesManager()), Preconditions.checkNotNullFromComponent(communityComponentImpl.appComponent.userManager()));
    }
  }

  /**
   * Builds the join-requests view model factory chain on the parent's groups service.
   */
  private static final class JoinRequestsComponentImpl implements JoinRequestsComponent {
    private final CommunityComponentImpl communityComponentImpl;

    private final GroupsComponentImpl groupsComponentImpl;

    private final JoinRequestsComponentImpl joinRequestsComponentImpl = this;

    /**
     * One module per component instance, used by all three providers below.
     */
    private final JoinRequestsModule joinRequestsModule;

    private JoinRequestsComponentImpl(CommunityComponentImpl communityComponentImpl,
        GroupsComponentImpl groupsComponentImpl) {
      this.communityComponentImpl = communityComponentImpl;
      this.groupsComponentImpl = groupsComponentImpl;
      this.joinRequestsModule = new JoinRequestsModule();

    }

    /**
     * Repository over a fresh GroupsService from the parent.
     */
    private JoinRequestsRepository joinRequestsRepository() {
      return JoinRequestsModule_ProvideJoinRequestsRepositoryFactory.provideJoinRequestsRepository(joinRequestsModule, groupsComponentImpl.groupsService());
    }

    /**
     * Use case over a fresh repository; only viewModelFactory() calls it.
     */
    private JoinRequestsUseCase joinRequestsUseCase() {
      return JoinRequestsModule_ProvideJoinRequestsUseCaseFactory.provideJoinRequestsUseCase(joinRequestsModule, joinRequestsRepository());
    }

    @Override
    public JoinRequestsViewModelFactory viewModelFactory() {
      // Each call builds a new factory over a new use case chain.
      return JoinRequestsModule_ProvideJoinRequestsViewModelFactoryFactory.provideJoinRequestsViewModelFactory(joinRequestsModule, joinRequestsUseCase());
    }
  }

  /**
   * Exposes the groups search use case built through GroupsSearchModule.
   */
  private static final class GroupsSearchComponentImpl implements GroupsSearchComponent {
    private final CommunityComponentImpl communityComponentImpl;

    private final GroupsComponentImpl groupsComponentImpl;

    private final GroupsSearchComponentImpl groupsSearchComponentImpl = this;

    /**
     * One module per component instance.
     */
    private final GroupsSearchModule groupsSearchModule;

    private GroupsSearchComponentImpl(CommunityComponentImpl communityComponentImpl,
        GroupsComponentImpl groupsComponentImpl) {
      this.communityComponentImpl = communityComponentImpl;
      this.groupsComponentImpl = groupsComponentImpl;
      this.groupsSearchModule = new GroupsSearchModule();

    }

    @Override
    public GroupsSearchUseCase groupsSearchUseCase() {
      // Besides the repository and user manager, this path reads the AppComponent's region
      // provider, which throws NullPointerException if it is null.
      return GroupsSearchModule_ProvideGroupsSearchUseCaseFactory.provideGroupsSearchUseCase(groupsSearchModule, groupsComponentImpl.groupsRepository(), Preconditions.checkNotNullFromComponent(communityComponentImpl.appComponent.userManager()), Preconditions.checkNotNullFromComponent(communityComponentImpl.appComponent.regionProvider()));
    }
  }

  /**
   * Exposes use cases for browsing groups, by category and for the current user.
   */
  private static final class BrowseGroupsComponentImpl implements BrowseGroupsComponent {
    private final CommunityComponentImpl communityComponentImpl;

    private final GroupsComponentImpl groupsComponentImpl;

    private final BrowseGroupsComponentImpl browseGroupsComponentImpl = this;

    /**
     * One module per component instance, used by getGroupsByCategoryUseCase().
     */
    private final BrowseGroupsModule browseGroupsModule;

    private BrowseGroupsComponentImpl(CommunityComponentImpl communityComponentImpl,
        GroupsComponentImpl groupsComponentImpl) {
      this.communityComponentImpl = communityComponentImpl;
      this.groupsComponentImpl = groupsComponentImpl;
      this.browseGroupsModule = new BrowseGroupsModule();

    }

    @Override
    public GetGroupsByCategoryUseCase getGroupsByCategoryUseCase() {
      // Combines the parent's groups repository with the AppComponent's user manager.
      return BrowseGroupsModule_ProvideGetGroupsByCategoryUseCaseFactory.provideGetGroupsByCategoryUseCase(browseGroupsModule, groupsComponentImpl.groupsRepository(), Preconditions.checkNotNullFromComponent(communityComponentImpl.appComponent.userManager()));
    }

    @Override
    public GetUserGroupsUseCase getUserGroupsUseCase() {
      // Delegates to the parent, which builds it with the root's groupsModule rather than this
      // component's BrowseGroupsModule.
      return groupsComponentImpl.getUserGroupsUseCase();
    }
  }

  /**
   * Builds every group-feed use case locally from the root's modules and AppComponent, because it
   * receives no ConnectComponentImpl. Each public method returns a fresh instance per call.
   */
  private static final class GroupFeedComponentImpl implements GroupFeedComponent {
    private final CommunityComponentImpl communityComponentImpl;

    private final GroupsComponentImpl groupsComponentImpl;

    private final GroupFeedComponentImpl groupFeedComponentImpl = this;

    private GroupFeedComponentImpl(CommunityComponentImpl communityComponentImpl,
        GroupsComponentImpl groupsComponentImpl) {
      this.communityComponentImpl = communityComponentImpl;
      this.groupsComponentImpl = groupsComponentImpl;


    }

    /**
     * Local copy of the groups service builder using the root's groupsModule.
     */
    private GroupsService groupsService() {
      return GroupsModule_ProvideGroupsServiceFactory.provideGroupsService(communityComponentImpl.groupsModule, Preconditions.checkNotNullFromComponent(communityComponentImpl.appComponent.authRetrofitFactory()));
    }

    /**
     * Group info repository from the root's shared groupInfoModule.
     */
    private GroupInfoRepository groupInfoRepository() {
      return GroupInfoModule_ProvideGroupInfoRepositoryFactory.provideGroupInfoRepository(communityComponentImpl.groupInfoModule, groupsService());
    }

    /**
     * Group use case over a fresh group info repository.
     */
    private GroupUseCaseImpl groupUseCaseImpl() {
      return new GroupUseCaseImpl(groupInfoRepository());
    }

    /**
     * Fresh PostService feeding both repositories below.
     */
    private PostService postService() {
      return ConnectModule_ProvidePostsServiceFactory.providePostsService(Preconditions.checkNotNullFromComponent(communityComponentImpl.appComponent.authRetrofitFactory()));
    }

    /**
     * Community-side PostRepository, rebuilt for each use case that asks.
     */
    private PostRepository postRepository() {
      return ConnectModule_ProvidePostRepositoryFactory.providePostRepository(postService());
    }

    /**
     * Reads posts from a fresh PostRepository, not from the root's shared FeedRepository.
     */
    private GroupFeedUseCaseImpl groupFeedUseCaseImpl() {
      return new GroupFeedUseCaseImpl(postRepository());
    }

    /**
     * Each call builds a new user manager in the root, as the root's version does.
     */
    private ConnectSettingsPreferences connectSettingsPreferences() {
      return ConnectModule_ProvideConnectSettingsPreferencesFactory.provideConnectSettingsPreferences(Preconditions.checkNotNullFromComponent(communityComponentImpl.appComponent.application()), communityComponentImpl.communityUserManagerImpl());
    }

    /**
     * Fresh SettingsService backing settingClient().
     */
    private SettingsService settingsService() {
      return ConnectModule_ProvideSettingsServiceFactory.provideSettingsService(Preconditions.checkNotNullFromComponent(communityComponentImpl.appComponent.authRetrofitFactory()));
    }

    /**
     * Fresh SettingClient, passed to userUseCaseImpl().
     */
    private SettingClient settingClient() {
      return ConnectModule_ProvideSettingClientFactory.provideSettingClient(settingsService());
    }

    /**
     * Combines preferences, a root user manager and a setting client. The preferences carry
     * another, separate user manager.
     */
    private UserUseCaseImpl userUseCaseImpl() {
      return new UserUseCaseImpl(connectSettingsPreferences(), communityComponentImpl.communityUserManagerImpl(), settingClient());
    }

    /**
     * Fresh ConnectUserService backing profileRepository().
     */
    private ConnectUserService connectUserService() {
      return ConnectModule_ProvideConnectUserServiceFactory.provideConnectUserService(Preconditions.checkNotNullFromComponent(communityComponentImpl.appComponent.authRetrofitFactory()));
    }

    /**
     * Profile repository used only by postOptionsUseCaseImpl() here.
     */
    private ProfileRepository profileRepository() {
      return ConnectModule_ProvideProfileRepositoryFactory.provideProfileRepository(connectUserService());
    }

    /**
     * Options use case over fresh post and profile repositories.
     */
    private PostOptionsUseCaseImpl postOptionsUseCaseImpl() {
      return new PostOptionsUseCaseImpl(postRepository(), profileRepository());
    }

    /**
     * Actions use case over a fresh post repository.
     */
    private PostActionsUseCaseImpl postActionsUseCaseImpl() {
      return new PostActionsUseCaseImpl(postRepository());
    }

    /**
     * Fresh CreateReplyService backing replyRepository().
     */
    private CreateReplyService createReplyService() {
      return ConnectModule_ProvideCreateReplyServiceFactory.provideCreateReplyService(Preconditions.checkNotNullFromComponent(communityComponentImpl.appComponent.authRetrofitFactory()));
    }

    /**
     * Reply repository feeding the inline reply use case.
     */
    private ReplyRepository replyRepository() {
      return ConnectModule_ProvideReplyRepositoryFactory.provideReplyRepository(createReplyService());
    }

    /**
     * Inline reply use case over a fresh reply repository.
     */
    private InLineReplyUseCaseImpl inLineReplyUseCaseImpl() {
      return new InLineReplyUseCaseImpl(replyRepository());
    }

    /**
     * Fresh MediaService for the upload factory.
     */
    private MediaService mediaService() {
      return ConnectModule_ProvideMediaServiceFactory.provideMediaService(Preconditions.checkNotNullFromComponent(communityComponentImpl.appComponent.authRetrofitFactory()));
    }

    /**
     * Media repository for postUploadFactory() only.
     */
    private MediaRepository mediaRepository() {
      return ConnectModule_ProvideMediaRepositoryFactory.provideMediaRepository(mediaService());
    }

    /**
     * Upload-side postmanager repository, named the same way as in ConnectComponentImpl.
     */
    private com.belvarex.postmanager.data.PostRepository postRepository2(
        ) {
      return ConnectModule_ProvideUploadPostRepositoryFactory.provideUploadPostRepository(postService());
    }

    /**
     * Same recipe as ConnectComponentImpl.postUploadFactory(), mixing root methods with this
     * component's media and upload repositories.
     */
    private PostUploadFactory postUploadFactory() {
      return ConnectModule_ProvidePostUploadFactoryFactory.providePostUploadFactory(communityComponentImpl.postUseCase(), mediaRepository(), communityComponentImpl.postUploadPreferencesRepository(), Preconditions.checkNotNullFromComponent(communityComponentImpl.appComponent.application()), postRepository2(), connectSettingsPreferences());
    }

    /**
     * Combines the connect module's upload manager with a fresh upload factory.
     */
    private EditPostUseCaseImpl editPostUseCaseImpl() {
      return new EditPostUseCaseImpl(ConnectModule_ProvidePostUploadManagerFactory.providePostUploadManager(), postUploadFactory());
    }

    /**
     * Pin use case over a fresh post repository.
     */
    private PinPostUseCaseImpl pinPostUseCaseImpl() {
      return new PinPostUseCaseImpl(postRepository());
    }

    /**
     * Fresh poll vote service from the poll module's static provider.
     */
    private PollVoteService pollVoteService() {
      return PollModule_ProvidePollVoteServiceFactory.providePollVoteService(Preconditions.checkNotNullFromComponent(communityComponentImpl.appComponent.authRetrofitFactory()));
    }

    /**
     * Poll vote repository over a fresh service.
     */
    private PollVoteRepository pollVoteRepository() {
      return PollModule_ProvidePollVoteRepositoryFactory.providePollVoteRepository(pollVoteService());
    }

    /**
     * Poll use case over a fresh repository.
     */
    private PollVoteUseCaseImpl pollVoteUseCaseImpl() {
      return new PollVoteUseCaseImpl(pollVoteRepository());
    }

    /**
     * Save use case over a fresh post repository.
     */
    private SavePostUseCaseImpl savePostUseCaseImpl() {
      return new SavePostUseCaseImpl(postRepository());
    }

    /**
     * Each public method below returns a new instance per call. Callers keep what they receive if
     * they need one object across uses.
     */
    @Override
    public GroupUseCase groupUseCase() {
      return groupUseCaseImpl();
    }

    @Override
    public GroupFeedUseCase groupFeedUseCase() {
      return groupFeedUseCaseImpl();
    }

    @Override
    public UserUseCase userUseCase() {
      return userUseCaseImpl();
    }

    @Override
    public PostOptionsUseCase postOptionsUseCase() {
      return postOptionsUseCaseImpl();
    }

    @Override
    public PostActionsUseCase postActionsUseCase() {
      return postActionsUseCaseImpl();
    }

    @Override
    public InLineReplyUseCase inLineReplyUseCase() {
      return inLineReplyUseCaseImpl();
    }

    @Override
    public EditPostUseCase editPostUseCase() {
      return editPostUseCaseImpl();
    }

    @Override
    public PinPostUseCase pinPostUseCase() {
      return pinPostUseCaseImpl();
    }

    /**
     * Built with its constructor and a fresh repository. ScheduledPostsComponentImpl obtains the
     * same type through ScheduledPostsModule instead.
     */
    @Override
    public ScheduledPostsUseCase scheduledPostsUseCase() {
      return new ScheduledPostsUseCase(postRepository());
    }

    @Override
    public PollVoteUseCase pollVoteUseCase() {
      return pollVoteUseCaseImpl();
    }

    @Override
    public SavePostUseCase savePostUseCase() {
      return savePostUseCaseImpl();
    }
  }

  /**
   * Collects the AppComponent; build() fills in default modules and checks that the AppComponent
   * was given.
   */
  public static final class Builder {
    /**
     * Builder exposes no setter for this field or the next two, so build() always fills them.
     */
    private VideoAnalyticsModule videoAnalyticsModule;

    private GroupsModule groupsModule;

    private GroupInfoModule groupInfoModule;

    /**
     * Required input, set only through appComponent().
     */
    private AppComponent appComponent;

    /**
     * Private so that DaggerCommunityComponent.builder() is the only way to get a Builder.
     */
    private Builder() {
    }

    /**
     * Rejects null at once via Preconditions.checkNotNull, which throws NullPointerException.
     * Calling it twice keeps the last value. Returns this for chaining.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Creates the root component from the collected AppComponent and modules.
     */
    public CommunityComponent build() {
      // The first build() creates the module and stores it in the builder. A second build() on the
      // same Builder reuses that module, so both graphs share module objects but still get
      // separate FeedRepository instances.
      if (videoAnalyticsModule == null) {
        this.videoAnalyticsModule = new VideoAnalyticsModule();
      }
      if (groupsModule == null) {
        this.groupsModule = new GroupsModule();
      }
      if (groupInfoModule == null) {
        this.groupInfoModule = new GroupInfoModule();
      }
      // Throws IllegalStateException if appComponent() was never called, before any graph object
      // is created.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Modules and the AppComponent are handed over; the constructor then wires providers in
      // initialize().
      return new CommunityComponentImpl(videoAnalyticsModule, groupsModule, groupInfoModule, appComponent);
    }
  }

  /**
   * Builds the trending feed use case and two group-related use cases. Feed data comes from the
   * root's shared FeedRepository; post and reply helpers come from ConnectComponentImpl.
   */
  private static final class TrendingFeedComponentImpl implements TrendingFeedComponent {
    private final CommunityComponentImpl communityComponentImpl;

    private final ConnectComponentImpl connectComponentImpl;

    private final TrendingFeedComponentImpl trendingFeedComponentImpl = this;

    /**
     * One GroupsEntryModule per component instance, used by getGroupsEntryUseCase().
     */
    private final GroupsEntryModule groupsEntryModule;

    private TrendingFeedComponentImpl(CommunityComponentImpl communityComponentImpl,
        ConnectComponentImpl connectComponentImpl) {
      this.communityComponentImpl = communityComponentImpl;
      this.connectComponentImpl = connectComponentImpl;
      this.groupsEntryModule = new GroupsEntryModule();

    }

    /**
     * Options use case over fresh post and profile repositories from ConnectComponentImpl.
     */
    private PostOptionsUseCaseImpl postOptionsUseCaseImpl() {
      return new PostOptionsUseCaseImpl(connectComponentImpl.postRepository(), connectComponentImpl.profileRepository());
    }

    /**
     * Actions use case over a fresh community PostRepository.
     */
    private PostActionsUseCaseImpl postActionsUseCaseImpl() {
      return new PostActionsUseCaseImpl(connectComponentImpl.postRepository());
    }

    /**
     * Inline reply use case over a fresh reply repository.
     */
    private InLineReplyUseCaseImpl inLineReplyUseCaseImpl() {
      return new InLineReplyUseCaseImpl(connectComponentImpl.replyRepository());
    }

    /**
     * Edit use case combining the connect module's upload manager with ConnectComponentImpl's
     * upload factory.
     */
    private EditPostUseCaseImpl editPostUseCaseImpl() {
      return new EditPostUseCaseImpl(ConnectModule_ProvidePostUploadManagerFactory.providePostUploadManager(), connectComponentImpl.postUploadFactory());
    }

    /**
     * Follow use case over a fresh profile repository.
     */
    private FollowUserUseCaseImpl followUserUseCaseImpl() {
      return new FollowUserUseCaseImpl(connectComponentImpl.profileRepository());
    }

    /**
     * Poll vote service built here, not in ConnectComponentImpl, from the AppComponent's
     * AuthRetrofitFactory.
     */
    private PollVoteService pollVoteService() {
      return PollModule_ProvidePollVoteServiceFactory.providePollVoteService(Preconditions.checkNotNullFromComponent(communityComponentImpl.appComponent.authRetrofitFactory()));
    }

    /**
     * Poll repository over a fresh poll vote service.
     */
    private PollVoteRepository pollVoteRepository() {
      return PollModule_ProvidePollVoteRepositoryFactory.providePollVoteRepository(pollVoteService());
    }

    /**
     * Poll use case over a fresh repository.
     */
    private PollVoteUseCaseImpl pollVoteUseCaseImpl() {
      return new PollVoteUseCaseImpl(pollVoteRepository());
    }

    /**
     * Save use case over a fresh community PostRepository.
     */
    private SavePostUseCaseImpl savePostUseCaseImpl() {
      return new SavePostUseCaseImpl(connectComponentImpl.postRepository());
    }

    private TrendingFeedUseCase trendingFeedUseCase() {
      // Constructor order is the shared FeedRepository, then seven fresh use cases. One call
      // builds three community PostRepository objects (options, actions, save) and two
      // ProfileRepository objects (options, follow), each over its own service.
      return new TrendingFeedUseCase(communityComponentImpl.feedRepositoryProvider.get(), postOptionsUseCaseImpl(), postActionsUseCaseImpl(), inLineReplyUseCaseImpl(), editPostUseCaseImpl(), followUserUseCaseImpl(), pollVoteUseCaseImpl(), savePostUseCaseImpl());
    }

    @Override
    public FeedUseCase getFeedUseCase() {
      return trendingFeedUseCase();
    }

    @Override
    public GroupsEntryUseCase getGroupsEntryUseCase() {
      // Uses the root's groupsRepository() rather than GroupsComponentImpl's; both use the same
      // groupsModule.
      return GroupsEntryModule_ProvideGroupsEntryUseCaseFactory.provideGroupsEntryUseCase(groupsEntryModule, communityComponentImpl.groupsRepository(), Preconditions.checkNotNullFromComponent(communityComponentImpl.appComponent.userPreferencesManager()), Preconditions.checkNotNullFromComponent(communityComponentImpl.appComponent.userManager()));
    }

    @Override
    public Glp1GroupUseCase getGlp1GroupUseCase() {
      // Static provider taking the root's groups repository and the user preferences manager; no
      // module instance is involved.
      return TrendingFeedModule_ProvideJoinGroupUseCaseFactory.provideJoinGroupUseCase(communityComponentImpl.groupsRepository(), Preconditions.checkNotNullFromComponent(communityComponentImpl.appComponent.userPreferencesManager()));
    }
  }

  /**
   * Builds the recent feed use case from the shared FeedRepository plus seven fresh use cases,
   * using the same recipe as the trending child.
   */
  private static final class RecentFeedComponentImpl implements RecentFeedComponent {
    private final CommunityComponentImpl communityComponentImpl;

    private final ConnectComponentImpl connectComponentImpl;

    private final RecentFeedComponentImpl recentFeedComponentImpl = this;

    private RecentFeedComponentImpl(CommunityComponentImpl communityComponentImpl,
        ConnectComponentImpl connectComponentImpl) {
      this.communityComponentImpl = communityComponentImpl;
      this.connectComponentImpl = connectComponentImpl;


    }

    /**
     * Options use case over fresh post and profile repositories.
     */
    private PostOptionsUseCaseImpl postOptionsUseCaseImpl() {
      return new PostOptionsUseCaseImpl(connectComponentImpl.postRepository(), connectComponentImpl.profileRepository());
    }

    /**
     * Actions use case over a fresh post repository.
     */
    private PostActionsUseCaseImpl postActionsUseCaseImpl() {
      return new PostActionsUseCaseImpl(connectComponentImpl.postRepository());
    }

    /**
     * Inline reply use case over a fresh reply repository.
     */
    private InLineReplyUseCaseImpl inLineReplyUseCaseImpl() {
      return new InLineReplyUseCaseImpl(connectComponentImpl.replyRepository());
    }

    /**
     * Edit use case with the connect module's upload manager and a fresh upload factory.
     */
    private EditPostUseCaseImpl editPostUseCaseImpl() {
      return new EditPostUseCaseImpl(ConnectModule_ProvidePostUploadManagerFactory.providePostUploadManager(), connectComponentImpl.postUploadFactory());
    }

    /**
     * Follow use case over a fresh profile repository.
     */
    private FollowUserUseCaseImpl followUserUseCaseImpl() {
      return new FollowUserUseCaseImpl(connectComponentImpl.profileRepository());
    }

    /**
     * Poll vote service built locally from the AppComponent.
     */
    private PollVoteService pollVoteService() {
      return PollModule_ProvidePollVoteServiceFactory.providePollVoteService(Preconditions.checkNotNullFromComponent(communityComponentImpl.appComponent.authRetrofitFactory()));
    }

    /**
     * Poll repository over a fresh poll vote service.
     */
    private PollVoteRepository pollVoteRepository() {
      return PollModule_ProvidePollVoteRepositoryFactory.providePollVoteRepository(pollVoteService());
    }

    /**
     * Poll use case over a fresh repository.
     */
    private PollVoteUseCaseImpl pollVoteUseCaseImpl() {
      return new PollVoteUseCaseImpl(pollVoteRepository());
    }

    /**
     * Save use case over a fresh post repository.
     */
    private SavePostUseCaseImpl savePostUseCaseImpl() {
      return new SavePostUseCaseImpl(connectComponentImpl.postRepository());
    }

    /**
     * Only the FeedRepository is shared with the other feeds; the seven helpers are rebuilt on
     * every feedUseCase() call.
     */
    private RecentFeedUseCase recentFeedUseCase() {
      return new RecentFeedUseCase(communityComponentImpl.feedRepositoryProvider.get(), postOptionsUseCaseImpl(), postActionsUseCaseImpl(), inLineReplyUseCaseImpl(), editPostUseCaseImpl(), followUserUseCaseImpl(), pollVoteUseCaseImpl(), savePostUseCaseImpl());
    }

    @Override
    public FeedUseCase feedUseCase() {
      return recentFeedUseCase();
    }
  }

  /**
   * Builds the following feed use case using the same recipe as the recent feed child.
   */
  private static final class FollowingFeedComponentImpl implements FollowingFeedComponent {
    private final CommunityComponentImpl communityComponentImpl;

    private final ConnectComponentImpl connectComponentImpl;

    private final FollowingFeedComponentImpl followingFeedComponentImpl = this;

    private FollowingFeedComponentImpl(CommunityComponentImpl communityComponentImpl,
        ConnectComponentImpl connectComponentImpl) {
      this.communityComponentImpl = communityComponentImpl;
      this.connectComponentImpl = connectComponentImpl;


    }

    /**
     * Options use case over fresh post and profile repositories.
     */
    private PostOptionsUseCaseImpl postOptionsUseCaseImpl() {
      return new PostOptionsUseCaseImpl(connectComponentImpl.postRepository(), connectComponentImpl.profileRepository());
    }

    /**
     * Actions use case over a fresh post repository.
     */
    private PostActionsUseCaseImpl postActionsUseCaseImpl() {
      return new PostActionsUseCaseImpl(connectComponentImpl.postRepository());
    }

    /**
     * Inline reply use case over a fresh reply repository.
     */
    private InLineReplyUseCaseImpl inLineReplyUseCaseImpl() {
      return new InLineReplyUseCaseImpl(connectComponentImpl.replyRepository());
    }

    /**
     * Edit use case with the connect module's upload manager and a fresh upload factory.
     */
    private EditPostUseCaseImpl editPostUseCaseImpl() {
      return new EditPostUseCaseImpl(ConnectModule_ProvidePostUploadManagerFactory.providePostUploadManager(), connectComponentImpl.postUploadFactory());
    }

    /**
     * Follow use case over a fresh profile repository.
     */
    private FollowUserUseCaseImpl followUserUseCaseImpl() {
      return new FollowUserUseCaseImpl(connectComponentImpl.profileRepository());
    }

    /**
     * Poll vote service built locally from the AppComponent.
     */
    private PollVoteService pollVoteService() {
      return PollModule_ProvidePollVoteServiceFactory.providePollVoteService(Preconditions.checkNotNullFromComponent(communityComponentImpl.appComponent.authRetrofitFactory()));
    }

    /**
     * Poll repository over a fresh poll vote service.
     */
    private PollVoteRepository pollVoteRepository() {
      return PollModule_ProvidePollVoteRepositoryFactory.providePollVoteRepository(pollVoteService());
    }

    /**
     * Poll use case over a fresh repository.
     */
    private PollVoteUseCaseImpl pollVoteUseCaseImpl() {
      return new PollVoteUseCaseImpl(pollVoteRepository());
    }

    /**
     * Save use case over a fresh post repository.
     */
    private SavePostUseCaseImpl savePostUseCaseImpl() {
      return new SavePostUseCaseImpl(connectComponentImpl.postRepository());
    }

    /**
     * Same argument order as the other feed use cases, starting with the shared FeedRepository.
     */
    private FollowingFeedUseCase followingFeedUseCase() {
      return new FollowingFeedUseCase(communityComponentImpl.feedRepositoryProvider.get(), postOptionsUseCaseImpl(), postActionsUseCaseImpl(), inLineReplyUseCaseImpl(), editPostUseCaseImpl(), followUserUseCaseImpl(), pollVoteUseCaseImpl(), savePostUseCaseImpl());
    }

    @Override
    public FeedUseCase feedUseCase() {
      return followingFeedUseCase();
    }
  }

  /**
   * Builds the my-groups feed use case using the same recipe as the other FeedRepository-based
   * feeds.
   */
  private static final class MyGroupsFeedComponentImpl implements MyGroupsFeedComponent {
    private final CommunityComponentImpl communityComponentImpl;

    private final ConnectComponentImpl connectComponentImpl;

    private final MyGroupsFeedComponentImpl myGroupsFeedComponentImpl = this;

    private MyGroupsFeedComponentImpl(CommunityComponentImpl communityComponentImpl,
        ConnectComponentImpl connectComponentImpl) {
      this.communityComponentImpl = communityComponentImpl;
      this.connectComponentImpl = connectComponentImpl;


    }

    /**
     * Options use case over fresh post and profile repositories.
     */
    private PostOptionsUseCaseImpl postOptionsUseCaseImpl() {
      return new PostOptionsUseCaseImpl(connectComponentImpl.postRepository(), connectComponentImpl.profileRepository());
    }

    /**
     * Actions use case over a fresh post repository.
     */
    private PostActionsUseCaseImpl postActionsUseCaseImpl() {
      return new PostActionsUseCaseImpl(connectComponentImpl.postRepository());
    }

    /**
     * Inline reply use case over a fresh reply repository.
     */
    private InLineReplyUseCaseImpl inLineReplyUseCaseImpl() {
      return new InLineReplyUseCaseImpl(connectComponentImpl.replyRepository());
    }

    /**
     * Edit use case with the connect module's upload manager and a fresh upload factory.
     */
    private EditPostUseCaseImpl editPostUseCaseImpl() {
      return new EditPostUseCaseImpl(ConnectModule_ProvidePostUploadManagerFactory.providePostUploadManager(), connectComponentImpl.postUploadFactory());
    }

    /**
     * Follow use case over a fresh profile repository.
     */
    private FollowUserUseCaseImpl followUserUseCaseImpl() {
      return new FollowUserUseCaseImpl(connectComponentImpl.profileRepository());
    }

    /**
     * Poll vote service built locally from the AppComponent.
     */
    private PollVoteService pollVoteService() {
      return PollModule_ProvidePollVoteServiceFactory.providePollVoteService(Preconditions.checkNotNullFromComponent(communityComponentImpl.appComponent.authRetrofitFactory()));
    }

    /**
     * Poll repository over a fresh poll vote service.
     */
    private PollVoteRepository pollVoteRepository() {
      return PollModule_ProvidePollVoteRepositoryFactory.providePollVoteRepository(pollVoteService());
    }

    /**
     * Poll use case over a fresh repository.
     */
    private PollVoteUseCaseImpl pollVoteUseCaseImpl() {
      return new PollVoteUseCaseImpl(pollVoteRepository());
    }

    /**
     * Save use case over a fresh post repository.
     */
    private SavePostUseCaseImpl savePostUseCaseImpl() {
      return new SavePostUseCaseImpl(connectComponentImpl.postRepository());
    }

    /**
     * The shared FeedRepository goes first, then seven fresh helpers, rebuilt each call.
     */
    private MyGroupsFeedUseCase myGroupsFeedUseCase() {
      return new MyGroupsFeedUseCase(communityComponentImpl.feedRepositoryProvider.get(), postOptionsUseCaseImpl(), postActionsUseCaseImpl(), inLineReplyUseCaseImpl(), editPostUseCaseImpl(), followUserUseCaseImpl(), pollVoteUseCaseImpl(), savePostUseCaseImpl());
    }

    @Override
    public FeedUseCase feedUseCase() {
      return myGroupsFeedUseCase();
    }
  }

  /**
   * Exposes each hashtag-screen use case separately instead of bundling them into one feed use
   * case. Data comes from a hashtag repository, not the shared FeedRepository.
   */
  private static final class HashTagComponentImpl implements HashTagComponent {
    private final CommunityComponentImpl communityComponentImpl;

    private final ConnectComponentImpl connectComponentImpl;

    private final HashTagComponentImpl hashTagComponentImpl = this;

    private HashTagComponentImpl(CommunityComponentImpl communityComponentImpl,
        ConnectComponentImpl connectComponentImpl) {
      this.communityComponentImpl = communityComponentImpl;
      this.connectComponentImpl = connectComponentImpl;


    }

    /**
     * Hashtag repository over a fresh PostService from ConnectComponentImpl.
     */
    private HashTagFeedUseCaseImpl hashTagFeedUseCaseImpl() {
      return new HashTagFeedUseCaseImpl(connectComponentImpl.hashTagFeedRepository());
    }

    /**
     * Options use case over fresh post and profile repositories.
     */
    private PostOptionsUseCaseImpl postOptionsUseCaseImpl() {
      return new PostOptionsUseCaseImpl(connectComponentImpl.postRepository(), connectComponentImpl.profileRepository());
    }

    /**
     * Actions use case over a fresh post repository.
     */
    private PostActionsUseCaseImpl postActionsUseCaseImpl() {
      return new PostActionsUseCaseImpl(connectComponentImpl.postRepository());
    }

    /**
     * Inline reply use case over a fresh reply repository.
     */
    private InLineReplyUseCaseImpl inLineReplyUseCaseImpl() {
      return new InLineReplyUseCaseImpl(connectComponentImpl.replyRepository());
    }

    /**
     * Edit use case with the connect module's upload manager and a fresh upload factory.
     */
    private EditPostUseCaseImpl editPostUseCaseImpl() {
      return new EditPostUseCaseImpl(ConnectModule_ProvidePostUploadManagerFactory.providePostUploadManager(), connectComponentImpl.postUploadFactory());
    }

    /**
     * Poll vote service built locally from the AppComponent.
     */
    private PollVoteService pollVoteService() {
      return PollModule_ProvidePollVoteServiceFactory.providePollVoteService(Preconditions.checkNotNullFromComponent(communityComponentImpl.appComponent.authRetrofitFactory()));
    }

    /**
     * Poll repository over a fresh poll vote service.
     */
    private PollVoteRepository pollVoteRepository() {
      return PollModule_ProvidePollVoteRepositoryFactory.providePollVoteRepository(pollVoteService());
    }

    /**
     * Poll use case over a fresh repository.
     */
    private PollVoteUseCaseImpl pollVoteUseCaseImpl() {
      return new PollVoteUseCaseImpl(pollVoteRepository());
    }

    /**
     * Save use case over a fresh post repository.
     */
    private SavePostUseCaseImpl savePostUseCaseImpl() {
      return new SavePostUseCaseImpl(connectComponentImpl.postRepository());
    }

    /**
     * Follow use case over a fresh profile repository.
     */
    private FollowUserUseCaseImpl followUserUseCaseImpl() {
      return new FollowUserUseCaseImpl(connectComponentImpl.profileRepository());
    }

    /**
     * Each public method below returns a new instance per call, so two calls to the same method
     * never yield the same object.
     */
    @Override
    public HashTagFeedUseCase feedUseCase() {
      return hashTagFeedUseCaseImpl();
    }

    @Override
    public PostOptionsUseCase postOptionsUseCase() {
      return postOptionsUseCaseImpl();
    }

    @Override
    public PostActionsUseCase postActionsUseCase() {
      return postActionsUseCaseImpl();
    }

    @Override
    public InLineReplyUseCase inLineReplyUseCase() {
      return inLineReplyUseCaseImpl();
    }

    @Override
    public EditPostUseCase editPostUseCase() {
      return editPostUseCaseImpl();
    }

    @Override
    public PollVoteUseCase pollVoteUseCase() {
      return pollVoteUseCaseImpl();
    }

    @Override
    public SavePostUseCase savePostUseCase() {
      return savePostUseCaseImpl();
    }

    @Override
    public FollowUserUseCase followUserUseCase() {
      return followUserUseCaseImpl();
    }
  }

  /**
   * Exposes the video feed and four post-action use cases. It has no inline reply, poll or follow
   * use case.
   */
  private static final class VideoFeedComponentImpl implements VideoFeedComponent {
    private final CommunityComponentImpl communityComponentImpl;

    private final ConnectComponentImpl connectComponentImpl;

    private final VideoFeedComponentImpl videoFeedComponentImpl = this;

    private VideoFeedComponentImpl(CommunityComponentImpl communityComponentImpl,
        ConnectComponentImpl connectComponentImpl) {
      this.communityComponentImpl = communityComponentImpl;
      this.connectComponentImpl = connectComponentImpl;


    }

    /**
     * Video post repository over a fresh VideoPostService from ConnectComponentImpl.
     */
    private VideoPostRepository videoPostRepository() {
      return VideoFeedModule_Companion_ProvideVideoPostRepositoryFactory.provideVideoPostRepository(connectComponentImpl.videoPostService());
    }

    /**
     * Video feed use case over a fresh video post repository.
     */
    private VideoFeedUseCaseImpl videoFeedUseCaseImpl() {
      return new VideoFeedUseCaseImpl(videoPostRepository());
    }

    /**
     * Options use case over fresh post and profile repositories.
     */
    private PostOptionsUseCaseImpl postOptionsUseCaseImpl() {
      return new PostOptionsUseCaseImpl(connectComponentImpl.postRepository(), connectComponentImpl.profileRepository());
    }

    /**
     * Actions use case over a fresh post repository.
     */
    private PostActionsUseCaseImpl postActionsUseCaseImpl() {
      return new PostActionsUseCaseImpl(connectComponentImpl.postRepository());
    }

    /**
     * Edit use case with the connect module's upload manager and a fresh upload factory.
     */
    private EditPostUseCaseImpl editPostUseCaseImpl() {
      return new EditPostUseCaseImpl(ConnectModule_ProvidePostUploadManagerFactory.providePostUploadManager(), connectComponentImpl.postUploadFactory());
    }

    /**
     * Save use case over a fresh post repository.
     */
    private SavePostUseCaseImpl savePostUseCaseImpl() {
      return new SavePostUseCaseImpl(connectComponentImpl.postRepository());
    }

    /**
     * Each getter below returns a new instance per call.
     */
    @Override
    public VideoFeedUseCase getVideoFeedUseCase() {
      return videoFeedUseCaseImpl();
    }

    @Override
    public PostOptionsUseCase getPostOptionsUseCase() {
      return postOptionsUseCaseImpl();
    }

    @Override
    public PostActionsUseCase getPostActionsUseCase() {
      return postActionsUseCaseImpl();
    }

    @Override
    public EditPostUseCase getEditPostUseCase() {
      return editPostUseCaseImpl();
    }

    @Override
    public SavePostUseCase getSavePostUseCase() {
      return savePostUseCaseImpl();
    }
  }

  /**
   * Exposes a single post use case for video uploads.
   */
  private static final class VideoUploadComponentImpl implements VideoUploadComponent {
    private final CommunityComponentImpl communityComponentImpl;

    private final ConnectComponentImpl connectComponentImpl;

    private final VideoUploadComponentImpl videoUploadComponentImpl = this;

    private VideoUploadComponentImpl(CommunityComponentImpl communityComponentImpl,
        ConnectComponentImpl connectComponentImpl) {
      this.communityComponentImpl = communityComponentImpl;
      this.connectComponentImpl = connectComponentImpl;


    }

    /**
     * The community PostUseCaseImpl from post.domain.impl, a different type from the postmanager
     * PostUseCase used in upload factories.
     */
    private PostUseCaseImpl postUseCaseImpl() {
      return new PostUseCaseImpl(connectComponentImpl.postRepository());
    }

    @Override
    public PostUseCase getPostUseCase() {
      return postUseCaseImpl();
    }
  }

  /**
   * Supplies the user-profile screen's use cases. The user feed comes from the root, which ties it
   * to the shared FeedRepository; the rest are built here or in ConnectComponentImpl.
   */
  private static final class UserProfileComponentImpl implements UserProfileComponent {
    private final CommunityComponentImpl communityComponentImpl;

    private final ConnectComponentImpl connectComponentImpl;

    private final UserProfileComponentImpl userProfileComponentImpl = this;

    private UserProfileComponentImpl(CommunityComponentImpl communityComponentImpl,
        ConnectComponentImpl connectComponentImpl) {
      this.communityComponentImpl = communityComponentImpl;
      this.connectComponentImpl = connectComponentImpl;


    }

    /**
     * Options use case over fresh post and profile repositories.
     */
    private PostOptionsUseCaseImpl postOptionsUseCaseImpl() {
      return new PostOptionsUseCaseImpl(connectComponentImpl.postRepository(), connectComponentImpl.profileRepository());
    }

    /**
     * Actions use case over a fresh post repository.
     */
    private PostActionsUseCaseImpl postActionsUseCaseImpl() {
      return new PostActionsUseCaseImpl(connectComponentImpl.postRepository());
    }

    /**
     * Inline reply use case over a fresh reply repository.
     */
    private InLineReplyUseCaseImpl inLineReplyUseCaseImpl() {
      return new InLineReplyUseCaseImpl(connectComponentImpl.replyRepository());
    }

    /**
     * Edit use case with the connect module's upload manager and a fresh upload factory.
     */
    private EditPostUseCaseImpl editPostUseCaseImpl() {
      return new EditPostUseCaseImpl(ConnectModule_ProvidePostUploadManagerFactory.providePostUploadManager(), connectComponentImpl.postUploadFactory());
    }

    /**
     * Poll vote service built locally from the AppComponent.
     */
    private PollVoteService pollVoteService() {
      return PollModule_ProvidePollVoteServiceFactory.providePollVoteService(Preconditions.checkNotNullFromComponent(communityComponentImpl.appComponent.authRetrofitFactory()));
    }

    /**
     * Poll repository over a fresh poll vote service.
     */
    private PollVoteRepository pollVoteRepository() {
      return PollModule_ProvidePollVoteRepositoryFactory.providePollVoteRepository(pollVoteService());
    }

    /**
     * Poll use case over a fresh repository.
     */
    private PollVoteUseCaseImpl pollVoteUseCaseImpl() {
      return new PollVoteUseCaseImpl(pollVoteRepository());
    }

    /**
     * Save use case over a fresh post repository.
     */
    private SavePostUseCaseImpl savePostUseCaseImpl() {
      return new SavePostUseCaseImpl(connectComponentImpl.postRepository());
    }

    /**
     * Followers data access over a fresh ProfileClient from ConnectComponentImpl.
     */
    private FollowingFollowersRepositoryImpl followingFollowersRepositoryImpl() {
      return new FollowingFollowersRepositoryImpl(connectComponentImpl.profileClient());
    }

    /**
     * Followers use case over a fresh repository.
     */
    private FollowingFollowersUseCaseImpl followingFollowersUseCaseImpl() {
      return new FollowingFollowersUseCaseImpl(followingFollowersRepositoryImpl());
    }

    /**
     * Builds an IdentityService locally with the same provider the root uses.
     */
    private IdentityService identityService() {
      return UserProfileModule_Companion_ProvideIdentityServiceFactory.provideIdentityService(Preconditions.checkNotNullFromComponent(communityComponentImpl.appComponent.authRetrofitFactory()));
    }

    /**
     * Identity repository over a fresh identity service.
     */
    private IdentityRepositoryImpl identityRepositoryImpl() {
      return new IdentityRepositoryImpl(identityService());
    }

    /**
     * Context derived from the application, built the same way as the root's context().
     */
    private Context context() {
      return UserProfileModule_ProvideContext$_communityFactory.provideContext$_community(Preconditions.checkNotNullFromComponent(communityComponentImpl.appComponent.application()));
    }

    /**
     * Same recipe as the root's identityUseCaseImpl(), assembled from this component's own
     * identity chain.
     */
    private IdentityUseCaseImpl identityUseCaseImpl() {
      return new IdentityUseCaseImpl(identityRepositoryImpl(), Preconditions.checkNotNullFromComponent(communityComponentImpl.appComponent.userManager()), context(), communityComponentImpl.communityUserManagerImpl());
    }

    @Override
    public UserFeedUseCase getUserFeedUseCase() {
      // Delegates to the root so the user feed reads the shared FeedRepository.
      return communityComponentImpl.userFeedUseCaseImpl();
    }

    /**
     * Each getter below builds its use case afresh on every call.
     */
    @Override
    public PostOptionsUseCase getPostOptionsUseCase() {
      return postOptionsUseCaseImpl();
    }

    @Override
    public PostActionsUseCase getPostActionsUseCase() {
      return postActionsUseCaseImpl();
    }

    @Override
    public InLineReplyUseCase getInLineReplyUseCase() {
      return inLineReplyUseCaseImpl();
    }

    @Override
    public EditPostUseCase getEditPostUseCase() {
      return editPostUseCaseImpl();
    }

    @Override
    public PollVoteUseCase getPollVoteUseCase() {
      return pollVoteUseCaseImpl();
    }

    @Override
    public SavePostUseCase getSavePostUseCase() {
      return savePostUseCaseImpl();
    }

    @Override
    public FollowingFollowersUseCase getFollowingFollowersUseCase() {
      return followingFollowersUseCaseImpl();
    }

    @Override
    public IdentityUseCase getIdentityUseCase() {
      return identityUseCaseImpl();
    }

    @Override
    public UserSettingsUseCase getUserSettingsUseCase() {
      // Combines a CommunityUserService built immediately by the root, a media repository from
      // ConnectComponentImpl and a fresh root user manager. A new use case is returned per call.
      return new UserSettingsUseCase(communityComponentImpl.communityUserService(), connectComponentImpl.mediaRepository(), communityComponentImpl.communityUserManagerImpl());
    }
  }

  /**
   * Exposes the gallery and then-and-now selection use cases. One GalleryModule is created per
   * component instance.
   */
  private static final class GalleryComponentImpl implements GalleryComponent {
    private final CommunityComponentImpl communityComponentImpl;

    private final ConnectComponentImpl connectComponentImpl;

    private final GalleryComponentImpl galleryComponentImpl = this;

    private final GalleryModule galleryModule;

    private GalleryComponentImpl(CommunityComponentImpl communityComponentImpl,
        ConnectComponentImpl connectComponentImpl) {
      this.communityComponentImpl = communityComponentImpl;
      this.connectComponentImpl = connectComponentImpl;
      this.galleryModule = new GalleryModule();

    }

    /**
     * Gallery repository built from the AppComponent's application and this instance's module.
     */
    private GalleryRepository galleryRepository() {
      return GalleryModule_ProvideGalleryRepositoryFactory.provideGalleryRepository(galleryModule, Preconditions.checkNotNullFromComponent(communityComponentImpl.appComponent.application()));
    }

    @Override
    public GalleryUseCase getGalleryUseCase() {
      // Combines the gallery repository, the connect module's upload manager and a fresh upload
      // factory from ConnectComponentImpl.
      return GalleryModule_ProvideGalleryUseCaseFactory.provideGalleryUseCase(galleryModule, galleryRepository(), ConnectModule_ProvidePostUploadManagerFactory.providePostUploadManager(), connectComponentImpl.postUploadFactory());
    }

    @Override
    public SelectThenAndNowUseCase getThenAndNowUseCase() {
      // Needs only the module; no service or repository is involved.
      return GalleryModule_ProvideSelectThenAndNowUseCaseFactory.provideSelectThenAndNowUseCase(galleryModule);
    }
  }

  /**
   * Exposes the report-post use case through its own ReportPostModule.
   */
  private static final class ReportPostComponentImpl implements ReportPostComponent {
    private final CommunityComponentImpl communityComponentImpl;

    private final ConnectComponentImpl connectComponentImpl;

    private final ReportPostComponentImpl reportPostComponentImpl = this;

    private final ReportPostModule reportPostModule;

    private ReportPostComponentImpl(CommunityComponentImpl communityComponentImpl,
        ConnectComponentImpl connectComponentImpl) {
      this.communityComponentImpl = communityComponentImpl;
      this.connectComponentImpl = connectComponentImpl;
      this.reportPostModule = new ReportPostModule();

    }

    @Override
    public ReportPostUseCase getReportPostUseCase() {
      // Takes a fresh PostService from ConnectComponentImpl.
      return ReportPostModule_ProvideReportPostUseCaseFactory.provideReportPostUseCase(reportPostModule, connectComponentImpl.postService());
    }
  }

  /**
   * Exposes the report-member use case through its own ReportMemberModule.
   */
  private static final class ReportMemberComponentImpl implements ReportMemberComponent {
    private final CommunityComponentImpl communityComponentImpl;

    private final ConnectComponentImpl connectComponentImpl;

    private final ReportMemberComponentImpl reportMemberComponentImpl = this;

    private final ReportMemberModule reportMemberModule;

    private ReportMemberComponentImpl(CommunityComponentImpl communityComponentImpl,
        ConnectComponentImpl connectComponentImpl) {
      this.communityComponentImpl = communityComponentImpl;
      this.connectComponentImpl = connectComponentImpl;
      this.reportMemberModule = new ReportMemberModule();

    }

    @Override
    public ReportMemberUseCase getReportMemberUseCase() {
      // Takes a CommunityUserService built immediately by the root, not through the Lazy path.
      return ReportMemberModule_ProvideReportMemberUseCaseFactory.provideReportMemberUseCase(reportMemberModule, communityComponentImpl.communityUserService());
    }
  }

  /**
   * Exposes the report-reply use case through its own ReportReplyModule.
   */
  private static final class ReportReplyComponentImpl implements ReportReplyComponent {
    private final CommunityComponentImpl communityComponentImpl;

    private final ConnectComponentImpl connectComponentImpl;

    private final ReportReplyComponentImpl reportReplyComponentImpl = this;

    private final ReportReplyModule reportReplyModule;

    private ReportReplyComponentImpl(CommunityComponentImpl communityComponentImpl,
        ConnectComponentImpl connectComponentImpl) {
      this.communityComponentImpl = communityComponentImpl;
      this.connectComponentImpl = connectComponentImpl;
      this.reportReplyModule = new ReportReplyModule();

    }

    @Override
    public ReportReplyUseCase getReportReplyUseCase() {
      // Takes a fresh ReplyService from ConnectComponentImpl.
      return ReportReplyModule_ProvideReportReplyUseCaseFactory.provideReportReplyUseCase(reportReplyModule, connectComponentImpl.replyService());
    }
  }

  /**
   * Supplies the share-privacy screen with a create-post use case and shared helpers from the root
   * and ConnectComponentImpl.
   */
  private static final class SharePrivacyComponentImpl implements SharePrivacyComponent {
    private final CommunityComponentImpl communityComponentImpl;

    private final ConnectComponentImpl connectComponentImpl;

    private final SharePrivacyComponentImpl sharePrivacyComponentImpl = this;

    private final SharePrivacyModule sharePrivacyModule;

    private SharePrivacyComponentImpl(CommunityComponentImpl communityComponentImpl,
        ConnectComponentImpl connectComponentImpl) {
      this.communityComponentImpl = communityComponentImpl;
      this.connectComponentImpl = connectComponentImpl;
      this.sharePrivacyModule = new SharePrivacyModule();

    }

    /**
     * Combines a fresh root user manager, the connect module's upload manager and a fresh upload
     * factory, using the same recipe as CreatePostComponentImpl but through SharePrivacyModule.
     */
    private CreatePostRepository createPostRepository() {
      return SharePrivacyModule_ProvideCreatePostRepositoryFactory.provideCreatePostRepository(sharePrivacyModule, communityComponentImpl.communityUserManagerImpl(), ConnectModule_ProvidePostUploadManagerFactory.providePostUploadManager(), connectComponentImpl.postUploadFactory());
    }

    @Override
    public CreatePostUseCase getCreatePostUseCase() {
      // Each call builds a new repository beneath the use case.
      return SharePrivacyModule_ProvideCreatePostUseCaseFactory.provideCreatePostUseCase(sharePrivacyModule, createPostRepository());
    }

    @Override
    public IdentityUseCase getIdentityUseCase() {
      // Delegates to the root, which builds a new identity chain per call.
      return communityComponentImpl.identityUseCaseImpl();
    }

    @Override
    public CommunityUserManager getCommunityUserManager() {
      // A new manager per call, from the root.
      return communityComponentImpl.communityUserManagerImpl();
    }

    @Override
    public ConnectSettingsPreferences getConnectSettingsPreferences() {
      // A new preferences object per call, carrying its own user manager.
      return connectComponentImpl.connectSettingsPreferences();
    }
  }

  /**
   * Exposes the notifications and post use cases for the notifications screen.
   */
  private static final class NotificationsSubcomponentImpl implements NotificationsSubcomponent {
    private final CommunityComponentImpl communityComponentImpl;

    private final ConnectComponentImpl connectComponentImpl;

    private final NotificationsSubcomponentImpl notificationsSubcomponentImpl = this;

    private NotificationsSubcomponentImpl(CommunityComponentImpl communityComponentImpl,
        ConnectComponentImpl connectComponentImpl) {
      this.communityComponentImpl = communityComponentImpl;
      this.connectComponentImpl = connectComponentImpl;


    }

    /**
     * Repository over a fresh NotificationService from ConnectComponentImpl.
     */
    private NotificationsRepositoryImpl notificationsRepositoryImpl() {
      return new NotificationsRepositoryImpl(connectComponentImpl.notificationService());
    }

    private NotificationsUsecaseImpl notificationsUsecaseImpl() {
      // Combines the repository, a fresh root user manager and a fresh SettingClient.
      return new NotificationsUsecaseImpl(notificationsRepositoryImpl(), communityComponentImpl.communityUserManagerImpl(), connectComponentImpl.settingClient());
    }

    private PostUseCaseImpl postUseCaseImpl() {
      // Community PostUseCaseImpl over a fresh post repository.
      return new PostUseCaseImpl(connectComponentImpl.postRepository());
    }

    @Override
    public NotificationsUsecase getNotificationsUseCase() {
      return notificationsUsecaseImpl();
    }

    @Override
    public PostUseCase getPostUseCase() {
      return postUseCaseImpl();
    }
  }

  /**
   * Exposes the scheduled-posts use case through ScheduledPostsModule.
   */
  private static final class ScheduledPostsComponentImpl implements ScheduledPostsComponent {
    private final CommunityComponentImpl communityComponentImpl;

    private final ConnectComponentImpl connectComponentImpl;

    private final ScheduledPostsComponentImpl scheduledPostsComponentImpl = this;

    private final ScheduledPostsModule scheduledPostsModule;

    private ScheduledPostsComponentImpl(CommunityComponentImpl communityComponentImpl,
        ConnectComponentImpl connectComponentImpl) {
      this.communityComponentImpl = communityComponentImpl;
      this.connectComponentImpl = connectComponentImpl;
      this.scheduledPostsModule = new ScheduledPostsModule();

    }

    @Override
    public ScheduledPostsUseCase getScheduledPostsUseCase() {
      // Built on a fresh community PostRepository from ConnectComponentImpl.
      return ScheduledPostsModule_ProvideScheduledPostsUseCaseFactory.provideScheduledPostsUseCase(scheduledPostsModule, connectComponentImpl.postRepository());
    }
  }

  /**
   * Supplies the single-post screen with the post use case and the six post-action use cases.
   */
  private static final class SinglePostComponentImpl implements SinglePostComponent {
    private final CommunityComponentImpl communityComponentImpl;

    private final ConnectComponentImpl connectComponentImpl;

    private final SinglePostComponentImpl singlePostComponentImpl = this;

    private SinglePostComponentImpl(CommunityComponentImpl communityComponentImpl,
        ConnectComponentImpl connectComponentImpl) {
      this.communityComponentImpl = communityComponentImpl;
      this.connectComponentImpl = connectComponentImpl;


    }

    /**
     * Post use case over a fresh community post repository.
     */
    private PostUseCaseImpl postUseCaseImpl() {
      return new PostUseCaseImpl(connectComponentImpl.postRepository());
    }

    /**
     * Options use case over fresh post and profile repositories.
     */
    private PostOptionsUseCaseImpl postOptionsUseCaseImpl() {
      return new PostOptionsUseCaseImpl(connectComponentImpl.postRepository(), connectComponentImpl.profileRepository());
    }

    /**
     * Actions use case over a fresh post repository.
     */
    private PostActionsUseCaseImpl postActionsUseCaseImpl() {
      return new PostActionsUseCaseImpl(connectComponentImpl.postRepository());
    }

    /**
     * Inline reply use case over a fresh reply repository.
     */
    private InLineReplyUseCaseImpl inLineReplyUseCaseImpl() {
      return new InLineReplyUseCaseImpl(connectComponentImpl.replyRepository());
    }

    /**
     * Edit use case with the connect module's upload manager and a fresh upload factory.
     */
    private EditPostUseCaseImpl editPostUseCaseImpl() {
      return new EditPostUseCaseImpl(ConnectModule_ProvidePostUploadManagerFactory.providePostUploadManager(), connectComponentImpl.postUploadFactory());
    }

    /**
     * Poll vote service built locally from the AppComponent.
     */
    private PollVoteService pollVoteService() {
      return PollModule_ProvidePollVoteServiceFactory.providePollVoteService(Preconditions.checkNotNullFromComponent(communityComponentImpl.appComponent.authRetrofitFactory()));
    }

    /**
     * Poll repository over a fresh poll vote service.
     */
    private PollVoteRepository pollVoteRepository() {
      return PollModule_ProvidePollVoteRepositoryFactory.providePollVoteRepository(pollVoteService());
    }

    /**
     * Poll use case over a fresh repository.
     */
    private PollVoteUseCaseImpl pollVoteUseCaseImpl() {
      return new PollVoteUseCaseImpl(pollVoteRepository());
    }

    /**
     * Save use case over a fresh post repository.
     */
    private SavePostUseCaseImpl savePostUseCaseImpl() {
      return new SavePostUseCaseImpl(connectComponentImpl.postRepository());
    }

    /**
     * Each getter below returns a new instance per call.
     */
    @Override
    public PostUseCase getPostUseCase() {
      return postUseCaseImpl();
    }

    @Override
    public PostOptionsUseCase getPostOptionsUseCase() {
      return postOptionsUseCaseImpl();
    }

    @Override
    public PostActionsUseCase getPostActionsUseCase() {
      return postActionsUseCaseImpl();
    }

    @Override
    public InLineReplyUseCase getInLineReplyUseCase() {
      return inLineReplyUseCaseImpl();
    }

    @Override
    public EditPostUseCase getEditPostUseCase() {
      return editPostUseCaseImpl();
    }

    @Override
    public PollVoteUseCase getPollVoteUseCase() {
      return pollVoteUseCaseImpl();
    }

    @Override
    public SavePostUseCase getSavePostUseCase() {
      return savePostUseCaseImpl();
    }
  }

  /**
   * Exposes the reaction category use case for the reactions screen.
   */
  private static final class ReactionsCategoryComponentImpl implements ReactionsCategoryComponent {
    private final CommunityComponentImpl communityComponentImpl;

    private final ConnectComponentImpl connectComponentImpl;

    private final ReactionsCategoryComponentImpl reactionsCategoryComponentImpl = this;

    private ReactionsCategoryComponentImpl(CommunityComponentImpl communityComponentImpl,
        ConnectComponentImpl connectComponentImpl) {
      this.communityComponentImpl = communityComponentImpl;
      this.connectComponentImpl = connectComponentImpl;


    }

    private ReactionCategoryRepository reactionCategoryRepository() {
      // The repository comes from the reactions module's static provide() over a fresh
      // LikedUserService.
      return ReactionsCategoryModule_ProvideFactory.provide(connectComponentImpl.likedUserService());
    }

    private ReactionCategoryUseCaseImpl reactionCategoryUseCaseImpl() {
      // Use case over a fresh reaction category repository.
      return new ReactionCategoryUseCaseImpl(reactionCategoryRepository());
    }

    @Override
    public ReactionCategoryUseCase getReactionCategoryUseCase() {
      return reactionCategoryUseCaseImpl();
    }
  }

  /**
   * Exposes the create-post use case; one CreatePostModule is created per component instance.
   */
  private static final class CreatePostComponentImpl implements CreatePostComponent {
    private final CommunityComponentImpl communityComponentImpl;

    private final ConnectComponentImpl connectComponentImpl;

    private final CreatePostComponentImpl createPostComponentImpl = this;

    private final CreatePostModule createPostModule;

    private CreatePostComponentImpl(CommunityComponentImpl communityComponentImpl,
        ConnectComponentImpl connectComponentImpl) {
      this.communityComponentImpl = communityComponentImpl;
      this.connectComponentImpl = connectComponentImpl;
      this.createPostModule = new CreatePostModule();

    }

    private CreatePostRepository createPostRepository() {
      // Combines a fresh root user manager, the connect module's upload manager and a fresh upload
      // factory from ConnectComponentImpl.
      return CreatePostModule_ProvideCreatePostRepositoryFactory.provideCreatePostRepository(createPostModule, communityComponentImpl.communityUserManagerImpl(), ConnectModule_ProvidePostUploadManagerFactory.providePostUploadManager(), connectComponentImpl.postUploadFactory());
    }

    @Override
    public CreatePostUseCase getUseCase() {
      // A new repository and use case on every call.
      return CreatePostModule_ProvideCreatePostUseCaseFactory.provideCreatePostUseCase(createPostModule, createPostRepository());
    }
  }

  /**
   * Exposes the combined search use case, which merges post, tag and group search.
   */
  private static final class SearchComponentImpl implements SearchComponent {
    private final CommunityComponentImpl communityComponentImpl;

    private final ConnectComponentImpl connectComponentImpl;

    private final SearchComponentImpl searchComponentImpl = this;

    private final SearchModule searchModule;

    private SearchComponentImpl(CommunityComponentImpl communityComponentImpl,
        ConnectComponentImpl connectComponentImpl) {
      this.communityComponentImpl = communityComponentImpl;
      this.connectComponentImpl = connectComponentImpl;
      this.searchModule = new SearchModule();

    }

    private SearchRepository searchRepository() {
      // Built from fresh search and tag services from ConnectComponentImpl and a fresh V2 group
      // search service from the root.
      return SearchModule_ProvideSearchRepositoryFactory.provideSearchRepository(searchModule, connectComponentImpl.searchService(), connectComponentImpl.tagService(), communityComponentImpl.groupsSearchServiceV2());
    }

    private GroupsSearchUseCase groupsSearchUseCase() {
      // Built with its constructor, unlike GroupsSearchComponentImpl, which goes through
      // GroupsSearchModule. It reads the AppComponent's user manager and region provider, each
      // checked for null.
      return new GroupsSearchUseCase(communityComponentImpl.groupsRepository(), Preconditions.checkNotNullFromComponent(communityComponentImpl.appComponent.userManager()), Preconditions.checkNotNullFromComponent(communityComponentImpl.appComponent.regionProvider()));
    }

    @Override
    public SearchUseCase getSearchUseCase() {
      // Each call builds both the repository and the groups search use case afresh.
      return SearchModule_ProvideSearchUseCaseFactory.provideSearchUseCase(searchModule, searchRepository(), groupsSearchUseCase());
    }
  }

  /**
   * Exposes the likes use case for the likes screen.
   */
  private static final class LikesComponentImpl implements LikesComponent {
    private final CommunityComponentImpl communityComponentImpl;

    private final ConnectComponentImpl connectComponentImpl;

    private final LikesComponentImpl likesComponentImpl = this;

    private LikesComponentImpl(CommunityComponentImpl communityComponentImpl,
        ConnectComponentImpl connectComponentImpl) {
      this.communityComponentImpl = communityComponentImpl;
      this.connectComponentImpl = connectComponentImpl;


    }

    private LikesUseCaseImpl likesUseCaseImpl() {
      // Use case over a fresh LikedUserService from ConnectComponentImpl.
      return new LikesUseCaseImpl(connectComponentImpl.likedUserService());
    }

    @Override
    public LikesUseCase likesUseCase() {
      return likesUseCaseImpl();
    }
  }

  /**
   * Supplies the reply screen with reply and block-user use cases and a user manager.
   */
  private static final class ReplyComponentImpl implements ReplyComponent {
    private final CommunityComponentImpl communityComponentImpl;

    private final ConnectComponentImpl connectComponentImpl;

    private final ReplyComponentImpl replyComponentImpl = this;

    private ReplyComponentImpl(CommunityComponentImpl communityComponentImpl,
        ConnectComponentImpl connectComponentImpl) {
      this.communityComponentImpl = communityComponentImpl;
      this.connectComponentImpl = connectComponentImpl;


    }

    private ReplyUseCaseImpl replyUseCaseImpl() {
      // Reply use case over a fresh ReplyService.
      return new ReplyUseCaseImpl(connectComponentImpl.replyService());
    }

    private BlockUserUseCaseImpl blockUserUseCaseImpl() {
      // Block-user use case over a fresh ProfileClient from ConnectComponentImpl.
      return new BlockUserUseCaseImpl(connectComponentImpl.profileClient());
    }

    @Override
    public ReplyUseCase replyUseCase() {
      return replyUseCaseImpl();
    }

    @Override
    public BlockUserUseCase blockUserUseCase() {
      return blockUserUseCaseImpl();
    }

    @Override
    public CommunityUserManager communityUserManager() {
      // A new manager per call, from the root.
      return communityComponentImpl.communityUserManagerImpl();
    }
  }

  /**
   * Supplies the settings screen with the user manager, preferences and identity use case, each
   * rebuilt per call.
   */
  private static final class SettingsComponentImpl implements SettingsComponent {
    private final CommunityComponentImpl communityComponentImpl;

    private final ConnectComponentImpl connectComponentImpl;

    private final SettingsComponentImpl settingsComponentImpl = this;

    private SettingsComponentImpl(CommunityComponentImpl communityComponentImpl,
        ConnectComponentImpl connectComponentImpl) {
      this.communityComponentImpl = communityComponentImpl;
      this.connectComponentImpl = connectComponentImpl;


    }

    @Override
    public CommunityUserManager getCommunityUserManager() {
      // A new manager per call, from the root.
      return communityComponentImpl.communityUserManagerImpl();
    }

    @Override
    public ConnectSettingsPreferences getConnectSettingsPreferences() {
      // A new preferences object per call from ConnectComponentImpl.
      return connectComponentImpl.connectSettingsPreferences();
    }

    @Override
    public IdentityUseCase getIdentityUseCase() {
      // A new identity use case per call from the root.
      return communityComponentImpl.identityUseCaseImpl();
    }
  }

  /**
   * Exposes the follow-request use case; one FollowRequestModule is created per component
   * instance.
   */
  private static final class FollowRequestComponentImpl implements FollowRequestComponent {
    private final CommunityComponentImpl communityComponentImpl;

    private final ConnectComponentImpl connectComponentImpl;

    private final FollowRequestComponentImpl followRequestComponentImpl = this;

    private final FollowRequestModule followRequestModule;

    private FollowRequestComponentImpl(CommunityComponentImpl communityComponentImpl,
        ConnectComponentImpl connectComponentImpl) {
      this.communityComponentImpl = communityComponentImpl;
      this.connectComponentImpl = connectComponentImpl;
      this.followRequestModule = new FollowRequestModule();

    }

    @Override
    public FollowRequestUseCase getFollowRequestUseCase() {
      // Combines a fresh ProfileService from ConnectComponentImpl with a fresh root user manager.
      return FollowRequestModule_ProvideFollowRequestUseCaseFactory.provideFollowRequestUseCase(followRequestModule, connectComponentImpl.profileService(), communityComponentImpl.communityUserManagerImpl());
    }
  }

  /**
   * Exposes the show-follow use case.
   */
  private static final class ShowFollowComponentImpl implements ShowFollowComponent {
    private final CommunityComponentImpl communityComponentImpl;

    private final ConnectComponentImpl connectComponentImpl;

    private final ShowFollowComponentImpl showFollowComponentImpl = this;

    private ShowFollowComponentImpl(CommunityComponentImpl communityComponentImpl,
        ConnectComponentImpl connectComponentImpl) {
      this.communityComponentImpl = communityComponentImpl;
      this.connectComponentImpl = connectComponentImpl;


    }

    private ShowFollowUseCaseImpl showFollowUseCaseImpl() {
      // Combines a fresh ProfileClient with a fresh root user manager.
      return new ShowFollowUseCaseImpl(connectComponentImpl.profileClient(), communityComponentImpl.communityUserManagerImpl());
    }

    @Override
    public ShowFollowUseCase getShowFollowUseCase() {
      return showFollowUseCaseImpl();
    }
  }

  /**
   * Builds the view model factory for editing group info from the root's groupInfoModule and the
   * parent's groups services.
   */
  private static final class EditGroupInfoComponentImpl implements EditGroupInfoComponent {
    private final CommunityComponentImpl communityComponentImpl;

    private final GroupsComponentImpl groupsComponentImpl;

    private final EditGroupInfoComponentImpl editGroupInfoComponentImpl = this;

    private EditGroupInfoComponentImpl(CommunityComponentImpl communityComponentImpl,
        GroupsComponentImpl groupsComponentImpl) {
      this.communityComponentImpl = communityComponentImpl;
      this.groupsComponentImpl = groupsComponentImpl;


    }

    private GroupInfoRepository groupInfoRepository() {
      // Repository over a fresh GroupsService from the parent and the root's shared
      // groupInfoModule.
      return GroupInfoModule_ProvideGroupInfoRepositoryFactory.provideGroupInfoRepository(communityComponentImpl.groupInfoModule, groupsComponentImpl.groupsService());
    }

    private GroupsEntryUseCase groupsEntryUseCase() {
      // Built with its constructor, as in GroupInfoComponentImpl, not through GroupsEntryModule.
      return new GroupsEntryUseCase(groupsComponentImpl.groupsRepository(), Preconditions.checkNotNullFromComponent(communityComponentImpl.appComponent.userPreferencesManager()), Preconditions.checkNotNullFromComponent(communityComponentImpl.appComponent.userManager()));
    }

    private GroupInfoUseCase groupInfoUseCase() {
      // Use case combining a fresh repository and a fresh groups-entry use case.
      return GroupInfoModule_ProvideGroupInfoUseCaseFactory.provideGroupInfoUseCase(communityComponentImpl.groupInfoModule, groupInfoRepository(), groupsEntryUseCase());
    }

    private UpdateGroupInfoViewModel updateGroupInfoViewModel() {
      // Constructed directly around a fresh use case, before any ViewModelProvider asks for it.
      return new UpdateGroupInfoViewModel(groupInfoUseCase());
    }

    @Override
    public ViewModelProvider.Factory updateGroupInfoViewModelFactory() {
      // The factory receives the already-built view model. Each call therefore builds one new view
      // model and one new factory.
      return EditGroupInfoModule_ProvideUpdateGroupInfoViewModelFactory.provideUpdateGroupInfoViewModel(updateGroupInfoViewModel());
    }
  }
}
