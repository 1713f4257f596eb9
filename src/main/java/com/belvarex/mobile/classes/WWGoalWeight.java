/*
 * Subclasses WWWeight without adding members, which only gives it a separate type.
 */
package com.belvarex.mobile.classes;

public class WWGoalWeight extends WWWeight {
}
