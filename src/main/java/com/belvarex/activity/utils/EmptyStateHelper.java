/*
 * Replaces the empty view of a search screen's recycler list with an image, a title and a
 * clickable subtitle. mainView must be a SearchActivity or an AbstractSearchFragment; for any
 * other object no recycler view is found and the call does nothing. As the casts require, the list
 * must be an EmptyRecyclerView and its empty view a ViewGroup. The subtitle's click behaviour is
 * chosen from secondaryButtonIntent and finishActivityOnSecondaryButton.
 */
package com.belvarex.activity.utils;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvarex.activity.R;
import com.belvarex.foundation.ui.activity.SearchActivity;
import com.belvarex.foundation.ui.fragment.AbstractSearchFragment;
import com.belvarex.foundation.ui.view.EmptyRecyclerView;

public class EmptyStateHelper {

    public static void setup(@NonNull Object mainView,
                             @DrawableRes int drawableId,
                             @StringRes int titleStringRes,
                             SpannableString subTitle,
                             @Nullable final Intent secondaryButtonIntent,
                             final boolean finishActivityOnSecondaryButton) {
        View actionButton;
        Activity activity = null;
        EmptyRecyclerView recyclerView = null;
        // A fragment supplies its host activity, which is used to inflate the layout and to start
        // or finish from the click handlers.
        if (mainView instanceof SearchActivity) {
            activity = (SearchActivity) mainView;
            recyclerView = (EmptyRecyclerView) ((SearchActivity) mainView).getRecyclerView();
        } else if (mainView instanceof AbstractSearchFragment) {
            activity = ((AbstractSearchFragment) mainView).getActivity();
            recyclerView = (EmptyRecyclerView) ((AbstractSearchFragment) mainView).getRecyclerView();
        }

        if (recyclerView != null) {
            ViewGroup emptyLayout = (ViewGroup) recyclerView.getEmptyView();
            if (emptyLayout != null) {
                // Clearing first keeps repeated setup calls from stacking several empty-state
                // views in the same container.
                emptyLayout.removeAllViews();
            }

            LayoutInflater inflater = LayoutInflater.from(activity);
            View listEmptyView = inflater.inflate(R.layout.empty_state_view, null);
            ImageView imageView = (ImageView) listEmptyView.findViewById(R.id.empty_image);
            imageView.setImageResource(drawableId);
            TextView textView = (TextView) listEmptyView.findViewById(R.id.empty_title);
            textView.setText(titleStringRes);
            actionButton = listEmptyView.findViewById(R.id.empty_subtitle);

            TextView button = (TextView) actionButton;
            button.setText(subTitle);
            // LinkMovementMethod lets clickable spans inside subTitle react to taps.
            button.setMovementMethod(LinkMovementMethod.getInstance());

            // There are three cases. With an intent, a tap starts it and also finishes the
            // activity if the flag is set. With no intent but the flag set, a tap only finishes.
            // With neither, no click listener is set.
            if (secondaryButtonIntent != null) {
                final Activity finalActivity = activity;
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This click listener is set only when there is an intent; otherwise the
                        // subtitle follows its links and may only finish the activity on a click.
                        finalActivity.startActivity(secondaryButtonIntent);
                        if (finishActivityOnSecondaryButton) {
                            finalActivity.finish();
                        }
                    }
                });
            } else {
                // With no intent and the finish flag set, the activity is finished on a click,
                // not at once during setup.
                if (finishActivityOnSecondaryButton) {
                    final Activity finalActivity = activity;
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finalActivity.finish();
                        }
                    });
                }
            }

            // If the empty view is null, the inflated view is built but never shown.
            if (emptyLayout != null) {
                emptyLayout.addView(listEmptyView);
            }
        }
    }
}
