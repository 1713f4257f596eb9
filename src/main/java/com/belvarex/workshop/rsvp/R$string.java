/*
 * Integer resource identifiers for the workshop reminder strings; code passes these handles to
 * resource lookups to get the actual text.
 */
package com.belvarex.workshop.rsvp;

public final class R$string {

    public static final int workshop_reminder_button_cta = 2132026303;

    public static final int workshop_reminder_now_tag = 2132026304;

    public static final int workshop_reminder_title = 2132026305;

    public static final int workshop_reminder_today = 2132026306;

    public static final int workshop_reminder_virtual = 2132026307;
}
