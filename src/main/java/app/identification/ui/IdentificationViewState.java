/*
 * Implements IdentificationMenuView by turning each view call into a command object: the command
 * is passed to j.b, the same call is forwarded to every view in k, and the command is then passed
 * to j.a. Each nested command keeps its arguments in final fields and, when its a method runs on a
 * view, repeats the one view method that created it. Each command carries a string tag and a
 * class, j1.c_2 for all but the progress command, which uses j1.a_2. If k is null or empty, a
 * method stops after j.b, so neither the views nor j.a are reached.
 */
package app.identification.ui;

import identification.IdentificationAdapter;

public class IdentificationViewState extends i1.a_2<IdentificationMenuView> implements IdentificationMenuView {
    @Override
    public void goBack() {
        // The command is created and passed to j.b before k is checked, so j.b receives it even
        // when there is no view.
        IdentificationCloseScreenCommand identificationCommand = new IdentificationCloseScreenCommand();
        j.b(identificationCommand);

        // A null or empty k ends the call here, and j.a never receives this command.
        if(k == null || k.isEmpty())
            return;

        // Each view in k gets goBack in iteration order; an exception from one view stops the
        // remaining views and skips j.a.
        for(IdentificationMenuView view : k) view.goBack();

        // j.a gets the same command instance that j.b got.
        j.a(identificationCommand);
    }

    @Override
    public void showError(String text) {
        // showError is recorded as an IdentificationToastShortCommand tagged toastShort, holding
        // text so that a later replay passes the same string.
        IdentificationToastShortCommand identificationCommand = new IdentificationToastShortCommand(text);
        j.b(identificationCommand);

        if(k == null || k.isEmpty())
            return;

        for(IdentificationMenuView view : k) view.showError(text);

        j.a(identificationCommand);
    }

    @Override
    public void showConfirmDialog() {
        IdentificationConfirmCommand identificationCommand = new IdentificationConfirmCommand();
        j.b(identificationCommand);

        if(k == null || k.isEmpty())
            return;

        for(IdentificationMenuView view : k) view.showConfirmDialog();

        j.a(identificationCommand);
    }

    @Override
    public void hideProgress() {
        // hideProgress is recorded as a command tagged toAuthScreen whose replay calls
        // hideProgress again.
        IdentificationToAuthScreenCommand identificationCommand = new IdentificationToAuthScreenCommand();
        j.b(identificationCommand);

        if(k == null || k.isEmpty())
            return;

        for(IdentificationMenuView view : k) view.hideProgress();

        j.a(identificationCommand);
    }

    @Override
    public void showEditDialog() {
        // showEditDialog is recorded under the tag showConfirmRejectIdentificationDialog, and
        // replaying it calls showEditDialog.
        IdentificationConfirmRejectCommand identificationCommand = new IdentificationConfirmRejectCommand();
        j.b(identificationCommand);

        if(k == null || k.isEmpty())
            return;

        for(IdentificationMenuView view : k) view.showEditDialog();

        j.a(identificationCommand);
    }

    @Override
    public void showIdentifications(IdentificationAdapter adaptersHolders) {
        // The adapter reference itself is stored in the command and handed to each view, so all
        // views and any replay share one IdentificationAdapter instance.
        IdentificationSetupAdapterCommand identificationCommand = new IdentificationSetupAdapterCommand(adaptersHolders);
        j.b(identificationCommand);

        if(k == null || k.isEmpty())
            return;

        for(IdentificationMenuView view : k) view.showIdentifications(adaptersHolders);

        j.a(identificationCommand);
    }

    @Override
    public void setLoading(boolean visible) {
        // Only this method uses the progress command, the one command built with j1.a_2 rather
        // than j1.c_2; visible is kept for replay.
        IdentificationShowProgressCommand identificationCommand = new IdentificationShowProgressCommand(visible);
        j.b(identificationCommand);

        if(k == null || k.isEmpty())
            return;

        for(IdentificationMenuView view : k) view.setLoading(visible);

        j.a(identificationCommand);
    }

    @Override
    public void showInfoDialog() {
        // showInfoDialog maps to the showFoundMistakeDialog tag.
        IdentificationFoundMistakeCommand identificationCommand = new IdentificationFoundMistakeCommand();
        j.b(identificationCommand);

        if(k == null || k.isEmpty())
            return;

        for(IdentificationMenuView view : k) view.showInfoDialog();

        j.a(identificationCommand);
    }

