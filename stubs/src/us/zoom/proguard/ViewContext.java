// Stand-in for the meeting SDK's chat client (not rebuilt): what a thread screen's alert is shown in and
// with (ThreadsAlertViewGroup makes one on each bind).
package us.zoom.proguard;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import us.zoom.zmsg.view.mm.thread.SessionModel;
import us.zoom.zmsg.view.mm.thread.ThreadsBodyPresenter;

public interface ViewContext {
    @NonNull
    ViewGroup getViewGroup();

    @NonNull
    SettingsStore getMessengerInst();

    @NonNull
    SessionModel getSessionModel();

    @NonNull
    ThreadsListener getListener();

    @NonNull
    ThreadsBodyPresenter<?> getPresenter();
}
