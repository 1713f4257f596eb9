/*
 * Holds a single font resource id as a static final int, inlined wherever it is read.
 */
package com.belvarex.space;

public final class R$font {
  public static final int font_medium = 2131296267;
}
