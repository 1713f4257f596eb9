/*
 * Declares an empty class with no fields or methods.
 */
package com.belvarex.mobile;

public class ETConstants {
}
