package com.belvarex.community.connect.profile.model;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

/**
 * Values returned by the Connect API for user relationship status.
 *
 * User (current) follows (subject) User (target)
 */
public enum UserRelationship {
    /**
     * The serialized names are the API's wire values; renaming a constant does not change JSON,
     * but reordering does not matter for Gson either.
     */
    @SerializedName("self") SELF,
    @SerializedName("following") FOLLOWING,
    @SerializedName("requested") REQUESTED,
    /**
     * NONE maps to the empty string both in JSON and in toString().
     */
    @SerializedName("") NONE,
    @SerializedName("follow") FOLLOW,
    @SerializedName("unfollow") UNFOLLOW,
    @SerializedName("block") BLOCK,
    @SerializedName("blocked") BLOCKED,
    @SerializedName("unblock") UNBLOCK,
    @SerializedName("approve") APPROVE,
    @SerializedName("ignore") IGNORE;

    /**
     * Check if this Enum is equal to any of the enums in the provided parameter list.
     * @param compareValues a list of enums to compare against
     * @return true if this Enum value is equal to any of the provided Enum values
     */
    public boolean isAnyOf(UserRelationship... compareValues) {
        // Returns false when no values are given.
        for (UserRelationship value : compareValues) {
            if (equals(value))
                return true;
        }
        return false;
    }

    @Override
    public String toString() {
        // Other constants become their lower-case name, e.g. BLOCKED gives "blocked", matching its
        // serialized name.
        return !UserRelationship.NONE.equals(this) ? name().toLowerCase(Locale.ROOT) : "";
    }
}
