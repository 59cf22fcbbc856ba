/*
 * Implements ReportingMainView by pairing each view method with a command class. Each method
 * builds its command from its arguments, passes it to this.j.b, calls the same method on every
 * element of this.k, and then passes the command to this.j.a. Each command's a() calls one view
 * method with its stored argument. Commands are paired by the method they call, not by their
 * names: hideProgress uses ToAuthScreenCommand and dismiss uses ShowNoInternetErrorCommand.
 */
package app.reporting2;


import java.util.Iterator;

// Forwards each call to the attached views and records it as a command for views attached later.
public class MainPresenter extends i1.a_2<ReportingMainView> implements ReportingMainView {

    @Override
    public void showError(String message) {
        MainPresenter.ToastShortCommand cmd = new MainPresenter.ToastShortCommand(message);
        // b receives the command before any view is touched, so it sees every call; a receives it
        // only after the loop and only when k is non-null and non-empty, so with no views the
        // command goes to b alone.
        this.j.b(cmd);
        if(this.k != null && !this.k.isEmpty()) {
            Iterator<ReportingMainView> iterator = this.k.iterator();

            // Every element of k gets showError with the same message, in the iterator's order.
            while(iterator.hasNext()) {
                ReportingMainView v = iterator.next();
                v.showError(message);
            }

            this.j.a(cmd);
        }

    }

    @Override
    public void showTab(String tabId) {
        MainPresenter.ShowTabCommand cmd = new MainPresenter.ShowTabCommand(tabId);
        this.j.b(cmd);
        if(this.k != null && !this.k.isEmpty()) {
            Iterator<ReportingMainView> iterator = this.k.iterator();

            while(iterator.hasNext()) {
                ReportingMainView v = iterator.next();
                v.showTab(tabId);
            }

            this.j.a(cmd);
        }

    }

    @Override
    public void hideProgress() {
        // hideProgress is recorded as a ToAuthScreenCommand, whose a() calls hideProgress, so
        // applying the command repeats this call whatever its name.
        MainPresenter.ToAuthScreenCommand cmd = new MainPresenter.ToAuthScreenCommand();
        this.j.b(cmd);
        if(this.k != null && !this.k.isEmpty()) {
            Iterator<ReportingMainView> iterator = this.k.iterator();

            while(iterator.hasNext()) {
                ReportingMainView v = iterator.next();
                v.hideProgress();
            }

            this.j.a(cmd);
        }

    }

    @Override
    public void setLoading(boolean visible) {
        MainPresenter.ShowProgressCommand cmd = new MainPresenter.ShowProgressCommand(visible);
        this.j.b(cmd);
        if(this.k != null && !this.k.isEmpty()) {
            Iterator<ReportingMainView> iterator = this.k.iterator();

            while(iterator.hasNext()) {
                ReportingMainView v = iterator.next();
                v.setLoading(visible);
            }

            this.j.a(cmd);
        }

    }

    @Override
    public void showToast(String message) {
        MainPresenter.ToastLongCommand cmd = new MainPresenter.ToastLongCommand(message);
        this.j.b(cmd);
        if(this.k != null && !this.k.isEmpty()) {
            Iterator<ReportingMainView> iterator = this.k.iterator();

            while(iterator.hasNext()) {
                ReportingMainView v = iterator.next();
                v.showToast(message);
            }

            this.j.a(cmd);
        }

    }

    @Override
    public void dismiss() {
        // dismiss is recorded as a ShowNoInternetErrorCommand, whose a() calls dismiss.
        MainPresenter.ShowNoInternetErrorCommand cmd = new MainPresenter.ShowNoInternetErrorCommand();
        this.j.b(cmd);
        if(this.k != null && !this.k.isEmpty()) {
            Iterator<ReportingMainView> iterator = this.k.iterator();

            while(iterator.hasNext()) {
                ReportingMainView v = iterator.next();
                v.dismiss();
            }

            this.j.a(cmd);
        }

    }

    /**
     * Declared inner rather than static, so each command keeps a reference to the MainPresenter
     * that built it; the constructor is package-private, so only app.reporting2 code can create
     * one.
     */
    public class ToastShortCommand extends i1.b_2<ReportingMainView> {
        /**
         * Final and set once, so a() passes exactly the string showError was given, null included.
         */
        public final String message;

        ToastShortCommand(String message) {
            // The toast, auth-screen and no-internet commands pass j1.c_2.class here, while
            // ShowTabCommand and ShowProgressCommand pass j1.a_2.class.
            super("toastShort", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(ReportingMainView v) {
            // ToastShortCommand calls showError, not showToast; showToast is paired with
            // ToastLongCommand.
            v.showError(this.message);
        }
    }

    public class ToastLongCommand extends i1.b_2<ReportingMainView> {
        public final String message;

        ToastLongCommand(String message) {
            super("toastLong", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(ReportingMainView v) {
            v.showToast(this.message);
        }
    }

    public class ShowTabCommand extends i1.b_2<ReportingMainView> {
        public final String tab;

        ShowTabCommand(String tab) {
            super("showTab", j1.a_2.class);
            this.tab = tab;
        }

        @Override
        public void a(ReportingMainView v) {
            v.showTab(this.tab);
        }
    }

    public class ShowProgressCommand extends i1.b_2<ReportingMainView> {
        /**
         * A primitive, so a() passes exactly the true or false that setLoading received.
         */
        public final boolean visible;

        ShowProgressCommand(boolean visible) {
            super("showProgress", j1.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(ReportingMainView v) {
            v.setLoading(this.visible);
        }
    }

    public class ToAuthScreenCommand extends i1.b_2<ReportingMainView> {
        ToAuthScreenCommand() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(ReportingMainView v) {
            v.hideProgress();
        }
    }

    public class ShowNoInternetErrorCommand extends i1.b_2<ReportingMainView> {
        ShowNoInternetErrorCommand() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(ReportingMainView v) {
            v.dismiss();
        }
    }
}
