/*
 * List item for the recent-contacts selection list. It wraps the same buddy info as its base item,
 * but it never shows a section header and reports SORT_NONE for both the section sort mode and the
 * item sort mode.
 */
package us.zoom.zimmsg.contacts;

import androidx.annotation.NonNull;

import us.zoom.uicommon.widget.recyclerview.SortMode;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;

public class MMSelectRecentContactsListItem extends MMSelectContactsListItem {
    public MMSelectRecentContactsListItem(ZmBuddyMetaInfo buddyInfo) {
        super(buddyInfo);
    }

    /**
     * @return 是否显示 section header
     */
    @Override
    public boolean showSectionHeader() {
        return false;
    }

    @Override
    @NonNull
    public SortMode getSectionSortMode() {
        return SortMode.SORT_NONE;
    }

    /**
     * @return 获取排序类型
     */
    @Override
    @NonNull
    public SortMode getSortMode() {
        return SortMode.SORT_NONE;
    }
}
