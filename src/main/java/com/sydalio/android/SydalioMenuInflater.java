/*
 * Inflates menus through the wrapped inflater, or through the base MenuInflater when none was
 * given. It then asks ALInternal to localize the menu built from that resource.
 */
package com.sydalio.android;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;

public class SydalioMenuInflater extends MenuInflater{

    public MenuInflater delegate;

    public SydalioMenuInflater(Context context, MenuInflater inflater) {
        super(context);
        delegate = inflater;
    }

    @Override
    public void inflate(int menuRes, Menu menu) {
        if(delegate != null)
            delegate.inflate(menuRes, menu);
        else
            super.inflate(menuRes, menu);
        ALInternal.getInstance().localizeMenuWithTitle(menuRes, menu);
    }
}
