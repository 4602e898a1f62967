// Stand-in for android.arch.lifecycle's ViewModelStore (not served): the support library's
// activities and fragments make one and clear it when they are destroyed. The app keeps no view
// models, so there is nothing in it to clear.
package android.arch.lifecycle;

public class ViewModelStore {
    /**
     * Unlike the real store, this clears no view models.
     */
    public final void clear() {
    }
}
