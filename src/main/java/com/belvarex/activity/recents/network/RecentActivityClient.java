/*
 * Holds a RecentActivityService passed in by the caller; it exposes no requests.
 */
package com.belvarex.activity.recents.network;

public class RecentActivityClient {

    private RecentActivityService recentActivityService;

    public RecentActivityClient(RecentActivityService recentActivityService) {
        this.recentActivityService = recentActivityService;
    }
}
