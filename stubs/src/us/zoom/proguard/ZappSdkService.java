// Stand-in for the Zapp engine's SDK service (the meeting SDK's; a host that is not rebuilt), written from
// its callers: one service for each running mode of a zapp (ZappAppInst.sdkService()).
package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.EnumMap;
import java.util.Map;

import us.zoom.zapp.data.ZappAppInst;

public final class ZappSdkService {

    private static final Map<ZappAppInst, ZappSdkService> services = new EnumMap<>(ZappAppInst.class);

    @NonNull
    private final ZappAppInst inst;
    @Nullable
    private ZappCommonViewModel defaultCommonCallbackUI;

    private ZappSdkService(@NonNull ZappAppInst inst) {
        this.inst = inst;
    }

    /** The service of the running mode [inst]: the same one on each call. */
    @NonNull
    public static synchronized ZappSdkService get(@NonNull ZappAppInst inst) {
        ZappSdkService service = services.get(inst);
        if (service == null) {
            service = new ZappSdkService(inst);
            services.put(inst, service);
        }
        return service;
    }

    /** The page whose view models get the engine's common call-backs (null: none). */
    public void setDefaultCommonCallbackUI(@Nullable ZappCommonViewModel callbackUI) {
        defaultCommonCallbackUI = callbackUI;
    }

    @Nullable
    public ZappCommonViewModel getDefaultCommonCallbackUI() {
        return defaultCommonCallbackUI;
    }
}
