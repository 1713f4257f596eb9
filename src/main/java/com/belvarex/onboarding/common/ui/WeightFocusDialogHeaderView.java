/*
 * Dialog header view that inflates view_custom_dialog_header into itself and fills its title and
 * description from setCustomHeader. An empty title just clears the text. The description view is
 * set VISIBLE when it has text and GONE when empty, so the header can be refilled repeatedly and
 * the description space follows the latest value.
 */
package com.belvarex.onboarding.common.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belvarex.foundation.util.StringUtil;
import com.belvarex.onboarding.R;

public class WeightFocusDialogHeaderView extends FrameLayout {

    private TextView headerTitle;
    private TextView headerDescription;

    public WeightFocusDialogHeaderView(final Context context) {
        super(context);
        initView();
    }

    private void initView() {
        final View headerContainer = inflate(getContext(), R.layout.view_custom_dialog_header, this);

        headerTitle = headerContainer.findViewById(R.id.title_header);
        headerDescription = headerContainer.findViewById(R.id.description_header);
    }

    public void setCustomHeader(final String title, final String description) {
        setTitle(title);
        setDescription(description);
    }

    public void setTitle(final String title) {
        if (!StringUtil.isEmpty(title)) {
            headerTitle.setText(title);
        } else {
            headerTitle.setText("");
        }
    }

    /**
     * Both branches set visibility, so an empty description hides the row and a later non-empty
     * one brings it back.
     */
    public void setDescription(final String description) {
        if (!StringUtil.isEmpty(description)) {
            headerDescription.setText(description);
            headerDescription.setVisibility(VISIBLE);
        } else {
            headerDescription.setText("");
            headerDescription.setVisibility(GONE);
        }
    }
}
