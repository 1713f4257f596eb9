/*
 * Holds the post-survey layout's close button, looked up once from the inflated root. Any click
 * behaviour is attached by the caller, not here.
 */
package com.zalnovex.expertconnect.holdr;

import com.zalnovex.expertconnect.R;

public class Holdr_ExpertconnectFragmentPostSurvey extends me.tatarka.holdr.Holdr  {
    public static final int LAYOUT = R.layout.expertconnect_fragment_post_survey;

    public com.zalnovex.expertconnect.view.compat.MaterialButton closeButton;


    public Holdr_ExpertconnectFragmentPostSurvey(android.view.View v) {
        super(v);
        closeButton = (com.zalnovex.expertconnect.view.compat.MaterialButton) v.findViewById(R.id.close_button);
    }

}
