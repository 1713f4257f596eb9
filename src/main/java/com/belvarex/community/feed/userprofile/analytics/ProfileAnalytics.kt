/*
 * Builds and sends profile analytics actions. Each tracking method gets a screen-bound tracker and
 * records one AnalyticsEvent.Action on it. The tracker is either the one HasAnalytics reports
 * through getAnalyticsScreen or one made with forScreen for an explicit screen name. Raw string
 * actions go under the "profile" category. EditEvent actions use the enum's analyticsTag as the
 * name and "member_preferences" as the category. The two relationship helpers hold no state and
 * track nothing; they only return a label and a parameter map for a relationship change.
 */
package com.belvarex.community.feed.userprofile.analytics

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.forScreen
import com.belvarex.analytics.getAnalyticsScreen
import com.belvarex.community.user.model.CommunityUserRelationship

/**
 * Captures analytics events related to the user profile.
 */
object ProfileAnalytics {

    /**
     * Sent as the event category, not as a screen name, by every EditEvent overload and by both
     * trackActionForScreen overloads.
     */
    private const val MEMBER_PREFERENCES_SCREEN_NAME = "member_preferences"
    private const val RELATED_USER_ID_ATTRIBUTE_TAG = "related_user_id"

    /**
     * This is the only overload that takes a raw action name, so its category is the literal
     * "profile" rather than the member preferences constant.
     */
    fun trackAction(
        analytics: HasAnalytics,
        action: String
    ) {
        val screen = analytics.getAnalyticsScreen()
        screen.track(AnalyticsEvent.Action(name = action, category = "profile"))
    }

    fun trackAction(
        analytics: HasAnalytics,
        action: EditEvent
    ) {
        val screen = analytics.getAnalyticsScreen()
        screen.track(AnalyticsEvent.Action(name = action.analyticsTag, category = MEMBER_PREFERENCES_SCREEN_NAME))
    }

    fun trackAction(
        analytics: HasAnalytics,
        action: EditEvent,
        params: Map<String, Any>
    ) {
        val screen = analytics.getAnalyticsScreen()
        screen.track(
            AnalyticsEvent.Action(
                name = action.analyticsTag,
                category = MEMBER_PREFERENCES_SCREEN_NAME,
                params = params
            )
        )
    }

    /**
     * Single-attribute form of the params overload; for example, paramKey "source" and paramValue
     * 3 send params {source=3}.
     */
    fun trackAction(
        analytics: HasAnalytics,
        action: EditEvent,
        paramKey: String,
        paramValue: Any
    ) {
        val screen = analytics.getAnalyticsScreen()
        screen.track(
            AnalyticsEvent.Action(
                name = action.analyticsTag,
                category = MEMBER_PREFERENCES_SCREEN_NAME,
                params = mutableMapOf(paramKey to paramValue)
            )
        )
    }

    /**
     * Unlike trackAction, this ignores the screen HasAnalytics reports and tracks against a screen
     * built from screenName, while the category stays member_preferences.
     */
    fun trackActionForScreen(
        analytics: HasAnalytics,
        action: EditEvent,
        screenName: String
    ) {
        analytics.analytics.forScreen(ScreenName(screenName)).apply {
            track(AnalyticsEvent.Action(name = action.analyticsTag, category = MEMBER_PREFERENCES_SCREEN_NAME))
        }
    }

    /**
     * Same as the HasAnalytics overload, but for callers that already hold an Analytics instance.
     */
    fun trackActionForScreen(
        analytics: Analytics,
        action: EditEvent,
        screenName: String
    ) {
        analytics.forScreen(ScreenName(screenName)).apply {
            track(AnalyticsEvent.Action(name = action.analyticsTag, category = MEMBER_PREFERENCES_SCREEN_NAME))
        }
    }

    /**
     * Returns null for any relationship other than the four listed. For example, NONE with
     * isPrivate true gives "connect_user_request" and with false gives "connect_user_follow",
     * while FOLLOWING gives "connect_user_unfollow" whatever isPrivate is.
     */
    fun actionLabelForRelationshipUpdate(relationship: CommunityUserRelationship, isPrivate: Boolean): String? {
        return when (relationship) {
            CommunityUserRelationship.NONE -> if (isPrivate) "connect_user_request" else "connect_user_follow"
            CommunityUserRelationship.FOLLOWING -> "connect_user_unfollow"
            CommunityUserRelationship.REQUESTED -> "connect_user_unrequest"
            CommunityUserRelationship.BLOCKING -> "connect_user_unblock"
            else -> null
        }
    }

    fun createRelationshipParams(
        relationship: CommunityUserRelationship,
        isPrivate: Boolean,
        userId: String
    ): Map<String, String> {
        // When isPrivate is true the result is always empty, even for relationships that would
        // otherwise carry the user id.
        return if (isPrivate) {
            emptyMap()
        } else {
            // REQUESTED is not in this list, so a public REQUESTED change sends no id; for
            // example, public FOLLOWING with userId "42" gives {related_user_id=42}.
            if (listOf(
                    CommunityUserRelationship.NONE,
                    CommunityUserRelationship.FOLLOWING,
                    CommunityUserRelationship.BLOCKING
                )
                    .contains(relationship)
            ) {
                mapOf(RELATED_USER_ID_ATTRIBUTE_TAG to userId)
            } else {
                emptyMap()
            }
        }
    }

    /**
     * analyticsTag is what goes out as the event name, so changing a tag string changes the
     * reported event, while renaming a constant does not.
     */
    enum class EditEvent(val analyticsTag: String) {
        EDIT_PROFILE_AVATAR_EVENT("edit_avatar"),
        EDIT_PROFILE_PHOTO_EVENT("edit_profile_photo"),
        EDIT_PROFILE_TAKE_PHOTO_EVENT("photo_gallery_take_photo"),
        EDIT_PROFILE_CHOOSE_PHOTO_EVENT("photo_gallery_choose_photo"),
        EDIT_PROFILE_UPDATE_PHOTO_EVENT("photo_gallery_update"),
        EDIT_PROFILE_MY_WHY_EVENT("edit_my_why"),
        EDIT_PROFILE_MY_WHY_SAVE_EVENT("edit_my_why_save"),
        EDIT_PROFILE_MY_WHY_DISCARD_EVENT("edit_my_why_discard"),
        EDIT_PROFILE_MY_WHY_KEEP_EDITING_EVENT("edit_my_why_continue"),
        EDIT_PROFILE_DIETARY_PREFERENCES_EVENT("edit_diet_preferences"),
        EDIT_PROFILE_DIETARY_PREFERENCES_DISCARD_EVENT("edit_dietary_pref_discard"),
        EDIT_PROFILE_DIETARY_PREFERENCES_KEEP_EDITING_EVENT("edit_dietary_pref_continue"),
        EDIT_PROFILE_DIETARY_PREFERENCES_TAG_EVENT("dietary_pref_tag_tap"),
        EDIT_PROFILE_CHANGE_PRIVACY_EVENT("public_profile_toggle")
    }
}
