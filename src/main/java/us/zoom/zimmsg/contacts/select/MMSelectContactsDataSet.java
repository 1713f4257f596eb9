/*
 * Holds selectable contact items in an ordered list plus a screen-name index, and does not depend
 * on any adapter. Callers add, update, look up, filter, sort and remove items. Every path that
 * removes an item from the list first calls removeScreenNameKey, so the index drops a name when
 * the item it maps to leaves. Lookups by itemId and email are linear scans of the list, and only
 * getByScreenName uses the map. updateItem returns an UpdateType so a caller can mirror the same
 * change onto an adapter.
 */
package us.zoom.zimmsg.contacts.select;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import us.zoom.proguard.ContactsListItemComparator;
import us.zoom.proguard.LocaleUtils;
import us.zoom.proguard.StringUtil2;
import us.zoom.zimmsg.contacts.MMSelectContactsListItem;

/**
 * 联系人选择列表，数据集，不依赖 adapter
 */
public class MMSelectContactsDataSet {

    /**
     * List order is the display order and is what sortItems reorders; indexes returned by the
     * indexOf methods and taken by removeAt and get refer to positions in this list.
     */
    @NonNull
    private final List<MMSelectContactsListItem> items = new ArrayList<>();

    /**
     * Keeps one item per screen name, the last one put; when two items share a name only the later
     * is reachable, e.g. adding A then B, both named "Ann", maps "Ann" to B.
     */
    @NonNull
    private final HashMap<String, MMSelectContactsListItem> itemsByScreenName = new HashMap<>();

    public enum UpdateType {
        /**数据集没变化*/
        NONE,
        /**数据加入数据集*/
        ADD,
        /**数据从数据集删除*/
        REMOVE,
        /**数据集的内容发生了变化*/
        UPDATE
    }

    /**
     * 添加一个 item 到数据集
     * @param item item
     */
    public void addItem(MMSelectContactsListItem item) {
        // Deactivated items are skipped, but nothing checks for an existing itemId, so adding the
        // same item twice appends it twice.
        if (item == null|| item.isDeactivated()) {
            return;
        }
        items.add(item);
        itemsByScreenName.put(item.getScreenName(), item);
    }

    /**
     * 更新数据集合中的 item
     * 1. item 存在且无效了，则从数据集中删除
     * 2. item 存在，则替换为新的 item
     * 3. item 不存在，但 item 有效，则新增
     * 4. item 不存在且无效，则不处理
     *
     * @param item item
     * @return 数据集内容的变化情况
     */
    public UpdateType updateItem(MMSelectContactsListItem item) {
        if (item == null) {
            return UpdateType.NONE;
        }
        // Matching is by itemId, but the screen-name map is keyed by name, so a replaced item's
        // old name key is dropped before the new name is put.
        int idx = indexOfItemId(item.getItemId());
        // Example: if an item with itemId x sits at index 2 and arrives deactivated, it is removed
        // and REMOVE is returned; if it arrives active, it replaces index 2 in place, keeping its
        // position, and UPDATE is returned.
        if (idx >= 0) {
            if (item.isDeactivated()) {
                removeAt(idx);
                return UpdateType.REMOVE;
            } else {
                // 新数据直接入库
                MMSelectContactsListItem oldItem = items.set(idx, item);
                // set returns the replaced element, and its name key is dropped only if that name
                // still maps to an item with the same buddy jid.
                if (oldItem != null) {
                    removeScreenNameKey(oldItem);
                }
                itemsByScreenName.put(item.getScreenName(), item);
                return UpdateType.UPDATE;
            }
        } else if (!item.isDeactivated()) {
            items.add(item);
            itemsByScreenName.put(item.getScreenName(), item);
            return UpdateType.ADD;
        }
        // An unknown item that is also deactivated changes nothing.
        return UpdateType.NONE;
    }

