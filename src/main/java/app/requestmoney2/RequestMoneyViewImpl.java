/*
 * Implements RequestMoneyView by turning each view call into a command object and forwarding the
 * call to every attached view. Each method builds its command and hands it to j.b. Then, only if
 * the view set k is non-null and non-empty, it calls the same method with the same arguments on
 * each view in k and hands the command to j.a. Every command class stores its arguments in final
 * fields and passes a tag string and a j1 class to the i1.b_2 constructor; its a(view) method
 * repeats the original call on one view.
 */
package app.requestmoney2;

import com.daltario.android.model.RequestMoneyDto;


import java.util.Set;

public class RequestMoneyViewImpl extends i1.a_2<RequestMoneyView> implements RequestMoneyView {

    /**
     * Wraps dismiss in a ShowNoInternetErrorCommand; the pattern below repeats in every other
     * method of this class.
     */
    @Override
    public void dismiss() {
        ShowNoInternetErrorCommand command = new ShowNoInternetErrorCommand();

        j.b(command);
        Set<RequestMoneyView> currentViews = this.k;
        // When k is null or empty, both the loop and j.a are skipped, so the command has been
        // given to j.b but never reaches j.a.
        if (currentViews != null && !currentViews.isEmpty()) {
            for (RequestMoneyView view : this.k) {
                view.dismiss();
            }
            j.a(command);
        }
    }

    /**
     * Replays dismiss on the given view, under the tag showNoInternetConnectionError with j1.c_2.
     */
    public class ShowNoInternetErrorCommand extends i1.b_2<RequestMoneyView> {
        ShowNoInternetErrorCommand() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(RequestMoneyView view) {
            view.dismiss();
        }
    }

