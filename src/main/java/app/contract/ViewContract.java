/*
 * Declares view operations for setting a listener, reading titles and showing messages.
 */
package app.contract;

import e4.i_2;

public interface ViewContract  {

    interface Listener {

    }

    void setListener(Listener listener);
    i_2<String> getTitles();

    void showMessage(String title, String content);
    String getTitle();
}
