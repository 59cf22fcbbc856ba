package app.callbacks;

import ni.c_2;

public interface MaybeObserver<T> {

  void onError(Throwable e);

  void onComplete();

  void onSubscribe(c_2 d);

  /**
   * The only observer here that combines a typed value callback with onError and onComplete.
   */
  void onSuccess(T t);

}
