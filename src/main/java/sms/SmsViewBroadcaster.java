/*
 * Implements SmsCodeView2 by turning each call into a command object. Each method builds its
 * command from its arguments and hands it to j.b. If k holds views, it then calls the same method
 * on each of them and hands the command to j.a. Each nested command keeps its arguments in final
 * fields, passes a tag string and a j1 class to b_2, and replays its call through a(). The two
 * showError overloads map to separate commands: the one with a message is replayed by
 * SmsToastShortCommand, the one without by ToErrorStateCommand.
 */
package sms;

import i1.a_2;
import i1.b_2;

/**
 * View state that records each command and forwards it to the attached views.
 */
public class SmsViewBroadcaster extends a_2<SmsCodeView2> implements SmsCodeView2 {
    @Override
    public void showError(String message) {
        SmsViewBroadcaster.SmsToastShortCommand command = new SmsViewBroadcaster.SmsToastShortCommand(message);
        // j.b gets the command before k is checked, so it receives it even when no view is
        // attached.
        j.b(command);
        // With no views attached the method returns here, and j.a below is skipped for this
        // command.
        if (k == null || k.isEmpty()) {
            return;
        }
        for (SmsCodeView2 v : k) {
            v.showError(message);
        }
        // Reached only after every view in k has been called; if one of those calls throws, j.a
        // does not run.
        j.a(command);
    }

    /**
     * Tagged "toastShort" with j1.c_2; a() calls showError with the stored text.
     */
    public class SmsToastShortCommand extends b_2<SmsCodeView2> {
        public final String text;

        SmsToastShortCommand(String text) {
            super("toastShort", j1.c_2.class);
            this.text = text;
        }

        @Override
        public void a(SmsCodeView2 mvpView) {
            mvpView.showError(text);
        }
    }

    /**
     * The recorded command has no fields, so replaying it calls hideProgress with no arguments.
     */
    @Override
    public void hideProgress() {
        SmsViewBroadcaster.SmsToAuthScreenCommand command = new SmsViewBroadcaster.SmsToAuthScreenCommand();
        j.b(command);
        if (k == null || k.isEmpty()) {
            return;
        }
        for (SmsCodeView2 v : k) {
            v.hideProgress();
        }
        j.a(command);
    }

    /**
     * Tagged "toAuthScreen" with j1.c_2 and holds no state.
     */
    public class SmsToAuthScreenCommand extends b_2<SmsCodeView2> {
        SmsToAuthScreenCommand() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(SmsCodeView2 mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Follows the same j.b, forward, j.a order, with a command that has no fields.
     */
    @Override
    public void showResendButton() {
        SmsViewBroadcaster.ResendSmsCodeCommand command = new SmsViewBroadcaster.ResendSmsCodeCommand();
        j.b(command);
        if (k == null || k.isEmpty()) {
            return;
        }
        for (SmsCodeView2 v : k) {
            v.showResendButton();
        }
        j.a(command);
    }

    /**
     * Tagged "setupBtnResendSmsCode" with j1.b_2; a() calls showResendButton.
     */
    public class ResendSmsCodeCommand extends b_2<SmsCodeView2> {
        ResendSmsCodeCommand() {
            super("setupBtnResendSmsCode", j1.b_2.class);
        }

        @Override
        public void a(SmsCodeView2 mvpView) {
            mvpView.showResendButton();
        }
    }

    /**
     * The long value is stored unchanged; for example, passing 60000 makes a later replay call
     * showTimer(60000).
     */
    @Override
    public void showTimer(long resetTime) {
        SmsViewBroadcaster.ResetTimeCommand command = new SmsViewBroadcaster.ResetTimeCommand(resetTime);
        j.b(command);
        if (k == null || k.isEmpty()) {
            return;
        }
        for (SmsCodeView2 v : k) {
            v.showTimer(resetTime);
        }
        j.a(command);
    }

    /**
     * Tagged "setupResetTime" with j1.b_2; a() passes the stored value to showTimer.
     */
    public class ResetTimeCommand extends b_2<SmsCodeView2> {
        public final long resetTime;

        ResetTimeCommand(long resetTime) {
            super("setupResetTime", j1.b_2.class);
            this.resetTime = resetTime;
        }

        @Override
        public void a(SmsCodeView2 mvpView) {
            mvpView.showTimer(resetTime);
        }
    }

    /**
     * The loading flag is recorded in an SmsShowProgressCommand before the attached views are
     * updated.
     */
    @Override
    public void setLoading(boolean visible) {
        SmsViewBroadcaster.SmsShowProgressCommand command = new SmsViewBroadcaster.SmsShowProgressCommand(visible);
        j.b(command);
        if (k == null || k.isEmpty()) {
            return;
        }
        for (SmsCodeView2 v : k) {
            v.setLoading(visible);
        }
        j.a(command);
    }

    /**
     * Tagged "showProgress" with j1.a_2; a() passes the stored flag to setLoading.
     */
    public class SmsShowProgressCommand extends b_2<SmsCodeView2> {
        public final boolean visible;

        SmsShowProgressCommand(boolean visible) {
            super("showProgress", j1.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(SmsCodeView2 mvpView) {
            mvpView.setLoading(visible);
        }
    }

    @Override
    public void showToast(String message) {
        SmsViewBroadcaster.SmsToastLongCommand command = new SmsViewBroadcaster.SmsToastLongCommand(message);
        j.b(command);
        if (k == null || k.isEmpty()) {
            return;
        }
        for (SmsCodeView2 v : k) {
            v.showToast(message);
        }
        j.a(command);
    }

    /**
     * Tagged "toastLong" with j1.c_2; a() calls showToast with the stored text.
     */
    public class SmsToastLongCommand extends b_2<SmsCodeView2> {
        public final String text;

        SmsToastLongCommand(String text) {
            super("toastLong", j1.c_2.class);
            this.text = text;
        }

        @Override
        public void a(SmsCodeView2 mvpView) {
            mvpView.showToast(text);
        }
    }

    @Override
    public void dismiss() {
        SmsViewBroadcaster.SmsShowNoInternetErrorCommand command = new SmsViewBroadcaster.SmsShowNoInternetErrorCommand();
        j.b(command);
        if (k == null || k.isEmpty()) {
            return;
        }
        for (SmsCodeView2 v : k) {
            v.dismiss();
        }
        j.a(command);
    }

    /**
     * Tagged "showNoInternetConnectionError" with j1.c_2; a() calls dismiss on the given view.
     */
    public class SmsShowNoInternetErrorCommand extends b_2<SmsCodeView2> {
        SmsShowNoInternetErrorCommand() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(SmsCodeView2 mvpView) {
            mvpView.dismiss();
        }
    }

    /**
     * The no-argument overload; the recorded command has no fields, so a replay calls showError()
     * without a message.
     */
    @Override
    public void showError() {
        SmsViewBroadcaster.ToErrorStateCommand command = new SmsViewBroadcaster.ToErrorStateCommand();
        j.b(command);
        if (k == null || k.isEmpty()) {
            return;
        }
        for (SmsCodeView2 v : k) {
            v.showError();
        }
        j.a(command);
    }

    /**
     * Tagged "toErrorState" with j1.b_2; a() calls the no-argument showError, not the one taking a
     * message.
     */
    public class ToErrorStateCommand extends b_2<SmsCodeView2> {
        ToErrorStateCommand() {
            super("toErrorState", j1.b_2.class);
        }

        @Override
        public void a(SmsCodeView2 mvpView) {
            mvpView.showError();
        }
    }
}
