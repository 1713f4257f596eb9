/*
 * Holds resource IDs for the today, yesterday and tomorrow labels and for the no-email-app magic
 * link error.
 */
package com.belvarex.foundation_util;

public final class R$string {

    // String resource IDs
    public static final int today = 2132025068;
    public static final int yesterday = 2132026331;
    public static final int tomorrow = 2132025072;
    public static final int magic_link_error_no_email_app = 2132021732;
}
