/*
 * A placeholder for a profile with no posts, whose single button runs the listener passed in at
 * construction.
 */
package com.belvarex.community.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.belvarex.community.R;

public class ProfileEmptyPostView extends RelativeLayout {

  public ProfileEmptyPostView(Context context, OnClickListener onClickListener) {
    // Only this constructor inflates profile_empty_layout, so the one-argument constructor leaves
    // an empty layout with no button.
    this(context);
    init(context, onClickListener);
  }

  public ProfileEmptyPostView(Context context) {
    super(context);
  }

  private void init(Context context, OnClickListener onClickListener) {
    View view = LayoutInflater.from(context).inflate(R.layout.profile_empty_layout, this, true);
    Button goToConnectButton = (Button) view.findViewById(R.id.go_to_connect_button);
    goToConnectButton.setOnClickListener(onClickListener);
  }
}
