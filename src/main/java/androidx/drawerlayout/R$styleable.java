/*
 * Holds styleable attribute ID arrays and one index constant for Android's obtainStyledAttributes
 * pattern, where each position in the returned TypedArray follows the order of the array passed
 * in.
 */
package androidx.drawerlayout;

public final class R$styleable {
    /**
     * Index 0 reads the single entry of the DrawerLayout array below from a TypedArray built with
     * that array.
     */
    public static final int DrawerLayout_elevation = 0;
    /**
     * Element order matters, because each element's position is its index in the matching
     * TypedArray.
     */
    public static final int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968653, 2130969475};
    public static final int[] DrawerLayout = {2130969149};
    public static final int[] FontFamily = {2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299};
    public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969290, 2130969300, 2130969301, 2130969302, 2130970879};
    public static final int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] GradientColorItem = {16843173, 16844052};
}
