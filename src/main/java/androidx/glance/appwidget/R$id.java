/*
 * Holds int view ID constants for Glance app widgets. They cover check box, radio and switch
 * parts, and root, stub and size views, plus deletedViewId. They also include eighty childStub
 * IDs, set out as indexes 0 through 9, each with the same eight suffixes. The class has no state
 * or methods, and callers pick an ID by its constant name.
 */
package androidx.glance.appwidget;

/**
 * Each field is a static final int with a constant value, so Java copies the value into any code
 * that reads it, and each can serve as a switch case label.
 */
public final class R$id {
    /**
     * The three checkBox IDs are consecutive, 2131363059 through 2131363061.
     */
    public static final int checkBox = 2131363059;
    public static final int checkBoxIcon = 2131363060;
    public static final int checkBoxText = 2131363061;
    /**
     * Index 0 takes eight unbroken values, 2131363083 through 2131363090, in the suffix order
     * listed, and every later index uses the same eight suffixes in the same order.
     */
    public static final int childStub0_expand_match = 2131363083;
    public static final int childStub0_expand_wrap = 2131363084;
    public static final int childStub0_match_expand = 2131363085;
    public static final int childStub0_match_match = 2131363086;
    public static final int childStub0_match_wrap = 2131363087;
    public static final int childStub0_wrap_expand = 2131363088;
    public static final int childStub0_wrap_match = 2131363089;
    public static final int childStub0_wrap_wrap = 2131363090;
    /**
     * Index 1 starts at 2131363092, not 2131363091, so adding 8 to an index 0 ID does not give the
     * matching index 1 ID. For example, childStub0_expand_match is 2131363083, and adding 8 gives
     * 2131363091, which is none of these constants.
     */
    public static final int childStub1_expand_match = 2131363092;
    public static final int childStub1_expand_wrap = 2131363093;
    public static final int childStub1_match_expand = 2131363094;
    public static final int childStub1_match_match = 2131363095;
    public static final int childStub1_match_wrap = 2131363096;
    public static final int childStub1_wrap_expand = 2131363097;
    public static final int childStub1_wrap_match = 2131363098;
    public static final int childStub1_wrap_wrap = 2131363099;
    /**
     * Each block begins nine above the previous one: 2131363092 for index 1, 2131363101 for index
     * 2, and so on up to 2131363164 for index 9. A lookup by index and suffix therefore has to go
     * through the names rather than arithmetic.
     */
    public static final int childStub2_expand_match = 2131363101;
    public static final int childStub2_expand_wrap = 2131363102;
    public static final int childStub2_match_expand = 2131363103;
    public static final int childStub2_match_match = 2131363104;
    public static final int childStub2_match_wrap = 2131363105;
    public static final int childStub2_wrap_expand = 2131363106;
    public static final int childStub2_wrap_match = 2131363107;
    public static final int childStub2_wrap_wrap = 2131363108;
    public static final int childStub3_expand_match = 2131363110;
    public static final int childStub3_expand_wrap = 2131363111;
    public static final int childStub3_match_expand = 2131363112;
    public static final int childStub3_match_match = 2131363113;
    public static final int childStub3_match_wrap = 2131363114;
    public static final int childStub3_wrap_expand = 2131363115;
    public static final int childStub3_wrap_match = 2131363116;
    public static final int childStub3_wrap_wrap = 2131363117;
    public static final int childStub4_expand_match = 2131363119;
    public static final int childStub4_expand_wrap = 2131363120;
    public static final int childStub4_match_expand = 2131363121;
    public static final int childStub4_match_match = 2131363122;
    public static final int childStub4_match_wrap = 2131363123;
    public static final int childStub4_wrap_expand = 2131363124;
    public static final int childStub4_wrap_match = 2131363125;
    public static final int childStub4_wrap_wrap = 2131363126;
    public static final int childStub5_expand_match = 2131363128;
    public static final int childStub5_expand_wrap = 2131363129;
    public static final int childStub5_match_expand = 2131363130;
    public static final int childStub5_match_match = 2131363131;
    public static final int childStub5_match_wrap = 2131363132;
    public static final int childStub5_wrap_expand = 2131363133;
    public static final int childStub5_wrap_match = 2131363134;
    public static final int childStub5_wrap_wrap = 2131363135;
    public static final int childStub6_expand_match = 2131363137;
    public static final int childStub6_expand_wrap = 2131363138;
    public static final int childStub6_match_expand = 2131363139;
    public static final int childStub6_match_match = 2131363140;
    public static final int childStub6_match_wrap = 2131363141;
    public static final int childStub6_wrap_expand = 2131363142;
    public static final int childStub6_wrap_match = 2131363143;
    public static final int childStub6_wrap_wrap = 2131363144;
    public static final int childStub7_expand_match = 2131363146;
    public static final int childStub7_expand_wrap = 2131363147;
    public static final int childStub7_match_expand = 2131363148;
    public static final int childStub7_match_match = 2131363149;
    public static final int childStub7_match_wrap = 2131363150;
    public static final int childStub7_wrap_expand = 2131363151;
    public static final int childStub7_wrap_match = 2131363152;
    public static final int childStub7_wrap_wrap = 2131363153;
    public static final int childStub8_expand_match = 2131363155;
    public static final int childStub8_expand_wrap = 2131363156;
    public static final int childStub8_match_expand = 2131363157;
    public static final int childStub8_match_match = 2131363158;
    public static final int childStub8_match_wrap = 2131363159;
    public static final int childStub8_wrap_expand = 2131363160;
    public static final int childStub8_wrap_match = 2131363161;
    public static final int childStub8_wrap_wrap = 2131363162;
    /**
     * Index 9 is the last block, and no childStub constant exists beyond it.
     */
    public static final int childStub9_expand_match = 2131363164;
    public static final int childStub9_expand_wrap = 2131363165;
    public static final int childStub9_match_expand = 2131363166;
    public static final int childStub9_match_match = 2131363167;
    public static final int childStub9_match_wrap = 2131363168;
    public static final int childStub9_wrap_expand = 2131363169;
    public static final int childStub9_wrap_match = 2131363170;
    public static final int childStub9_wrap_wrap = 2131363171;
    /**
     * The remaining IDs stand outside the childStub grid and are spread far apart, so no ordering
     * or range among them should be relied on.
     */
    public static final int deletedViewId = 2131363771;
    public static final int glanceViewStub = 2131364544;
    /**
     * radioIcon and radioText are consecutive values, as are rootStubId and rootView below.
     */
    public static final int radioIcon = 2131367217;
    public static final int radioText = 2131367218;
    public static final int rootStubId = 2131367482;
    public static final int rootView = 2131367483;
    public static final int sizeViewStub = 2131367926;
    /**
     * switchText and switchThumb are consecutive, but switchTrack is two past switchThumb, so the
     * three switch IDs do not form one unbroken range.
     */
    public static final int switchText = 2131368200;
    public static final int switchThumb = 2131368201;
    public static final int switchTrack = 2131368203;
}
