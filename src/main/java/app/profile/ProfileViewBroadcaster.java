/*
 * Fans each SettingsView call out to every view held in k and records the call as a command that
 * can repeat it later. Each public method builds its command and passes it to j.b. Then, only when
 * k is non-null and non-empty, it calls the same method on every view in iteration order and
 * passes the command to j.a. The inner command classes keep the call's arguments in final fields,
 * and each one's a(view) invokes exactly one SettingsView method with them.
 */
package app.profile;


import j1.a_2;
import j1.c_2;

/**
 * ViewState for SettingsView.
 */
public class ProfileViewBroadcaster extends i1.a_2<SettingsView> implements SettingsView {
    /**
     * Set send log item visibility.
     */
    @Override
    public void setSendLogVisible(boolean visible) {
        // Example: setSendLogVisible(true) with k holding one view gives j.b the command, calls
        // setSendLogVisible(true) on that view, then gives j.a the same command; with k null or
        // empty, the view call and j.a are both skipped.
        SetupVisibilityItemSendLogCommand command = new SetupVisibilityItemSendLogCommand(visible);
        j.b(command);

        // A null k and an empty k are both treated as having no views, and j.b has already
        // received the command in either case.
        if (k != null) {
            if (!k.isEmpty()) {
                for (SettingsView view : k) {
                    view.setSendLogVisible(visible);
                }

                // Reached only after every view has returned normally; an exception from a view
                // skips this line.
                j.a(command);
            }
        }
    }

    /**
     * Show short error toast.
     */
    @Override
    public void showError(String error) {
        ToastShortCommand command = new ToastShortCommand(error);
        j.b(command);

        // error is not checked, so null reaches the command and the views as it is.
        if (k != null) {
            if (!k.isEmpty()) {
                for (SettingsView view : k) {
                    view.showError(error);
                }

                j.a(command);
            }
        }
    }

    /**
     * Navigate to profile.
     */
    @Override
    public void goBack() {
        ToProfileCommand command = new ToProfileCommand();
        j.b(command);

        // ToProfileCommand carries no data and replays as goBack.
        if (k != null) {
            if (!k.isEmpty()) {
                for (SettingsView view : k) {
                    view.goBack();
                }

                j.a(command);
            }
        }
    }

    /**
     * Navigate to auth screen.
     */
    @Override
    public void hideProgress() {
        // Builds a ToAuthScreenCommand, whose replay calls hideProgress, the same method the loop
        // below calls.
        ToAuthScreenCommand command = new ToAuthScreenCommand();
        j.b(command);

        if (k != null) {
            if (!k.isEmpty()) {
                for (SettingsView view : k) {
                    view.hideProgress();
                }

                j.a(command);
            }
        }
    }

    /**
     * Open personal data screen.
     */
    @Override
    public void showHelp() {
        // ToPersonalDataCommand replays as showHelp, so a replay repeats exactly the direct call
        // below.
        ToPersonalDataCommand command = new ToPersonalDataCommand();
        j.b(command);

        if (k != null) {
            if (!k.isEmpty()) {
                for (SettingsView view : k) {
                    view.showHelp();
                }

                j.a(command);
            }
        }
    }

    /**
     * Update theme selector.
     */
    @Override
    public void setDarkThemeChecked(boolean isChecked) {
        // UpdateThemeSelectorCommand stores isChecked in its field named enabled, and the replay
        // passes it to setDarkThemeChecked.
        UpdateThemeSelectorCommand command = new UpdateThemeSelectorCommand(isChecked);
        j.b(command);

        // The checked state reaches the views before j.a sees the command, the same order as in
        // the other methods.
        if (k != null) {
            if (!k.isEmpty()) {
                for (SettingsView view : k) {
                    view.setDarkThemeChecked(isChecked);
                }

                j.a(command);
            }
        }
    }

    /**
     * Show user phone number.
     */
    @Override
    public void showLoginNumber(String loginPhone) {
        // loginPhone is forwarded unchanged, with no formatting or null check here.
        SetupUserPhoneNumberCommand command = new SetupUserPhoneNumberCommand(loginPhone);
        j.b(command);

        if (k != null) {
            if (!k.isEmpty()) {
                for (SettingsView view : k) {
                    view.showLoginNumber(loginPhone);
                }

                j.a(command);
            }
        }
    }

