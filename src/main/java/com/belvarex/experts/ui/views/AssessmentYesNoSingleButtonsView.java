/*
 * Wraps the coaching_assessment_yes_no_view layout and offers its yes and no buttons along with
 * setters for their labels. Unlike the variant with a title, it has no title view, and each getter
 * searches the view tree anew on every call.
 */
package com.belvarex.experts.ui.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import com.belvarex.experts.R;

public class AssessmentYesNoSingleButtonsView extends LinearLayout {
    Context mContext;

    public AssessmentYesNoSingleButtonsView(Context context) {
        super(context, null);
        this.mContext = context;
        init();
    }

    private void init() {
        LayoutInflater mInflater = (LayoutInflater)
                mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.coaching_assessment_yes_no_view, this, true);
    }

    public Button getYesButton(){
        return (Button) this.findViewById(R.id.yes_option);
    }

    public void setYesTitle(String title) {
        // Labels go through getYesButton, so the layout must contain yes_option.
        getYesButton().setText(title);
    }

    public Button getNoButton(){
        return (Button) this.findViewById(R.id.no_option);
    }

    public void setNoTitle(String title) {
        getNoButton().setText(title);
    }

}
