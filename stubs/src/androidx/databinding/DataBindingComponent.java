// Stand-in for the data binding runtime (androidx.databinding), written from its callers in this
// app: the component that generated bindings are handed; the bindings here use no custom adapters.
package androidx.databinding;

public interface DataBindingComponent {
}
