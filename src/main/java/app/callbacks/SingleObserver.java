/*
 * Declares error, completion and subscribe callbacks; no callback that carries a value is
 * declared.
 */
package app.callbacks;

import io.reactivex.disposables.Disposable;

public interface SingleObserver {

  void onError(Throwable e);

  void onComplete();

  void onSubscribe(Disposable subscription);

}
