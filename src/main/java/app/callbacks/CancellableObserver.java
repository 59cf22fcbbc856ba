/*
 * Declares a value callback that also receives a Disposable and reports whether it is cancelled.
 */
package app.callbacks;

import io.reactivex.disposables.Disposable;

public interface CancellableObserver<T> extends ValueObserver<T>{

  void onSubscribe(Disposable emitter);

  boolean isCancelled();

}
