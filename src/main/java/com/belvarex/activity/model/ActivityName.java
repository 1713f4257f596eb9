package com.belvarex.activity.model;

/**
 * The name of the activity that will either be a specified ActivityType or a recent CustomActivity
 */

public class ActivityName {
}
