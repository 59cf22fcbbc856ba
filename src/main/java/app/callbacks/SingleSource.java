/*
 * Declares a source that registers a SingleObserver through subscribeObserver.
 */
package app.callbacks;

public interface SingleSource  {

  void subscribeObserver(SingleObserver subscription);

}
