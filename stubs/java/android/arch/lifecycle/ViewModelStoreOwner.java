/*
 * Stand-in for the android.arch.lifecycle class of the same name (lifecycle 1.1.1), which Maven Central
 * does not serve; support 28 calls only the members written here.
 */
package android.arch.lifecycle;

public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
