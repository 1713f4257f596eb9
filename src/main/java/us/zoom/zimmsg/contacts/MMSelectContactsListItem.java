package us.zoom.zimmsg.contacts;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.uicommon.widget.recyclerview.SortMode;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;

/**
 * One contact row of the contact-selection list: the contact it shows and its row state. Rows are
 * grouped under letter headers and sorted by name unless a subclass says otherwise.
 */
public class MMSelectContactsListItem {

    @Nullable
    private final ZmBuddyMetaInfo addrBookItem;
    private boolean searchLocal;
    @Nullable
    private String note;
    private boolean showNotes;
    @Nullable
    private Boolean forceShowHeader;
    @Nullable
    private SortMode forceSectSortMode;
    @Nullable
    private SortMode forceSortMode;
    private boolean pendingContact;
    private boolean contactAlreadyMember;
    private boolean includeExternal = true;
    private boolean disabled;
    private boolean checked;

    public MMSelectContactsListItem(@Nullable ZmBuddyMetaInfo buddyInfo) {
        addrBookItem = buddyInfo;
    }

    @Nullable
    public ZmBuddyMetaInfo getAddrBookItem() {
        return addrBookItem;
    }

    @Nullable
    public String getBuddyJid() {
        return addrBookItem == null ? null : addrBookItem.getJid();
    }

    /** The row's id is its contact's jid. */
    @Nullable
    public String getItemId() {
        return getBuddyJid();
    }

    @Nullable
    public String getScreenName() {
        return addrBookItem == null ? null : addrBookItem.getScreenName();
    }

    @Nullable
    public String getEmail() {
        return addrBookItem == null ? null : addrBookItem.getEmail();
    }

    public boolean isDeactivated() {
        return addrBookItem != null && addrBookItem.getAccountStatusDeactivated();
    }

    /** Set when the row matched the search text locally, so no server search is needed for it. */
    public void setSearchLocal(boolean searchLocal) {
        this.searchLocal = searchLocal;
    }

    /** A line under the name (a bot's description); shown when showNotes is set. */
    public void setNote(@Nullable String note) {
        this.note = note;
    }

    public void setShowNotes(boolean showNotes) {
        this.showNotes = showNotes;
    }

    /** Overrides for the header and sorting below; null gives the row's own. */
    public void setForceShowHeader(@Nullable Boolean show) {
        forceShowHeader = show;
    }

    public void setForceSectSortMode(@Nullable SortMode mode) {
        forceSectSortMode = mode;
    }

    public void setForceSortMode(@Nullable SortMode mode) {
        forceSortMode = mode;
    }

    public void setPendingContact(boolean pending) {
        pendingContact = pending;
    }

    public boolean isPendingContact() {
        return pendingContact;
    }

    public void setContactAlreadyMember(boolean member) {
        contactAlreadyMember = member;
    }

    public boolean isContactAlreadyMember() {
        return contactAlreadyMember;
    }

    public void setIncludeExternal(boolean include) {
        includeExternal = include;
    }

    public void setIsDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setIsChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean showSectionHeader() {
        return forceShowHeader == null || forceShowHeader;
    }

    @NonNull
    public SortMode getSectionSortMode() {
        return forceSectSortMode != null ? forceSectSortMode : SortMode.SORT_BY_NAME;
    }

    @NonNull
    public SortMode getSortMode() {
        return forceSortMode != null ? forceSortMode : SortMode.SORT_BY_NAME;
    }
}
