/*
 * Java front for a native deep-link handler at mNativeHandle. It registers or unregisters lists of
 * action type strings as UI events or UI actions, each through its own native call. It attaches a
 * ZoomChatDeepLinkUI by passing that object's native handle and forwards app bridge events by hit
 * id, scheme and message id. Each method returns quietly, without native code, when the handle is
 * zero or its checked argument is null or empty.
 */
package us.zoom.zmsg.ptapp.trigger;

import java.util.List;

import us.zoom.proguard.StringUtil2;
import us.zoom.proguard.ZmListUtils;
import us.zoom.zmsg.ptapp.callback.ZoomChatDeepLinkUI;

public class ChatDeepLinkHandler {
    public static final String TAG = "ChatDeepLinkHandler";
    private final long mNativeHandle;

    public ChatDeepLinkHandler(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    /**
     * register ui events
     */
    public void registerUIEvents(List<String> actionTypes){
        if(mNativeHandle == 0 || ZmListUtils.isEmpty(actionTypes)){
            return;
        }
        RegisterUIEventsImpl(mNativeHandle,actionTypes);
    }

    /**
     * register ui actions
     */
    public void registerUIActions(List<String> actionTypes){
        if(mNativeHandle == 0 || ZmListUtils.isEmpty(actionTypes)){
            return;
        }
        RegisterUIActionsImpl(mNativeHandle,actionTypes);
    }

    /**
     * unregister ui events
     */
    public void unRegisterUIEvents(List<String> actionTypes){
        if(mNativeHandle == 0 || ZmListUtils.isEmpty(actionTypes)){
            return;
        }
        UnregisterUIEventsImpl(mNativeHandle,actionTypes);
    }

    /**
     * unregister ui actions
     */
    public void unregisterUIActions(List<String> actionTypes){
        if(mNativeHandle == 0 || ZmListUtils.isEmpty(actionTypes)){
            return;
        }
        UnregisterUIActionsImpl(mNativeHandle,actionTypes);
    }

    /**
     * register listener
     */
    public void  registerUIHandler(ZoomChatDeepLinkUI handler){
        // A null handler is ignored. Otherwise only the value from getNativeHandle() crosses to
        // native code, not the Java object.
        if(mNativeHandle == 0 || handler == null){
            return;
        }
        RegisterUIHandlerImpl(mNativeHandle,handler.getNativeHandle());
    }

    public void  NotifyAppBridgeEvent(int hitId,String scheme,String messageId){
        // Only scheme is checked, so messageId may be null or empty and is passed on unchanged.
        if(mNativeHandle == 0 || StringUtil2.isEmptyOrNull(scheme)){
            return;
        }
        NotifyAppBridgeEventImpl(mNativeHandle,hitId,scheme,messageId);
    }

    private native void RegisterUIEventsImpl(long handle,List<String> uiEvents);
    private native void RegisterUIActionsImpl(long handle,List<String> uiEvents);
    private native void UnregisterUIEventsImpl(long handle,List<String> uiEvents);
    private native void UnregisterUIActionsImpl(long handle,List<String> uiActions);

    private native void RegisterUIHandlerImpl(long handle,long uihandler);
    private native void NotifyAppBridgeEventImpl(long handle,int hitId, String scheme,String messageId);


}
