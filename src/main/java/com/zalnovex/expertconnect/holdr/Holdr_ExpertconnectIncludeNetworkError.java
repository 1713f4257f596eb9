/*
 * Looks up the network error text view once in the given layout root and keeps it in a public
 * field for callers to update later.
 */
package com.zalnovex.expertconnect.holdr;

import android.view.View;
import android.widget.TextView;

import com.zalnovex.expertconnect.R;

import me.tatarka.holdr.Holdr;

public class Holdr_ExpertconnectIncludeNetworkError extends Holdr {
  /**
   * Layout resource id whose inflated root should be passed to the constructor.
   */
  public static final int LAYOUT = R.layout.expertconnect_include_network_error;

  public TextView networkError;

  public Holdr_ExpertconnectIncludeNetworkError(View view) {
    super(view);
    networkError = (TextView) view.findViewById(R.id.networkError);
  }
}
