// Stand-in for the meeting client's selection of meeting attendees (the meeting SDK, a host that is not
// rebuilt), written from its caller, ZappAppComponent: the names chosen, or everyone.
package com.belrozo.videobox.confapp.meeting.buddy;

import androidx.annotation.Nullable;

public class ConfSelectedBuddyInfo {

    @Nullable
    private final String nameValue;
    private final boolean allSelected;

    public ConfSelectedBuddyInfo(@Nullable String nameValue, boolean allSelected) {
        this.nameValue = nameValue;
        this.allSelected = allSelected;
    }

    /** The chosen attendees' names, as the dialog shows them. */
    @Nullable
    public String getNameValue() {
        return nameValue;
    }

    public boolean isAllSelected() {
        return allSelected;
    }
}
