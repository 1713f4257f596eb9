// Stand-in for the Belnovel mobile SDK's session (com.belnovel.mobile; the SDK is not served),
// written from its callers NetworkStateReceiver and the activity part's WWSHealthManager: the one
// session of the process, started for a Belnovel user (a sign-in service that is not here) with an
// API client for that user. It is valid once started; nothing is queued for its API client.
package com.belnovel.mobile;

public final class Session {

    private static Session instance;

    private User user;
    private APIClient apiClient;

    private Session() {
    }

    static boolean isValid() {
        return instance != null && instance.user != null;
    }

    public static synchronized Session getInstance() {
        if (instance == null) {
            instance = new Session();
        }
        return instance;
    }

    public User getUser() {
        return user;
    }

    public void startSessionWithUser(User user) {
        this.user = user;
        this.apiClient = new APIClient(user);
    }

    APIClient getApiClient() {
        return apiClient;
    }

    void processQueue() {
    }
}
