/*
 * Empty class that declares no fields, methods or state.
 */
package com.belvarex.mobile;

public class DataBindingInfo {
}
