// Stand-in for the androidx data-binding runtime (not served by the registry here),
// written from what this project's callers use.
package androidx.databinding;

/**
 * Carries instance binding adapters into generated bindings. This project declares no instance
 * adapters, so the interface has no members.
 */
public interface DataBindingComponent {
}
