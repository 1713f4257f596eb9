/*
 * Layout resource ids; showcase_content is the one DataBinderMapperImpl recognizes.
 */
package com.belvarex.tutorial;

public final class R$layout {
  public static final int fragment_ww_bottom_sheet = 2131559151;

  public static final int showcase_content = 2131560512;
}
