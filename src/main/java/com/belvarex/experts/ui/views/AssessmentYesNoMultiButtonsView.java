/*
 * Wraps the coaching_assessment_yes_no_view_with_title layout, which holds a yes button, a no
 * button and a title. The button getters search the view tree on every call, and the label setters
 * go through them.
 */
package com.belvarex.experts.ui.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvarex.experts.R;

public class AssessmentYesNoMultiButtonsView extends LinearLayout {
    Context mContext;

    public AssessmentYesNoMultiButtonsView(Context context) {
        super(context, null);
        this.mContext = context;
        init();
    }

    private void init() {
        LayoutInflater mInflater = (LayoutInflater)
                mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.coaching_assessment_yes_no_view_with_title, this, true);
    }

    public Button getYesButton(){
        return (Button) this.findViewById(R.id.yes_option);
    }

    public void setYesTitle(String title) {
        getYesButton().setText(title);
    }

    public Button getNoButton(){
        return (Button) this.findViewById(R.id.no_option);
    }

    public void setNoTitle(String title) {
        getNoButton().setText(title);
    }

    public void setTitle(String title){
        // The title view is made visible before its text is set, so a title that the layout hides
        // appears once it is set; the view is looked up twice.
        this.findViewById(R.id.yes_no_title).setVisibility(View.VISIBLE);
        ((TextView)this.findViewById(R.id.yes_no_title)).setText(title);
    }

}
