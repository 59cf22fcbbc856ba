package app.callbacks;

import ni.c_2;

/**
 * Unlike MaybeObserver, this has no callback that carries a value.
 */
public interface SingleObserver {

  void onError(Throwable e);

  void onComplete();

  void onSubscribe(c_2 subscription);

}
