/*
 * Implements PartnershipView by turning each call into a command object. Each method builds its
 * command from its arguments and hands it to j.b. If k holds views, it then calls the same method
 * on each of them and hands the command to j.a. Each nested command keeps its arguments in final
 * fields, passes a tag string and a j1 class to b_2, and replays its call on one view through a().
 * When k is null or empty, j.b has still received the command but j.a never does.
 */
package login;

import i1.a_2;
import i1.b_2;

/**
 * View state that records each command and forwards it to the attached views.
 */
public class LoginViewBroadcaster extends a_2<PartnershipView> implements PartnershipView {
    @Override
    public void showError(String message) {
        LoginViewBroadcaster.ToastShortCommand command = new LoginViewBroadcaster.ToastShortCommand(message);
        // j.b gets the command before k is checked, so it receives it even when no view is
        // attached.
        j.b(command);
        // With no views attached the method returns here, and j.a below is skipped for this
        // command.
        if (k == null || k.isEmpty()) {
            return;
        }
        for (PartnershipView v : k) {
            v.showError(message);
        }
        // Reached only after every view in k has been called; if one of those calls throws, j.a
        // does not run.
        j.a(command);
    }

    /**
     * Tagged "toastShort" with j1.c_2; replaying it calls showError with the stored text.
     */
    public class ToastShortCommand extends b_2<PartnershipView> {
        /**
         * Holds the message from the original call, so a later replay shows the same text.
         */
        public final String text;

        ToastShortCommand(String text) {
            super("toastShort", j1.c_2.class);
            this.text = text;
        }

        @Override
        public void a(PartnershipView mvpView) {
            mvpView.showError(text);
        }
    }

    /**
     * Follows the same j.b, forward, j.a order as showError, with the tab name stored in a
     * ShowTabCommand.
     */
    @Override
    public void selectTab(String tabName) {
        LoginViewBroadcaster.ShowTabCommand command = new LoginViewBroadcaster.ShowTabCommand(tabName);
        j.b(command);
        if (k == null || k.isEmpty()) {
            return;
        }
        for (PartnershipView v : k) {
            v.selectTab(tabName);
        }
        j.a(command);
    }

    /**
     * Tagged "showTab" with j1.a_2; replaying it calls selectTab with the stored name.
     */
    public class ShowTabCommand extends b_2<PartnershipView> {
        public final String tabName;

        ShowTabCommand(String tabName) {
            super("showTab", j1.a_2.class);
            this.tabName = tabName;
        }

        @Override
        public void a(PartnershipView mvpView) {
            mvpView.selectTab(tabName);
        }
    }

    /**
     * The recorded command has no fields, so replaying it calls hideProgress with no arguments.
     */
    @Override
    public void hideProgress() {
        LoginViewBroadcaster.ToAuthScreenCommand command = new LoginViewBroadcaster.ToAuthScreenCommand();
        j.b(command);
        if (k == null || k.isEmpty()) {
            return;
        }
        for (PartnershipView v : k) {
            v.hideProgress();
        }
        j.a(command);
    }

