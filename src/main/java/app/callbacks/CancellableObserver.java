package app.callbacks;

import ni.c_2;

/**
 * Extends ValueObserver, so implementers must also provide onValue.
 */
public interface CancellableObserver<T> extends ValueObserver<T>{

  void onSubscribe(c_2 emitter);

  boolean isCancelled();

}
