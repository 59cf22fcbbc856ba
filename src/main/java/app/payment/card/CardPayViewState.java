/*
 * Acts as a CardPaymentView that turns each view call into a command object and passes the call on
 * to the views held in k. Every overridden method keeps one order: build the command with its
 * arguments, pass it to j.b, then, only if k is non-null and non-empty, call the same method on
 * each view and pass the command to j.a. Each nested command's a(view) repeats its method call on
 * the given view with the arguments saved in its final fields. The super constructor of each
 * command takes a tag string and either j1.a_2 or j1.c_2.
 */
package app.payment.card;

import com.daltario.android.model.dto.CardInfoDto;

import i1.a_2;
import i1.b_2;

import java.util.Set;

public class CardPayViewState extends a_2<CardPaymentView> implements CardPaymentView {

    /**
     * Replaying this command calls hideProgress on the view, even though the tag it passes to
     * super is "toAuthScreen".
     */
    public class NavigateToAuthScreenCommand extends b_2<CardPaymentView> {
        NavigateToAuthScreenCommand() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(CardPaymentView view) {
            view.hideProgress();
        }
    }

    @Override
    public void hideProgress() {
        // j.b receives the command before any view is touched, so it is handed over even when k is
        // null or empty.
        NavigateToAuthScreenCommand command = new NavigateToAuthScreenCommand();
        j.b(command);
        Set<CardPaymentView> mViews = k;
        // k is read once into a local, and the null and empty checks skip both the loop and j.a,
        // so with no views j.a is never called for this command.
        if (mViews != null && !mViews.isEmpty()) {
            for (CardPaymentView view : mViews) {
                view.hideProgress();
            }
            // Reached only after every view in the set has run hideProgress; an exception thrown
            // by a view leaves the loop and skips this call.
            j.a(command);
        }
    }

    /**
     * Holds the flag so a later replay calls setLoading with the same value; built with j1.a_2,
     * unlike j1.c_2 commands such as the one behind dismiss.
     */
    public class ShowProgressCommand extends b_2<CardPaymentView> {
        public final boolean visible;

