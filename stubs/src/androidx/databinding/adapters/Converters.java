// Stand-in for the data binding adapters library's conversions (androidx.databinding.adapters.Converters), written
// from its callers in this app: generated bindings turn a colour int into a drawable or a colour state list.
package androidx.databinding.adapters;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;

public class Converters {

    public static ColorDrawable convertColorToDrawable(int color) {
        return new ColorDrawable(color);
    }

    public static ColorStateList convertColorToColorStateList(int color) {
        return ColorStateList.valueOf(color);
    }
}
