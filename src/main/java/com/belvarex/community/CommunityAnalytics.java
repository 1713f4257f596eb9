/*
 * Declares a public community analytics class that has no members.
 */
package com.belvarex.community;

public class CommunityAnalytics {

}
