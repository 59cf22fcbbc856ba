/*
 * Forwards TaxDetailsView calls to every view in k, bracketing delivery with j.b before and j.a
 * after. When k is null or empty, a method stops after j.b. Each inner command stores the call's
 * argument and replays the same view method from its a method.
 */
package tax;

import com.daltario.android.model.dto.CurrentTaxDto;

// Each call is recorded as a command and forwarded to the attached views.
public class TaxViewDispatcher extends i1.a_2<TaxDetailsView> implements TaxDetailsView {
    @Override
    public void showError(String errorMessage) {
        ToastShortCommand command = new ToastShortCommand(errorMessage);

        // j.b receives the command whether or not any view is attached.
        this.j.b(command);

        // An empty or null k ends the call here, so j.a is skipped.
        if (this.k == null || this.k.isEmpty()) {
            return;
        }

        for (TaxDetailsView viewToBeUpdated : this.k) {
            viewToBeUpdated.showError(errorMessage);
        }

        // Reached only after each view in k has been called without throwing.
        this.j.a(command);
    }

    @Override
    public void showTaxes(CurrentTaxDto taxInfo) {
        // SetupInfoCommand keeps a reference to taxInfo itself, so the views now and any later
        // replay receive the same CurrentTaxDto object.
        SetupInfoCommand command = new SetupInfoCommand(taxInfo);

        this.j.b(command);

        if (this.k == null || this.k.isEmpty()) {
            return;
        }

        for (TaxDetailsView viewToBeUpdated : this.k) {
            viewToBeUpdated.showTaxes(taxInfo);
        }

        this.j.a(command);
    }

    @Override
    public void hideProgress() {
        // hideProgress is wrapped in ToAuthScreenCommand.
        ToAuthScreenCommand command = new ToAuthScreenCommand();

        this.j.b(command);

        if (this.k == null || this.k.isEmpty()) {
            return;
        }

        for (TaxDetailsView viewToBeUpdated : this.k) {
            viewToBeUpdated.hideProgress();
        }

        this.j.a(command);
    }

    @Override
    public void setLoading(boolean shouldShow) {
        // ShowProgressCommand and SetupInfoCommand pass j1.a_2; the other four commands here pass
        // j1.c_2.
        ShowProgressCommand command = new ShowProgressCommand(shouldShow);

        this.j.b(command);

        if (this.k == null || this.k.isEmpty()) {
            return;
        }

        for (TaxDetailsView viewToBeUpdated : this.k) {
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

        for (TaxDetailsView viewToBeUpdated : this.k) {
            viewToBeUpdated.showToast(message);
        }

        this.j.a(command);
    }

    @Override
    public void dismiss() {
        // dismiss is wrapped in ShowNoInternetCommand.
        ShowNoInternetCommand command = new ShowNoInternetCommand();

        this.j.b(command);

        if (this.k == null || this.k.isEmpty()) {
            return;
        }

        for (TaxDetailsView viewToBeUpdated : this.k) {
            viewToBeUpdated.dismiss();
        }

        this.j.a(command);
    }

    /**
     * Replay calls hideProgress on the given view.
     */
    public class ToAuthScreenCommand extends i1.b_2<TaxDetailsView> {
        ToAuthScreenCommand() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(TaxDetailsView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Replay calls dismiss on the given view.
     */
    public class ShowNoInternetCommand extends i1.b_2<TaxDetailsView> {
        ShowNoInternetCommand() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(TaxDetailsView mvpView) {
            mvpView.dismiss();
        }
    }

    /**
     * Keeps the showToast message for replay through showToast.
     */
    public class ToastLongCommand extends i1.b_2<TaxDetailsView> {
        public final String message;

        ToastLongCommand(String message) {
            super("toastLong", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(TaxDetailsView mvpView) {
            mvpView.showToast(this.message);
        }
    }

    /**
     * Keeps the showError text for replay through showError.
     */
    public class ToastShortCommand extends i1.b_2<TaxDetailsView> {
        public final String errorMessage;

        ToastShortCommand(String errorMessage) {
            super("toastShort", j1.c_2.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void a(TaxDetailsView mvpView) {
            mvpView.showError(this.errorMessage);
        }
    }

    /**
     * Keeps the setLoading flag for replay through setLoading.
     */
    public class ShowProgressCommand extends i1.b_2<TaxDetailsView> {
        public final boolean shouldShow;

        ShowProgressCommand(boolean shouldShow) {
            super("showProgress", j1.a_2.class);
            this.shouldShow = shouldShow;
        }

        @Override
        public void a(TaxDetailsView mvpView) {
            mvpView.setLoading(this.shouldShow);
        }
    }

    /**
     * Holds the CurrentTaxDto from showTaxes; replay calls showTaxes with it.
     */
    public class SetupInfoCommand extends i1.b_2<TaxDetailsView> {
        public final CurrentTaxDto taxInfo;

        SetupInfoCommand(CurrentTaxDto taxInfo) {
            super("setupInfo", j1.a_2.class);
            this.taxInfo = taxInfo;
        }

        @Override
        public void a(TaxDetailsView mvpView) {
            mvpView.showTaxes(this.taxInfo);
        }
    }
}
