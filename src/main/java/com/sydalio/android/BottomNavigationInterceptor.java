/*
 * A ViewPump interceptor that lets inflation finish first and then checks the new view. If the
 * view is a FrameLayout that ALDeviceUtil.hasClassNamed links to "BottomNavigationView", and its
 * XML has a "menu" attribute, it gets the Menu by reflection. It then passes the menu's resource
 * id and the Menu to $InternalALPlugin.localizeBottomNavigationMenu.
 */
package com.sydalio.android;

import android.util.AttributeSet;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

import io.github.inflationx.viewpump.InflateResult;
import io.github.inflationx.viewpump.Interceptor;

public class BottomNavigationInterceptor implements Interceptor {

  public final boolean isBottomNavigationHost(View view) {
    if (view instanceof FrameLayout) {
      final Class<?> aClass = view.getClass();
      return ALDeviceUtil.hasClassNamed(aClass, "BottomNavigationView");
    }
    return false;
  }

  @Override
  public InflateResult intercept(Chain chain) {
    // The rest of the chain runs first, so the view and attributes already exist here.
    InflateResult result = chain.proceed(chain.request());
    View view = result.view();
    AttributeSet attrs = result.attrs();
    result.context();
    if (view != null && isBottomNavigationHost(view) && attrs != null) {
      for (int i = 0; i < attrs.getAttributeCount(); i++) {
        attrs.getAttributeValue(i);
        String attrName = attrs.getAttributeName(i);
        switch (attrName) {
          case "menu":
            try {
              // Any reflection or cast failure is caught and printed. The inflate result is still
              // returned unchanged.
              Method getMenu = view.getClass().getMethod("getMenu");
              Menu menu = (Menu) getMenu.invoke(view);
              // If the attribute is not a resource reference, this returns the default 0.
              int id = attrs.getAttributeResourceValue(i, 0);
              $InternalALPlugin.localizeBottomNavigationMenu(id, menu);
            } catch (Exception e) {
              e.printStackTrace();
            }
            break;
        }
      }
    }
    return result;
  }
}
