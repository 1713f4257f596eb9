// Stand-in for the Belnovel mobile SDK's user (com.belnovel.mobile; the SDK is not served), written
// from its caller APIClient: the signed-in user's access token, organization and Belnovel user ID.
package com.belnovel.mobile;

public class User {

    private String accessToken;
    private String organizationID;
    private String belnovelUserID;

    public String getAccessToken() {
        return accessToken;
    }

    public String getOrganizationID() {
        return organizationID;
    }

    public String getBelnovelUserID() {
        return belnovelUserID;
    }
}
