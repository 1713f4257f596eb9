/*
 * Declares an empty public class with no fields or methods.
 */
package com.belnovel.common;

public class IOHelper {

}
