// Stand-in for the Belnovel mobile SDK's user (com.belnovel.mobile; the SDK is not served), written
// from its callers APIClient and the activity part's WWSHealthManager: the signed-in user's
// organization, Belnovel user ID and access token; two users with the same three are equal.
package com.belnovel.mobile;

import java.util.Objects;

public class User {

    private String accessToken;
    private String organizationID;
    private String belnovelUserID;

    public User(String organizationID, String belnovelUserID, String accessToken) {
        this.organizationID = organizationID;
        this.belnovelUserID = belnovelUserID;
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getOrganizationID() {
        return organizationID;
    }

    public String getBelnovelUserID() {
        return belnovelUserID;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof User)) return false;
        User user = (User) other;
        return Objects.equals(organizationID, user.organizationID)
                && Objects.equals(belnovelUserID, user.belnovelUserID)
                && Objects.equals(accessToken, user.accessToken);
    }

    @Override
    public int hashCode() {
        return Objects.hash(organizationID, belnovelUserID, accessToken);
    }
}
