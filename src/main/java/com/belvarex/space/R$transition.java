package com.belvarex.space;

/**
 * Holds a single transition resource id as a static final int, inlined wherever it is read.
 */
public final class R$transition {
  public static final int slide_right = 2132213763;
}
