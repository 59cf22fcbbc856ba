/*
 * Fans AddCardView calls out to the views in k and passes a command for each call to j. Each
 * method builds its matching command and hands it to j.b. If k is null or empty it stops there;
 * otherwise it calls the same method on each view in k and then hands the command to j.a. Each
 * inner command keeps the call's argument, and its a method repeats that call on the view it is
 * given.
 */
package app.wallet.addcard;

// Each call is recorded as a command and forwarded to the attached views.
public class CardViewDispatcher extends i1.a_2<AddCardView> implements AddCardView {
    @Override
    public void showPartnerName(String partner) {
        // showPartnerName is carried by OnCardAddedCommand, whose field is named cardNumber but
        // holds the partner string passed here.
        OnCardAddedCommand command = new OnCardAddedCommand(partner);

        // j.b receives the command before any view is touched, so it runs even when no view is
        // attached.
        this.j.b(command);

        // With k null or empty the method returns here, so j.a is not called for this command and
        // only j.b has seen it.
        if (this.k == null || this.k.isEmpty()) {
            return;
        }

        for (AddCardView viewToBeUpdated : this.k) {
            viewToBeUpdated.showPartnerName(partner);
        }

        // j.a is reached only after every view in k has been called; an exception thrown by a view
        // skips it.
        this.j.a(command);
    }

    @Override
    public void showError(String errorMessage) {
        ToastShortCommand command = new ToastShortCommand(errorMessage);

        this.j.b(command);

        if (this.k == null || this.k.isEmpty()) {
            return;
        }

        for (AddCardView viewToBeUpdated : this.k) {
            viewToBeUpdated.showError(errorMessage);
        }

        this.j.a(command);
    }

    @Override
    public void hideProgress() {
        // hideProgress travels as ToAuthScreenCommand; the command's tag differs from the method
        // name, but its a method calls hideProgress.
        ToAuthScreenCommand command = new ToAuthScreenCommand();

        this.j.b(command);

        if (this.k == null || this.k.isEmpty()) {
            return;
        }

        for (AddCardView viewToBeUpdated : this.k) {
            viewToBeUpdated.hideProgress();
        }

        this.j.a(command);
    }

    @Override
    public void showAddCardError() {
        OnFailAddedCommand command = new OnFailAddedCommand();

        this.j.b(command);

        if (this.k == null || this.k.isEmpty()) {
            return;
        }

        for (AddCardView viewToBeUpdated : this.k) {
            viewToBeUpdated.showAddCardError();
        }

        this.j.a(command);
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        // ChangeValidCommand is the only command here built with j1.b_2; ShowProgressCommand
        // passes j1.a_2 and every other command passes j1.c_2.
        ChangeValidCommand command = new ChangeValidCommand(enabled);

        this.j.b(command);

        if (this.k == null || this.k.isEmpty()) {
            return;
        }

        for (AddCardView viewToBeUpdated : this.k) {
            viewToBeUpdated.setSubmitEnabled(enabled);
        }

        this.j.a(command);
    }

    @Override
    public void setLoading(boolean shouldShow) {
        // The shouldShow flag is stored unchanged, so replaying the command gives a view the same
        // true or false value.
        ShowProgressCommand command = new ShowProgressCommand(shouldShow);

        this.j.b(command);

        if (this.k == null || this.k.isEmpty()) {
            return;
        }

        for (AddCardView viewToBeUpdated : this.k) {
            viewToBeUpdated.setLoading(shouldShow);
        }

        this.j.a(command);
    }

    @Override
    public void showToast(String message) {
        ToastLongCommand command = new ToastLongCommand(message);

        this.j.b(command);

        if (this.k == null || this.k.isEmpty()) {
            return;
        }

        for (AddCardView viewToBeUpdated : this.k) {
            viewToBeUpdated.showToast(message);
        }

        this.j.a(command);
    }

    @Override
    public void dismiss() {
        // dismiss travels as ShowNoInternetCommand, whose a method calls dismiss on the view it
        // receives.
        ShowNoInternetCommand command = new ShowNoInternetCommand();

        this.j.b(command);

        if (this.k == null || this.k.isEmpty()) {
            return;
        }

        for (AddCardView viewToBeUpdated : this.k) {
            viewToBeUpdated.dismiss();
        }

        this.j.a(command);
    }

    /**
     * Inner, not static, so each command holds a reference to the dispatcher that built it.
     * a(mvpView) replays showPartnerName with the stored string.
     */
    public class OnCardAddedCommand extends i1.b_2<AddCardView> {
        public final String cardNumber;

        OnCardAddedCommand(String cardNumber) {
            super("onCardAdded", j1.c_2.class);
            this.cardNumber = cardNumber;
        }

        @Override
        public void a(AddCardView mvpView) {
            mvpView.showPartnerName(this.cardNumber);
        }
    }

    /**
     * Takes no argument; a(mvpView) calls hideProgress on the given view.
     */
    public class ToAuthScreenCommand extends i1.b_2<AddCardView> {
        ToAuthScreenCommand() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(AddCardView mvpView) {
            mvpView.hideProgress();
        }
    }

    public class ShowNoInternetCommand extends i1.b_2<AddCardView> {
        ShowNoInternetCommand() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(AddCardView mvpView) {
            mvpView.dismiss();
        }
    }

    /**
     * Stores the message given to showToast and passes it back to showToast on replay.
     */
    public class ToastLongCommand extends i1.b_2<AddCardView> {
        public final String message;

        ToastLongCommand(String message) {
            super("toastLong", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(AddCardView mvpView) {
            mvpView.showToast(this.message);
        }
    }

    /**
     * Stores the text given to showError and replays it through showError.
     */
    public class ToastShortCommand extends i1.b_2<AddCardView> {
        public final String errorMessage;

        ToastShortCommand(String errorMessage) {
            super("toastShort", j1.c_2.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void a(AddCardView mvpView) {
            mvpView.showError(this.errorMessage);
        }
    }

    /**
     * Carries no data; replay calls showAddCardError.
     */
    public class OnFailAddedCommand extends i1.b_2<AddCardView> {
        OnFailAddedCommand() {
            super("onFailAdded", j1.c_2.class);
        }

        @Override
        public void a(AddCardView mvpView) {
            mvpView.showAddCardError();
        }
    }

    /**
     * Stores the flag from setSubmitEnabled under the name valid and replays setSubmitEnabled with
     * it.
     */
    public class ChangeValidCommand extends i1.b_2<AddCardView> {
        public final boolean valid;

        ChangeValidCommand(boolean isValid) {
            super("changeValid", j1.b_2.class);
            this.valid = isValid;
        }

        @Override
        public void a(AddCardView mvpView) {
            mvpView.setSubmitEnabled(this.valid);
        }
    }

    /**
     * Keeps the setLoading flag; replay calls setLoading with that same value.
     */
    public class ShowProgressCommand extends i1.b_2<AddCardView> {
        public final boolean shouldShow;

        ShowProgressCommand(boolean shouldShow) {
            super("showProgress", j1.a_2.class);
            this.shouldShow = shouldShow;
        }

        @Override
        public void a(AddCardView mvpView) {
            mvpView.setLoading(this.shouldShow);
        }
    }
}
