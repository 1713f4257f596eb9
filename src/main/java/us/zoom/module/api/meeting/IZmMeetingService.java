package us.zoom.module.api.meeting;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;

/**
 * The meeting module's service, as the other modules reach it through the service locator: the
 * state of a meeting screen's main view model.
 */
public interface IZmMeetingService {

    @Nullable
    ViewModel getMainConfViewModel(@Nullable FragmentActivity activity);

    boolean isToolbarShowing(@Nullable ViewModel mainConfViewModel);

    boolean isInEdit(@Nullable ViewModel mainConfViewModel);

    // The Zapp screen's calls (a module that does not run meetings or pair rooms leaves them so).

    default void writeZappOpenedInfo(@Nullable String appId, @Nullable String appName) {
    }

    default void startMeetingForZapp(@Nullable FragmentActivity activity, @Nullable String appId) {
    }

    default boolean isPairedZR() {
        return false;
    }

    @Nullable
    default String getMeetingNo() {
        return null;
    }

    @Nullable
    default String getZRMeetingNo() {
        return null;
    }

    default void openZoomAppOnZR(@Nullable String appId, @Nullable String appName, int tabState,
            @Nullable String appContext) {
    }
}
