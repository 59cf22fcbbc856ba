/*
 * Forwards each EntranceView call to every attached view and records it as an inner command
 * object. Each method wraps its arguments in a matching command and passes it to j.b. It then
 * calls the same method on each view in k and, only if k held a view, passes the command to j.a.
 * Each command stores its arguments in final fields, so its a(view) makes the original call again
 * with the values captured when it was built.
 */
package app.mainscreen2;

import i1.a_2;
import i1.b_2;

// Every call is queued as a command in j, applied to each attached view in k, then reported back to j.
public class MulticastMainScreenView extends a_2<EntranceView> implements EntranceView {

    @Override
    public void showToast(String message) {
        ToastLongCommand command = new ToastLongCommand(message);
        // j.b is called before the k check, so it runs even when k is null or empty. In that case
        // no view is called and j.a is skipped.
        j.b(command);
        if (k != null && !k.isEmpty()) {
            for (EntranceView view : k) {
                view.showToast(message);
            }
            // j.a is reached only after looping over a non-empty k; every method in this class
            // keeps this order.
            j.a(command);
        }
    }

    @Override
    public void showError(String s) {
        ToastShortCommand command = new ToastShortCommand(s);
        j.b(command);
        if (k != null && !k.isEmpty()) {
            for (EntranceView view : k) {
                view.showError(s);
            }
            j.a(command);
        }
    }

    @Override
    public void navigateIdentification() {
        ToIdentificationScreenCommand command = new ToIdentificationScreenCommand();
        j.b(command);
        if (k != null && !k.isEmpty()) {
            for (EntranceView view : k) {
                view.navigateIdentification();
            }
            j.a(command);
        }
    }

    @Override
    public void hideProgress() {
        ToAuthScreenCommand command = new ToAuthScreenCommand();
        j.b(command);
        if (k != null && !k.isEmpty()) {
            for (EntranceView view : k) {
                view.hideProgress();
            }
            j.a(command);
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
        ShowProgressCommand command = new ShowProgressCommand(isLoading);
        j.b(command);
        if (k != null && !k.isEmpty()) {
            for (EntranceView view : k) {
                view.setLoading(isLoading);
            }
            j.a(command);
        }
    }

    @Override
    public void dismiss() {
        ShowNoInternetErrorCommand command = new ShowNoInternetErrorCommand();
        j.b(command);
        if (k != null && !k.isEmpty()) {
            for (EntranceView view : k) {
                view.dismiss();
            }
            j.a(command);
        }
    }

    @Override
    public void setIdentificationAlertVisible(boolean visible) {
        ChangeVisibilityIdentificationViewCommand command = new ChangeVisibilityIdentificationViewCommand(visible);
        j.b(command);
        if (k != null && !k.isEmpty()) {
            for (EntranceView view : k) {
                view.setIdentificationAlertVisible(visible);
            }
            j.a(command);
        }
    }

    @Override
    public void navigateMainMenu() {
        OpenMenuCommand command = new OpenMenuCommand();
        j.b(command);
        if (k != null && !k.isEmpty()) {
            for (EntranceView view : k) {
                view.navigateMainMenu();
            }
            j.a(command);
        }
    }

    @Override
    public void setNotificationIndicator(boolean isNew) {
        ShowUnreadNotificationsIndicatorCommand command = new ShowUnreadNotificationsIndicatorCommand(isNew);
        j.b(command);
        if (k != null && !k.isEmpty()) {
            for (EntranceView view : k) {
                view.setNotificationIndicator(isNew);
            }
            j.a(command);
        }
    }

    @Override
    public void navigateSettings() {
        OpenNotificationsCommand command = new OpenNotificationsCommand();
        j.b(command);
        if (k != null && !k.isEmpty()) {
            for (EntranceView view : k) {
                view.navigateSettings();
            }
            j.a(command);
        }
    }

    public class ShowNoInternetErrorCommand extends b_2<EntranceView> {

        ShowNoInternetErrorCommand() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(EntranceView view) {
            view.dismiss();
        }
    }

    public class ShowUnreadNotificationsIndicatorCommand extends b_2<EntranceView> {

        /**
         * unread is fixed at construction and is what a() passes to setNotificationIndicator.
         */
        public final boolean unread;

        ShowUnreadNotificationsIndicatorCommand(boolean unread) {
            super("showUnreadNotificationsIndicator", j1.c_2.class);
            this.unread = unread;
        }

        @Override
        public void a(EntranceView view) {
            view.setNotificationIndicator(unread);
        }
    }

    public class OpenNotificationsCommand extends b_2<EntranceView> {

        OpenNotificationsCommand() {
            super("openNotifications", j1.c_2.class);
        }

        @Override
        public void a(EntranceView view) {
            view.navigateSettings();
        }
    }

    public class OpenMenuCommand extends b_2<EntranceView> {

        OpenMenuCommand() {
            super("openMenu", j1.c_2.class);
        }

        @Override
        public void a(EntranceView view) {
            view.navigateMainMenu();
        }
    }

    public class ChangeVisibilityIdentificationViewCommand extends b_2<EntranceView> {

        public final boolean visible;

        ChangeVisibilityIdentificationViewCommand(boolean visible) {
            // Uses j1.b_2, where the other commands in this class use j1.c_2 or, for
            // ShowProgressCommand, j1.a_2.
            super("changeVisibilityIdentificationView", j1.b_2.class);
            this.visible = visible;
        }

        @Override
        public void a(EntranceView view) {
            view.setIdentificationAlertVisible(visible);
        }
    }

    public class ToastShortCommand extends b_2<EntranceView> {

        public final String message;

        ToastShortCommand(String message) {
            super("toastShort", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(EntranceView view) {
            view.showError(message);
        }
    }

    public class ToastLongCommand extends b_2<EntranceView> {

        public final String message;

        /**
         * The message is captured once, so a() shows the text given to showToast, null included.
         */
        ToastLongCommand(String message) {
            super("toastLong", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(EntranceView view) {
            view.showToast(message);
        }
    }

    public class ToIdentificationScreenCommand extends b_2<EntranceView> {

        ToIdentificationScreenCommand() {
            super("toIdentificationScreen", j1.c_2.class);
        }

        @Override
        public void a(EntranceView view) {
            view.navigateIdentification();
        }
    }

    public class ToAuthScreenCommand extends b_2<EntranceView> {

        ToAuthScreenCommand() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(EntranceView view) {
            view.hideProgress();
        }
    }

    public class ShowProgressCommand extends b_2<EntranceView> {

        public final boolean visible;

        ShowProgressCommand(boolean visible) {
            // Uses j1.a_2, unlike the other commands in this class.
            super("showProgress", j1.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(EntranceView view) {
            // Re-applies the stored visible flag, so a command built with false calls
            // setLoading(false).
            view.setLoading(visible);
        }
    }
}
