/*
 * Declares an empty class with no fields or methods.
 */
package com.belvarex.activity.ui.fragment;

public class RecentActivitiesFragment {
}
