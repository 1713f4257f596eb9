/*
 * Caches the single text view of a list row layout, so a RecyclerView adapter can rebind it
 * without searching the row again.
 */
package com.zalnovex.expertconnect.holdr;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnovex.expertconnect.R;

public class Holdr_ExpertconnectItem extends RecyclerView.ViewHolder {
  public static final int LAYOUT = R.layout.expertconnect_item;

  public TextView text;

  public Holdr_ExpertconnectItem(View view) {
    super(view);
    // Stays null if the passed view holds no child with this id.
    text = (TextView) view.findViewById(R.id.text);
  }
}
