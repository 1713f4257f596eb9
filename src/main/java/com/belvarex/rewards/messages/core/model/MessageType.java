/*
 * Maps each timeline card type to the string used for it on the wire; toString() returns that
 * string and from() maps a string back, falling back to STATIC.
 */
package com.belvarex.rewards.messages.core.model;

import com.belvarex.foundation.util.CollectionUtil;

import java.util.Arrays;

public enum MessageType {
  STATIC("static"),
  WEIGHT_BADGE("weightBadge"),
  REFLECTION("reflection"),
  FOOD_BADGE("foodBadge"),
  ACTIVITY_BADGE("activityBadge"),
  BEYOND_THE_SCALE("beyondTheScale"),
  NON_TRACKING("nonTracking"),
  SUGAR_MESSAGE("sugarMessage"),
  WELCOME_BACK("welcomeBack");

  private String messageType;

  MessageType(String messageType) {
    this.messageType = messageType;
  }

  @Override public String toString() {
    return messageType;
  }

  /**
   * Matching ignores case, so "WEIGHTBADGE" gives WEIGHT_BADGE, while null or an unmatched name
   * gives STATIC.
   */
  public static MessageType from(final String typeName) {
    MessageType filtered = CollectionUtil.filterFirst(Arrays.asList(MessageType.values()),
        type -> type.messageType.equalsIgnoreCase(typeName));
    return filtered == null ? STATIC : filtered;
  }
}
