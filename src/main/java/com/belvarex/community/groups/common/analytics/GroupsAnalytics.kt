/*
 * Sends Groups action events through a tracker bound to one screen. Each public method picks an
 * event key, often by whether the group is public, and passes it to one of two helpers. The
 * helpers differ only in the parameter label under which the group's uuid is sent. Both reach
 * trackActionWithGroupUUIDAsParam, which builds an Action in the "connect_groups" category.
 */
package com.belvarex.community.groups.common.analytics

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.AnalyticsScreen
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.forScreen
import com.belvarex.community.post.data.model.Group

/**
 * Class which encapsulates tracking of all WW Groups interactions
 */
class GroupsAnalytics(analytics: Analytics, screenName: ScreenName) {

    /**
     * Resolved once at construction, so every event from one instance carries the same screen
     * name.
     */
    private val analyticsScreen: AnalyticsScreen = analytics.forScreen(screenName)

    /**
     * Delegates with a ScreenName built from no arguments, so events from such an instance don't
     * carry a caller-chosen screen.
     */
    @Deprecated("Tracks with a default screen name")
    constructor(analytics: Analytics) : this(analytics, ScreenName())

    // Tracks nothing and returns null when the group has no uuid
    internal fun trackActionWithGroupUUIDAsParam(key: String, group: Group, groupUuidParamLabel: String) =
        group.uuid?.let { groupUuid ->
            analyticsScreen.track(
                AnalyticsEvent.Action(
                    key,
                    "connect_groups",
                    params = mutableMapOf(groupUuidParamLabel to groupUuid)
                )
            )
        }

    /**
     * The uuid goes under "event_label" here and under "connect_group_id" in the next helper;
     * which one a method uses decides how the id is reported.
     */
    internal fun trackGroupActionWithEventLabelParam(name: String, group: Group) =
        trackActionWithGroupUUIDAsParam(name, group, "event_label")

    internal fun trackGroupActionWithGroupIdParam(name: String, group: Group) =
        trackActionWithGroupUUIDAsParam(name, group, "connect_group_id")

    fun trackGroupsSearchClick(group: Group) =
        trackGroupActionWithGroupIdParam("connect_groups_search_see_group", group)

    /**
     * The check is isPublic == true, so a null isPublic counts as private: such a group is tracked
     * as connect_groups_join_private_group with the connect_group_id label.
     */
    fun trackGroupJoin(group: Group) =
        if (group.isPublic == true) {
            trackGroupActionWithEventLabelParam("connect_groups_join_public_group", group)
        } else {
            trackGroupActionWithGroupIdParam("connect_groups_join_private_group", group)
        }

    fun trackGroupCancelRequest(group: Group) =
        trackGroupActionWithGroupIdParam("connect_groups_private_canceljoinrequest", group)

    fun trackGroupConfirmLeave(group: Group) = trackGroupActionWithGroupIdParam("connect_groups_conf_leave", group)

    fun trackGroupCancelLeave(group: Group) = trackGroupActionWithGroupIdParam("connect_groups_cancel_leave", group)

    fun trackGroupVisit(group: Group) =
        if (group.isPublic == true) {
            trackGroupActionWithEventLabelParam("connect_groups_visit_public_group", group)
        } else {
            trackGroupActionWithGroupIdParam("connect_groups_visit_private_group", group)
        }

    /**
     * Unlike join and visit, both branches here send the uuid under connect_group_id, and only the
     * key changes with visibility.
     */
    fun trackGroupViewAdmin(group: Group) =
        trackGroupActionWithGroupIdParam(
            if (group.isPublic == true) "connect_groups_public_view_admin" else "connect_groups_private_view_admin",
            group
        )

    fun trackGroupViewMembers(group: Group) =
        trackGroupActionWithGroupIdParam(
            if (group.isPublic == true) "connect_groups_public_view_members" else "connect_groups_private_view_members",
            group
        )

    companion object {
        val groupsSearchScreenName = ScreenName("Groups_Search")
    }
}
