/*
 * Callback contract for login start, authentication and deauthentication, loaded contacts, errors
 * and change events carrying an unread-changes flag.
 */
package com.belvarex.experts.client;

import com.calroto.sdk.exceptions.LayerException;

public interface CoachingLayerCallback {
    void onUserAuthenticated();

    void onStartLayerLogin();

    void onUserDeauthenticated();

    void onContactsLoaded();

    void onLayerError(LayerException e);

    void onLayerChangeListener(boolean notifyUnreadChanges);
}
