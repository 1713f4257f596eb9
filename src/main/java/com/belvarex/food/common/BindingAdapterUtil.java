/*
 * Declares an empty public class with no fields or methods.
 */
package com.belvarex.food.common;

public class BindingAdapterUtil {
}
