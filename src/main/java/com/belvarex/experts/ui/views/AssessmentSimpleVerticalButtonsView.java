/*
 * Builds a single column of answer buttons: the constructor stores the context and titles and
 * calls init, which inflates the container layout and appends one button per title in list order.
 * getButtons returns those buttons in the same order, so index i matches title i. An empty title
 * list gives no buttons and an empty list.
 */
package com.belvarex.experts.ui.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import com.belvarex.experts.R;

import java.util.ArrayList;
import java.util.List;

public class AssessmentSimpleVerticalButtonsView extends LinearLayout {

    Context mContext;
    List<String> buttonTitles;
    List<Button> buttons = new ArrayList<>();

    public AssessmentSimpleVerticalButtonsView(Context context, List<String> options) {
        super(context, null);
        this.mContext = context;
        this.buttonTitles = options;
        init();
    }

    private void init() {

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.coaching_assessment_simple_vertical_buttons, this, true);

        // The size check skips the container lookup when there are no titles. A null list would
        // throw a NullPointerException here, during construction.
        if (buttonTitles.size() > 0) {
            LinearLayout mainContainer = (LinearLayout) findViewById(R.id.buttons_container);
            for (String buttonTitle : buttonTitles) {

                Button singleButton = (Button) inflater.inflate(R.layout.custom_buttom_disabled, this, false);
                singleButton.setSelected(false);
                singleButton.setText(buttonTitle);
                buttons.add(singleButton);
                mainContainer.addView(singleButton);
            }

        }
    }

    public List<Button> getButtons(){
        return buttons;
    }
}
