/*
 * An empty class with no fields or methods.
 */
package com.belvarex.community.connect.notifications;

public class NotificationTypes {
}
