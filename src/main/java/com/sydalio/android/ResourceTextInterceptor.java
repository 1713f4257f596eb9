/*
 * Runs after the rest of the inflation chain and reapplies text and hint from resource references
 * in the inflation attributes through $InternalALPlugin. It acts on TextViews, and on views that
 * ALDeviceUtil.hasClassNamed matches to TextInputLayout, which get only their hint. Direct text
 * and hint attributes are matched by name. A style reference is resolved through the context to
 * read its text and hint resources. Both return paths hand back the InflateResult from the chain.
 */
package com.sydalio.android;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import io.github.inflationx.viewpump.InflateResult;
import io.github.inflationx.viewpump.Interceptor;

/**
 * View Interceptor that changes views' text or hint if a text or hint resource reference is defined on the view.
 */
public class ResourceTextInterceptor implements Interceptor {

    @Override
    public InflateResult intercept(Chain chain) {
        // Proceeding first means the view already exists with its inflated values before they are
        // overwritten here.
        InflateResult result = chain.proceed(chain.request());
        View view = result.view();
        AttributeSet attrs = result.attrs();
        Context context = result.context();
        // true for a TextInputLayout, which only gets its hint set; other non-TextViews are skipped
        boolean manuallySet;
        if (!(view instanceof TextView)) {
            manuallySet = (view != null && ALDeviceUtil.hasClassNamed(view.getClass(), "TextInputLayout"));
            if (!manuallySet) {
                return result;
            }
        } else {
            manuallySet = false;
        }

        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String attValue = attrs.getAttributeValue(i);
                // Only values starting with "@" are references; a literal such as "Hello" keeps
                // its inflated text.
                if ((attValue != null) && attValue.startsWith("@")) {
                    String name = attrs.getAttributeName(i);

                    switch (name) {
                        case "android:text":
                        case "text":
                            if (!manuallySet) {
                                        // If no resource value can be read, the 0 default is what
                                        // reaches setText.
                                        $InternalALPlugin.setText(view, attrs.getAttributeResourceValue(i, 0));
                            }
                            break;
                        case "android:hint":
                        case "hint":
                            $InternalALPlugin.setHint(view, attrs.getAttributeResourceValue(i, 0));
                            break;
                        case "style":
                            if (!manuallySet) {
                                        // Index 0 of the typed array is text and index 1 is hint,
                                        // following this array order.
                                        int[] attrsArray = {android.R.attr.text, android.R.attr.hint};
                                        int attrsArrayId = attrs.getAttributeResourceValue(i, 0);
                                        TypedArray styledAttributes = context.obtainStyledAttributes(attrsArrayId, attrsArray);
                                        int textId = styledAttributes.getResourceId(0, -1);
                                        int hintId = styledAttributes.getResourceId(1, -1);
                                        // getResourceId returns the -1 default when the style has
                                        // no such attribute, so only positive ids are applied.
                                        if (textId > 0) {
                                            $InternalALPlugin.setText(view, textId);
                                        }
                                        if (hintId > 0) {
                                            $InternalALPlugin.setHint(view, hintId);
                                        }
                                        // This gives the TypedArray back to the framework;
                                        // styledAttributes must not be used after this line.
                                        styledAttributes.recycle();
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }

        return result;
    }
}
