package com.belvarex.activity;

/**
 * ActivityConstants class is used hold all the global constants specific for the activity screen
 */

public class ActivityConstants {
}
