// Stand-in for android.arch.lifecycle's ViewModel (its 1.1.x artifact is not served): the parent
// type of the support library's own view models.
package android.arch.lifecycle;

public abstract class ViewModel {
    protected void onCleared() {
    }
}