    @Override
    public void showToast(String text) {
        // showToast uses the toastLong tag while showError uses toastShort; both commands store
        // the text.
        IdentificationToastLongCommand identificationCommand = new IdentificationToastLongCommand(text);
        j.b(identificationCommand);

        if(k == null || k.isEmpty())
            return;

        for(IdentificationMenuView view : k) view.showToast(text);

        j.a(identificationCommand);
    }

    @Override
    public void dismiss() {
        // dismiss is recorded under showNoInternetConnectionError, and the replayed command calls
        // dismiss.
        IdentificationNoInternetErrorCommand identificationCommand = new IdentificationNoInternetErrorCommand();
        j.b(identificationCommand);

        if(k == null || k.isEmpty())
            return;

        for(IdentificationMenuView view : k) view.dismiss();

        j.a(identificationCommand);
    }

    /**
     * Replays showError with the stored message, which is set once in the constructor.
     */
    public class IdentificationToastShortCommand extends i1.b_2<IdentificationMenuView>{
        public final String message;

        IdentificationToastShortCommand(String message) {
            super("toastShort", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(IdentificationMenuView view) {
            view.showError(message);
        }
    }

    public class IdentificationToastLongCommand extends i1.b_2<IdentificationMenuView>{
        public final String message;

        IdentificationToastLongCommand(String message) {
            super("toastLong", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(IdentificationMenuView view) {
            view.showToast(message);
        }
    }

    /**
     * Carries no data; a replay calls hideProgress.
     */
    public class IdentificationToAuthScreenCommand extends i1.b_2<IdentificationMenuView>{

        IdentificationToAuthScreenCommand() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(IdentificationMenuView view) {
            view.hideProgress();
        }
    }

    /**
     * Stores the visible flag so that a replay passes the same value, e.g. a command built with
     * false calls setLoading(false).
     */
    public class IdentificationShowProgressCommand extends i1.b_2<IdentificationMenuView>{
        public final boolean visible;

        IdentificationShowProgressCommand(boolean visible) {
            super("showProgress", j1.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(IdentificationMenuView view) {
            view.setLoading(visible);
        }
    }

    public class IdentificationSetupAdapterCommand extends i1.b_2<IdentificationMenuView>{
        public final IdentificationAdapter identificationData;

        IdentificationSetupAdapterCommand(IdentificationAdapter identificationData) {
            super("setupIdentificationAdapter", j1.c_2.class);
            this.identificationData = identificationData;
        }

        @Override
        public void a(IdentificationMenuView view) {
            view.showIdentifications(identificationData);
        }
    }

    public class IdentificationConfirmCommand extends i1.b_2<IdentificationMenuView>{

        IdentificationConfirmCommand() {
            super("showConfirmIdentificationDialog", j1.c_2.class);
        }

        @Override
        public void a(IdentificationMenuView view) {
            view.showConfirmDialog();
        }
    }

    public class IdentificationCloseScreenCommand extends i1.b_2<IdentificationMenuView>{

        IdentificationCloseScreenCommand() {
            super("closeScreen", j1.c_2.class);
        }

        @Override
        public void a(IdentificationMenuView view) {
            view.goBack();
        }
    }

    public class IdentificationConfirmRejectCommand extends i1.b_2<IdentificationMenuView>{

        IdentificationConfirmRejectCommand() {
            super("showConfirmRejectIdentificationDialog", j1.c_2.class);
        }

        @Override
        public void a(IdentificationMenuView view) {
            view.showEditDialog();
        }
    }

    public class IdentificationFoundMistakeCommand extends i1.b_2<IdentificationMenuView>{

        IdentificationFoundMistakeCommand() {
            super("showFoundMistakeDialog", j1.c_2.class);
        }

        @Override
        public void a(IdentificationMenuView view) {
            view.showInfoDialog();
        }
    }

    /**
     * Carries no data; its a method calls dismiss on the view it is given.
     */
    public class IdentificationNoInternetErrorCommand extends i1.b_2<IdentificationMenuView>{

        IdentificationNoInternetErrorCommand() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(IdentificationMenuView view) {
            view.dismiss();
        }
    }
}
