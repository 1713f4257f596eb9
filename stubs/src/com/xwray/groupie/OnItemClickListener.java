/*
 * Stand-in for the Groupie library (com.github.lisawray.groupie / com.xwray:groupie, not served by Maven Central),
 * written from its callers in this app: only the members they use, doing the adapter's real work.
 */
package com.xwray.groupie;

import android.view.View;
import androidx.annotation.NonNull;

public interface OnItemClickListener {
    void onItemClick(@NonNull Item<?> item, @NonNull View view);
}
