/*
 * Lays out answer titles two per row: each even-indexed title inflates a new two-button row into
 * the container and fills its left button, and the next odd-indexed title fills that row's right
 * button. Both buttons of every row go into the buttons list, so the list size is the title count
 * rounded up to an even number.
 */
package com.belvarex.experts.ui.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.belvarex.experts.R;

import java.util.ArrayList;
import java.util.List;

public class AssessmentMultipleVerticalButtonsView extends LinearLayout {

    Context mContext;
    List<String> buttonTitles;
    List<Button> buttons = new ArrayList<>();

    public AssessmentMultipleVerticalButtonsView(Context context, List<String> options) {
        super(context, null);
        this.mContext = context;
        this.buttonTitles = options;
        init();
    }

    private void init() {

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.coaching_assessment_simple_vertical_buttons, this, true);

        if (buttonTitles.size() > 0) {
            LinearLayout mainContainer = (LinearLayout) findViewById(R.id.buttons_container);

            // left and right are kept across iterations so an odd-indexed title writes into the
            // row created on the previous iteration.
            Button left = null;
            Button right = null;
            for (int i = 0; i < buttonTitles.size(); i++) {
                String buttonTitle = buttonTitles.get(i);

                // Each even-indexed title starts a new row of two buttons
                if (i % 2 == 0) {
                    LinearLayout twoButtons = (LinearLayout) inflater.inflate(R.layout.coaching_two_buttons, this, false);

                    mainContainer.addView(twoButtons);
                    left = (Button) twoButtons.findViewById(R.id.left);
                    left.setSelected(false);
                    right = (Button) twoButtons.findViewById(R.id.right);
                    right.setSelected(false);
                    buttons.add(left);
                    buttons.add(right);
                }

                // A new row hides its right button until an odd-indexed title arrives. For titles
                // A, B, C the rows are [A|B] and [C|hidden], and getButtons returns four buttons,
                // the last one invisible.
                if (i % 2 == 0) {
                    right.setVisibility(View.INVISIBLE);
                    left.setText(buttonTitle);
                } else {
                    right.setVisibility(View.VISIBLE);
                    right.setText(buttonTitle);
                }
            }

        }
    }

    public List<Button> getButtons() {
        return buttons;
    }
}
