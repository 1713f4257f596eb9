/*
 * Supplies the bot tab of the contact-selection screen. A load sends a chat-apps bot-list request
 * for the current search text and remembers its request id. The reply arrives in
 * onChatAppsBotsReceived, which drops failed or stale replies. For each bot supported in channels
 * it builds an item, keeps only those whose buddy reports isMioBot, sorts them and hands them to
 * the adapter. botsLiveData is posted true when a request without search text returns no bots.
 */
package us.zoom.zimmsg.contacts.select;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.List;

import us.zoom.proguard.ZmListUtils;
import us.zoom.proguard.SettingsManager;
import us.zoom.proguard.StringUtil2;
import us.zoom.proguard.SelectContactsConfig;
import us.zoom.zimmsg.contacts.MMSelectContactsListItem;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class SelectContactsBotDataSource extends SelectContactsBaseDataSource {

    @NonNull
    private final MutableLiveData<Boolean> botsLiveData = new MutableLiveData<>();
    /**
     * Id of the latest request; a reply carrying any other id belongs to an older search and is
     * ignored.
     */
    private String lastRequestId = null;

    public SelectContactsBotDataSource(@NonNull Context context, @NonNull SelectContactsConfig configuration) {
        super(configuration);
    }

    private void addIfMioBot(@NonNull MMSelectContactsListItem item) {
        ZmBuddyMetaInfo buddyMetaInfo = item.getAddrBookItem();
        if (buddyMetaInfo == null) {
            return;
        }
        if (buddyMetaInfo.isMioBot()) {
            dataSet.addItem(item);
        }
    }

    public void onChatAppsBotsReceived(IMProtos.ChatAppsGetBotsRsp rsp) {
        // A failed or stale reply returns before notifyDataReady, so the adapter is not updated
        // for it.
        if (rsp == null || rsp.getReturnCode() != 0 ||
                !StringUtil2.isEqual(lastRequestId, rsp.getReqId())) {
            return;
        }

        ZoomMessenger zoomMessenger = SettingsManager.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        final List<IMProtos.ChatAppsBotsInfo> bots = rsp.getChatAppsBotsList();
        if (!ZmListUtils.isEmpty(bots)) {
            for (IMProtos.ChatAppsBotsInfo bot : bots) {
                if (bot.getIsSupportedInChannel()) {
                    // Passing a null phone and a null myself skips buildListItem's own-phone and
                    // self checks.
                    MMSelectContactsListItem item = buildListItem(zoomMessenger, zoomMessenger.getBuddyWithJID(bot.getBotJid()), null, false, null);
                    if (item == null) {
                        continue;
                    }

                    // The bot's description is shown as the item's note.
                    item.setNote(bot.getDescription());
                    item.setShowNotes(true);

                    addIfMioBot(item);
                }
            }
            dataSet.sortItems();
        } else {
            // Posted only for a request without search text; a search with no results does not
            // post it.
            if (StringUtil2.isEmptyOrNull(searchText)) {
                botsLiveData.postValue(true);
            }
        }
        // Reached for both empty and non-empty bot lists, so the adapter always receives the
        // current, possibly empty, data.
        notifyDataReady();
    }

    @Override
    protected void loadRemoteData() {

        final ZoomMessenger zoomMessenger = SettingsManager.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        // Without a messenger nothing is requested and lastRequestId keeps its previous value.
        lastRequestId = zoomMessenger.chatAppsGetBotsList(searchText);
    }

    @NonNull
    public LiveData<Boolean> getBotsLiveData() {
        return botsLiveData;
    }

    @Override
    protected void onSearchChanged(String newText, String oldText) {
        // Every real change in search text leads to a new bot-list request through a scheduled
        // reload.
        scheduleLoad();
    }

    @Override
    protected boolean shouldFilterBuddy(@NonNull ZoomMessenger zoomMessenger, String jid, @NonNull ZoomBuddy zoomBuddy, @NonNull ZmBuddyMetaInfo buddy, boolean isOnlyOnePersonChoose) {
        // Bots get no filtering beyond the shared checks in buildListItem.
        return false;
    }

    @Override
    protected void onBuddyInfoUpdated(@NonNull String jid) {
    }
}
