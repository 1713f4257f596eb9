/*
 * Renders one action item as a checkbox row whose title color and spoken description follow the
 * checked state. Only a user click sends the new state to the API through CoachingApiClient.
 * Changes made in code, including the initial value and a rollback, run only the checked-change
 * listener. If the request fails, the checkbox is set back, which refreshes color and description
 * again but makes no new request.
 */
package com.belvarex.experts.ui.views;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvarex.experts.R;
import com.belvarex.experts.client.CoachingApiClient;
import com.belvarex.experts.model.ActionItem;

import java.util.ArrayList;

import rx.Subscriber;

public class ActionPlanListItemView extends LinearLayout {
    CheckBox checkBox;
    TextView txtTitle;
    ActionItem mActionItem;
    Context mContext;
    /**
     * Holds each in-flight request's subscriber until it completes or fails.
     */
    private ArrayList<Subscriber> subscribersList = new ArrayList<Subscriber>();

    public ActionPlanListItemView(ActionItem actionItem, Context context) {
        super(context,null);
        mActionItem = actionItem;
        mContext = context;
        init();
    }

    private void init() {
        LayoutInflater inflater =(LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.checkbox_action_item, this, true);
        checkBox = (CheckBox) findViewById(R.id.action_item_checkbox);
        txtTitle = (TextView) findViewById(R.id.txt_title);

        // Registered before setChecked below, so an item that starts complete already gets the
        // checked color and description. An item that starts incomplete causes no change event and
        // keeps the layout's default title color.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    txtTitle.setTextColor(getResources().getColor(R.color.ww540));
                }else {
                    txtTitle.setTextColor(getResources().getColor(R.color.ww000));
                }
                setContentDescription(txtTitle.getText()+" " +(isChecked ? getContext().getString(R.string.checked) : getContext().getString(R.string.not_checked)));
            }
        });

        // A click listener, not the checked-change listener, triggers the request, so setChecked
        // calls made in code never reach the API. By the time onClick runs the checkbox has
        // already toggled, so isChecked() is the new state.
        checkBox.setOnClickListener(new OnClickListener(){

            @Override
            public void onClick(View v) {
                setActionItemCompleted(checkBox.isChecked());
            }
        });
        txtTitle.setText(mActionItem.getActionDisplay());
        checkBox.setChecked((mActionItem.getComplete()));

        // The description is built here from the initial state and refreshed by the checked-change
        // listener when the box is toggled.
        setContentDescription(txtTitle.getText()+" " +(checkBox.isChecked() ? getContext().getString(R.string.checked) : getContext().getString(R.string.not_checked)));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            this.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
    }

    /**
     * Reports the action item's completion state to the API.
     */
    private void setActionItemCompleted(final boolean isChecked) {

        Subscriber<ActionItem> subscriber = new Subscriber<ActionItem>() {
            @Override
            public void onCompleted() {
                subscribersList.remove(this);
            }

            @Override
            public void onError(Throwable e) {
                subscribersList.remove(this);
                // Restores the state from before the click; for example, a failed request to mark
                // the item complete sets the box back to unchecked.
                checkBox.setChecked(!isChecked);
            }

            @Override
            public void onNext(ActionItem actionItem) {
            }
        };
        // Every toggle adds a subscriber to this list; it is removed when it terminates.
        subscribersList.add(subscriber);
        CoachingApiClient.getSharedInstance(mContext)
                .completeActionItem(mActionItem.getId(), isChecked, subscriber);
    }

}
