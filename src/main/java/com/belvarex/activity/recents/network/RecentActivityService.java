/*
 * Declares an interface with no methods, so it defines no endpoints.
 */
package com.belvarex.activity.recents.network;

public interface RecentActivityService {
}