    /**
     * Takes no arguments, so its command captures no state.
     */
    @Override
    public void showLinkMode() {
        SelectByLinkCommand command = new SelectByLinkCommand();

        j.b(command);
        Set<RequestMoneyView> currentViews = this.k;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (RequestMoneyView view : this.k) {
                view.showLinkMode();
            }
            j.a(command);
        }
    }

    /**
     * Uses j1.a_2, as do the email mark, amount limit, email mode, submit and progress commands;
     * the dismiss, sent screen, toast and auth screen commands use j1.c_2 instead.
     */
    public class SelectByLinkCommand extends i1.b_2<RequestMoneyView> {
        SelectByLinkCommand() {
            super("selectByLink", j1.a_2.class);
        }

        @Override
        public void a(RequestMoneyView view) {
            view.showLinkMode();
        }
    }

    /**
     * The flag is captured in the command before views are called, so a later replay applies the
     * same value that was forwarded now.
     */
    @Override
    public void setEmailMarkVisible(boolean visible) {
        ShowEmailMarkCommand command = new ShowEmailMarkCommand(visible);

        j.b(command);
        Set<RequestMoneyView> currentViews = this.k;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (RequestMoneyView view : this.k) {
                view.setEmailMarkVisible(visible);
            }
            j.a(command);
        }
    }

    public class ShowEmailMarkCommand extends i1.b_2<RequestMoneyView> {
        /**
         * Set once in the constructor, so each replay of this command uses the same value.
         */
        public final boolean visible;

        ShowEmailMarkCommand(boolean visible) {
            super("showEmailMark", j1.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(RequestMoneyView view) {
            view.setEmailMarkVisible(visible);
        }
    }

    /**
     * The command keeps the same dto reference that is passed to each view, so both see the same
     * object.
     */
    @Override
    public void showRequestCreated(RequestMoneyDto dto) {
        ShowSentScreenCommand command = new ShowSentScreenCommand(dto);

        j.b(command);
        Set<RequestMoneyView> currentViews = this.k;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (RequestMoneyView view : this.k) {
                view.showRequestCreated(dto);
            }
            j.a(command);
        }
    }

    public class ShowSentScreenCommand extends i1.b_2<RequestMoneyView> {
        public final RequestMoneyDto dto;

        ShowSentScreenCommand(RequestMoneyDto dto) {
            super("showSentScreen", j1.c_2.class);
            this.dto = dto;
        }

        @Override
        public void a(RequestMoneyView view) {
            view.showRequestCreated(dto);
        }
    }

    /**
     * Example: with two attached views, setAmountLimits(100, 5000) calls setAmountLimits(100,
     * 5000) on each view, then hands one command to j.a; both values pass through unchanged.
     */
    @Override
    public void setAmountLimits(long minAmount, long maxAmount) {
        SetupAmountLimitsCommand command = new SetupAmountLimitsCommand(minAmount, maxAmount);

        j.b(command);
        Set<RequestMoneyView> currentViews = this.k;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (RequestMoneyView view : this.k) {
                view.setAmountLimits(minAmount, maxAmount);
            }
            j.a(command);
        }
    }

    /**
     * Keeps both limits so a replay sends the same pair in the same order.
     */
    public class SetupAmountLimitsCommand extends i1.b_2<RequestMoneyView> {
        public final long minAmount;
        public final long maxAmount;

        SetupAmountLimitsCommand(long minAmount, long maxAmount) {
            super("setupAmountLimits", j1.a_2.class);
            this.minAmount = minAmount;
            this.maxAmount = maxAmount;
        }

        @Override
        public void a(RequestMoneyView view) {
            view.setAmountLimits(minAmount, maxAmount);
        }
    }

    /**
     * Same forwarding as showLinkMode, with no arguments to capture.
     */
    @Override
    public void showEmailMode() {
        SelectByEmailCommand command = new SelectByEmailCommand();

        j.b(command);
        Set<RequestMoneyView> currentViews = this.k;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (RequestMoneyView view : this.k) {
                view.showEmailMode();
            }
            j.a(command);
        }
    }

    public class SelectByEmailCommand extends i1.b_2<RequestMoneyView> {
        SelectByEmailCommand() {
            super("selectByEmail", j1.a_2.class);
        }

        @Override
        public void a(RequestMoneyView view) {
            view.showEmailMode();
        }
    }

    /**
     * The enabled flag goes unchanged to each view and into the command.
     */
    @Override
    public void setSubmitEnabled(boolean enabled) {
        EnableRequestBtnCommand command = new EnableRequestBtnCommand(enabled);

        j.b(command);
        Set<RequestMoneyView> currentViews = this.k;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (RequestMoneyView view : this.k) {
                view.setSubmitEnabled(enabled);
            }
            j.a(command);
        }
    }

    public class EnableRequestBtnCommand extends i1.b_2<RequestMoneyView> {
        public final boolean enabled;

        EnableRequestBtnCommand(boolean enabled) {
            super("enableRequestBtn", j1.a_2.class);
            this.enabled = enabled;
        }

        @Override
        public void a(RequestMoneyView view) {
            view.setSubmitEnabled(enabled);
        }
    }

    /**
     * The error text, null included, goes unchanged to each view and into the command.
     */
    @Override
    public void showError(String error) {
        ToastShortCommand command = new ToastShortCommand(error);

        j.b(command);
        Set<RequestMoneyView> currentViews = this.k;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (RequestMoneyView view : this.k) {
                view.showError(error);
            }
            j.a(command);
        }
    }

    /**
     * Replays showError with the stored message under the tag toastShort.
     */
    public class ToastShortCommand extends i1.b_2<RequestMoneyView> {
        public final String message;

        ToastShortCommand(String message) {
            super("toastShort", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(RequestMoneyView view) {
            view.showError(message);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        ShowProgressCommand command = new ShowProgressCommand(loading);

        j.b(command);
        Set<RequestMoneyView> currentViews = this.k;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (RequestMoneyView view : this.k) {
                view.setLoading(loading);
            }
            j.a(command);
        }
    }

    /**
     * Stores the loading flag in a field named visible and replays it through setLoading.
     */
    public class ShowProgressCommand extends i1.b_2<RequestMoneyView> {
        public final boolean visible;

        ShowProgressCommand(boolean visible) {
            super("showProgress", j1.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(RequestMoneyView view) {
            view.setLoading(visible);
        }
    }

    /**
     * The text goes unchanged to each view's showToast and into the command.
     */
    @Override
    public void showToast(String text) {
        ToastLongCommand command = new ToastLongCommand(text);

        j.b(command);
        Set<RequestMoneyView> currentViews = this.k;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (RequestMoneyView view : this.k) {
                view.showToast(text);
            }
            j.a(command);
        }
    }

    /**
     * Replays showToast with the stored message under the tag toastLong.
     */
    public class ToastLongCommand extends i1.b_2<RequestMoneyView> {
        public final String message;

        ToastLongCommand(String message) {
            super("toastLong", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(RequestMoneyView view) {
            view.showToast(message);
        }
    }

    /**
     * Records a ToAuthScreenCommand, then calls hideProgress on each attached view.
     */
    @Override
    public void hideProgress() {
        ToAuthScreenCommand command = new ToAuthScreenCommand();

        j.b(command);
        Set<RequestMoneyView> currentViews = this.k;
        if (currentViews != null && !currentViews.isEmpty()) {
            for (RequestMoneyView view : this.k) {
                view.hideProgress();
            }
            j.a(command);
        }
    }

    /**
     * Replays hideProgress on the given view, under the tag toAuthScreen with j1.c_2.
     */
    public class ToAuthScreenCommand extends i1.b_2<RequestMoneyView> {
        ToAuthScreenCommand() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(RequestMoneyView view) {
            view.hideProgress();
        }
    }
}
