/*
 * Inflates a layout holding yes and no buttons and a title text. Each accessor looks its view up
 * by id on every call instead of keeping a reference, and each setter writes text through the
 * matching accessor.
 */
package com.belvarex.experts.ui.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvarex.experts.R;

public class AssessmentYesNoButtonsView extends LinearLayout {

    Context mContext;

    public AssessmentYesNoButtonsView(Context context) {
        super(context, null);
        mContext = context;
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.coaching_assessment_yes_no_buttons, this, true);
    }

    public Button getYesButton(){
        return (Button) findViewById(R.id.yes_option);
    }

    public void setYesTitle(String title){
        getYesButton().setText(title);
    }

    public Button getNoButton(){
        return (Button) findViewById(R.id.no_option);
    }

    public void setNoTitle(String title){
        getNoButton().setText(title);
    }

    public void setTitle(String title) {
        // setTitle makes the title view visible whatever visibility the layout gave it, then sets
        // its text. Both steps look up the same id.
        findViewById(R.id.yes_no_title).setVisibility(VISIBLE);
        ((TextView) findViewById(R.id.yes_no_title)).setText(title);
    }
}
