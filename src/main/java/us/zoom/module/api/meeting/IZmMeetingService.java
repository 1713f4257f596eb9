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
}
