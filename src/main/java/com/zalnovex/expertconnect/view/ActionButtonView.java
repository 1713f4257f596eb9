package com.zalnovex.expertconnect.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.zalnovex.expertconnect.api.ExpertConnectApiProxy;
import com.zalnovex.expertconnect.api.model.action.Action;
import com.zalnovex.expertconnect.view.compat.MaterialButton;

import java.util.Collections;
import java.util.List;

/**
 * A row of buttons, one per action, each titled with its action's display name. A click goes to
 * the listener; when there is none, or it does not handle the action, the action is sent.
 */
public class ActionButtonView extends LinearLayout {

    public interface OnActionListener {
        /** @return true when the action was handled and must not be sent */
        boolean onAction(Action action);
    }

    private OnActionListener listener;

    public ActionButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnActionListener(OnActionListener listener) {
        this.listener = listener;
    }

    public void setAction(Action action) {
        setActions(action == null ? Collections.<Action>emptyList() : Collections.singletonList(action));
    }

    public void setActions(List<Action> actions) {
        removeAllViews();
        for (final Action action : actions) {
            MaterialButton button = new MaterialButton(getContext(), null);
            button.setText(action.getDisplayName());
            button.setEnabled(isEnabled() && action.isEnabled());
            button.setTag(action);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener == null || !listener.onAction(action)) {
                        ExpertConnectApiProxy.getInstance(getContext()).sendAction(action);
                    }
                }
            });
            addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        setVisibility(actions.isEmpty() ? GONE : VISIBLE);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Object tag = child.getTag();
            child.setEnabled(enabled && !(tag instanceof Action && !((Action) tag).isEnabled()));
        }
    }
}
