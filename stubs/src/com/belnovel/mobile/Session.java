// Stand-in for the Belnovel mobile SDK's session (com.belnovel.mobile; the SDK is not served),
// written from its caller NetworkStateReceiver: the signed-in user's session with the Belnovel
// service (a sign-in service that is not here). This build never opens one, so there is no session:
// isValid() is false and nothing is queued for the session's API client.
package com.belnovel.mobile;

final class Session {

    private static Session instance;

    private APIClient apiClient;

    private Session() {
    }

    static boolean isValid() {
        return instance != null;
    }

    static Session getInstance() {
        return instance;
    }

    APIClient getApiClient() {
        return apiClient;
    }

    void processQueue() {
    }
}