    /**
     * Tagged "toAuthScreen" with j1.c_2 and holds no state; a() calls hideProgress on the given
     * view.
     */
    public class ToAuthScreenCommand extends b_2<PartnershipView> {
        ToAuthScreenCommand() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(PartnershipView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * The flag is stored in the command; for example, passing true here makes a later replay call
     * setPartnersIndicatorVisible(true).
     */
    @Override
    public void setPartnersIndicatorVisible(boolean hasNewItem) {
        LoginViewBroadcaster.UpdateRequestIndicatorCommand command = new LoginViewBroadcaster.UpdateRequestIndicatorCommand(hasNewItem);
        j.b(command);
        if (k == null || k.isEmpty()) {
            return;
        }
        for (PartnershipView v : k) {
            v.setPartnersIndicatorVisible(hasNewItem);
        }
        j.a(command);
    }

    /**
     * Tagged "updateRequestIndicator" with j1.b_2; a() passes the stored flag to
     * setPartnersIndicatorVisible.
     */
    public class UpdateRequestIndicatorCommand extends b_2<PartnershipView> {
        public final boolean visible;

        UpdateRequestIndicatorCommand(boolean visible) {
            super("updateRequestIndicator", j1.b_2.class);
            this.visible = visible;
        }

        @Override
        public void a(PartnershipView mvpView) {
            mvpView.setPartnersIndicatorVisible(visible);
        }
    }

    /**
     * Same sequence as above, with the flag stored in an UpdateDocumentsIndicatorCommand.
     */
    @Override
    public void setDocumentsIndicatorVisible(boolean visible) {
        LoginViewBroadcaster.UpdateDocumentsIndicatorCommand command = new LoginViewBroadcaster.UpdateDocumentsIndicatorCommand(visible);
        j.b(command);
        if (k == null || k.isEmpty()) {
            return;
        }
        for (PartnershipView v : k) {
            v.setDocumentsIndicatorVisible(visible);
        }
        j.a(command);
    }

    /**
     * Tagged "updateDocumentsIndicator" with j1.b_2; a() passes the stored flag to
     * setDocumentsIndicatorVisible.
     */
    public class UpdateDocumentsIndicatorCommand extends b_2<PartnershipView> {
        public final boolean visible;

        UpdateDocumentsIndicatorCommand(boolean visible) {
            super("updateDocumentsIndicator", j1.b_2.class);
            this.visible = visible;
        }

        @Override
        public void a(PartnershipView mvpView) {
            mvpView.setDocumentsIndicatorVisible(visible);
        }
    }

    /**
     * The loading flag is recorded in a ShowProgressCommand before the attached views are updated.
     */
    @Override
    public void setLoading(boolean visible) {
        LoginViewBroadcaster.ShowProgressCommand command = new LoginViewBroadcaster.ShowProgressCommand(visible);
        j.b(command);
        if (k == null || k.isEmpty()) {
            return;
        }
        for (PartnershipView v : k) {
            v.setLoading(visible);
        }
        j.a(command);
    }

    /**
     * Tagged "showProgress" with j1.a_2; a() passes the stored flag to setLoading.
     */
    public class ShowProgressCommand extends b_2<PartnershipView> {
        public final boolean visible;

        ShowProgressCommand(boolean visible) {
            super("showProgress", j1.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(PartnershipView mvpView) {
            mvpView.setLoading(visible);
        }
    }

    /**
     * The message is stored in a ToastLongCommand and forwarded to showToast on each attached
     * view.
     */
    @Override
    public void showToast(String message) {
        LoginViewBroadcaster.ToastLongCommand command = new LoginViewBroadcaster.ToastLongCommand(message);
        j.b(command);
        if (k == null || k.isEmpty()) {
            return;
        }
        for (PartnershipView v : k) {
            v.showToast(message);
        }
        j.a(command);
    }

    /**
     * Tagged "toastLong" with j1.c_2; a() calls showToast with the stored text.
     */
    public class ToastLongCommand extends b_2<PartnershipView> {
        public final String text;

        ToastLongCommand(String text) {
            super("toastLong", j1.c_2.class);
            this.text = text;
        }

        @Override
        public void a(PartnershipView mvpView) {
            mvpView.showToast(text);
        }
    }

    /**
     * The recorded command holds no data, so a replay calls dismiss with no arguments.
     */
    @Override
    public void dismiss() {
        LoginViewBroadcaster.ShowNoInternetErrorCommand command = new LoginViewBroadcaster.ShowNoInternetErrorCommand();
        j.b(command);
        if (k == null || k.isEmpty()) {
            return;
        }
        for (PartnershipView v : k) {
            v.dismiss();
        }
        j.a(command);
    }

    /**
     * Tagged "showNoInternetConnectionError" with j1.c_2; a() calls dismiss on the given view.
     */
    public class ShowNoInternetErrorCommand extends b_2<PartnershipView> {
        ShowNoInternetErrorCommand() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(PartnershipView mvpView) {
            mvpView.dismiss();
        }
    }
}
