package android.databinding;

/**
 * Generated per app. Every binding adapter of this app is static, so the component declares no
 * accessor.
 */
public interface DataBindingComponent {
}
