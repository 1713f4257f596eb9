package me.tatarka.holdr;

import android.view.View;

/**
 * Stand-in for the Holdr library's runtime base class (me.tatarka.holdr:holdr, not served by
 * Maven Central), written from its callers: the generated view holders keep their root view here
 * and look up their typed fields from it.
 */
public abstract class Holdr {
    private final View view;

    public Holdr(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
