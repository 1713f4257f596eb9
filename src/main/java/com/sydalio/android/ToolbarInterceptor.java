/*
 * After the rest of the chain inflates a view, this checks whether it is a framework or AppCompat
 * Toolbar and scans its attributes for resource references. Title and subtitle attributes, bare or
 * prefixed with app or android, go to $InternalALPlugin by resource id. A style reference is
 * resolved through the context to read its title and subtitle. The result is returned unchanged.
 */
package com.sydalio.android;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import io.github.inflationx.viewpump.InflateResult;
import io.github.inflationx.viewpump.Interceptor;

/**
 * Interceptor that translates the title and subtitle resource references of AppCompat and framework toolbars
 * right after inflation.
 */
public class ToolbarInterceptor implements Interceptor {

    /**
     * Two checks are needed because android.widget.Toolbar and the AppCompat Toolbar are separate
     * classes, so one instanceof does not match both.
     */
    public final boolean isFrameworkToolbar(View view){
        return view instanceof android.widget.Toolbar;
    }

    public final boolean isAppCompatToolbar(View view){
        return view instanceof Toolbar;
    }

    @NonNull
    @Override
    public InflateResult intercept(Chain chain) {
        InflateResult result = chain.proceed(chain.request());
        View view = result.view();
        AttributeSet attrs = result.attrs();
        Context context = result.context();

        // A null view has no toolbar text to translate, so the attributes are not read.
        if (view == null) {
            return result;
        }

        if ((isFrameworkToolbar(view) || isAppCompatToolbar(view)) && (attrs != null)) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String attValue = attrs.getAttributeValue(i);
                String name = attrs.getAttributeName(i);
                // Only "@" references are translated; a literal title such as "Home" keeps its
                // inflated text.
                if ((attValue != null) && attValue.startsWith("@")) {
                    switch (name) {
                        case "title":
                        case "app:title":
                        case "android:title":
                            $InternalALPlugin.setActionBarTitle(view, attrs.getAttributeResourceValue(i, 0));
                            break;
                        case "subtitle":
                        case "app:subtitle":
                        case "android:subtitle":
                            $InternalALPlugin.setActionBarSubTitle(view, attrs.getAttributeResourceValue(i, 0));
                            break;
                        case "style":
                                // Attributes are read by the framework title and subtitle ids,
                                // giving title at index 0 and subtitle at index 1.
                                int[] attrsArray = {android.R.attr.title, android.R.attr.subtitle};
                                int styleResID = attrs.getAttributeResourceValue(i, 0);
                                TypedArray array = context.obtainStyledAttributes(styleResID, attrsArray);
                                // Any exception while reading or applying the ids is swallowed, so
                                // inflation still gets its result, and the finally block recycles
                                // the array in every case.
                                try {
                                    int titleId = array.getResourceId(0, -1);
                                    // A style without a title yields the -1 default, so only
                                    // positive ids are applied.
                                    if (titleId > 0) {
                                        $InternalALPlugin.setActionBarTitle(view, titleId);
                                    }

                                    int subtitleId = array.getResourceId(1, -1);
                                    if (subtitleId > 0) {
                                        $InternalALPlugin.setActionBarSubTitle(view, subtitleId);
                                    }
                                } catch (Exception e) {
                                    //ignored
                                } finally {
                                    array.recycle();
                                }
                        // The style case runs on into this branch and stops here.
                        default:
                            break;
                    }
                }
            }
        }

        return result;
    }
}
