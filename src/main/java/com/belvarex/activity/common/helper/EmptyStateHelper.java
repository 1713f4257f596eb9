/*
 * Fills the empty view of a search screen's EmptyRecyclerView with an image, a title, a subtitle
 * and a button, replacing whatever the empty view held before. The host may be a SearchActivity or
 * an AbstractSearchFragment, and it supplies both the context and the list. The button can start
 * an intent and then finish the host activity.
 */
package com.belvarex.activity.common.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.belvarex.activity.R;
import com.belvarex.foundation.ui.activity.SearchActivity;
import com.belvarex.foundation.ui.fragment.AbstractSearchFragment;
import com.belvarex.foundation.ui.view.EmptyRecyclerView;

public class EmptyStateHelper {

	public static void setup(@NonNull final Object o, @DrawableRes final int image,
			@StringRes final int title, @StringRes final int subtitle,
			@StringRes final int buttonText, @Nullable final Intent intent,
			final boolean finishParent) {
		Context context = null;
		EmptyRecyclerView emptyRecyclerView = null;

		// Any other kind of object leaves emptyRecyclerView null, so the call does nothing.
		if (o instanceof SearchActivity) {
			context = (Context) o;
			emptyRecyclerView = (EmptyRecyclerView) ((SearchActivity) o).getRecyclerView();
		} else if (o instanceof AbstractSearchFragment) {
			context = ((AbstractSearchFragment) o).getActivity();
			emptyRecyclerView = (EmptyRecyclerView) ((AbstractSearchFragment) o).getRecyclerView();
		}

		if (emptyRecyclerView != null) {

			//Find and clean
			final ViewGroup emptyView = (ViewGroup) emptyRecyclerView.getEmptyView();
			if (emptyView != null) {
				// Clearing first means repeated calls swap the content instead of stacking several
				// empty states.
				emptyView.removeAllViews();
			}

			//Inflate and update
			final View root = LayoutInflater.from(context).inflate(R.layout.empty_state_view, null);
			((ImageView) root.findViewById(R.id.empty_image)).setImageResource(image);
			((TextView) root.findViewById(R.id.empty_title)).setText(title);
			((TextView) root.findViewById(R.id.empty_subtitle)).setText(subtitle);

			final Button emptyButton = root.findViewById(R.id.empty_button);
			emptyButton.setText(buttonText);

			//Listener
			if (intent != null) {
				// The lambda needs an effectively final copy of context. When finishParent is set,
				// the click finishes the host activity after starting the intent.
				final Context c = context;
				emptyButton.setOnClickListener(v -> {
					c.startActivity(intent);
					if (finishParent) {
						((Activity) c).finish();
					}
				});
			} else {
				if (finishParent) {
					((Activity) context).finish();
				}
			}

			// If the list has no empty view, the inflated layout is built but never added to the
			// screen.
			if (emptyView != null) {
				emptyView.addView(root);
			}
		}
	}
}
