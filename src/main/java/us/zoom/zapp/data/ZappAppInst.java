package us.zoom.zapp.data;

import androidx.annotation.NonNull;
import androidx.lifecycle.viewmodel.CreationExtras;

import us.zoom.proguard.ZappSdkService;

/**
 * The running mode of a zapp and the SDK service instance bound to that mode.
 * It is passed to ViewModels as creation metadata.
 */
public enum ZappAppInst {
    /**
     * PT app
     */
    PT_INST, /**
    * Conference instance
    */
    CONF_INST,;

    /**
     * Creation extras key under which the ZappAppInst is handed to a ViewModel.
     */
    @NonNull
    public static final CreationExtras.Key<ZappAppInst> viewModelCreationExtrasKey =
            new CreationExtras.Key<ZappAppInst>() {
            };

    /**
     * True only for CONF_INST; isInConf and isInPT are exact opposites because the enum has just
     * these two constants.
     */
    public boolean isInConf() {
        return this == CONF_INST;
    }

    public boolean isInPT() {
        return this == PT_INST;
    }

    /**
     * @return 0 for PT, 1 for conference
     */
    public int runningEnv() {
        // Any value other than PT_INST reports 1, so a new constant would count as conference.
        return isInPT() ? 0 : 1;
    }

    /**
     * The service comes from ZappSdkService keyed by this constant, so PT and conference each get
     * their own instance.
     */
    public ZappSdkService sdkService() {
        return ZappSdkService.get(this);
    }


}
