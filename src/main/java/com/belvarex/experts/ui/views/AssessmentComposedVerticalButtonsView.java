/*
 * Builds an answer panel from a layout holding a container plus buttons with the yes and no ids,
 * then appends one inflated button per supplied title to that container. The constructor stores
 * the context and titles and runs init at once, so the title list must be non-null when the view
 * is created. getButtons returns only the appended buttons, in title order. The yes and no buttons
 * are looked up by id on every call rather than being kept in a field.
 */
package com.belvarex.experts.ui.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import com.belvarex.experts.R;

import java.util.ArrayList;
import java.util.List;

public class AssessmentComposedVerticalButtonsView extends LinearLayout {

    Context mContext;
    List<String> buttonTitles;
    List<Button> buttons = new ArrayList<>();

    public AssessmentComposedVerticalButtonsView(Context context, List<String> options) {
        super(context, null);
        this.mContext = context;
        this.buttonTitles = options;
        init();
    }

    private void init() {

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.coaching_assessment_composed_vertical_buttons, this, true);

        if (buttonTitles.size() > 0) {
            LinearLayout mainContainer = (LinearLayout) findViewById(R.id.buttons_container);
            for (String buttonTitle : buttonTitles) {

                // The button is inflated without attaching it, so it gets layout params from this
                // view but is added only to the inner container on the next lines.
                Button singleButton = (Button) inflater.inflate(R.layout.custom_buttom_disabled, this, false);
                singleButton.setSelected(false);
                singleButton.setText(buttonTitle);
                buttons.add(singleButton);
                mainContainer.addView(singleButton);
            }

        }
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

    public List<Button> getButtons(){
        return buttons;
    }
}
