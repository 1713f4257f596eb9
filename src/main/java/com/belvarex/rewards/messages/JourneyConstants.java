/*
 * Declares a public class with no fields, methods or constructors of its own.
 */
package com.belvarex.rewards.messages;

public class JourneyConstants {
}
