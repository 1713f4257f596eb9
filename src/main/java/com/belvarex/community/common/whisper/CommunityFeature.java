package com.belvarex.community.common.whisper;

import com.belvarex.foundation.whisper.Feature;

/**
 * Constant names are the feature names, because getName returns name(), so renaming a constant
 * changes the key used for it.
 */
public enum CommunityFeature implements Feature {
    CONNECT_VIDEO,
    SHOW_CONNECT_USER_VIDEOS,
    STUDIO_ANALYTICS,
    STUDIO_FIREBASE_PERFORMANCE,
    //Video World
    VIDEO_WORLD,
    //TIMESPENT
    TIMESPENT,
    //Global Profle Like Notifications
    CONNECT_GP_LIKE_NOTIFICATIONS,
    NEWTIMESPENTEVENT,
    THREADED_COMMENTS,
    FOLLOWINGTIMESPENTEVENT,
    //Groups
    CONNECT_GROUPS,
    CONNECT_GROUPS_ADMIN,
    CONNECT_GROUPS_OWNER,
    CONNECT_GROUPS_ANNOUNCEMENT,
    //Global Profile
    GLOBAL_PROFILE,
    //Mini Post
    CONNECT_MINI_POSTS,
    // EXPANDED_FOLLOWERS
    EXPANDED_FOLLOWERS,

    // GlobalNotifications
    GLOBAL_NOTIFICATION,
    //Groups Location and Category Filter
    CONNECT_GROUPS_LOCATIONS_CATEGORY,
    PROFILE_RESOURCES_ACTION_BAR,
    CONNECT_PINNED_POSTS;


    @Override
    public String getName() {
        return name();
    }
}
