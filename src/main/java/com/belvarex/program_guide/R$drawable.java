/*
 * Names four drawable entries as constant ints: two feedback thumb icons, a warning icon and a
 * program guide image.
 */
package com.belvarex.program_guide;

public final class R$drawable {
    public static final int ic_feedback_thumbs_down = 2131232150;
    public static final int ic_feedback_thumbs_up = 2131232151;
    public static final int ic_warning = 2131233143;
    public static final int program_guide_activity_with_plus = 2131233669;
}