        ShowProgressCommand(boolean visible) {
            super("showProgress", j1.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(CardPaymentView view) {
            view.setLoading(visible);
        }
    }

    @Override
    public void setLoading(boolean visible) {
        ShowProgressCommand command = new ShowProgressCommand(visible);
        j.b(command);
        Set<CardPaymentView> mViews = k;
        if (mViews != null && !mViews.isEmpty()) {
            for (CardPaymentView view : mViews) {
                view.setLoading(visible);
            }
            j.a(command);
        }
    }

    /**
     * Despite its tag, replaying this command calls dismiss on the view; it carries no data.
     */
    public class ShowNoInternetErrorCommand extends b_2<CardPaymentView>{

        ShowNoInternetErrorCommand() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(CardPaymentView view) {
            view.dismiss();
        }
    }

    @Override
    public void dismiss() {
        // dismiss takes no arguments, so each call builds an identical command without fields.
        ShowNoInternetErrorCommand command = new ShowNoInternetErrorCommand();
        j.b(command);
        Set<CardPaymentView> mViews = k;
        if (mViews != null && !mViews.isEmpty()) {
            for (CardPaymentView view : mViews) {
                view.dismiss();
            }
            j.a(command);
        }
    }

    /**
     * Stores the enabled flag for replay; one of the commands built with j1.a_2.
     */
    public class SetEnableBtnPayCommand extends b_2<CardPaymentView> {
        public final boolean enabled;

        SetEnableBtnPayCommand(boolean enabled) {
            super("setEnableBtnPay", j1.a_2.class);
            this.enabled = enabled;
        }

        @Override
        public void a(CardPaymentView view) {
            view.setSubmitEnabled(enabled);
        }
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        // true or false pass through unchanged to each view and into the command.
        SetEnableBtnPayCommand command = new SetEnableBtnPayCommand(enabled);
        j.b(command);
        Set<CardPaymentView> mViews = k;
        if (mViews != null && !mViews.isEmpty()) {
            for (CardPaymentView view : mViews) {
                view.setSubmitEnabled(enabled);
            }
            j.a(command);
        }
    }

    /**
     * The field named visible receives setAmountValid's argument, and a() hands it back to
     * setAmountValid unchanged.
     */
    public class ChangeLimitsExceededVisibilityCommand extends b_2<CardPaymentView> {
        public final boolean visible;

        ChangeLimitsExceededVisibilityCommand(boolean visible) {
            super("changeVisibilityLabelLimitsExceeded", j1.c_2.class);
            this.visible = visible;
        }

        @Override
        public void a(CardPaymentView view) {
            view.setAmountValid(visible);
        }
    }

    @Override
    public void setAmountValid(boolean succes) {
        // A call setAmountValid(false) stores false in visible and then calls
        // setAmountValid(false) on each view in k.
        ChangeLimitsExceededVisibilityCommand command = new ChangeLimitsExceededVisibilityCommand(succes);
        j.b(command);
        Set<CardPaymentView> mViews = k;
        if (mViews != null && !mViews.isEmpty()) {
            for (CardPaymentView view : mViews) {
                view.setAmountValid(succes);
            }
            j.a(command);
        }
    }

    /**
     * Has no fields; replaying it calls showBlockedMessage.
     */
    public class SetupBlockedStateCommand extends b_2<CardPaymentView> {

        SetupBlockedStateCommand() {
            super("setupBlockedState", j1.c_2.class);
        }

        @Override
        public void a(CardPaymentView view) {
            view.showBlockedMessage();
        }
    }

    @Override
    public void showBlockedMessage() {
        SetupBlockedStateCommand command = new SetupBlockedStateCommand();
        j.b(command);
        Set<CardPaymentView> mViews = k;
        if (mViews != null && !mViews.isEmpty()) {
            for (CardPaymentView view : mViews) {
                view.showBlockedMessage();
            }
            j.a(command);
        }
    }

    /**
     * Keeps the message reference as given; a replay calls showToast with that same reference.
     */
    public class ToastLongCommand extends b_2<CardPaymentView> {
        public final String message;

        ToastLongCommand(String message) {
            super("toastLong", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(CardPaymentView view) {
            view.showToast(message);
        }
    }

    @Override
    public void showToast(String message) {
        // There is no null check: a null message is stored in the command and forwarded to each
        // view as is.
        ToastLongCommand command = new ToastLongCommand(message);
        j.b(command);
        Set<CardPaymentView> mViews = k;
        if (mViews != null && !mViews.isEmpty()) {
            for (CardPaymentView view : mViews) {
                view.showToast(message);
            }
            j.a(command);
        }
    }

    /**
     * The stored flag reaches setMonthValid unchanged: hasError true replays setMonthValid(true).
     */
    public class SetMonthErrorCommand extends b_2<CardPaymentView> {
        public final boolean hasError;

        SetMonthErrorCommand(boolean hasError) {
            super("setMonthError", j1.c_2.class);
            this.hasError = hasError;
        }

        @Override
        public void a(CardPaymentView view) {
            view.setMonthValid(hasError);
        }
    }

    @Override
    public void setMonthValid(boolean error) {
        // The argument goes to the command and to each view with no change.
        SetMonthErrorCommand command = new SetMonthErrorCommand(error);
        j.b(command);
        Set<CardPaymentView> mViews = k;
        if (mViews != null && !mViews.isEmpty()) {
            for (CardPaymentView view : mViews) {
                view.setMonthValid(error);
            }
            j.a(command);
        }
    }

    /**
     * Mirrors SetMonthErrorCommand but replays setYearValid with the saved flag.
     */
    public class SetYearErrorCommand extends b_2<CardPaymentView> {
        public final boolean hasError;

        SetYearErrorCommand(boolean hasError) {
            super("setYearError", j1.c_2.class);
            this.hasError = hasError;
        }

        @Override
        public void a(CardPaymentView view) {
            view.setYearValid(hasError);
        }
    }

    @Override
    public void setYearValid(boolean error) {
        SetYearErrorCommand command = new SetYearErrorCommand(error);
        j.b(command);
        Set<CardPaymentView> mViews = k;
        if (mViews != null && !mViews.isEmpty()) {
            for (CardPaymentView view : mViews) {
                view.setYearValid(error);
            }
            j.a(command);
        }
    }

    /**
     * Carries the int resId, and its a() calls showTitle with it; it shares the tag "toastShort"
     * with ToastShortCommand.
     */
    public class ToastShortResCommand extends b_2<CardPaymentView> {
        public final int resId;

        ToastShortResCommand(int resId) {
            super("toastShort", j1.c_2.class);
            this.resId = resId;
        }

        @Override
        public void a(CardPaymentView view) {
            view.showTitle(resId);
        }
    }

    @Override
    public void showTitle(int resId) {
        // resId is not checked, so any int, including 0, is stored and forwarded.
        ToastShortResCommand command = new ToastShortResCommand(resId);
        j.b(command);
        Set<CardPaymentView> mViews = k;
        if (mViews != null && !mViews.isEmpty()) {
            for (CardPaymentView view : mViews) {
                view.showTitle(resId);
            }
            j.a(command);
        }
    }

    /**
     * Same "toastShort" tag as ToastShortResCommand, but its a() calls showError with the stored
     * string.
     */
    public class ToastShortCommand extends b_2<CardPaymentView> {
        public final String message;

        ToastShortCommand(String message) {
            super("toastShort", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(CardPaymentView view) {
            view.showError(message);
        }
    }

    @Override
    public void showError(String message) {
        // The message string goes by reference into the command and to each view, with no null or
        // empty check.
        ToastShortCommand command = new ToastShortCommand(message);
        j.b(command);
        Set<CardPaymentView> mViews = k;
        if (mViews != null && !mViews.isEmpty()) {
            for (CardPaymentView view : mViews) {
                view.showError(message);
            }
            j.a(command);
        }
    }

    /**
     * Holds the CardInfoDto reference itself, so changes made to that object after the call show
     * up when the command is replayed; built with j1.a_2.
     */
    public class SetupCardInfoCommand extends b_2<CardPaymentView> {
        public final CardInfoDto cardInfoDto;

        SetupCardInfoCommand(CardInfoDto cardInfoDto) {
            super("setupCardInfo", j1.a_2.class);
            this.cardInfoDto = cardInfoDto;
        }

        @Override
        public void a(CardPaymentView view) {
            view.showCardInfo(cardInfoDto);
        }
    }

    @Override
    public void showCardInfo(CardInfoDto cardInfoDto) {
        // A null cardInfoDto is not rejected; it is stored and sent to each view.
        SetupCardInfoCommand command = new SetupCardInfoCommand(cardInfoDto);
        j.b(command);
        Set<CardPaymentView> mViews = k;
        if (mViews != null && !mViews.isEmpty()) {
            for (CardPaymentView view : mViews) {
                view.showCardInfo(cardInfoDto);
            }
            j.a(command);
        }
    }

    /**
     * Keeps min, max and commission in final fields; built with j1.a_2 like the progress, submit
     * and card-info commands.
     */
    public class SetupAmountLimitsCommand extends b_2<CardPaymentView> {
        public final long min, max;
        public final double commission;

        SetupAmountLimitsCommand(long min, long max, double com) {
            super("setupAmountLimits", j1.a_2.class);
            this.min = min;
            this.max = max;
            this.commission = com;
        }

        @Override
        public void a(CardPaymentView view) {
            view.showLimits(min, max, commission);
        }
    }

    @Override
    public void showLimits(long min, long max, double commission) {
        // No check that min is at most max: showLimits(500, 100, 1.5) stores min 500, max 100,
        // commission 1.5 and sends those values to each view.
        SetupAmountLimitsCommand command = new SetupAmountLimitsCommand(min, max, commission);
        j.b(command);
        Set<CardPaymentView> mViews = k;
        if (mViews != null && !mViews.isEmpty()) {
            for (CardPaymentView view : mViews) {
                view.showLimits(min, max, commission);
            }
            j.a(command);
        }
    }

    /**
     * Replays setCardNumberValid with the stored flag exactly as received.
     */
    public class SetCardNumberErrorCommand extends b_2<CardPaymentView>{
        public final boolean hasError;

        SetCardNumberErrorCommand(boolean hasError) {
            super("setCardNumberError", j1.c_2.class);
            this.hasError = hasError;
        }

        @Override
        public void a(CardPaymentView view) {
            view.setCardNumberValid(hasError);
        }
    }

    @Override
    public void setCardNumberValid(boolean error) {
        // The boolean named error here becomes hasError in the command, then goes back to
        // setCardNumberValid on replay.
        SetCardNumberErrorCommand command = new SetCardNumberErrorCommand(error);
        j.b(command);
        Set<CardPaymentView> mViews = k;
        if (mViews != null && !mViews.isEmpty()) {
            for (CardPaymentView view : mViews) {
                view.setCardNumberValid(error);
            }
            j.a(command);
        }
    }

    /**
     * Holds the link string; replaying it calls openLink, while the tag given to super is
     * "shareLink".
     */
    public class ShareLinkCommand extends b_2<CardPaymentView>{
        public final String link;

        ShareLinkCommand(String link) {
            super("shareLink", j1.c_2.class);
            this.link = link;
        }

        @Override
        public void a(CardPaymentView view) {
            view.openLink(link);
        }
    }

    @Override
    public void openLink(String url) {
        // The url is not validated before it reaches the command's link field and the views.
        ShareLinkCommand command = new ShareLinkCommand(url);
        j.b(command);
        Set<CardPaymentView> mViews = k;
        if (mViews != null && !mViews.isEmpty()) {
            for (CardPaymentView view : mViews) {
                view.openLink(url);
            }
            j.a(command);
        }
    }
}
