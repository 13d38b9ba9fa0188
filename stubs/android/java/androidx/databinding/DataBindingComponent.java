// Stand-in for the androidx.databinding runtime (no registry serves it): the component type that
// the generated binding classes pass around. The app's bindings use no custom adapters.
package androidx.databinding;

public interface DataBindingComponent {
}
