/*
 * Vertical container that hosts the thread alert views and routes show and hide requests to them
 * by type. bind builds a ViewContext that points back at this container and carries the given
 * presenters, session model and listener, then creates the alert list from it. Each alert's attach
 * hooks follow this view's window attachment, and bind also calls them directly when the view is
 * already attached. Before bind, showAlerts and hideAlerts do nothing.
 */
package us.zoom.zmsg.view.threadsview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import us.zoom.proguard.ChatOptionAlertView;
import us.zoom.proguard.ConnectionAlertView;
import us.zoom.proguard.ErrorAlertView;
import us.zoom.proguard.MessageMenuListener;
import us.zoom.proguard.MuteAlertView;
import us.zoom.proguard.PinAlertView;
import us.zoom.proguard.SettingsStore;
import us.zoom.proguard.ThreadsListener;
import us.zoom.proguard.UnreadAlertView;
import us.zoom.proguard.ViewContext;
import us.zoom.zmsg.view.mm.thread.SessionModel;
import us.zoom.zmsg.view.mm.thread.ThreadsBodyPresenter;

public class ThreadsAlertViewGroup extends LinearLayout {
    private ViewContext viewContext;
    private List<AlertView<?>> alertViews;

    public ThreadsAlertViewGroup(Context context) {
        this(context, null);
    }

    public ThreadsAlertViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThreadsAlertViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Alerts stack top to bottom; inline ones are inserted at index 0 and the rest are
        // appended.
        setOrientation(VERTICAL);
    }

    public void bind(@NonNull MessageMenuListener presenter,
            @NonNull ThreadsBodyPresenter<?> threadsPresenter,
            @NonNull SessionModel sessionModel,
            @NonNull ThreadsListener sessionLiveData) {
        // Each alert created below adds its view to this container through getViewGroup.
        viewContext = new ViewContext() {
            @NonNull
            @Override
            public ViewGroup getViewGroup() {
                return ThreadsAlertViewGroup.this;
            }

            @NonNull
            @Override
            public SettingsStore getMessengerInst() {
                return presenter.getMessengerInst();
            }

            @NonNull
            @Override
            public SessionModel getSessionModel() {
                return sessionModel;
            }

            @NonNull
            @Override
            public ThreadsListener getListener() {
                return sessionLiveData;
            }

            @NonNull
            @Override
            public ThreadsBodyPresenter<?> getPresenter() {
                return threadsPresenter;
            }
        };
        // On rebind, the old alerts get onDetach before being dropped, which ends the hooks from
        // the previous binding.
        if (alertViews != null) {
            for (AlertView<?> alertView : alertViews) {
                alertView.onDetach();
            }
        }
        // Five alert views are always created; the list has to be mutable because the chat option
        // alert may be appended.
        alertViews = new ArrayList<>(Arrays.asList(
                new UnreadAlertView(viewContext),
                new ConnectionAlertView(viewContext),
                new ErrorAlertView(viewContext),
                new MuteAlertView(viewContext),
                new PinAlertView(viewContext)
        ));
        if (presenter.getChatOption().isChatOptionAlertEnabled()) {
            alertViews.add(new ChatOptionAlertView(viewContext));
        }
        // If the container is already on screen, onAttachedToWindow will not run again, so the new
        // alerts are attached here; otherwise that callback does it.
        if (isAttachedToWindow()) {
            for (AlertView<?> alertView : alertViews) {
                alertView.onAttach();
            }
        }

    }

    public void showAlerts(@NonNull AlertType alertType) {
        if (alertViews == null) {
            return;
        }
        for (AlertView<?> alertView : alertViews) {
            // Every alert of the given type is shown, in list order; with two non-inline matches,
            // for example, the second ends up below the first.
            if (alertView.getAlertType() == alertType) {
                alertView.show();
            }
        }
    }

    public void hideAlerts(@NonNull AlertType alertType) {
        if (alertViews == null) {
            return;
        }
        for (AlertView<?> alertView : alertViews) {
            if (alertView.getAlertType() == alertType) {
                // Matching alerts that are not showing are unaffected, since detach ignores a
                // missing view.
                alertView.detach();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (alertViews != null) {
            for (AlertView<?> alertView : alertViews) {
                alertView.onAttach();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Mirrors onAttachedToWindow, ending the alerts' attached state when the container leaves
        // the window.
        if (alertViews != null) {
            for (AlertView<?> alertView : alertViews) {
                alertView.onDetach();
            }
        }
    }
}
