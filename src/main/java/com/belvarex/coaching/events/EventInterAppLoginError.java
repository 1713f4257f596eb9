/*
 * A marker type with no data and a no-argument constructor; the type alone is the message.
 */
package com.belvarex.coaching.events;

public class EventInterAppLoginError {

    public EventInterAppLoginError(){}
}
