/*
 * Declares fixed int identifiers for clinic string resources. The values are compile-time
 * constants, so Java copies them into any class that reads them, and changing a value here without
 * recompiling those readers leaves them holding the old number.
 */
package com.belvarex.clinic;

public final class R$string {
    /**
     * Several names come in prod and qa pairs, and each half of a pair has its own distinct
     * identifier.
     */
    public static final int clinic_entitled_url_prod = 2132018733;
    public static final int clinic_entitled_url_qa = 2132018734;
    public static final int clinic_error_icon = 2132018735;
    public static final int clinic_generic_error_button = 2132018736;
    public static final int clinic_generic_error_test = 2132018737;
    public static final int clinic_go_to_landing_page_error_button = 2132018738;
    public static final int clinic_image_chooser_title = 2132018739;
    public static final int clinic_labcorp_wwhs_id = 2132018740;
    public static final int clinic_launchpad_url_prod = 2132018741;
    public static final int clinic_launchpad_url_qa = 2132018742;
    public static final int clinic_path_to_web = 2132018747;
    public static final int clinic_path_to_web_qa = 2132018748;
    public static final int clinic_unentitled_iap_url_prod = 2132018755;
    public static final int clinic_unentitled_iap_url_qa = 2132018756;
    public static final int clinic_unentitled_url_prod = 2132018757;
    public static final int clinic_unentitled_url_qa = 2132018758;
    public static final int clinic_wwhs_whitelist_ids = 2132018764;
    public static final int default_browser_required_toast = 2132019632;
}
