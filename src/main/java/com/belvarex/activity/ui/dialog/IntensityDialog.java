/*
 * Lets the user pick one IntensityLevel from a single-choice list and passes it to a listener when
 * the set button is pressed. Two fields track the choice: intensity holds the level to report and
 * selectedLevelPosition holds the list row, with -1 meaning nothing has been chosen yet. The
 * constructor builds the buttons and the list. show then enables the set button only when a row is
 * chosen, and any tap on a row enables it.
 */
package com.belvarex.activity.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.belvarex.activity.R;
import com.belvarex.activity.model.IntensityLevel;
import com.belvarex.activity.ui.adapter.IntensityListAdapter;

import java.util.Arrays;

public class IntensityDialog extends AlertDialog implements DialogInterface.OnClickListener {

    private OnIntensitySetListener listener;
    private IntensityLevel intensity;
    private int selectedLevelPosition;

    public interface OnIntensitySetListener {
        void onIntensitySet(IntensityLevel intensity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed after the listener runs; cancel has no listener and only closes
        // the dialog.
        listener.onIntensitySet(intensity);
        dialog.dismiss();
    }

    public IntensityDialog(Context context, OnIntensitySetListener listener, IntensityLevel intensityLevel, int titleId) {
        super(context);
        this.listener = listener;
        if (intensityLevel == null) {
            // LOW is only a placeholder while the position is -1; the set button stays disabled
            // until a row is tapped.
            intensity = IntensityLevel.LOW;
            this.selectedLevelPosition = -1;
        } else {
            intensity = intensityLevel;
            // A level's number doubles as its list position, which valueOf(position) and
            // setSelectedIndex rely on.
            this.selectedLevelPosition = intensityLevel.getNumber();
        }
        setTitle(titleId);
        setButton(DialogInterface.BUTTON_POSITIVE, context.getText(R.string.set), this);
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getText(R.string.cancel), (OnClickListener)null);
        View view = LayoutInflater.from(context).inflate(R.layout.intensity_picker_dialog, null);
        setView(view);
        initIntensityList(view);
    }


    private void initIntensityList(View content) {
        final IntensityListAdapter intensityListAdapter = new IntensityListAdapter(getContext(), R.layout.intensity_picker_dialog, Arrays.asList(IntensityLevel.values()));
        ListView intensityList = (ListView) content.findViewById(R.id.intensity_list);
        intensityList.setAdapter(intensityListAdapter);
        intensityList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        intensityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                intensityListAdapter.setSelectedIndex(position);
                // The level is recomputed only when the tapped row differs, while the highlight is
                // refreshed on every tap.
                if (selectedLevelPosition != position) {
                    selectedLevelPosition = position;
                    intensity = IntensityLevel.valueOf(position);
                }
                getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
            }
        });

        if(isIntensitySelected()) {
            intensityListAdapter.setSelectedIndex(intensity.getNumber());
        }
    }

    @Override
    public void show() {
        super.show();
        // The buttons are fetched after super.show because AlertDialog creates them only when the
        // dialog is built.
        Button positiveButton = getButton(DialogInterface.BUTTON_POSITIVE);

        //depends on the user selection state
        positiveButton.setEnabled(isIntensitySelected());

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, so this is 20 pixels on the left regardless of screen density.
        layoutParams.setMargins(20, 0, 0, 0);

        positiveButton.setLayoutParams(layoutParams);
    }

    private boolean isIntensitySelected() {
        return selectedLevelPosition >= 0;
    }
}
