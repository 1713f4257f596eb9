/*
 * Static helpers for a ConnectUser. One decides whether it is the signed-in user, using its SELF
 * relationship or a case-insensitive uuid match against the user in CommunityUserStore. The other
 * decides whether its posts may be fetched, based on privacy and relationship.
 */
package com.belvarex.community.connect.profile.utils;

import android.content.Context;

import com.belvarex.community.connect.profile.model.ConnectUser;
import com.belvarex.community.connect.profile.model.UserRelationship;
import com.belvarex.community.connect.profile.store.CommunityUserStore;
import com.belvarex.foundation.util.StringUtil;

public class UserUtils {

	// region Self

	public static boolean isSelf(Context context, ConnectUser user) {
		// && binds tighter than ||, so a non-null user marked SELF is enough. Otherwise the check
		// falls back to comparing with the stored user, and that comparison handles a null user
		// itself.
		return user != null
				&& UserRelationship.SELF.equals(user.getRelationship())
				|| isCurrentUser(context, user);
	}

	private static boolean isCurrentUser(Context context, ConnectUser otherUser) {
		// A new store is built on each call, so its in-memory copy starts empty and the user is
		// read from preferences again.
		ConnectUser currentUser = new CommunityUserStore(context).readUser();
		if (currentUser != null && otherUser != null) {
			String currentUserUuid = currentUser.getUuid();
			String otherUserUuid = otherUser.getUuid();
			if (StringUtil.isEmpty(currentUserUuid) || StringUtil.isEmpty(otherUserUuid)) {
				return false;
			}
			return currentUserUuid.equalsIgnoreCase(otherUserUuid);
		}
		return false;
	}

	// endregion

	// region Fetch Posts

	public static boolean shouldFetchPosts(ConnectUser user) {
		if (user == null) {
			return false;
		}
		// Public profiles are always fetched. Private ones are fetched unless the relationship is
		// NONE, REQUESTED or BLOCKED. For example, private with FOLLOWING gives true, and private
		// with REQUESTED gives false.
		return !user.isPrivate() || !user.getRelationship().isAnyOf(
				UserRelationship.NONE,
				UserRelationship.REQUESTED,
				UserRelationship.BLOCKED);
	}

	// endregion

}