    /**
     * Send log.
     */
    @Override
    public void scanLogFile() {
        // SendLogCommand carries no data, so each replay calls scanLogFile with nothing to
        // restore.
        SendLogCommand command = new SendLogCommand();
        j.b(command);

        if (k != null) {
            if (!k.isEmpty()) {
                for (SettingsView view : k) {
                    view.scanLogFile();
                }

                j.a(command);
            }
        }
    }

    /**
     * Navigate to close wallet screen.
     */
    @Override
    public void openFeedback() {
        // ToCloseWalletScreenCommand replays as openFeedback.
        ToCloseWalletScreenCommand command = new ToCloseWalletScreenCommand();
        j.b(command);

        if (k != null) {
            if (!k.isEmpty()) {
                for (SettingsView view : k) {
                    view.openFeedback();
                }

                j.a(command);
            }
        }
    }

    @Override
    public void setLoading(boolean loading) {
        // The loading flag is stored in ShowProgressCommand's visible field and replayed through
        // setLoading.
        ShowProgressCommand command = new ShowProgressCommand(loading);
        j.b(command);

        // For two views v1 and v2 in k, setLoading(false) calls v1 and then v2 in k's iteration
        // order before j.a gets the command.
        if (k != null) {
            if (!k.isEmpty()) {
                for (SettingsView view : k) {
                    view.setLoading(loading);
                }

                j.a(command);
            }
        }
    }

    /**
     * Open phone edit.
     */
    @Override
    public void openAbout() {
        // OpenPhoneEditCommand replays as openAbout.
        OpenPhoneEditCommand command = new OpenPhoneEditCommand();
        j.b(command);

        if (k != null) {
            if (!k.isEmpty()) {
                for (SettingsView view : k) {
                    view.openAbout();
                }

                j.a(command);
            }
        }
    }

    /**
     * Update notification selector.
     */
    @Override
    public void setPushChecked(boolean isChecked) {
        UpdateNotificationSelectorCommand command = new UpdateNotificationSelectorCommand(isChecked);
        j.b(command);

        if (k != null) {
            if (!k.isEmpty()) {
                for (SettingsView view : k) {
                    view.setPushChecked(isChecked);
                }

                j.a(command);
            }
        }
    }

    @Override
    public void showToast(String message) {
        ToastLongCommand command = new ToastLongCommand(message);
        j.b(command);

        // showToast keeps the same order: j.b first, then the views, then j.a last, only when a
        // view was present.
        if (k != null) {
            if (!k.isEmpty()) {
                for (SettingsView view : k) {
                    view.showToast(message);
                }

                j.a(command);
            }
        }
    }

    @Override
    public void dismiss() {
        // ShowNoInternetConnectionErrorCommand replays as dismiss, matching the direct call below.
        ShowNoInternetConnectionErrorCommand command = new ShowNoInternetConnectionErrorCommand();
        j.b(command);

        if (k != null) {
            if (!k.isEmpty()) {
                for (SettingsView view : k) {
                    view.dismiss();
                }

                j.a(command);
            }
        }
    }

    /*
     * Commands.
     */

    public class SetupVisibilityItemSendLogCommand extends i1.b_2<SettingsView> {
        public final boolean visible;

