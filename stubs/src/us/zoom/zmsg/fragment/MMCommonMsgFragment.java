// Stand-in for the meeting SDK's chat client (not rebuilt): the base of its message list screens, written
// from the list screens' calls and overrides. It keeps the screen's menu options, context menu provider,
// handlers (made by the subclass) and components, hands a list item's action to the item action handler
// that supports it, and closes the screen by finishing its activity (a one-fragment SimpleActivity).
package us.zoom.zmsg.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import us.zoom.proguard.ChatOption;
import us.zoom.proguard.ClickHandler;
import us.zoom.proguard.CommContextMenuHandler;
import us.zoom.proguard.CommonEvent;
import us.zoom.proguard.CommonEventPayload;
import us.zoom.proguard.FileMenuItem;
import us.zoom.proguard.InputHandlerBase;
import us.zoom.proguard.ItemActionHandler;
import us.zoom.proguard.ItemActionParams;
import us.zoom.proguard.MenuOptions;
import us.zoom.proguard.MenuSupportProvider;
import us.zoom.proguard.MessageActionData;
import us.zoom.proguard.MessageItemData;
import us.zoom.proguard.NavigationContext;
import us.zoom.proguard.SettingsStore;
import us.zoom.proguard.TrackConfig;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.view.mm.MMMessageItem;
import us.zoom.zmsg.view.mm.MessageItemAction;
import us.zoom.zmsg.view.mm.message.AbsMessageView;

public abstract class MMCommonMsgFragment extends Fragment {

    /** Opens the chat client's deep links (here: hands them to the system). */
    public class LinkHandler {
        public void openDeepLink(@Nullable String url) {
            if (url != null && getContext() != null) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        }
    }

    /** Whether the screen was opened from a deep link (its argument "fromDeepLink"). */
    public static class DeepLinkViewModel {
        private final boolean fromDeepLink;

        public DeepLinkViewModel(boolean fromDeepLink) {
            this.fromDeepLink = fromDeepLink;
        }

        public boolean isFromDeepLink() {
            return fromDeepLink;
        }
    }

    @Nullable
    protected MenuSupportProvider contextMenuProvider;
    private final MenuOptions menuOptions = new MenuOptions();
    private final Map<Class<?>, Object> components = new HashMap<>();
    @Nullable
    private ClickHandler clickMessageHandler;
    @Nullable
    private ItemActionHandler itemActionHandler;
    @Nullable
    private CommContextMenuHandler contextMenuHandler;
    @Nullable
    private InputHandlerBase inputHandler;

    public abstract SettingsStore getMessengerInst();

    public abstract NavigationContext getNavContext();

    public abstract ChatOption getChatOption();

    public abstract TrackConfig getTrackConfig();

    public abstract String getLogTag();

    @Nullable
    public abstract String getPresenterClassName();

    public abstract void initMenuConfig();

    @Nullable
    public abstract MenuSupportProvider getMenuConfig();

    protected abstract ItemActionHandler createItemActionHandler();

    protected abstract ClickHandler createClickHandler();

    protected abstract CommContextMenuHandler createContextMenuHandler();

    protected abstract InputHandlerBase createInputHandler();

    public abstract void dismiss();

    @Nullable
    public abstract MMMessageItem findMessageItem(String sessionId, String messageId);

    public abstract void showLinkDialog(@NonNull String sessionId, @NonNull String linkId);

    public abstract void revokeMessageItem(@NonNull MMMessageItem item);

    public abstract void updateMessageItem(@NonNull MMMessageItem item, boolean shouldScrollToTop);

    @Nullable
    public abstract MMMessageItem createMessageItem(@NonNull ZoomMessage message);

    public abstract boolean onMessageAction(@Nullable MessageItemAction action, @NonNull MessageItemData data);

    public abstract void onDataCleared();

    public abstract void onPositionChanged(int position);

    public abstract void onCommonEvent(@NonNull CommonEvent<CommonEventPayload> event);

    /** A load of the list's data starts. */
    protected void onDataStart() {
    }

    /** A load of the list's data ends. */
    protected void onDataFinished(boolean success) {
    }

    /** The menu of a message's file (none unless the screen builds one). */
    @Nullable
    public List<FileMenuItem> buildFileMenuItems(@NonNull MMMessageItem messageItem, @Nullable FragmentActivity activity,
            @NonNull MMZoomFile zoomFile) {
        return null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contextMenuHandler = createContextMenuHandler();
        inputHandler = createInputHandler();
    }

    @NonNull
    public MenuOptions getMenuOptions() {
        return menuOptions;
    }

    @NonNull
    public ClickHandler getClickMessageHandler() {
        if (clickMessageHandler == null) {
            clickMessageHandler = createClickHandler();
        }
        return clickMessageHandler;
    }

    /** Hands a list item's action to the item action handler if it supports it. */
    public void handleItemAction(@NonNull MessageItemAction action, @NonNull ItemActionParams params) {
        if (itemActionHandler == null) {
            itemActionHandler = createItemActionHandler();
        }
        if (itemActionHandler.getSupportedActions().contains(action) && this instanceof AbsMessageView.MessageViewCallback) {
            itemActionHandler.handleAction(this, (AbsMessageView.MessageViewCallback) this, action,
                    new MessageActionData(params.getItem()));
        }
    }

    @NonNull
    public LinkHandler getLinkHandler() {
        return new LinkHandler();
    }

    @Nullable
    public DeepLinkViewModel getDeepLinkViewModel() {
        Bundle args = getArguments();
        return args == null || !args.containsKey("fromDeepLink") ? null
                : new DeepLinkViewModel(args.getBoolean("fromDeepLink"));
    }

    @NonNull
    public String getFragmentResultTargetId() {
        return getClass().getName();
    }

    /** The fragment manager of the screen's host (type 1: the tablet's chat host; here the parent's). */
    @Nullable
    public FragmentManager getFragmentManagerByType(int type) {
        return isAdded() ? getParentFragmentManager() : null;
    }

    public void finishFragment(boolean animate) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public void addComponent(@NonNull Object component) {
        components.put(component.getClass(), component);
    }

    @Nullable
    public Object findComponent(@NonNull Class<?> type) {
        return components.get(type);
    }
}
