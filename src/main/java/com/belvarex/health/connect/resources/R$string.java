/*
 * Integer string resource ids for the names of exercise and sport types, one constant per
 * activity, all sharing a health connect prefix. Code that maps an activity to a label must pick
 * the matching constant explicitly, because nothing here links them.
 */
package com.belvarex.health.connect.resources;

public final class R$string {
    public static final int health_connect_badminton = 2132021124;

    public static final int health_connect_baseball = 2132021126;

    public static final int health_connect_basketball = 2132021127;

    /**
     * Biking and stationary biking are separate ids. Rowing and rowing machine, running and
     * treadmill running, and stair climbing and the stair climbing machine follow the same
     * pattern.
     */
    public static final int health_connect_biking = 2132021130;

    public static final int health_connect_biking_stationary = 2132021131;

    public static final int health_connect_boot_camp = 2132021132;

    public static final int health_connect_boxing = 2132021133;

    public static final int health_connect_calisthenics = 2132021135;

    public static final int health_connect_cricket = 2132021136;

    public static final int health_connect_dancing = 2132021138;

    public static final int health_connect_elliptical = 2132021147;

    public static final int health_connect_exercise_class = 2132021148;

    public static final int health_connect_fencing = 2132021149;

    /**
     * American and Australian football have distinct ids. Soccer has its own id, further below.
     */
    public static final int health_connect_football_american = 2132021150;

    public static final int health_connect_football_australian = 2132021151;

    public static final int health_connect_frisbee_disc = 2132021153;

    /**
     * Generic exercise, exercise class and workout are three distinct ids. A mapping has to choose
     * among them rather than treat them as one.
     */
    public static final int health_connect_generic_exercise = 2132021154;

    public static final int health_connect_golf = 2132021155;

    /**
     * Guided breathing sits in the same set as the sports, so it is labelled the same way as any
     * other activity.
     */
    public static final int health_connect_guided_breathing = 2132021156;

    public static final int health_connect_gymnastics = 2132021157;

    public static final int health_connect_handball = 2132021158;

    /**
     * High intensity interval training is spelled out in full in the constant name.
     */
    public static final int health_connect_high_intensity_interval_training = 2132021159;

    public static final int health_connect_hiking = 2132021160;

    /**
     * Ice hockey, roller hockey and the two skating entries are kept as separate ids rather than
     * grouped under one hockey or skating label.
     */
    public static final int health_connect_ice_hockey = 2132021161;

    public static final int health_connect_ice_skating = 2132021162;

    public static final int health_connect_martial_arts = 2132021167;

    public static final int health_connect_paddling = 2132021169;

    public static final int health_connect_para_gliding = 2132021170;

    public static final int health_connect_pilates = 2132021171;

    public static final int health_connect_racquetball = 2132021173;

    public static final int health_connect_rock_climbing = 2132021174;

    public static final int health_connect_roller_hockey = 2132021175;

    public static final int health_connect_rowing = 2132021176;

    public static final int health_connect_rowing_machine = 2132021177;

    public static final int health_connect_rugby = 2132021178;

    public static final int health_connect_running = 2132021179;

    public static final int health_connect_running_treadmill = 2132021180;

    public static final int health_connect_sailing = 2132021181;

    public static final int health_connect_scuba_diving = 2132021182;

    /**
     * Skating is a general id separate from ice skating above, so both need handling when mapping
     * skating activities.
     */
    public static final int health_connect_skating = 2132021183;

    public static final int health_connect_skiing = 2132021184;

    public static final int health_connect_snowboarding = 2132021185;

    public static final int health_connect_snowshoeing = 2132021186;

    public static final int health_connect_soccer = 2132021187;

    public static final int health_connect_softball = 2132021188;

    public static final int health_connect_squash = 2132021189;

    public static final int health_connect_stair_climbing = 2132021191;

    public static final int health_connect_stair_climbing_machine = 2132021192;

    public static final int health_connect_strength_training = 2132021193;

    public static final int health_connect_stretching = 2132021194;

    public static final int health_connect_surfing = 2132021195;

    /**
     * Swimming is split into open water and pool. No plain swimming id exists in this class.
     */
    public static final int health_connect_swimming_open_water = 2132021196;

    public static final int health_connect_swimming_pool = 2132021197;

    public static final int health_connect_table_tennis = 2132021198;

    /**
     * Tennis, table tennis, squash, racquetball and badminton each have their own id.
     */
    public static final int health_connect_tennis = 2132021199;

    public static final int health_connect_volleyball = 2132021201;

    public static final int health_connect_walking = 2132021202;

    public static final int health_connect_water_polo = 2132021203;

    public static final int health_connect_weightlifting = 2132021204;

    /**
     * Wheelchair has its own id alongside walking and running.
     */
    public static final int health_connect_wheelchair = 2132021205;

    public static final int health_connect_workout = 2132021206;

    public static final int health_connect_yoga = 2132021207;
}