        SetupVisibilityItemSendLogCommand(boolean visible) {
            // The commands that pass a_2 to super are this one, UpdateThemeSelectorCommand,
            // SetupUserPhoneNumberCommand and ShowProgressCommand; every other command here passes
            // c_2.
            super("setupVisibilityItemSendLog", a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(SettingsView viewObject) {
            // The replay passes the stored flag to setSendLogVisible.
            viewObject.setSendLogVisible(visible);
        }
    }

    public class ToastShortCommand extends i1.b_2<SettingsView> {
        /**
         * The stored error text; a replay passes it to showError.
         */
        public final String error;

        ToastShortCommand(String error) {
            super("toastShort", c_2.class);
            this.error = error;
        }

        @Override
        public void a(SettingsView viewObject) {
            viewObject.showError(error);
        }
    }

    public class ToProfileCommand extends i1.b_2<SettingsView> {
        ToProfileCommand() {
            super("toProfile", c_2.class);
        }

        @Override
        public void a(SettingsView viewObject) {
            viewObject.goBack();
        }
    }

    public class ToAuthScreenCommand extends i1.b_2<SettingsView> {
        /**
         * Has no fields, so every instance replays hideProgress.
         */
        ToAuthScreenCommand() {
            super("toAuthScreen", c_2.class);
        }

        @Override
        public void a(SettingsView viewObject) {
            viewObject.hideProgress();
        }
    }

    public class ToPersonalDataCommand extends i1.b_2<SettingsView> {
        ToPersonalDataCommand() {
            super("toPersonalData", c_2.class);
        }

        @Override
        public void a(SettingsView viewObject) {
            viewObject.showHelp();
        }
    }

    public class UpdateThemeSelectorCommand extends i1.b_2<SettingsView> {
        /**
         * Holds the checked argument; a replay hands it to setDarkThemeChecked.
         */
        public final boolean enabled;

        UpdateThemeSelectorCommand(boolean checked) {
            super("updateThemeSelector", a_2.class);
            this.enabled = checked;
        }

        @Override
        public void a(SettingsView viewObject) {
            viewObject.setDarkThemeChecked(enabled);
        }
    }

    public class ShowNoInternetConnectionErrorCommand extends i1.b_2<SettingsView> {
        /**
         * Takes no arguments, so every instance replays the same dismiss call.
         */
        ShowNoInternetConnectionErrorCommand() {
            super("showNoInternetConnectionError", c_2.class);
        }

        @Override
        public void a(SettingsView viewObject) {
            viewObject.dismiss();
        }
    }

    public class SetupUserPhoneNumberCommand extends i1.b_2<SettingsView> {
        /**
         * Stored as given, so a replay shows the same string the original call received.
         */
        public final String phoneNumber;

        SetupUserPhoneNumberCommand(String phoneNumber) {
            super("setupUserPhoneNumber", a_2.class);
            this.phoneNumber = phoneNumber;
        }

        @Override
        public void a(SettingsView viewObject) {
            viewObject.showLoginNumber(phoneNumber);
        }
    }

    public class SendLogCommand extends i1.b_2<SettingsView> {
        SendLogCommand() {
            super("sendLog", c_2.class);
        }

        @Override
        public void a(SettingsView viewObject) {
            viewObject.scanLogFile();
        }
    }

    public class ToCloseWalletScreenCommand extends i1.b_2<SettingsView> {
        ToCloseWalletScreenCommand() {
            // Has no fields; the replay calls openFeedback.
            super("toCloseWalletScreen", c_2.class);
        }

        @Override
        public void a(SettingsView viewObject) {
            viewObject.openFeedback();
        }
    }

    public class ShowProgressCommand extends i1.b_2<SettingsView> {
        /**
         * Holds the loading argument passed to the constructor.
         */
        public final boolean visible;

        ShowProgressCommand(boolean loading) {
            super("showProgress", a_2.class);
            this.visible = loading;
        }

        @Override
        public void a(SettingsView viewObject) {
            viewObject.setLoading(visible);
        }
    }

    public class OpenPhoneEditCommand extends i1.b_2<SettingsView> {
        OpenPhoneEditCommand() {
            super("openPhoneEdit", c_2.class);
        }

        @Override
        public void a(SettingsView viewObject) {
            viewObject.openAbout();
        }
    }

    public class UpdateNotificationSelectorCommand extends i1.b_2<SettingsView> {
        /**
         * Holds the checked argument for setPushChecked on replay.
         */
        public final boolean enabled;

        UpdateNotificationSelectorCommand(boolean checked) {
            // Passes c_2 to super, unlike UpdateThemeSelectorCommand, which passes a_2.
            super("updateNotificationSelector", c_2.class);
            this.enabled = checked;
        }

        @Override
        public void a(SettingsView viewObject) {
            viewObject.setPushChecked(enabled);
        }
    }

    public class ToastLongCommand extends i1.b_2<SettingsView> {
        /**
         * Holds the long toast text; same shape as ToastShortCommand, but replayed through
         * showToast.
         */
        public final String message;

        ToastLongCommand(String message) {
            super("toastLong", c_2.class);
            this.message = message;
        }

        @Override
        public void a(SettingsView viewObject) {
            viewObject.showToast(message);
        }
    }

}
