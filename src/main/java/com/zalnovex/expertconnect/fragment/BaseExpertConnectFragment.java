/*
 * Gives ExpertConnect fragments a themed layout inflater and a hook for network availability.
 * wrapInflater picks the style named by the host theme's expertconnect_theme attribute, falling
 * back to the library's light theme. It caches the resulting inflater for
 * getLayoutInflaterInstance. onAttach registers a listener with NetworkConnectionMonitor that
 * onDetach removes again, and subclasses react by overriding onNetworkConnectionChanged.
 */
package com.zalnovex.expertconnect.fragment;

import android.app.Activity;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zalnovex.expertconnect.R;
import com.zalnovex.expertconnect.util.NetworkConnectionMonitor;

import java.lang.reflect.Field;

public class BaseExpertConnectFragment extends Fragment
{
    /**
     * Looked up once, when the class loads; it stays null when Fragment has no field of that name,
     * and onDetach then skips the reset.
     */
    private static final Field sChildFragmentManagerField;
    static
    {
        Field f = null;
        try
        {
            f = Fragment.class.getDeclaredField("mChildFragmentManager");
            f.setAccessible(true);
        }
        catch(NoSuchFieldException e)
        {
        }
        sChildFragmentManagerField = f;
    }

    private LayoutInflater inflater;
    private NetworkConnectionMonitor.NetworkConnecitonListener listener;

    public LayoutInflater wrapInflater(LayoutInflater inflater)
    {
        int themeId = R.style.ExpertConnect_Theme_Light_DarkActionBar;

        TypedValue t = new TypedValue();
        Resources.Theme theme = inflater.getContext().getTheme();
        // With resolveRefs set to true, t.data holds the resolved style resource id, which
        // replaces the default.
        if(theme.resolveAttribute(R.attr.expertconnect_theme, t, true))
        {
            themeId = t.data;
        }

        ContextThemeWrapper wrapper = new ContextThemeWrapper(getActivity(), themeId);
        // Cached so that getLayoutInflaterInstance returns this inflater; that method returns null
        // until wrapInflater has run.
        return this.inflater = inflater.cloneInContext(wrapper);
    }

    public LayoutInflater getLayoutInflaterInstance()
    {
        return inflater;
    }

    @Override
    public void onDetach()
    {
        super.onDetach();

        if(sChildFragmentManagerField != null)
        {
            try
            {
                Object value = null;
                // Writes null into the fragment's private child manager field; any exception from
                // the write is ignored.
                sChildFragmentManagerField.set(this, value);
            }
            catch(Exception e)
            {
            }
        }
        NetworkConnectionMonitor.getInstance().removeNetworkConnecitonListener(listener);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The listener is kept in a field so that onDetach removes the same instance that was
        // added.
        NetworkConnectionMonitor.getInstance().addNetworkConnecitonListener(listener = new NetworkConnectionMonitor.NetworkConnecitonListener() {
            @Override
            public void onConnectionChanged(boolean available) {
                onNetworkConnectionChanged(available);
            }
        });
    }
    protected void onNetworkConnectionChanged(boolean available){
        if(getView()!=null){
            View networkErrorView = getView().findViewById(R.id.networkError);
            if(networkErrorView!=null){
                if(available){
                    // INVISIBLE hides the error view but keeps its space in the layout. A layout
                    // without R.id.networkError, or a fragment with no view, is left alone.
                    networkErrorView.setVisibility(View.INVISIBLE);
                }else{
                    networkErrorView.setVisibility(View.VISIBLE);
                }

            }
        }
    }
}
