/*
 * Implements CodeVerificationView by forwarding, with thirteen overrides each paired with one
 * inner event whose a(view) repeats that same view method with the values captured at
 * construction, so a replayed event matches the live call argument for argument. Every override
 * follows one order: build the event, hand it to j.b, call each view in the set held by k, and
 * only then hand it to j.a. When k is null or empty, j.b still receives the event, but no view is
 * called and j.a is skipped.
 */
package app.auth.verification;

import com.daltario.android.presentation.auth.AuthFlow;

import java.util.Set;

// Each call is stored as a command, passed to every attached view, then marked as applied.
public class AuthViewDispatcher extends i1.a_2<CodeVerificationView> implements CodeVerificationView {

    /**
     * Built only by dismiss(), and its a() calls dismiss() again; the tag string given to super
     * does not name the replayed method, so find an event by the call inside a(), not by its tag.
     */
    public class ShowNoInternetErrorEvent extends i1.b_2<CodeVerificationView> {
        ShowNoInternetErrorEvent() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(CodeVerificationView mvpView) {
            mvpView.dismiss();
        }
    }

    public class ToastLongEvent extends i1.b_2<CodeVerificationView> {
        /**
         * Set once at construction, so a replay passes the same String reference, null included,
         * that showToast received.
         */
        public final String message;

