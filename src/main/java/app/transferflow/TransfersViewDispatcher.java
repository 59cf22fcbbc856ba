/*
 * Implements TransferTypeView by wrapping each of its eight methods in a command object that keeps
 * the call's arguments and replays the same view method from its a(). Every method follows one
 * order: build the command, pass it to j.b, return early when k is null or empty, otherwise call
 * the same method on each element of k, and only after that pass the command to j.a. Each command
 * hands a string tag and either j1.a_2.class or j1.c_2.class to its super constructor.
 */
package app.transferflow;

import com.daltario.android.model.TransferType;


// Records each call as a command and forwards it to every attached view.
public class TransfersViewDispatcher extends i1.a_2<TransferTypeView> implements TransferTypeView {

    @Override
    public void setLoading(boolean loading) {
        // The command is created before k is checked, so j.b receives it whether or not any view
        // is present.
        ShowProgressCommand showProgressCmd = new ShowProgressCommand(loading);
        j.b(showProgressCmd);

        // When k is null or empty the method returns here, after j.b but before j.a; with two
        // elements in k, setLoading(true) reaches both before j.a is called once.
        if(k == null || k.isEmpty()) {
            return;
        }

        for (TransferTypeView v : k) {
            v.setLoading(loading);
        }

        // Reached only after the loop finishes; an exception from one element of k ends the method
        // before this call.
        j.a(showProgressCmd);
    }

    public class ShowProgressCommand extends i1.b_2<TransferTypeView> {

        public final boolean showing;

        ShowProgressCommand(boolean showing) {
            // Only this command and SetupTransfersTypeCommand pass j1.a_2.class here; the other
            // six pass j1.c_2.class.
            super("showProgress", j1.a_2.class);
            this.showing = showing;
        }

        @Override
        public void a(TransferTypeView transfersTypeView) {
            // Replays the value captured at construction, so a later a() gives the view the same
            // loading flag, for example false if the command was built by setLoading(false).
            transfersTypeView.setLoading(showing);
        }
    }


    @Override
    public void showToast(String message) {
        ToastLongCommand toastLongCmd = new ToastLongCommand(message);
        j.b(toastLongCmd);

        if(k == null || k.isEmpty()) {
            return;
        }

        for (TransferTypeView v : k) {
            v.showToast(message);
        }

        j.a(toastLongCmd);
    }

    public class ToastLongCommand extends i1.b_2<TransferTypeView> {

        public final String message;

        ToastLongCommand(String message) {
            super("toastLong", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(TransferTypeView transfersTypeView) {
            transfersTypeView.showToast(message);
        }
    }


    @Override
    public void showMessageRes(int messageRes) {
        // The resource id goes through unchecked, so 0 or a negative int is recorded and forwarded
        // unchanged.
        ToastLongResCommand toastLongResCmd = new ToastLongResCommand(messageRes);
        j.b(toastLongResCmd);

        if(k == null || k.isEmpty()) {
            return;
        }

        for (TransferTypeView v : k) {
            v.showMessageRes(messageRes);
        }

        j.a(toastLongResCmd);
    }

    public class ToastLongResCommand extends i1.b_2<TransferTypeView> {

        public final int resId;

        ToastLongResCommand(int resId) {
            // Shares the "toastLong" tag with ToastLongCommand; the two differ only in the view
            // method their a() calls.
            super("toastLong", j1.c_2.class);
            this.resId = resId;
        }

        @Override
        public void a(TransferTypeView transfersTypeView) {
            transfersTypeView.showMessageRes(resId);
        }
    }


    @Override
    public void dismiss() {
        // dismiss() is recorded as ShowNoInternetErrorCommand, whose a() calls dismiss() on the
        // view; it captures no arguments.
        ShowNoInternetErrorCommand showNoInternetErrorCmd = new ShowNoInternetErrorCommand();
        j.b(showNoInternetErrorCmd);

        if(k == null || k.isEmpty()) {
            return;
        }

        for (TransferTypeView v : k) {
            v.dismiss();
        }

        j.a(showNoInternetErrorCmd);
    }

    public class ShowNoInternetErrorCommand extends i1.b_2<TransferTypeView> {

        ShowNoInternetErrorCommand() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(TransferTypeView transfersTypeView) {
            transfersTypeView.dismiss();
        }
    }


    @Override
    public void showError(String message) {
        // showError is recorded under the "toastShort" tag, and its command's a() calls showError
        // with the saved message.
        ToastShortCommand toastShortCmd = new ToastShortCommand(message);
        j.b(toastShortCmd);

        if(k == null || k.isEmpty()) {
            return;
        }

        for (TransferTypeView v : k) {
            v.showError(message);
        }

        j.a(toastShortCmd);
    }

    public class ToastShortCommand extends i1.b_2<TransferTypeView> {

        public final String message;

        ToastShortCommand(String message) {
            super("toastShort", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(TransferTypeView transfersTypeView) {
            transfersTypeView.showError(message);
        }
    }


    @Override
    public void hideProgress() {
        // hideProgress() is recorded as ToAuthScreenCommand, whose a() calls hideProgress() on the
        // view with nothing captured.
        ToAuthScreenCommand toAuthScreenCmd = new ToAuthScreenCommand();
        j.b(toAuthScreenCmd);

        if(k == null || k.isEmpty()) {
            return;
        }

        for (TransferTypeView v : k) {
            v.hideProgress();
        }

        j.a(toAuthScreenCmd);
    }

    public class ToAuthScreenCommand extends i1.b_2<TransferTypeView> {
        ToAuthScreenCommand() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(TransferTypeView transfersTypeView) {
            transfersTypeView.hideProgress();
        }
    }


    @Override
    public void showTransferTypes() {
        SetupTransfersTypeCommand setupTransfersTypeCmd = new SetupTransfersTypeCommand();
        j.b(setupTransfersTypeCmd);

        if(k == null || k.isEmpty()) {
            return;
        }

        for (TransferTypeView v : k) {
            v.showTransferTypes();
        }

        j.a(setupTransfersTypeCmd);
    }

    public class SetupTransfersTypeCommand extends i1.b_2<TransferTypeView> {

        SetupTransfersTypeCommand() {
            super("setupTransfersType", j1.a_2.class);
        }

        @Override
        public void a(TransferTypeView transfersTypeView) {
            transfersTypeView.showTransferTypes();
        }
    }

    @Override
    public void openTransferType(TransferType type) {
        OpenTransferTypeCommand openTransferTypeCmd = new OpenTransferTypeCommand(type);
        j.b(openTransferTypeCmd);

        if(k == null || k.isEmpty()) {
            return;
        }

        for (TransferTypeView v : k) {
            v.openTransferType(type);
        }

        j.a(openTransferTypeCmd);
    }

    public class OpenTransferTypeCommand extends i1.b_2<TransferTypeView> {

        /**
         * Keeps the reference given to openTransferType; a() hands that same reference to the
         * view, including null if null was passed.
         */
        public final TransferType type;

        OpenTransferTypeCommand(TransferType type) {
            super("openTransferType", j1.c_2.class);
            this.type = type;
        }

        @Override
        public void a(TransferTypeView transfersTypeView) {
            transfersTypeView.openTransferType(type);
        }
    }

}
