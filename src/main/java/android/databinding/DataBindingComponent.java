package android.databinding;

/**
 * The component the data-binding compiler writes for this app. The app declares no instance
 * binding adapters, so it has no getters.
 */
public interface DataBindingComponent {
}
