/*
 * Declares a utility class that has no members.
 */
package com.belvarex.rewards.messages.util;

public class NumberUtil {
}
