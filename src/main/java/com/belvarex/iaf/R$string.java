/*
 * Holds fixed int string-resource ids, most prefixed iaf_onboarding_experiment, that code passes
 * to Android resource lookups to get localized text.
 */
package com.belvarex.iaf;

public final class R$string {
    public static final int iaf_onboarding_experiment_button_cta = 2132021272;
    public static final int iaf_onboarding_experiment_citation_body = 2132021273;
    public static final int iaf_onboarding_experiment_citation_header = 2132021274;
    public static final int iaf_onboarding_experiment_citation_text = 2132021275;
    public static final int iaf_onboarding_experiment_citation_title = 2132021276;
    public static final int iaf_onboarding_experiment_disclaimer_text = 2132021277;
    public static final int iaf_onboarding_experiment_header = 2132021278;
    public static final int iaf_onboarding_experiment_one_body_text = 2132021279;
    public static final int iaf_onboarding_experiment_one_title = 2132021280;
    public static final int iaf_onboarding_experiment_secondary_text = 2132021281;
    public static final int iaf_onboarding_experiment_share_body = 2132021282;
    public static final int iaf_onboarding_experiment_share_title = 2132021283;
    public static final int iaf_onboarding_experiment_terms_and_conditions_title = 2132021284;
    /**
     * Unlike the entries above, this id and the next carry no onboarding_experiment prefix, yet
     * they sit in the same class and are read the same way, as plain ints passed to a resource
     * lookup.
     */
    public static final int iaf_see_terms_url = 2132021294;
    public static final int profile_creation_back_ada = 2132023225;
}
