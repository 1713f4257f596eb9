/*
 * Holds integer resource IDs for settings preference keys and privacy titles. They are passed to
 * Android resource lookups such as getString; their numeric values carry no meaning of their own.
 */
package com.belvarex.community.preference.settings;

public final class R$string {
    public static final int key_connect_pref_flash_mode = 2132021498;
    
    public static final int key_connect_pref_privacy = 2132021499;
    
    public static final int key_connect_pref_ugc_encoding_ping_interval = 2132021502;
    
    public static final int key_connect_pref_ugc_max_video_length = 2132021503;
    
    public static final int settings_privacy_private_title = 2132024363;
    
    public static final int settings_privacy_public_title = 2132024365;
}
