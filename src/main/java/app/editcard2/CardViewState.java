/*
 * Turns each EditCardView call into a nested command object that holds the call's arguments; the
 * command's a method calls the same view method with them on whatever EditCardView it is given.
 * The command always goes to j.b first. The views in k, and then j.a, see it only when k is
 * non-null and non-empty, so with no views present the call reaches j.b alone.
 */
package app.editcard2;

import com.daltario.android.model.db.PartnershipRealm;

// Each call is recorded as a command in j, passed on to the attached views in k, then reported back to j.
public class CardViewState extends i1.a_2<EditCardView> implements EditCardView {

    @Override
    public void showPartnership(PartnershipRealm partnership) {
        SetupCardInfoCommand cmd = new SetupCardInfoCommand(partnership);
        // The same cmd instance is handed to j.b here and to j.a below, so both see one object.
        j.b(cmd);
        // The null check keeps a missing k from throwing NullPointerException; when k is null or
        // empty, the loop and j.a are both skipped.
        if(k != null && !k.isEmpty()) {
            for (EditCardView v : k) v.showPartnership(partnership);
            // Runs after the loop, so it is reached only once every view has returned; an
            // exception from any view skips it.
            j.a(cmd);
        }
    }

    public class SetupCardInfoCommand extends i1.b_2<EditCardView> {

        /**
         * Holds the caller's PartnershipRealm reference, not a copy, so applying the command later
         * passes that same object.
         */
        public final PartnershipRealm realm;

        SetupCardInfoCommand(PartnershipRealm realm) {
            // showPartnership and setLoading build commands with j1.a_2; the other seven commands
            // here pass j1.c_2.
            super("setupCardInfo", j1.a_2.class);
            this.realm = realm;
        }

        @Override
        public void a(EditCardView viewState) {
            viewState.showPartnership(realm);
        }
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        // Stores the flag, so setSubmitEnabled(true) followed by setSubmitEnabled(false) yields
        // two commands, one carrying true and one carrying false.
        ChangeValidBtnSaveCommand cmd = new ChangeValidBtnSaveCommand(enabled);
        j.b(cmd);
        if(k != null && !k.isEmpty()) {
            for (EditCardView v : k) v.setSubmitEnabled(enabled);
            j.a(cmd);
        }
    }

    public class ChangeValidBtnSaveCommand extends i1.b_2<EditCardView> {

        public final boolean valid;

        ChangeValidBtnSaveCommand(boolean valid) {
            super("changeValidBtnSave", j1.c_2.class);
            this.valid = valid;
        }

        @Override
        public void a(EditCardView viewState) {
            viewState.setSubmitEnabled(valid);
        }
    }

    @Override
    public void showError(String reason) {
        // showError builds ToastShortCommand with the reason string; applying it calls
        // showError(message).
        ToastShortCommand cmd = new ToastShortCommand(reason);
        j.b(cmd);
        if(k != null && !k.isEmpty()) {
            for (EditCardView v : k) v.showError(reason);
            j.a(cmd);
        }
    }

    public class ToastShortCommand extends i1.b_2<EditCardView> {

        public final String message;

        ToastShortCommand(String message) {
            super("toastShort", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(EditCardView viewState) {
            viewState.showError(message);
        }
    }

    @Override
    public void hideProgress() {
        // hideProgress builds ToAuthScreenCommand, which holds no data; applying it calls
        // hideProgress.
        ToAuthScreenCommand cmd = new ToAuthScreenCommand();
        j.b(cmd);
        if(k != null && !k.isEmpty()) {
            for (EditCardView v : k) v.hideProgress();
            j.a(cmd);
        }
    }

    public class ToAuthScreenCommand extends i1.b_2<EditCardView> {

        ToAuthScreenCommand() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(EditCardView viewState) {
            viewState.hideProgress();
        }
    }

    @Override
    public void showPartnerInfo(String reason) {
        // The reason argument is stored as the command's message and passed back to
        // showPartnerInfo when the command is applied.
        ShowSuccessScreenCommand cmd = new ShowSuccessScreenCommand(reason);
        j.b(cmd);
        if(k != null && !k.isEmpty()) {
            for (EditCardView v : k) v.showPartnerInfo(reason);
            j.a(cmd);
        }
    }

    public class ShowSuccessScreenCommand extends i1.b_2<EditCardView> {

        public final String message;

        ShowSuccessScreenCommand(String message) {
            super("showSuccessScreen", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(EditCardView viewState) {
            viewState.showPartnerInfo(message);
        }
    }

    @Override
    public void showInfoDialog() {
        // showInfoDialog builds ShowErrorScreenCommand, which takes no arguments; applying it
        // calls showInfoDialog.
        ShowErrorScreenCommand cmd = new ShowErrorScreenCommand();
        j.b(cmd);
        if(k != null && !k.isEmpty()) {
            for (EditCardView v : k) v.showInfoDialog();
            j.a(cmd);
        }
    }

    public class ShowErrorScreenCommand extends i1.b_2<EditCardView> {

        ShowErrorScreenCommand() {
            super("showErrorScreen", j1.c_2.class);
        }

        @Override
        public void a(EditCardView viewState) {
            viewState.showInfoDialog();
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
        // Both true and false produce their own ShowProgressCommand carrying that flag.
        ShowProgressCommand cmd = new ShowProgressCommand(isLoading);
        j.b(cmd);
        if(k != null && !k.isEmpty()) {
            for (EditCardView v : k) v.setLoading(isLoading);
            j.a(cmd);
        }
    }

    public class ShowProgressCommand extends i1.b_2<EditCardView> {

        public final boolean show;

        ShowProgressCommand(boolean show) {
            super("showProgress", j1.a_2.class);
            this.show = show;
        }

        @Override
        public void a(EditCardView viewState) {
            viewState.setLoading(show);
        }
    }

    @Override
    public void showToast(String message) {
        // showToast uses ToastLongCommand, distinct from the ToastShortCommand built by showError.
        ToastLongCommand cmd = new ToastLongCommand(message);
        j.b(cmd);
        if(k != null && !k.isEmpty()) {
            for (EditCardView v : k) v.showToast(message);
            j.a(cmd);
        }
    }

    public class ToastLongCommand extends i1.b_2<EditCardView> {

        public final String message;

        ToastLongCommand(String message) {
            super("toastLong", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(EditCardView viewState) {
            viewState.showToast(message);
        }
    }

    @Override
    public void dismiss() {
        // dismiss builds ShowNoInternetCommand, labelled showNoInternetConnectionError; applying
        // it calls dismiss.
        ShowNoInternetCommand cmd = new ShowNoInternetCommand();
        j.b(cmd);
        if(k != null && !k.isEmpty()) {
            for (EditCardView v : k) v.dismiss();
            j.a(cmd);
        }
    }

    public class ShowNoInternetCommand extends i1.b_2<EditCardView> {

        ShowNoInternetCommand() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(EditCardView viewState) {
            viewState.dismiss();
        }
    }
}
