/*
 * Base for a single alert banner placed in a shared ViewGroup. show() replaces any current view
 * with a fresh one from createView, and detach() removes it. Subclasses choose the alert type and
 * whether the view goes on top, and can hook into add, remove, attach and detach.
 */
package us.zoom.zmsg.view.threadsview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import us.zoom.proguard.ViewContext;

public abstract class AlertView<T extends View> {
    @NonNull
    private final ViewContext presenter;
    private T view;

    protected void onAttach() {
    }

    protected void onDetach() {
    }

    protected void onViewAdded(@NonNull T view) {
    }

    protected void onViewRemoved(@NonNull T view) {
    }

    protected abstract T createView();

    protected boolean isInline() {
        return false;
    }

    @NonNull
    public abstract AlertType getAlertType();

    public AlertView(@NonNull ViewContext presenter) {
        this.presenter = presenter;
    }


    public void detach() {
        if (view != null) {
            onViewRemoved(view);
            // onViewRemoved runs while the view is still in the group; clearing the field
            // afterwards makes repeat detach calls no-ops.
            getViewContext().getViewGroup().removeView(view);
            view = null;
        }
    }

    @NonNull
    public ViewContext getViewContext() {
        return presenter;
    }

    public void show() {
        // Detaching first keeps at most one view per alert in the group.
        detach();
        view = createView();
        // A null from createView leaves nothing shown.
        if (view != null) {
            // index 0 puts the alert at the top, -1 appends it
            int index = isInline() ? 0 : -1;
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getViewContext().getViewGroup().addView(view, index, params);
            onViewAdded(view);
        }
    }
}
