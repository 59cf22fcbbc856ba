package app.wallet.addcard;

// Each call is recorded as a command and forwarded to the attached views.
public class CardViewDispatcher extends i1.a_2<AddCardView> implements AddCardView {
    @Override
    public void onCardAdded(String partner) {
        // The value arriving as partner is stored in the command's cardNumber field unchanged.
        OnCardAddedCommand command = new OnCardAddedCommand(partner);

        // j.b receives the command before the view check, so it is recorded even when no view is
        // attached.
        this.j.b(command);

        // Returning here also skips j.a. So j.a only runs once the command has reached every view
        // in k.
        if (this.k == null || this.k.isEmpty()) {
            return;
        }

        // Views get the call in k's iteration order. If one of them throws, the remaining views
        // and j.a are skipped.
        for (AddCardView viewToBeUpdated : this.k) {
            viewToBeUpdated.onCardAdded(partner);
        }

        // Must follow the loop. Moving it above would hand the command to j.a before any view has
        // acted on it.
        this.j.a(command);
    }

    @Override
    public void toastShort(String errorMessage) {
        ToastShortCommand command = new ToastShortCommand(errorMessage);

        this.j.b(command);

        if (this.k == null || this.k.isEmpty()) {
            return;
        }

        for (AddCardView viewToBeUpdated : this.k) {
            viewToBeUpdated.toastShort(errorMessage);
        }

        this.j.a(command);
    }

    @Override
    public void toAuthScreen() {
        ToAuthScreenCommand command = new ToAuthScreenCommand();

        this.j.b(command);

        if (this.k == null || this.k.isEmpty()) {
            return;
        }

        for (AddCardView viewToBeUpdated : this.k) {
            viewToBeUpdated.toAuthScreen();
        }

        this.j.a(command);
    }

    @Override
    public void onFailAdded() {
        // Follows the same record, forward, j.a order as onCardAdded.
        OnFailAddedCommand command = new OnFailAddedCommand();

        this.j.b(command);

        if (this.k == null || this.k.isEmpty()) {
            return;
        }

        for (AddCardView viewToBeUpdated : this.k) {
            viewToBeUpdated.onFailAdded();
        }

        this.j.a(command);
    }

    @Override
    public void changeValid(boolean enabled) {
        // enabled is captured now; the command stores it as valid and passes the same boolean to
        // each view.
        ChangeValidCommand command = new ChangeValidCommand(enabled);

        this.j.b(command);

        if (this.k == null || this.k.isEmpty()) {
            return;
        }

        for (AddCardView viewToBeUpdated : this.k) {
            viewToBeUpdated.changeValid(enabled);
        }

        this.j.a(command);
    }

    @Override
    public void showProgress(boolean shouldShow) {
        // shouldShow is fixed in the command at call time, so a later call needs its own command.
        ShowProgressCommand command = new ShowProgressCommand(shouldShow);

        this.j.b(command);

        if (this.k == null || this.k.isEmpty()) {
            return;
        }

        for (AddCardView viewToBeUpdated : this.k) {
            viewToBeUpdated.showProgress(shouldShow);
        }

        this.j.a(command);
    }

    @Override
    public void toastLong(String message) {
        ToastLongCommand command = new ToastLongCommand(message);

        this.j.b(command);

        if (this.k == null || this.k.isEmpty()) {
            return;
        }

        for (AddCardView viewToBeUpdated : this.k) {
            viewToBeUpdated.toastLong(message);
        }

        this.j.a(command);
    }

    @Override
    public void showNoInternetConnectionError() {
        ShowNoInternetCommand command = new ShowNoInternetCommand();

        this.j.b(command);

        if (this.k == null || this.k.isEmpty()) {
            return;
        }

        for (AddCardView viewToBeUpdated : this.k) {
            viewToBeUpdated.showNoInternetConnectionError();
        }

        this.j.a(command);
    }

    /**
     * The field is named cardNumber, but it holds whatever onCardAdded was given as partner.
     */
    public class OnCardAddedCommand extends i1.b_2<AddCardView> {
        public final String cardNumber;

        OnCardAddedCommand(String cardNumber) {
            super("onCardAdded", j1.c_2.class);
            this.cardNumber = cardNumber;
        }

        @Override
        public void a(AddCardView mvpView) {
            mvpView.onCardAdded(this.cardNumber);
        }
    }

    public class ToAuthScreenCommand extends i1.b_2<AddCardView> {
        ToAuthScreenCommand() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(AddCardView mvpView) {
            mvpView.toAuthScreen();
        }
    }

    public class ShowNoInternetCommand extends i1.b_2<AddCardView> {
        ShowNoInternetCommand() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(AddCardView mvpView) {
            mvpView.showNoInternetConnectionError();
        }
    }

    public class ToastLongCommand extends i1.b_2<AddCardView> {
        public final String message;

        ToastLongCommand(String message) {
            super("toastLong", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(AddCardView mvpView) {
            mvpView.toastLong(this.message);
        }
    }

    public class ToastShortCommand extends i1.b_2<AddCardView> {
        public final String errorMessage;

        ToastShortCommand(String errorMessage) {
            super("toastShort", j1.c_2.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void a(AddCardView mvpView) {
            mvpView.toastShort(this.errorMessage);
        }
    }

    public class OnFailAddedCommand extends i1.b_2<AddCardView> {
        OnFailAddedCommand() {
            super("onFailAdded", j1.c_2.class);
        }

        @Override
        public void a(AddCardView mvpView) {
            mvpView.onFailAdded();
        }
    }

    public class ChangeValidCommand extends i1.b_2<AddCardView> {
        public final boolean valid;

        /**
         * The parameter isValid is stored as valid; the dispatcher passes it in from changeValid's
         * enabled.
         */
        ChangeValidCommand(boolean isValid) {
            // This is the only command in this class built with j1.b_2.
            super("changeValid", j1.b_2.class);
            this.valid = isValid;
        }

        @Override
        public void a(AddCardView mvpView) {
            mvpView.changeValid(this.valid);
        }
    }

    public class ShowProgressCommand extends i1.b_2<AddCardView> {
        public final boolean shouldShow;

        ShowProgressCommand(boolean shouldShow) {
            // Built with j1.a_2, unlike the j1.c_2 commands around it.
            super("showProgress", j1.a_2.class);
            this.shouldShow = shouldShow;
        }

        @Override
        public void a(AddCardView mvpView) {
            mvpView.showProgress(this.shouldShow);
        }
    }
}
