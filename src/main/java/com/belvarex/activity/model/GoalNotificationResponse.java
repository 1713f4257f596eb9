/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.belvarex.activity.model;

public class GoalNotificationResponse {
}
