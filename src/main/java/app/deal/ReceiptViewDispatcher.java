/*
 * Implements DealRepeatView by wrapping each call in a command and repeating the call on every
 * element of k. In each method the command goes to j.b first, the call is forwarded to each
 * element, and only when k is non-null and non-empty is the same command given to j.a. Each nested
 * command stores its arguments in final fields, passes a tag and a class literal to its
 * superclass, and repeats the call in a(view).
 */
package app.deal;

import java.util.Iterator;

public class ReceiptViewDispatcher extends i1.a_2<DealRepeatView> implements DealRepeatView {
    @Override
    public void showError(String message) {
        // ToastShortCommand, tagged "toastShort", replays showError with the same message.
        ReceiptViewDispatcher.ToastShortCommand command = new ReceiptViewDispatcher.ToastShortCommand(message);
        this.j.b(command);
        // When k is null or empty, neither the loop nor the j.a call runs, so the command reaches
        // j.b only.
        if (this.k != null && !this.k.isEmpty()) {
            Iterator iterator = this.k.iterator();

            while (iterator.hasNext()) {
                // Elements of the raw iterator are cast to DealRepeatView; any other type throws
                // ClassCastException.
                DealRepeatView view = (DealRepeatView) iterator.next();
                view.showError(message);
            }

            this.j.a(command);
        }
    }

    @Override
    public void openRepeatDeal(String uuid) {
        // OpenReceiptCancelCommand, tagged "openReceiptCancel", stores the uuid and replays
        // openRepeatDeal with it.
        ReceiptViewDispatcher.OpenReceiptCancelCommand command = new ReceiptViewDispatcher.OpenReceiptCancelCommand(uuid);
        this.j.b(command);
        if (this.k != null && !this.k.isEmpty()) {
            Iterator iterator = this.k.iterator();

            while (iterator.hasNext()) {
                DealRepeatView view = (DealRepeatView) iterator.next();
                view.openRepeatDeal(uuid);
            }

            this.j.a(command);
        }
    }

    @Override
    public void hideProgress() {
        // ToAuthScreenCommand, tagged "toAuthScreen", replays hideProgress with no arguments.
        ReceiptViewDispatcher.ToAuthScreenCommand command = new ReceiptViewDispatcher.ToAuthScreenCommand();
        this.j.b(command);
        if (this.k != null && !this.k.isEmpty()) {
            Iterator iterator = this.k.iterator();

            while (iterator.hasNext()) {
                DealRepeatView view = (DealRepeatView) iterator.next();
                view.hideProgress();
            }

            this.j.a(command);
        }
    }

    @Override
    public void showLoadedDeal(String uuid) {
        // OpenReceiptCommand, tagged "openReceipt", stores the uuid and replays showLoadedDeal
        // with it.
        ReceiptViewDispatcher.OpenReceiptCommand command = new ReceiptViewDispatcher.OpenReceiptCommand(uuid);
        this.j.b(command);
        if (this.k != null && !this.k.isEmpty()) {
            Iterator iterator = this.k.iterator();

            while (iterator.hasNext()) {
                DealRepeatView view = (DealRepeatView) iterator.next();
                view.showLoadedDeal(uuid);
            }

            this.j.a(command);
        }
    }

    @Override
    public void setLoading(boolean isEnable) {
        // ShowProgressCommand is the only command in this class that passes j1.a_2.class; the rest
        // pass j1.c_2.class.
        ReceiptViewDispatcher.ShowProgressCommand command = new ReceiptViewDispatcher.ShowProgressCommand(isEnable);
        this.j.b(command);
        if (this.k != null && !this.k.isEmpty()) {
            Iterator iterator = this.k.iterator();

            while (iterator.hasNext()) {
                DealRepeatView view = (DealRepeatView) iterator.next();
                view.setLoading(isEnable);
            }

            this.j.a(command);
        }
    }

    @Override
    public void showToast(String text) {
        // ToastLongCommand, tagged "toastLong", replays showToast with the same text.
        ReceiptViewDispatcher.ToastLongCommand command = new ReceiptViewDispatcher.ToastLongCommand(text);
        this.j.b(command);
        if (this.k != null && !this.k.isEmpty()) {
            Iterator iterator = this.k.iterator();

            while (iterator.hasNext()) {
                DealRepeatView view = (DealRepeatView) iterator.next();
                view.showToast(text);
            }

            this.j.a(command);
        }
    }

    @Override
    public void dismiss() {
        // ShowNoInternetErrorCommand replays dismiss with no arguments.
        ReceiptViewDispatcher.ShowNoInternetErrorCommand command = new ReceiptViewDispatcher.ShowNoInternetErrorCommand();
        this.j.b(command);
        if (this.k != null && !this.k.isEmpty()) {
            Iterator iterator = this.k.iterator();

            while (iterator.hasNext()) {
                DealRepeatView view = (DealRepeatView) iterator.next();
                view.dismiss();
            }

            this.j.a(command);
        }
    }

    /**
     * Each command fixes its tag and class literal in the constructor, and its final fields
     * guarantee the replay uses the original arguments.
     */
    public class ToastLongCommand extends i1.b_2<DealRepeatView> {
        public final String text;

        ToastLongCommand(String text) {
            super("toastLong", j1.c_2.class);
            this.text = text;
        }

        @Override
        public void a(DealRepeatView view) {
            view.showToast(this.text);
        }
    }

    public class ToastShortCommand extends i1.b_2<DealRepeatView> {
        public final String message;

        ToastShortCommand(String message) {
            super("toastShort", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(DealRepeatView view) {
            view.showError(this.message);
        }
    }

    public class ToAuthScreenCommand extends i1.b_2<DealRepeatView> {
        ToAuthScreenCommand() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(DealRepeatView view) {
            view.hideProgress();
        }
    }

    public class ShowProgressCommand extends i1.b_2<DealRepeatView> {
        public final boolean isLoading;

        ShowProgressCommand(boolean isLoading) {
            super("showProgress", j1.a_2.class);
            this.isLoading = isLoading;
        }

        @Override
        public void a(DealRepeatView view) {
            view.setLoading(this.isLoading);
        }
    }

    public class ShowNoInternetErrorCommand extends i1.b_2<DealRepeatView> {
        ShowNoInternetErrorCommand() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(DealRepeatView view) {
            view.dismiss();
        }
    }

    /**
     * Both uuid-carrying commands hold a String and differ only in their tag and in the method
     * they replay: showLoadedDeal here, openRepeatDeal in OpenReceiptCancelCommand.
     */
    public class OpenReceiptCommand extends i1.b_2<DealRepeatView> {
        public final String uuid;

        OpenReceiptCommand(String uuid) {
            super("openReceipt", j1.c_2.class);
            this.uuid = uuid;
        }

        @Override
        public void a(DealRepeatView view) {
            view.showLoadedDeal(this.uuid);
        }
    }

    public class OpenReceiptCancelCommand extends i1.b_2<DealRepeatView> {
        public final String uuid;

        OpenReceiptCancelCommand(String uuid) {
            super("openReceiptCancel", j1.c_2.class);
            this.uuid = uuid;
        }

        @Override
        public void a(DealRepeatView view) {
            view.openRepeatDeal(this.uuid);
        }
    }
}
