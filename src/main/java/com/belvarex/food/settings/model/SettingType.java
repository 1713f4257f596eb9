/*
 * Base for one checkbox option on a settings screen. The constructor finds the checkbox by the
 * subclass's key and checks it when its title equals the current selection. It then routes clicks
 * on the checkbox to the subclass's onPreferenceClick, which posts the update.
 */
package com.belvarex.food.settings.model;

import android.content.Context;

import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;

import com.belvarex.food.settings.ui.SettingsSelection;

public abstract class SettingType {

    SettingsSelection settingsSelection;
    CheckBoxPreference checkBoxPreference;

    /**
     * Calls getKey and the setup from this constructor, before subclass fields are initialized, so
     * getKey must not depend on subclass state.
     */
    public SettingType(final SettingsSelection settingsSelection) {
        this.settingsSelection = settingsSelection;
        // Precondition: the preference for this key must already be in the hierarchy and must be a
        // CheckBoxPreference, since the cast and the calls below rely on it.
        this.checkBoxPreference = (CheckBoxPreference) settingsSelection.findPreference(settingsSelection.getString(getKey()));
        setupSettings();
    }

    private void setupSettings() {
        isSelected();
        attachPreferenceClickListener();
    }

    /**
     * Forwards clicks on the checkbox to {@link #onPreferenceClick(Context)}.
     */
    private void attachPreferenceClickListener() {
        checkBoxPreference.setOnPreferenceClickListener(
                new Preference.OnPreferenceClickListener() {
                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        SettingType.this.onPreferenceClick(checkBoxPreference.getContext());
                        // Returning true marks the click as handled.
                        return true;
                    }
                });
    }

    /**
     * Sets the checked state, checking the box exactly when its title equals the current
     * selection.
     */
    private void isSelected() {
        checkBoxPreference.setChecked(checkBoxPreference.getTitle().equals(settingsSelection.getCurrentSelection()));
    }

    abstract int getKey();

    abstract void onPreferenceClick(final Context context);
}
