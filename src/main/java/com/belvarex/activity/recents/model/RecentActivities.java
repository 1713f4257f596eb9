/*
 * Declares an empty model class with no fields or methods.
 */
package com.belvarex.activity.recents.model;

public class RecentActivities {
}
