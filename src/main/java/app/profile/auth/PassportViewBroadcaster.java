/*
 * Implements AuthProfileView by turning every call into a command object whose a(view) replays
 * that same call. Each interface method builds its command, passes it to j.b, returns early when k
 * is null or empty, otherwise calls the same method directly on every view in k, and then passes
 * the command to j.a. Thus j.b sees every command, but j.a sees only those delivered to all views
 * in k without an exception. Each command gives its base constructor a tag and either
 * j1.a_2.class, used by the state, progress, date and validity commands, or j1.c_2.class, used by
 * the messages, pickers and payload-free ones.
 */
package app.profile.auth;

import java.util.Calendar;

import i1.b_2;

/**
 * View state that records each command and forwards it to the attached views.
 */
public class PassportViewBroadcaster
        extends i1.a_2<AuthProfileView>
        implements AuthProfileView {

    /**
     * Carries the State given to setState; replaying it on a view calls setState with that same
     * value, null included.
     */
    public class ToState extends b_2<AuthProfileView> {
        public final AuthProfileView.State stage;

        ToState(AuthProfileView.State stage) {
            super("toState", j1.a_2.class);
            this.stage = stage;
        }

        @Override
        public void a(AuthProfileView view) {
            view.setState(stage);
        }
    }

    @Override
    public void setState(AuthProfileView.State state) {
        // The command is built first so one instance goes to j.b here and, if delivery completes,
        // to j.a below.
        ToState toState = new ToState(state);

        // Called before the view check, so j.b receives the command even when no view is attached.
        j.b(toState);

        // A null or empty k ends the call here and skips j.a; attached views get setState
        // directly, not through ToState.a.
        if (k == null || k.isEmpty()) {
            return;
        }

        for (AuthProfileView view : k) {
            view.setState(state);
        }

        // Reached only after the loop has called every view in k; an exception thrown by a view
        // leaves this call out.
        j.a(toState);
    }

    /**
     * Tagged "toErrorState" with j1.c_2.class; replaying it calls showServerError with the stored
     * message, which is kept as given, null or empty included.
     */
    public class ToErrorState extends b_2<AuthProfileView> {
        public final String message;

        ToErrorState(String message) {
            super("toErrorState", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(AuthProfileView view) {
            view.showServerError(message);
        }
    }

    @Override
    public void showServerError(String message) {
        // Follows the same order as setState: j.b first, early return with no views, direct calls
        // to each view, then j.a.
        ToErrorState toErrorState = new ToErrorState(message);

        j.b(toErrorState);

        if (k == null || k.isEmpty()) {
            return;
        }

        for (AuthProfileView view : k) {
            view.showServerError(message);
        }

        j.a(toErrorState);
    }

    /**
     * Replaying it calls showError, and its tag "toastShort" is the same string ToastShortResId
     * uses, so the tag alone does not tell the two apart; the String payload does.
     */
    public class ToastShortMessage extends b_2<AuthProfileView> {
        public final String message;

        ToastShortMessage(String message) {
            super("toastShort", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(AuthProfileView view) {
            view.showError(message);
        }
    }

    @Override
    public void showError(String message) {
        // Each call makes a new ToastShortMessage, so two identical messages yield two separate
        // commands.
        ToastShortMessage toastShortMessage = new ToastShortMessage(message);

        j.b(toastShortMessage);

        if (k == null || k.isEmpty()) {
            return;
        }

        for (AuthProfileView view : k) {
            view.showError(message);
        }

        j.a(toastShortMessage);
    }

    /**
     * Tagged "toastLong"; replaying it calls showToast with the stored message, under j1.c_2.class
     * like the other message commands.
     */
    public class ToastLong extends b_2<AuthProfileView> {
        public final String message;

        ToastLong(String message) {
            super("toastLong", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(AuthProfileView view) {
            view.showToast(message);
        }
    }

    @Override
    public void showToast(String message) {
        // Only when k holds at least one view does the message reach a view and then j.a.
        ToastLong toastLong = new ToastLong(message);

        j.b(toastLong);

        if (k == null || k.isEmpty()) {
            return;
        }

        for (AuthProfileView view : k) {
            view.showToast(message);
        }

        j.a(toastLong);
    }

    /**
     * Carries no payload; replaying it calls view.dismiss(), which is why dismiss() below builds
     * this command.
     */
    public class ShowNoInternetConnectionError extends b_2<AuthProfileView> {
        ShowNoInternetConnectionError() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(AuthProfileView view) {
            view.dismiss();
        }
    }

    @Override
    public void dismiss() {
        // A fresh instance per call, although it holds no data, so each dismiss() gives j.b and
        // j.a their own object.
        ShowNoInternetConnectionError showNoInternetConnectionError = new ShowNoInternetConnectionError();

        j.b(showNoInternetConnectionError);

        if (k == null || k.isEmpty()) {
            return;
        }

        for (AuthProfileView view : k) {
            view.dismiss();
        }

        j.a(showNoInternetConnectionError);
    }

    /**
     * Holds an int resource id and replays showTitle with it; no check is made, so 0 or a negative
     * id is passed on unchanged.
     */
    public class ToastShortResId extends b_2<AuthProfileView> {
        public final int resId;

        ToastShortResId(int resId) {
            super("toastShort", j1.c_2.class);
            this.resId = resId;
        }

        @Override
        public void a(AuthProfileView view) {
            view.showTitle(resId);
        }
    }

    @Override
    public void showTitle(int resId) {
        // The int is captured by value, so the command replays exactly the id given here.
        ToastShortResId toastShortResId = new ToastShortResId(resId);

        j.b(toastShortResId);

        if (k == null || k.isEmpty()) {
            return;
        }

        for (AuthProfileView view : k) {
            view.showTitle(resId);
        }

        j.a(toastShortResId);
    }

    /**
     * Stores the caller's Calendar reference, not a copy, so changes made to that Calendar after
     * this call show up when the command is replayed.
     */
    public class OpenPassportDatePicker extends b_2<AuthProfileView> {
        public final Calendar date;

        OpenPassportDatePicker(Calendar date) {
            super("openPassportDatePicker", j1.c_2.class);
            this.date = date;
        }

        @Override
        public void a(AuthProfileView view) {
            view.showPassportDatePicker(date);
        }
    }

    @Override
    public void showPassportDatePicker(Calendar date) {
        // A null date is stored and forwarded as is; nothing here reads the Calendar.
        OpenPassportDatePicker openPassportDatePicker = new OpenPassportDatePicker(date);

        j.b(openPassportDatePicker);

        if (k == null || k.isEmpty()) {
            return;
        }

        for (AuthProfileView view : k) {
            view.showPassportDatePicker(date);
        }

        j.a(openPassportDatePicker);
    }

    /**
     * Like OpenPassportDatePicker but replays showBirthDatePicker; it too keeps the caller's
     * Calendar object rather than a snapshot.
     */
    public class OpenDateOfBirthPicker extends b_2<AuthProfileView> {
        public final Calendar date;

        OpenDateOfBirthPicker(Calendar date) {
            super("openDateOfBirthPicker", j1.c_2.class);
            this.date = date;
        }

        @Override
        public void a(AuthProfileView view) {
            view.showBirthDatePicker(date);
        }
    }

    @Override
    public void showBirthDatePicker(Calendar date) {
        // Views in k receive the same Calendar instance that the command holds.
        OpenDateOfBirthPicker openDateOfBirthPicker = new OpenDateOfBirthPicker(date);

        j.b(openDateOfBirthPicker);

        if (k == null || k.isEmpty()) {
            return;
        }

        for (AuthProfileView view : k) {
            view.showBirthDatePicker(date);
        }

        j.a(openDateOfBirthPicker);
    }

    /**
     * Its tag says "enablePassportFilling" but replaying it calls setFioValid; it sits in the
     * j1.a_2.class group with the validity flags.
     */
    public class EnablePassportFilling extends b_2<AuthProfileView> {
        public final boolean enabled;

        EnablePassportFilling(boolean enabled) {
            super("enablePassportFilling", j1.a_2.class);
            this.enabled = enabled;
        }

        @Override
        public void a(AuthProfileView view) {
            view.setFioValid(enabled);
        }
    }

    @Override
    public void setFioValid(boolean enabled) {
        // Every view gets the same boolean; a false value is sent and passed to j.b and j.a just
        // as a true one is.
        EnablePassportFilling enablePassportFilling = new EnablePassportFilling(enabled);

        j.b(enablePassportFilling);

        if (k == null || k.isEmpty()) {
            return;
        }

        for (AuthProfileView view : k) {
            view.setFioValid(enabled);
        }

        j.a(enablePassportFilling);
    }

    /**
     * Tagged "enableConfirmation"; replaying it calls setFormValid with the stored flag.
     */
    public class EnableConfirmation extends b_2<AuthProfileView> {
        public final boolean enabled;

        EnableConfirmation(boolean enabled) {
            super("enableConfirmation", j1.a_2.class);
            this.enabled = enabled;
        }

        @Override
        public void a(AuthProfileView view) {
            view.setFormValid(enabled);
        }
    }

    @Override
    public void setFormValid(boolean enabled) {
        // Same sequence as the other methods; the flag is forwarded untouched to each view in k.
        EnableConfirmation enableConfirmation = new EnableConfirmation(enabled);

        j.b(enableConfirmation);

        if (k == null || k.isEmpty()) {
            return;
        }

        for (AuthProfileView view : k) {
            view.setFormValid(enabled);
        }

        j.a(enableConfirmation);
    }

    /**
     * Tagged "toSendingState" with no payload; replaying it calls onSuccess, so onSuccess() is the
     * method that produces it.
     */
    public class ToSendingState extends b_2<AuthProfileView> {
        ToSendingState() {
            super("toSendingState", j1.c_2.class);
        }

        @Override
        public void a(AuthProfileView view) {
            view.onSuccess();
        }
    }

    @Override
    public void onSuccess() {
        // With no views attached, onSuccess only reaches j.b and no view is called.
        ToSendingState toSendingState = new ToSendingState();

        j.b(toSendingState);

        if (k == null || k.isEmpty()) {
            return;
        }

        for (AuthProfileView view : k) {
            view.onSuccess();
        }

        j.a(toSendingState);
    }

    /**
     * Holds a float and replays setProgress; there is no range check, so negative, large or NaN
     * values reach the views as given.
     */
    public class UpdateProgress extends b_2<AuthProfileView> {
        public final float progress;

        UpdateProgress(float progress) {
            super("updateProgress", j1.a_2.class);
            this.progress = progress;
        }

        @Override
        public void a(AuthProfileView view) {
            view.setProgress(progress);
        }
    }

    @Override
    public void setProgress(float progress) {
        // The primitive float is copied into the command, so the replayed value is exactly the one
        // passed here.
        UpdateProgress updateProgress = new UpdateProgress(progress);

        j.b(updateProgress);

        if (k == null || k.isEmpty()) {
            return;
        }

        for (AuthProfileView view : k) {
            view.setProgress(progress);
        }

        j.a(updateProgress);
    }

    /**
     * Replays setPassportDate with the stored Calendar; as with the picker commands, the reference
     * is shared with the caller, not copied.
     */
    public class UpdatePassportDate extends b_2<AuthProfileView> {
        public final Calendar date;

        UpdatePassportDate(Calendar date) {
            super("updatePassportDate", j1.a_2.class);
            this.date = date;
        }

        @Override
        public void a(AuthProfileView view) {
            view.setPassportDate(date);
        }
    }

    @Override
    public void setPassportDate(Calendar date) {
        // Tagged "updatePassportDate" under j1.a_2.class, unlike OpenPassportDatePicker, which
        // also takes a Calendar but uses j1.c_2.class.
        UpdatePassportDate updatePassportDate = new UpdatePassportDate(date);

        j.b(updatePassportDate);

        if (k == null || k.isEmpty()) {
            return;
        }

        for (AuthProfileView view : k) {
            view.setPassportDate(date);
        }

        j.a(updatePassportDate);
    }

    /**
     * Replays setBirthDate; the Calendar may be null and is shared with the caller.
     */
    public class UpdateDateOfBirth extends b_2<AuthProfileView> {
        public final Calendar date;

        UpdateDateOfBirth(Calendar date) {
            super("updateDateOfBirth", j1.a_2.class);
            this.date = date;
        }

        @Override
        public void a(AuthProfileView view) {
            view.setBirthDate(date);
        }
    }

    @Override
    public void setBirthDate(Calendar date) {
        // The view loop passes date itself, so views and command hold one Calendar object.
        UpdateDateOfBirth updateDateOfBirth = new UpdateDateOfBirth(date);

        j.b(updateDateOfBirth);

        if (k == null || k.isEmpty()) {
            return;
        }

        for (AuthProfileView view : k) {
            view.setBirthDate(date);
        }

        j.a(updateDateOfBirth);
    }

    /**
     * Tagged "showProgress"; replaying it calls setLoading with the stored visibility flag.
     */
    public class ShowProgress extends b_2<AuthProfileView> {
        public final boolean visible;

        ShowProgress(boolean visible) {
            super("showProgress", j1.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(AuthProfileView view) {
            view.setLoading(visible);
        }
    }

    @Override
    public void setLoading(boolean visible) {
        // True and false take the same path; nothing here merges or drops repeated values.
        ShowProgress showProgress = new ShowProgress(visible);

        j.b(showProgress);

        if (k == null || k.isEmpty()) {
            return;
        }

        for (AuthProfileView view : k) {
            view.setLoading(visible);
        }

        j.a(showProgress);
    }

    /**
     * No payload; replaying it calls hideProgress, which builds this command.
     */
    public class ToAuthScreen extends b_2<AuthProfileView> {
        ToAuthScreen() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(AuthProfileView view) {
            view.hideProgress();
        }
    }

    @Override
    public void hideProgress() {
        // hideProgress goes through this j1.c_2.class command, whereas ShowProgress, used by
        // setLoading, is under j1.a_2.class.
        ToAuthScreen toAuthScreen = new ToAuthScreen();

        j.b(toAuthScreen);

        if (k == null || k.isEmpty()) {
            return;
        }

        for (AuthProfileView view : k) {
            view.hideProgress();
        }

        j.a(toAuthScreen);
    }

    /**
     * Tagged "validSurName"; replaying it calls setSurnameValid with the stored flag.
     */
    public class ValidSurName extends b_2<AuthProfileView> {
        public final boolean valid;

        ValidSurName(boolean valid) {
            super("validSurName", j1.a_2.class);
            this.valid = valid;
        }

        @Override
        public void a(AuthProfileView view) {
            view.setSurnameValid(valid);
        }
    }

    @Override
    public void setSurnameValid(boolean valid) {
        ValidSurName validSurName = new ValidSurName(valid);

        j.b(validSurName);

        if (k == null || k.isEmpty()) {
            return;
        }

        for (AuthProfileView view : k) {
            view.setSurnameValid(valid);
        }

        j.a(validSurName);
    }

    /**
     * Tagged "validName"; replays setNameValid, following the same pattern as ValidSurName.
     */
    public class ValidName extends b_2<AuthProfileView> {
        public final boolean valid;

        ValidName(boolean valid) {
            super("validName", j1.a_2.class);
            this.valid = valid;
        }

        @Override
        public void a(AuthProfileView view) {
            view.setNameValid(valid);
        }
    }

    @Override
    public void setNameValid(boolean valid) {
        ValidName validName = new ValidName(valid);

        j.b(validName);

        if (k == null || k.isEmpty()) {
            return;
        }

        for (AuthProfileView view : k) {
            view.setNameValid(valid);
        }

        j.a(validName);
    }

    /**
     * Replays setPatronymicValid under the "validPatronymic" tag.
     */
    public class ValidPatronymic extends b_2<AuthProfileView> {
        public final boolean valid;

        ValidPatronymic(boolean valid) {
            super("validPatronymic", j1.a_2.class);
            this.valid = valid;
        }

        @Override
        public void a(AuthProfileView view) {
            view.setPatronymicValid(valid);
        }
    }

    @Override
    public void setPatronymicValid(boolean valid) {
        ValidPatronymic validPatronymic = new ValidPatronymic(valid);

        j.b(validPatronymic);

        if (k == null || k.isEmpty()) {
            return;
        }

        for (AuthProfileView view : k) {
            view.setPatronymicValid(valid);
        }

        j.a(validPatronymic);
    }

    /**
     * Replays setBirthDateValid; it reports validity only, unlike UpdateDateOfBirth, which carries
     * the Calendar itself.
     */
    public class ValidDateOfBirth extends b_2<AuthProfileView> {
        public final boolean valid;

        ValidDateOfBirth(boolean valid) {
            super("validDateOfBirth", j1.a_2.class);
            this.valid = valid;
        }

        @Override
        public void a(AuthProfileView view) {
            view.setBirthDateValid(valid);
        }
    }

    @Override
    public void setBirthDateValid(boolean valid) {
        ValidDateOfBirth validDateOfBirth = new ValidDateOfBirth(valid);

        j.b(validDateOfBirth);

        if (k == null || k.isEmpty()) {
            return;
        }

        for (AuthProfileView view : k) {
            view.setBirthDateValid(valid);
        }

        j.a(validDateOfBirth);
    }

    /**
     * Replays setPlaceOfBirthValid under the "validPlaceOfBirth" tag.
     */
    public class ValidPlaceOfBirth extends b_2<AuthProfileView> {
        public final boolean valid;

        ValidPlaceOfBirth(boolean valid) {
            super("validPlaceOfBirth", j1.a_2.class);
            this.valid = valid;
        }

        @Override
        public void a(AuthProfileView view) {
            view.setPlaceOfBirthValid(valid);
        }
    }

    @Override
    public void setPlaceOfBirthValid(boolean valid) {
        ValidPlaceOfBirth validPlaceOfBirth = new ValidPlaceOfBirth(valid);

        j.b(validPlaceOfBirth);

        if (k == null || k.isEmpty()) {
            return;
        }

        for (AuthProfileView view : k) {
            view.setPlaceOfBirthValid(valid);
        }

        j.a(validPlaceOfBirth);
    }

    /**
     * Replays setInnValid under the "validInn" tag with j1.a_2.class.
     */
    public class ValidInn extends b_2<AuthProfileView> {
        public final boolean valid;

        ValidInn(boolean valid) {
            super("validInn", j1.a_2.class);
            this.valid = valid;
        }

        @Override
        public void a(AuthProfileView view) {
            view.setInnValid(valid);
        }
    }

    @Override
    public void setInnValid(boolean valid) {
        ValidInn validInn = new ValidInn(valid);

        j.b(validInn);

        if (k == null || k.isEmpty()) {
            return;
        }

        for (AuthProfileView view : k) {
            view.setInnValid(valid);
        }

        j.a(validInn);
    }

    /**
     * Replays setPassportNumberValid with the stored flag.
     */
    public class ValidPassportNumber extends b_2<AuthProfileView> {
        public final boolean valid;

        ValidPassportNumber(boolean valid) {
            super("validPassportNumber", j1.a_2.class);
            this.valid = valid;
        }

        @Override
        public void a(AuthProfileView view) {
            view.setPassportNumberValid(valid);
        }
    }

    @Override
    public void setPassportNumberValid(boolean valid) {
        ValidPassportNumber validPassportNumber = new ValidPassportNumber(valid);

        j.b(validPassportNumber);

        if (k == null || k.isEmpty()) {
            return;
        }

        for (AuthProfileView view : k) {
            view.setPassportNumberValid(valid);
        }

        j.a(validPassportNumber);
    }

    /**
     * Replays setPassportDateValid; this flag is separate from the Calendar sent by
     * UpdatePassportDate.
     */
    public class ValidPassportDate extends b_2<AuthProfileView> {
        public final boolean valid;

        ValidPassportDate(boolean valid) {
            super("validPassportDate", j1.a_2.class);
            this.valid = valid;
        }

        @Override
        public void a(AuthProfileView view) {
            view.setPassportDateValid(valid);
        }
    }

    @Override
    public void setPassportDateValid(boolean valid) {
        ValidPassportDate validPassportDate = new ValidPassportDate(valid);

        j.b(validPassportDate);

        if (k == null || k.isEmpty()) {
            return;
        }

        for (AuthProfileView view : k) {
            view.setPassportDateValid(valid);
        }

        j.a(validPassportDate);
    }

    /**
     * Replays setIssuedByValid under the "validIssuedBy" tag.
     */
    public class ValidIssuedBy extends b_2<AuthProfileView> {
        public final boolean valid;

        ValidIssuedBy(boolean valid) {
            super("validIssuedBy", j1.a_2.class);
            this.valid = valid;
        }

        @Override
        public void a(AuthProfileView view) {
            view.setIssuedByValid(valid);
        }
    }

    @Override
    public void setIssuedByValid(boolean valid) {
        ValidIssuedBy validIssuedBy = new ValidIssuedBy(valid);

        j.b(validIssuedBy);

        if (k == null || k.isEmpty()) {
            return;
        }

        for (AuthProfileView view : k) {
            view.setIssuedByValid(valid);
        }

        j.a(validIssuedBy);
    }

    /**
     * Replays setDepartmentCodeValid; last of the per-field validity commands, all of which use
     * j1.a_2.class.
     */
    public class ValidDepartmentCode extends b_2<AuthProfileView> {
        public final boolean valid;

        ValidDepartmentCode(boolean valid) {
            super("validDepartmentCode", j1.a_2.class);
            this.valid = valid;
        }

        @Override
        public void a(AuthProfileView view) {
            view.setDepartmentCodeValid(valid);
        }
    }

    @Override
    public void setDepartmentCodeValid(boolean valid) {
        ValidDepartmentCode validDepartmentCode = new ValidDepartmentCode(valid);

        j.b(validDepartmentCode);

        if (k == null || k.isEmpty()) {
            return;
        }

        for (AuthProfileView view : k) {
            view.setDepartmentCodeValid(valid);
        }

        // As in every method here, this runs only after each view in k has received
        // setDepartmentCodeValid.
        j.a(validDepartmentCode);
    }
}
