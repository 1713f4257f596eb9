/*
 * Declares an empty public class with no fields or methods.
 */
package com.belnovel.mobile;

public class PackageAccess {

}
