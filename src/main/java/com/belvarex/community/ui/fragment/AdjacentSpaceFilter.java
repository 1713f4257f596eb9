package com.belvarex.community.ui.fragment;

import android.text.InputFilter;
import android.text.Spanned;

// Rejects a space typed next to another space.
class AdjacentSpaceFilter implements InputFilter {
    /**
     * Set on each edit from the characters beside the cursor; false when a space sits just before
     * or just after it, so a space typed there is dropped.
     */
    private boolean allowSpace = true;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        // Filtering only runs when both the typed text and the field are non-empty, so the first
        // character of an empty field is never blocked.
        if (source != null && !source.toString().isEmpty() && dest != null && !dest.toString().isEmpty()) {
            allowSpace = (dstart == 0 || dest.charAt(dstart - 1) != ' ')
                    && (dend >= dest.length() || dest.charAt(dend) != ' ');
            if (!allowSpace && source.charAt(start) == ' '){
                return "";
            } else if (dest.length() >= dend + 1 && dest.charAt(dend) == ' ') {
                allowSpace = false;
            } else if (allowSpace && source.charAt(start) == ' ') {
                allowSpace = false;
            } else {
                allowSpace = true;
            }
        }
        return null;
    }
}