        ToastLongEvent(String message) {
            super("toastLong", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(CodeVerificationView mvpView) {
            mvpView.showToast(this.message);
        }
    }

    /**
     * Passes j1.a_2 to super rather than the j1.c_2 most events here use; setLoading(true) stores
     * shown = true and a replay calls setLoading(true) again.
     */
    public class ShowProgressEvent extends i1.b_2<CodeVerificationView> {
        public final boolean shown;

        ShowProgressEvent(boolean shown) {
            super("showProgress", j1.a_2.class);
            this.shown = shown;
        }

        @Override
        public void a(CodeVerificationView mvpView) {
            mvpView.setLoading(this.shown);
        }
    }

    /**
     * The toastShort tag belongs to the showError path: showError builds this event and a() calls
     * showError with the stored message.
     */
    public class ToastShortEvent extends i1.b_2<CodeVerificationView> {
        public final String message;

        ToastShortEvent(String message) {
            super("toastShort", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(CodeVerificationView mvpView) {
            mvpView.showError(this.message);
        }
    }

    public class ToAuthScreenEvent extends i1.b_2<CodeVerificationView> {
        ToAuthScreenEvent() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(CodeVerificationView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Argument-free events still get a new instance per call, so two onActionClick() calls hand
     * j.b two separate commands.
     */
    public class GoBackEvent extends i1.b_2<CodeVerificationView> {
        GoBackEvent() {
            super("goBack", j1.c_2.class);
        }

        @Override
        public void a(CodeVerificationView mvpView) {
            mvpView.onActionClick();
        }
    }

    public class SetupPinCodeEvent extends i1.b_2<CodeVerificationView> {
        SetupPinCodeEvent() {
            super("toSetupPinCode", j1.c_2.class);
        }

        @Override
        public void a(CodeVerificationView mvpView) {
            mvpView.openMainScreen();
        }
    }

    public class AcceptOfferEvent extends i1.b_2<CodeVerificationView> {
        AcceptOfferEvent() {
            super("toAcceptOffer", j1.c_2.class);
        }

        @Override
        public void a(CodeVerificationView mvpView) {
            mvpView.showOfferScreen();
        }
    }

    public class ClearCodeEvent extends i1.b_2<CodeVerificationView> {
        ClearCodeEvent() {
            super("clearCode", j1.c_2.class);
        }

        @Override
        public void a(CodeVerificationView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * One of four events built with j1.a_2, alongside ShowProgressEvent, SetupResetTimeEvent and
     * SetupPhoneEvent; it replays onTimerFinished().
     */
    public class ResendSmsCodeEvent extends i1.b_2<CodeVerificationView> {
        ResendSmsCodeEvent() {
            super("setupBtnResendSmsCode", j1.a_2.class);
        }

        @Override
        public void a(CodeVerificationView mvpView) {
            mvpView.onTimerFinished();
        }
    }

    public class SetupResetTimeEvent extends i1.b_2<CodeVerificationView> {
        /**
         * Stored with no range check: updateResendTimer(30000) yields resetTimeMillis 30000 and
         * the replay passes 30000 back, negative values included.
         */
        public final long resetTimeMillis;

        SetupResetTimeEvent(long resetTimeMillis) {
            super("setupResetTime", j1.a_2.class);
            this.resetTimeMillis = resetTimeMillis;
        }

        @Override
        public void a(CodeVerificationView mvpView) {
            mvpView.updateResendTimer(this.resetTimeMillis);
        }
    }

    public class PasswordSetupEvent extends i1.b_2<CodeVerificationView> {
        public final AuthFlow mode;
        public final String phone;
        public final long timestamp;

        /**
         * Takes phone, timestamp, mode in the order showConfirmation uses, though the fields are
         * declared mode first; a() passes them back in the method's order.
         */
        PasswordSetupEvent(String phone, long timestamp, AuthFlow mode) {
            super("toPasswordSetupScreen", j1.c_2.class);
            this.phone = phone;
            this.timestamp = timestamp;
            this.mode = mode;
        }

        @Override
        public void a(CodeVerificationView mvpView) {
            mvpView.showConfirmation(this.phone, this.timestamp, this.mode);
        }
    }

    public class SetupPhoneEvent extends i1.b_2<CodeVerificationView> {
        public final String phone;

        SetupPhoneEvent(String phone) {
            super("setupPhone", j1.a_2.class);
            this.phone = phone;
        }

        @Override
        public void a(CodeVerificationView mvpView) {
            mvpView.setPhone(this.phone);
        }
    }

    @Override
    public void showError(String message) {
        // The event is created and given to j.b before any view is touched, so j.b sees it even
        // when no view is attached.
        ToastShortEvent command = new ToastShortEvent(message);
        this.j.b(command);
        Set<CodeVerificationView> views = this.k;
        // A null or empty set skips both the loop and j.a(command); the event has already gone to
        // j.b above.
        if (views != null && !views.isEmpty()) {
            for (CodeVerificationView mvpView : this.k) {
                mvpView.showError(message);
            }
            // Reached only after every view returned normally; if one throws, the remaining views
            // are skipped and j.a is not called.
            this.j.a(command);
        }
    }

    @Override
    public void hideProgress() {
        ToAuthScreenEvent command = new ToAuthScreenEvent();
        this.j.b(command);
        Set<CodeVerificationView> views = this.k;
        if (views != null && !views.isEmpty()) {
            for (CodeVerificationView mvpView : this.k) {
                mvpView.hideProgress();
            }
            this.j.a(command);
        }
    }

    @Override
    public void showConfirmation(String phone, long timestamp, AuthFlow mode) {
        // phone, timestamp and mode go into the event in the same order each view receives them,
        // keeping replay and live call identical.
        PasswordSetupEvent command = new PasswordSetupEvent(phone, timestamp, mode);
        this.j.b(command);
        Set<CodeVerificationView> views = this.k;
        if (views != null && !views.isEmpty()) {
            for (CodeVerificationView mvpView : this.k) {
                mvpView.showConfirmation(phone, timestamp, mode);
            }
            this.j.a(command);
        }
    }

    @Override
    public void hideLoading() {
        ClearCodeEvent command = new ClearCodeEvent();
        this.j.b(command);
        Set<CodeVerificationView> views = this.k;
        if (views != null && !views.isEmpty()) {
            for (CodeVerificationView mvpView : this.k) {
                mvpView.hideLoading();
            }
            this.j.a(command);
        }
    }

    @Override
    public void onTimerFinished() {
        ResendSmsCodeEvent command = new ResendSmsCodeEvent();
        this.j.b(command);
        Set<CodeVerificationView> views = this.k;
        if (views != null && !views.isEmpty()) {
            for (CodeVerificationView mvpView : this.k) {
                mvpView.onTimerFinished();
            }
            this.j.a(command);
        }
    }

    @Override
    public void updateResendTimer(long resetTimeMillis) {
        SetupResetTimeEvent command = new SetupResetTimeEvent(resetTimeMillis);
        this.j.b(command);
        Set<CodeVerificationView> views = this.k;
        if (views != null && !views.isEmpty()) {
            for (CodeVerificationView mvpView : this.k) {
                mvpView.updateResendTimer(resetTimeMillis);
            }
            this.j.a(command);
        }
    }

    @Override
    public void openMainScreen() {
        SetupPinCodeEvent command = new SetupPinCodeEvent();
        this.j.b(command);
        Set<CodeVerificationView> views = this.k;
        if (views != null && !views.isEmpty()) {
            for (CodeVerificationView mvpView : this.k) {
                mvpView.openMainScreen();
            }
            this.j.a(command);
        }
    }

    @Override
    public void setPhone(String phone) {
        // A null phone is not rejected: it is stored in the event and passed to each view as null.
        SetupPhoneEvent command = new SetupPhoneEvent(phone);
        this.j.b(command);
        Set<CodeVerificationView> views = this.k;
        if (views != null && !views.isEmpty()) {
            for (CodeVerificationView mvpView : this.k) {
                mvpView.setPhone(phone);
            }
            this.j.a(command);
        }
    }

    @Override
    public void showOfferScreen() {
        AcceptOfferEvent command = new AcceptOfferEvent();
        this.j.b(command);
        Set<CodeVerificationView> views = this.k;
        if (views != null && !views.isEmpty()) {
            for (CodeVerificationView mvpView : this.k) {
                mvpView.showOfferScreen();
            }
            this.j.a(command);
        }
    }

    @Override
    public void onActionClick() {
        GoBackEvent command = new GoBackEvent();
        this.j.b(command);
        Set<CodeVerificationView> views = this.k;
        if (views != null && !views.isEmpty()) {
            for (CodeVerificationView mvpView : this.k) {
                mvpView.onActionClick();
            }
            this.j.a(command);
        }
    }

    @Override
    public void setLoading(boolean shown) {
        // setLoading(false) takes the same path as true; each event keeps its own flag, so a later
        // call does not change an earlier event's shown value.
        ShowProgressEvent command = new ShowProgressEvent(shown);
        this.j.b(command);
        Set<CodeVerificationView> views = this.k;
        if (views != null && !views.isEmpty()) {
            for (CodeVerificationView mvpView : this.k) {
                mvpView.setLoading(shown);
            }
            this.j.a(command);
        }
    }

    @Override
    public void showToast(String message) {
        ToastLongEvent command = new ToastLongEvent(message);
        this.j.b(command);
        Set<CodeVerificationView> views = this.k;
        if (views != null && !views.isEmpty()) {
            for (CodeVerificationView mvpView : this.k) {
                mvpView.showToast(message);
            }
            this.j.a(command);
        }
    }

    @Override
    public void dismiss() {
        // Last of the thirteen forwarding methods; like the rest, it pairs with the event whose
        // a() calls the same method, here ShowNoInternetErrorEvent.
        ShowNoInternetErrorEvent command = new ShowNoInternetErrorEvent();
        this.j.b(command);
        Set<CodeVerificationView> views = this.k;
        if (views != null && !views.isEmpty()) {
            for (CodeVerificationView mvpView : this.k) {
                mvpView.dismiss();
            }
            this.j.a(command);
        }
    }
}
