package us.zoom.module.api;

import androidx.annotation.Nullable;

import us.zoom.business.buddy.IBuddyExtendInfo;

/**
 * The main app module's service, as the other modules reach it through the service locator.
 */
public interface IMainService {

    @Nullable
    String getPhoneNumberFromBuddyExtendInfo(@Nullable IBuddyExtendInfo extendInfo);
}
