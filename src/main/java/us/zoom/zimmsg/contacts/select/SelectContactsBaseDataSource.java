/*
 * Base for data sources that fill a MMSelectContactsDataSet with selectable contacts and push the
 * results to an adapter. A load clears the data set and calls the subclass's loadRemoteData. Loads
 * are posted to the main thread through one shared Runnable so they can be cancelled.
 * buildListItem turns a buddy into a list item, or into null when a filter rejects it, and sets
 * the item's checked and disabled state from the excluded, managed-channel, pre-selected and
 * already selected jids. onSearchChanged normalises the search text before subclasses react, and
 * notifyDataReady gives the adapter a de-duplicated copy, sorted by search match when there is
 * search text.
 */
package us.zoom.zimmsg.contacts.select;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import us.zoom.business.buddy.IBuddyExtendInfo;
import us.zoom.module.api.IMainService;
import us.zoom.proguard.BaseContactsDataSource;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.ZmListUtils;
import us.zoom.proguard.LocaleUtils;
import us.zoom.proguard.SearchTextComparator;
import us.zoom.proguard.OnDataReadyListener;
import us.zoom.proguard.SettingsManager;
import us.zoom.proguard.StringUtil2;
import us.zoom.proguard.SelectContactsConfig;
import us.zoom.proguard.ServiceLocator;
import us.zoom.uicommon.widget.recyclerview.SortMode;
import us.zoom.zimmsg.contacts.MMSelectContactsListItem;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public abstract class SelectContactsBaseDataSource extends BaseContactsDataSource {

    private static final String LOG_TAG = "MMSelectContactsBaseDataSource";

    /**
     * 搜索关键字
     */
    protected String searchText;

    protected String sourceId;

    @NonNull
    protected final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    @NonNull
    protected final MutableLiveData<Boolean> emptyLiveData = new MutableLiveData<>();
    private OnDataReadyListener dataReadyListener = null;

    /**
     * Bound to the main looper, so reloads and adapter callbacks run on the UI thread whatever
     * thread posts them.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Posting the same instance every time lets cancelScheduled drop all pending reloads with one
     * removeCallbacks.
     */
    private final Runnable reloadRunnable = new Runnable() {
        @Override
        public void run() {
            loadData();
        }
    };

    public SelectContactsBaseDataSource(@NonNull SelectContactsConfig configuration) {
        super(configuration);
    }

    private void notifyListChanged() {
        // Sent only when config.notifyOnDataLoaded is set; the adapter null check happens when the
        // post runs, not when it is queued.
        if (config.notifyOnDataLoaded) {
            mainHandler.post(() -> {
                if (adapter == null) {
                    return;
                }
                adapter.onDataLoaded();
            });
        }
    }

    private void loadData() {
        final long start = System.currentTimeMillis();
        // Cleared first so items from the previous load do not mix with new ones; loadRemoteData
        // may fill the set later, as the bot subclass does when its reply arrives.
        dataSet.clear();
        loadRemoteData();
        notifyListChanged();
        Logger2.log(LOG_TAG, "loadData %d, timeUsed=%d", dataSet.size(), (System.currentTimeMillis() - start));
    }

    @Override
    public boolean refresh(boolean reset) {
        boolean errorHandled = super.refresh(reset);
        // With an empty data set this returns false and schedules nothing, even if super handled
        // an error; otherwise a reload is scheduled only when super reports an error handled.
        if (dataSet.size() <= 0) {
            return false;
        }
        if (errorHandled) {
            scheduleLoad();
        }
        return true;
    }

    protected boolean isExcluded(@NonNull MMSelectContactsListItem item) {
        return ZmListUtils.contains(excludedJids, item.getBuddyJid());
    }

    protected void filterLocal(String text) {
        // Prunes the data set first, then lets the adapter filter its own data with the same text.
        dataSet.removeNonMatching(text);
        if (adapter != null) {
            adapter.applyFilter(text);
        }
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void updateBuddyInfoWithJid(String jid) {
        if (StringUtil2.isEmptyOrNull(jid)) {
            return;
        }

        Logger2.log(LOG_TAG, "updateBuddyInfoWithJid: " + jid);

        onBuddyInfoUpdated(jid);
    }

    @NonNull
    public LiveData<Boolean> getLoadingLiveData() {
        return loadingLiveData;
    }

    @NonNull
    public LiveData<Boolean> getEmptyLiveData() {
        return emptyLiveData;
    }

    /**
     * 计划加载数据
     */
    public void scheduleLoad() {
        // Posting is asynchronous, and calling this twice before the first post runs queues two
        // loads.
        mainHandler.post(reloadRunnable);
    }

    public void setOnDataReadyListener(@NonNull OnDataReadyListener listener) {
        dataReadyListener = listener;
    }

    public void notifyDataReady() {
        if (dataReadyListener != null) {
            // The listener gets searchText as it stands at this moment.
            dataReadyListener.onDataReady(searchText);
        }
        if (adapter != null) {
            ArrayList<MMSelectContactsListItem> list = new ArrayList<>();
            // Keeps the first item per buddy jid in data-set order, e.g. of two items with jid a
            // only the earlier survives; the adapter gets a fresh list, not the data set's own.
            Map<String, MMSelectContactsListItem> map = new HashMap<>();
            for (MMSelectContactsListItem item : dataSet.getItems()) {
                if (!map.containsKey(item.getBuddyJid())) {
                    map.put(item.getBuddyJid(), item);
                    list.add(item);
                }
            }
            // Without search text the data-set order, such as the order left by sortItems, is
            // kept.
            if (!TextUtils.isEmpty(searchText)) {
                Collections.sort(list, new SearchTextComparator(searchText));
            }
            adapter.setData(list);
        }

    }

    /**
     * 取消已经计划加载
     */
    public void cancelScheduled() {
        mainHandler.removeCallbacks(reloadRunnable);
    }

    protected MMSelectContactsListItem buildListItem(@NonNull ZoomMessenger zoomMessenger, ZoomBuddy zoomBuddy,
            String myPhone, boolean isOnlyOnePersonChoose, ZoomBuddy myself) {
        // Each filter below returns null, so callers must skip a null result.
        if (zoomBuddy == null || zoomBuddy.getJid() == null) {
            return null;
        }

        ZmBuddyMetaInfo buddy = SettingsManager.getInstance().getBuddyRepository().getBuddyByJid(zoomBuddy.getJid());

        if (buddy == null || buddy.getJid() == null) {
            return null;
        }

        IBuddyExtendInfo extendInfo = buddy.getBuddyExtendInfo();

        IMainService mainService = ServiceLocator.getInstance().getService(IMainService.class);
        // A buddy whose phone equals myPhone counts as the user and is dropped; an empty myPhone
        // matches nobody.
        if (mainService != null && !StringUtil2.isEmptyOrNull(myPhone) && StringUtil2.isEqual(myPhone, mainService.getPhoneNumberFromBuddyExtendInfo(extendInfo))) {
            return null;
        }

        String jid = buddy.getJid();
        // The user's own entry is kept only when config.includeMe is set.
        if (!config.includeMe && myself != null && StringUtil2.isSame(myself.getJid(), jid)) {
            return null;
        }

        String screenName = buddy.getScreenName();
        if (buddy.getIsRoomDevice() ||
                buddy.getIsAuditRobot() ||
                buddy.isPersonalContact()) {
            return null;
        }

        if (config.excludeZoomRoom) {
            // A buddy is treated as a Zoom Room if either its own flag or the messenger's lookup
            // says so.
            if (buddy.isZoomRoomContact() || zoomMessenger.isZoomRoomContact(buddy.getJid())) {
                return null;
            }
        }

        if (!config.includeRobot) {
            if (buddy.getIsRobot()) {
                return null;
            }

        }

        // The subclass hook runs last, after all the shared filters.
        if (shouldFilterBuddy(zoomMessenger, jid, zoomBuddy, buddy, isOnlyOnePersonChoose)) {
            return null;
        }

        MMSelectContactsListItem item = new MMSelectContactsListItem(buddy);
        // With search text the item is forced to have no header and no sorting, so results are not
        // grouped into sections; without it the forced sort modes are cleared to null.
        if (!TextUtils.isEmpty(searchText)) {
            item.setForceShowHeader(false);
            item.setForceSectSortMode(SortMode.SORT_NONE);
            item.setForceSortMode(SortMode.SORT_NONE);
        } else {
            item.setForceShowHeader(true);
            item.setForceSectSortMode(null);
            item.setForceSortMode(null);
        }
        item.setPendingContact(buddy.getIsChannelPendingMember(groupId));
        item.setContactAlreadyMember(buddy.getIsGroupMember(groupId));

        // Passing 0 only satisfies the non-negative check; if an item with the same screen name is
        // already in the set, both items show notes.
        MMSelectContactsListItem oldItem = dataSet.getByScreenName(screenName, 0);
        if (oldItem != null) {
            oldItem.setShowNotes(true);
            item.setShowNotes(true);
        }

        boolean checked = false;
        // 排除的和受管频道排除的成员不可选
        boolean selectable = false;
        // 是否排除了
        boolean isExcluded = isExcluded(item);
        boolean isManagedChannelExclude = isManagedChannelExcluded(buddy, item.getItemId());

        // Excluded members show as checked but stay unselectable.
        if (isExcluded) {
            // 已排除的成员显示为选中
            checked = true;
        } else if (isManagedChannelExclude) {
            // Managed-channel exclusion leaves the item unchecked and unselectable and turns off
            // includeExternal.
            checked = false;
            item.setIncludeExternal(false);
        } else {
            boolean alreadySelected = false;
            if (!selectedItems.isEmpty()) {
                // 是否是已选择的成员
                for (MMSelectContactsListItem listItem : selectedItems) {
                    if (StringUtil2.isEqual(buddy.getJid(), listItem.getBuddyJid())) {
                        alreadySelected = true;
                        break;
                    }
                }
            }

            // Pre-selected jids take precedence over selectAllByDefault; a pre-selected item is
            // checked and added to selectedItems unless an item with its jid is already there.
            if (!ZmListUtils.isEmpty(preSelectedJids)) {
                if (preSelectedJids.contains(jid)) {
                    checked = true;
                    boolean inSelectedItems = false;
                    for (MMSelectContactsListItem i : selectedItems) {
                        if (i != null && StringUtil2.isEqual(i.getBuddyJid(), jid)) {
                            inSelectedItems = true;
                            break;
                        }
                    }
                    if (!inSelectedItems) {
                        selectedItems.add(item);
                    }
                } else {
                    // A jid that is not pre-selected is checked only if it was already selected.
                    checked = alreadySelected;
                }
            } else {
                // With selectAllByDefault each built item is added once; items already selected
                // are not added again across reloads.
                if (config.selectAllByDefault) {
                    checked = true;
                    if (!alreadySelected) {
                        selectedItems.add(item);
                    }
                } else {
                    checked = alreadySelected;
                }
            }
            selectable = true;
        }

        // An unselectable item is disabled only when selectAllByDefault or disableUnselectable is
        // set; otherwise excluded items stay enabled.
        if (config.selectAllByDefault || config.disableUnselectable) {
            item.setIsDisabled(!selectable);
        }
        // Pending and already-member contacts are disabled whatever the config says.
        if (item.isPendingContact()) {
            item.setIsDisabled(true);
        }
        if (item.isContactAlreadyMember()) {
            item.setIsDisabled(true);
        }
        item.setIsChecked(checked);
        return item;
    }

    /*
     * 加载数据
     */
    protected abstract void loadRemoteData();

    public void onSearchChanged(String queryText) {
        if (queryText == null) {
            queryText = "";
        }
        // e.g. "  Ann " becomes "ann", and null becomes "".
        queryText = queryText.trim().toLowerCase(LocaleUtils.getLocale());
        String oldQuery = searchText;
        // searchText takes the normalised text before the comparison, so it is updated even when
        // no subclass callback follows.
        searchText = queryText;
        if (oldQuery == null) {
            oldQuery = "";
        }
        // A null old query counts as "", so the subclass runs only on a real change, e.g. not when
        // "ann" is typed again as " ANN".
        if (oldQuery.equals(queryText)) {
            // 搜索文本没变化
            return;
        }
        onSearchChanged(queryText, oldQuery);
    }

    protected abstract void onSearchChanged(String newText, String oldText);

    protected abstract boolean shouldFilterBuddy(@NonNull ZoomMessenger zoomMessenger, String jid, @NonNull ZoomBuddy zoomBuddy, @NonNull ZmBuddyMetaInfo buddy, boolean isOnlyOnePersonChoose);

    protected void addToDataSet(@NonNull MMSelectContactsListItem item) {
        // The update result picks the single adapter call that mirrors the change, and NONE makes
        // no call.
        MMSelectContactsDataSet.UpdateType updateType = dataSet.updateItem(item);
        if (adapter == null) {
            return;
        }
        switch (updateType) {
            case ADD:
                adapter.addItem(item);
                break;
            case REMOVE:
                adapter.removeItem(item);
                break;
            case UPDATE:
                adapter.updateItem(item);
                break;
            case NONE:
                break;
        }
    }

    protected void removeFromDataSet(@NonNull MMSelectContactsListItem item) {
        dataSet.addItem(item);
        if (adapter == null) {
            return;
        }
        adapter.addItem(item);
    }

    public interface RefreshListener {
        void onRefresh();
    }

    public interface TextChangeListener {
        void onTextChanged(String text);
    }

    /**
     * Buddy 信息更新回调
     *
     * @param jid jid
     */
    protected abstract void onBuddyInfoUpdated(@NonNull String jid);

    protected void removeItemById(String itemId, boolean fromEmail) {
        if (TextUtils.isEmpty(itemId)) {
            return;
        }
        MMSelectContactsListItem removedItem = null;
        // With fromEmail the itemId argument is treated as an email, and the first item with that
        // email is removed.
        if (fromEmail) {
            removedItem = dataSet.findByEmailIndexed(itemId);
        } else {
            removedItem = dataSet.findByItemId(itemId);
        }
        // The adapter is told only when an item was actually removed.
        if (removedItem != null && adapter != null) {
            adapter.removeItem(removedItem);
        }
    }
}
