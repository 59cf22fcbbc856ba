/*
 * Declares four callbacks: error, completion, a Disposable at subscribe time, and a success value.
 */
package app.callbacks;

import io.reactivex.disposables.Disposable;

public interface MaybeObserver<T> {

  void onError(Throwable e);

  void onComplete();

  void onSubscribe(Disposable d);

  void onSuccess(T t);

}
