/*
 * Holds the integer string resource id for the guidance banner dismiss text.
 */
package com.belvarex.contextualonboarding;

public final class R$string {
  public static final int guidance_banner_dismiss_ada = 2132020872;
}
