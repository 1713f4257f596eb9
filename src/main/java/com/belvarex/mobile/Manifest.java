/*
 * Holds only an empty nested permission class with no constants.
 */
package com.belvarex.mobile;

public final class Manifest {
  public static final class permission {
  }
}
