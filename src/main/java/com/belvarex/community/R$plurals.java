/*
 * Holds identifiers for plural string resources, whose text varies with a count. All of them share
 * the upper 16 bits 0x7f12 and are compile-time int constants.
 */
package com.belvarex.community;

public final class R$plurals {
    public static final int comment_view_replies = 0x7f120011;
    public static final int community_like = 0x7f120012;
    public static final int community_post_comments = 0x7f120013;
    public static final int edit_my_why_char_left = 0x7f12001c;
    public static final int edit_my_why_char_over = 0x7f12001d;
    public static final int posts_count = 0x7f120042;
}
