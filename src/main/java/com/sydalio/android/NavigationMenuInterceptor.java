/*
 * A ViewPump interceptor that runs the normal inflation and then checks the result for a
 * NavigationView with a menu attribute. When it finds one, it passes the menu's resource id and
 * the live Menu to ALInternal for localizing. Any exception during that step is logged as a
 * warning, and the inflated result is returned as produced.
 */
package com.sydalio.android;

import android.view.Menu;
import android.view.View;

import com.google.android.material.navigation.NavigationView;

import io.github.inflationx.viewpump.InflateResult;
import io.github.inflationx.viewpump.Interceptor;

import org.jetbrains.annotations.NotNull;

public class NavigationMenuInterceptor implements Interceptor
{
    @Override
    @NotNull
    public InflateResult intercept(Chain chain)
    {
        // Inflation runs first, so the NavigationView and its menu already exist when localization
        // starts.
        InflateResult result = chain.proceed(chain.request());

        View view = result.view();
        if(view != null){
            if ((view instanceof NavigationView) && result.attrs() != null) {
                try {
                    for (int i = 0; i < result.attrs().getAttributeCount(); i++) {
                        // getAttributeResourceValue returns the default 0 when the value is not a
                        // resource reference, and that case is skipped.
                        if (result.attrs().getAttributeName(i).equals("menu")) {
                            int menuResId = result.attrs().getAttributeResourceValue(i, 0);
                            if (menuResId != 0) {

                                NavigationView navigationView = (NavigationView) view;
                                Menu menu = navigationView.getMenu();

                                ALInternal.getInstance().localizeMenuWithTitle(menuResId, menu);
                            }
                        }
                    }
                } catch (Exception e){
                    Logger2.logWarning("Error automatically translating navigation view menu: " + e.getMessage());
                }
            }
        }

        return result;
    }
}
