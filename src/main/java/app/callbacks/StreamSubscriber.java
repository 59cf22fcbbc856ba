package app.callbacks;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public interface StreamSubscriber<T> extends Subscriber<T> {

  /**
   * Redeclares the inherited onSubscribe method without changing its signature.
   */
  @Override
  void onSubscribe(Subscription s);


}
