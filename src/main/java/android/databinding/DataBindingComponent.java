package android.databinding;

/**
 * The app's binding component. The data-binding compiler would generate it; the hand-written
 * bindings use no binding adapters, so it is empty.
 */
public interface DataBindingComponent {
}
