/*
 * Declares a single callback, onValue, that receives values of type T.
 */
package app.callbacks;

public interface ValueObserver<T> {

  void onValue(T t);

}