    /**
     * 根据邮件查找
     *
     * @param email email
     * @return -1 未找到或出错
     */
    public int indexOfEmail(String email) {
        // Emails compare case-insensitively and the first match in list order wins.
        if (TextUtils.isEmpty(email)) {
            return -1;
        }

        for (int i = 0; i < items.size(); i++) {
            MMSelectContactsListItem item = items.get(i);
            if (StringUtil2.equalsIgnoreCase(email, item.getEmail())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Uses the same match as indexOfEmail but returns the item and leaves it in the set.
     */
    public MMSelectContactsListItem findByEmail(String email) {
        if (StringUtil2.isEmptyOrNull(email)) {
            return null;
        }
        for (MMSelectContactsListItem item : items) {
            if (StringUtil2.equalsIgnoreCase(email, item.getEmail())) {
                return item;
            }
        }
        return null;
    }

    /**
     * 根据 itemId （!important) 循环查找数据集
     *
     * @param itemId 关键字
     * @return 检索出的 item
     */
    public MMSelectContactsListItem findByItemIdLinear(String itemId) {
        if (StringUtil2.isEmptyOrNull(itemId)) {
            return null;
        }
        for (MMSelectContactsListItem item : items) {
            if (itemId.equals(item.getItemId())) {
                return item;
            }
        }
        return null;
    }

    /**
     * 根据 itemId （!important) 查找，找到的 item 将从数据集中移除
     *
     * @param itemId 关键字
     * @return item
     */
    public MMSelectContactsListItem findByItemId(String itemId) {
        if (TextUtils.isEmpty(itemId)) {
            return null;
        }
        // Unlike findByItemIdLinear, this removes the found item from both the list and the
        // screen-name index.
        int idx = indexOfItemId(itemId);
        if (idx >= 0) {
            return removeAt(idx);
        }
        return null;
    }

    /**
     * 根据邮件检索，相同邮件的 item，将从数据集中移除
     * @param email 邮件地址
     * @return 检索出的 item
     */
    public MMSelectContactsListItem findByEmailIndexed(String email) {
        if (TextUtils.isEmpty(email)) {
            return null;
        }
        // 查找对应的邮件
        int idx = indexOfEmail(email);
        // Only the first item with a matching email is removed; later items with the same email
        // stay.
        if (idx >= 0) {
            return removeAt(idx);
        }
        return null;
    }

    /**
     * 清空数据集
     */
    public void clear() {
        items.clear();
        itemsByScreenName.clear();
    }

    /**
     * 对数据集里的 item 排序
     */
    public void sortItems() {
        // Only the list is reordered; the map needs no change, but any index obtained earlier is
        // stale after this.
        Collections.sort(items, new ContactsListItemComparator(LocaleUtils.getLocale()));
    }

    /**
     * 返回对应 screenName 和 sourceId 的 buddy
     *
     * @param screenName screenName
     * @param sourceId   sourceId
     */
    public MMSelectContactsListItem getByScreenName(String screenName, int sourceId) {
        // sourceId only gates the lookup, so a negative value returns null; it is not part of the
        // key.
        if (screenName != null && sourceId >= 0) {
            if (itemsByScreenName.containsKey(screenName)) {
                return itemsByScreenName.get(screenName);
            }
        }
        return null;
    }

    /**
     * @return 获取数据集的大小
     */
    public int size() {
        return items.size();
    }

    /**
     * 过滤循环数据集，保留包含关键字的 item
     *
     * @param filter 关键字
     */
    public void removeNonMatching(String filter) {
        if (StringUtil2.isEmptyOrNull(filter)) {
            return;
        }

        Locale locale = LocaleUtils.getLocale();
        // Walks backwards so that removing index i does not shift items not yet visited.
        for (int i = items.size() - 1; i >= 0; i--) {
            MMSelectContactsListItem item = items.get(i);
            String screenName = item.getScreenName();
            String email = item.getEmail();
            // Only the item's name and email are lowercased with the app locale, while filter is
            // used as given, so matching ignores case only for a lowercase filter: "ann" matches
            // "Ann Lee" but "Ann" does not.
            boolean matchScreenName = screenName != null && screenName.toLowerCase(locale).contains(filter);
            boolean matchEmail = email != null && email.toLowerCase(locale).contains(filter);
            // A non-matching item loses its index entry before it leaves the list.
            if (!matchScreenName && !matchEmail) {
                removeScreenNameKey(item);
                items.remove(i);
            } else {
                // 包含关键字，标记为只检索本地
                item.setSearchLocal(true);
            }
        }
    }

    public int indexOfItemId(String itemId) {
        // A null id gives -1; otherwise a linear scan returns the first index with an equal
        // itemId.
        if (itemId == null) {
            return -1;
        }
        for (int i = 0; i < items.size(); i++) {
            if (itemId.equals(items.get(i).getItemId())) {
                return i;
            }
        }
        return -1;
    }

    public MMSelectContactsListItem removeAt(int idx) {
        // An out-of-range index returns null instead of throwing.
        if (idx >= 0 && idx < items.size()) {
            MMSelectContactsListItem item = items.get(idx);
            if (item != null) {
                removeScreenNameKey(item);
            }
            return items.remove(idx);
        }
        return null;
    }

    private void removeScreenNameKey(MMSelectContactsListItem item) {
        String screenName = item.getScreenName();
        MMSelectContactsListItem sameScreenNameItem = itemsByScreenName.get(screenName);
        // The key is removed only while it still points to an item with the same buddy jid; if a
        // later item with another jid took that name, the key stays.
        if (sameScreenNameItem != null && StringUtil2.isSame(item.getBuddyJid(), sameScreenNameItem.getBuddyJid())) {
            itemsByScreenName.remove(screenName);
        }
    }

    public MMSelectContactsListItem get(int position) {
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    @NonNull
    public List<MMSelectContactsListItem> getItems() {
        // Returns the live backing list, not a copy, so changes made through it bypass the
        // screen-name index.
        return items;
    }
}
