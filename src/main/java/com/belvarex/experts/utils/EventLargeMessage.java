/*
 * Declares a class with no fields and only a public no-argument constructor.
 */
package com.belvarex.experts.utils;

public class EventLargeMessage {

  public EventLargeMessage() {
  }
}
