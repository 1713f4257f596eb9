/*
 * Shows one button per answer title, using a three-button layout for up to three titles and a grid
 * layout for more. The constructor stores the titles and inflates the chosen layout. It then walks
 * the titles, revealing and labelling the matching answer_N_btn button and collecting it in a
 * list. getButtons returns that list so callers can attach handlers and read selection.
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

public class AssessmentMultipleButtonsView extends LinearLayout {
    Context mContext;
    List<String> buttonTitles;
    List<Button> buttons = new ArrayList<>();
    LinearLayout linearLayout;

    public AssessmentMultipleButtonsView(Context context, List<String> buttonTitles) {
        super(context, null);
        this.mContext = context;
        this.buttonTitles = buttonTitles;
        init();
    }

    private void init() {
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Example: 3 titles use coaching_assessment_three_buttons_view, and 4 or more use
        // coaching_assessment_grid_buttons; an empty list also takes the three-button layout and
        // adds no buttons.
        if(buttonTitles.size() <= 3){
            linearLayout = (LinearLayout) mInflater.inflate(R.layout.coaching_assessment_three_buttons_view, this, true);
        }
        else {
            linearLayout = (LinearLayout) mInflater.inflate(R.layout.coaching_assessment_grid_buttons, this, true);
        }

        addButtonsToList();
    }

    private void addButtonsToList() {
        Button button = null;
        for (int i = 0; i < buttonTitles.size(); i++) {

            // Indexes 0 to 7 map to answer_1_btn through answer_8_btn.
            switch (i) {
                case 0:
                    button = (Button) linearLayout.findViewById(R.id.answer_1_btn);
                    break;
                case 1:
                    button = (Button) linearLayout.findViewById(R.id.answer_2_btn);
                    break;
                case 2:
                    button = (Button) linearLayout.findViewById(R.id.answer_3_btn);
                    break;
                case 3:
                    button = (Button) linearLayout.findViewById(R.id.answer_4_btn);
                    break;
                case 4:
                    button = (Button) linearLayout.findViewById(R.id.answer_5_btn);
                    break;
                case 5:
                    button = (Button) linearLayout.findViewById(R.id.answer_6_btn);
                    break;
                case 6:
                    button = (Button) linearLayout.findViewById(R.id.answer_7_btn);
                    break;
                case 7:
                    button = (Button) linearLayout.findViewById(R.id.answer_8_btn);
                    break;
            }

            // A missing button or parent ends the whole loop, so later titles get no button and
            // the list stays shorter than buttonTitles.
            if (button == null) return;

            View parent = (View) button.getParent();
            if (parent == null) return;

            // The parent is shown too, since a hidden container would keep the button out of
            // sight.
            parent.setVisibility(View.VISIBLE);
            button.setVisibility(View.VISIBLE);
            button.setText(buttonTitles.get(i));
            button.setSelected(false);
            buttons.add(button);
        }
    }

    public List<Button> getButtons() {
        return buttons;
    }

}
