/*
 * Groups int arrays together with int index constants that point into those arrays. The four
 * constants at the end take the values 0 to 3, which are exactly the positions in the four-element
 * viewfinder array.
 */
package com.belvarex.camera;

public final class R$styleable {
  public static final int[] Capability = new int[] {
    2130969995,
    2130970548
  };

  public static final int[] ColorStateListItem = new int[] {
    16843173,
    16843551,
    16844359,
    2130968653,
    2130969475
  };

  public static final int[] FontFamily = new int[] {
    2130969293,
    2130969294,
    2130969295,
    2130969296,
    2130969297,
    2130969298,
    2130969299
  };

  public static final int[] FontFamilyFont = new int[] {
    16844082,
    16844083,
    16844095,
    16844143,
    16844144,
    2130969290,
    2130969300,
    2130969301,
    2130969302,
    2130970879
  };

  public static final int[] GradientColor = new int[] {
    16843165,
    16843166,
    16843169,
    16843170,
    16843171,
    16843172,
    16843265,
    16843275,
    16844048,
    16844049,
    16844050,
    16844051
  };

  public static final int[] GradientColorItem = new int[] {
    16843173,
    16844052
  };

  public static final int[] PreviewView = new int[] {
    2130969400,
    2130970470
  };

  /**
   * The order of this array must stay in step with the index constants below. For example,
   * viewfinder_laser = 2 selects the third entry, so reordering or removing an entry would change
   * which value each index reads.
   */
  public static final int[] viewfinder = new int[] {
    2130969310,
    2130969311,
    2130969483,
    2130969624
  };

  /**
   * This is a position, not an identifier. Valid positions run from 0 up to 3, which is the length
   * of viewfinder minus one.
   */
  public static final int viewfinder_frame_height = 0;

  public static final int viewfinder_frame_width = 1;

  public static final int viewfinder_laser = 2;

  public static final int viewfinder_mask = 3;
}
