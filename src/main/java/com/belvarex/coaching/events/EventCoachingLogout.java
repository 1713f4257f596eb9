/*
 * An empty marker class whose instances carry no data; only its type tells it apart.
 */
package com.belvarex.coaching.events;

public class EventCoachingLogout {
}
