package us.zoom.proguard;

/**
 * Told when a contact list's data for a search text is loaded.
 */
public interface OnDataReadyListener {

    void onDataReady(String searchText);
}
