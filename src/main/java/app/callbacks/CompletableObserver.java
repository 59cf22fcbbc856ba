/*
 * Declares the two callbacks for work that ends in either an error or a completion.
 */
package app.callbacks;

public interface CompletableObserver {

  void onError(Throwable e);

  void onComplete();
}
