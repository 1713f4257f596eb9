/*
 * Declares a public coaching utilities class that holds no members.
 */
package com.belvarex.coaching.utils;

public class CoachingConstants {

}
