/*
 * Integer string resource IDs used by the scale feature, covering buttons, titles, error messages,
 * deep link strings and weight tracking labels. Each constant is meant to be passed to resource
 * lookups such as getString, not shown or compared as a number.
 */
package com.belvarex.conair_scale.presentation;

public final class R$string {
    public static final int cancel = 2132018267;
    
    /**
     * The conair_scale entries are not consecutive; some values are skipped, such as 2132019154
     * between the initiate title and the no-scale subtitle. Code must not find one entry by
     * stepping from another's value.
     */
    public static final int conair_scale_body_measurements_error = 2132019147;
    
    public static final int conair_scale_connected_title = 2132019148;
    
    public static final int conair_scale_error_reading_data = 2132019149;
    
    public static final int conair_scale_footer = 2132019150;
    
    public static final int conair_scale_initiate_header = 2132019151;
    
    public static final int conair_scale_initiate_subtitle = 2132019152;
    
    public static final int conair_scale_initiate_title = 2132019153;
    
    public static final int conair_scale_no_scale_subtitle = 2132019155;
    
    public static final int conair_scale_rational_message = 2132019157;
    
    public static final int conair_scale_rational_pos_button = 2132019158;
    
    public static final int conair_scale_setup_complete = 2132019159;
    
    public static final int conair_scale_try_again = 2132019160;
    
    public static final int conair_scale_user_label = 2132019161;
    
    public static final int conair_scale_weight_and_body_successful_title = 2132019162;
    
    public static final int conair_scale_weight_initial_success = 2132019163;
    
    public static final int conair_scale_weight_successful_cta = 2132019164;
    
    public static final int conair_scale_weight_successful_title = 2132019166;
    
    /**
     * Two deep link strings, the second carrying a _manual suffix, held in the same string table
     * as the screen text.
     */
    public static final int deeplink_conair_scale = 2132019454;
    
    public static final int deeplink_conair_scale_manual = 2132019455;
    
    /**
     * Two weight labels without the scale prefix, whose values sit far from the conair_scale
     * entries in the numbering.
     */
    public static final int journey_weight_not_tracked = 2132021473;
    
    public static final int journey_weight_tracked = 2132021479;
    
    public static final int retry = 2132023829;
}
