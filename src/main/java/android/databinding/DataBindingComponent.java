package android.databinding;

/**
 * The component handed to the generated bindings. This app's binding adapters are all static, so it has no
 * members.
 */
public interface DataBindingComponent {
}
