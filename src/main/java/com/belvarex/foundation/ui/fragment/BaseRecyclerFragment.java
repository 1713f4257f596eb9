package com.belvarex.foundation.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.belvarex.foundation.BaseApplicationKt;
import com.belvarex.foundation.di.AppComponent;

/**
 * A fragment whose view holds one recycler view ({@code android.R.id.list}); subclasses give its
 * layout manager. An adapter set before the view exists is handed to it once it is created.
 */
public abstract class BaseRecyclerFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private RecyclerView.Adapter recyclerAdapter;

    public abstract RecyclerView.LayoutManager getLayoutManager();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(android.R.id.list);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(getLayoutManager());
            recyclerView.setAdapter(recyclerAdapter);
        }
    }

    @Override
    public void onDestroyView() {
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }
        super.onDestroyView();
        recyclerView = null;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public RecyclerView.Adapter getRecyclerAdapter() {
        return recyclerAdapter;
    }

    public void setRecyclerAdapter(RecyclerView.Adapter adapter) {
        recyclerAdapter = adapter;
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
    }

    protected AppComponent getAppComponent() {
        return BaseApplicationKt.getAppComponent(this);
    }
}
