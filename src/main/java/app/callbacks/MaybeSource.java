/*
 * Declares a source that takes a CancellableObserver, not a MaybeObserver, to deliver its values.
 */
package app.callbacks;

public interface MaybeSource<T> {


  void subscribe(CancellableObserver<T> observer);

}
