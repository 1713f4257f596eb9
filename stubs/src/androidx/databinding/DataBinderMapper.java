// Stand-in for the data binding runtime (androidx.databinding), written from its callers in this
// app: a generated mapper builds the binding for a layout it owns and returns null otherwise.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId);

    /**
     * Mappers of the libraries whose layouts this mapper's layouts may use.
     */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
