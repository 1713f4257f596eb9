package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import us.zoom.zimmsg.contacts.MMSelectContactsListItem;
import us.zoom.zimmsg.contacts.select.MMSelectContactsDataSet;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;

/**
 * The data behind a contact-selection list: its settings, the loaded rows, the rows the user has
 * chosen and the adapter that shows them.
 */
public abstract class BaseContactsDataSource {

    @NonNull
    protected final SelectContactsConfig config;
    @NonNull
    protected final MMSelectContactsDataSet dataSet = new MMSelectContactsDataSet();
    @NonNull
    protected final List<MMSelectContactsListItem> selectedItems = new ArrayList<>();
    @Nullable
    protected final List<String> excludedJids;
    @Nullable
    protected final List<String> preSelectedJids;
    @Nullable
    protected final String groupId;
    @Nullable
    protected SelectContactsAdapter adapter;

    public BaseContactsDataSource(@NonNull SelectContactsConfig configuration) {
        config = configuration;
        excludedJids = configuration.excludedJids;
        preSelectedJids = configuration.preSelectedJids;
        groupId = configuration.groupId;
    }

    public void setAdapter(@Nullable SelectContactsAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * A reset drops the user's choices; returns whether the list should load again.
     */
    public boolean refresh(boolean reset) {
        if (reset) {
            selectedItems.clear();
        }
        return reset;
    }

    /** In a managed channel an external contact cannot be picked. */
    protected boolean isManagedChannelExcluded(@NonNull ZmBuddyMetaInfo buddy, @Nullable String itemId) {
        return config.managedChannel && buddy.getIsExternalContact();
    }
}
