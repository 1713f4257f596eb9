// Stand-in for the Layer chat SDK (com.calroto.sdk, not served): a chat user, followed or not.
package com.calroto.sdk.messaging;

public class Identity implements LayerObject {
    private final String userId;
    private final boolean followed;

    public Identity(String userId, boolean followed) {
        this.userId = userId;
        this.followed = followed;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isFollowed() {
        return followed;
    }
}
