package app.callbacks;

import rl.b_2;

public interface StreamSubscriber<T> extends b_2<T> {

  /**
   * Redeclares the inherited c method without changing its signature.
   */
  @Override
  void c(rl.c_2 s);


}
