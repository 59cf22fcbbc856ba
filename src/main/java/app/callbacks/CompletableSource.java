/*
 * Declares a source that takes a CompletableObserver to report its error or completion.
 */
package app.callbacks;

public interface CompletableSource {

  void subscribe(CompletableObserver source);

}
