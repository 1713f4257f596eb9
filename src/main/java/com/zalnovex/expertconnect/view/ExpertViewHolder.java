package com.zalnovex.expertconnect.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder base of the expert list's rows, so the generated expert item binding fits its adapter.
 */
public class ExpertViewHolder extends RecyclerView.ViewHolder {
    public ExpertViewHolder(View itemView) {
        super(itemView);
    }
}
