package us.zoom.proguard;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * What a contact-selection list shows and how its rows start: who is left out, who is already
 * chosen, and in which channel the contacts are picked.
 */
public class SelectContactsConfig {

    /** The channel the contacts are picked for (its members and pending members are shown but disabled). */
    @Nullable
    public String groupId;
    /** Contacts shown checked but not selectable. */
    @Nullable
    public List<String> excludedJids;
    /** Contacts checked when the list loads. */
    @Nullable
    public List<String> preSelectedJids;
    /** A managed channel takes no external contacts. */
    public boolean managedChannel;
    public boolean includeMe;
    public boolean includeRobot;
    public boolean excludeZoomRoom;
    public boolean selectAllByDefault;
    public boolean disableUnselectable;
    /** The adapter is told once a load is done. */
    public boolean notifyOnDataLoaded = true;
}
