/*
 * Implements ProfileView by wrapping every call in a command object that stores the call's
 * arguments and whose a method repeats that call on a given ProfileView. Each method hands its
 * command to j.b first; then, only when the view set k is non-null and non-empty, it calls the
 * same method on every view in k and afterwards passes the command to j.a. With no views attached,
 * j.b is the command's only destination. The command classes are inner, not static, so each holds
 * a reference to the dispatcher that created it.
 */
package account.settings;


import com.daltario.android.model.db.client.AccountTypeLimitRealm;
import com.daltario.android.model.db.client.ClientGroupRealm;
import com.daltario.android.model.db.client.UserRealm;

import java.util.Set;

/**
 * Передаёт команды подключённым представлениям и хранит их в очереди команд
 */
@SuppressWarnings("unchecked")
public class AccountSettingsViewDispatcher extends i1.a_2<ProfileView> implements ProfileView {
    /**
     * The order is fixed: j.b sees the command before any view runs, and j.a sees it only after
     * the loop finishes; if a view throws, the exception leaves the method and j.a is skipped.
     */
    @Override
    public void showBiometricSettings() {
        SetupVisibilityBiometricSettingsCommand command = new SetupVisibilityBiometricSettingsCommand();
        j.b(command);

        // Without the null check, iterating a null k would throw NullPointerException; the empty
        // check also keeps j.a from being called when no view is attached.
        Set<ProfileView> local = k;
        if (local != null && !local.isEmpty()) {
            for (ProfileView view : k) {
                view.showBiometricSettings();
            }
            j.a(command);
        }
    }

    /**
     * The error text, null included, is stored and forwarded unchanged, and a later a call on
     * ToastShortCommand delivers the same string to showError.
     */
    @Override
    public void showError(String error) {
        ToastShortCommand command = new ToastShortCommand(error);
        j.b(command);

        Set<ProfileView> local = k;
        if (local != null && !local.isEmpty()) {
            for (ProfileView view : k) {
                view.showError(error);
            }
            j.a(command);
        }
    }

    /**
     * The command built here is a ToAuthScreenCommand, and its a method calls hideProgress, so
     * direct and repeated delivery reach the same view method.
     */
    @Override
    public void hideProgress() {
        ToAuthScreenCommand command = new ToAuthScreenCommand();
        j.b(command);

        Set<ProfileView> local = k;
        if (local != null && !local.isEmpty()) {
            for (ProfileView view : k) {
                view.hideProgress();
            }
            j.a(command);
        }
    }

    /**
     * Only the UserRealm reference goes into the command, so a later a call passes the same
     * object, not a copy taken at this point.
     */
    @Override
    public void showUser(UserRealm user) {
        SetupUserDataCommand command = new SetupUserDataCommand(user);
        j.b(command);

        Set<ProfileView> local = k;
        if (local != null && !local.isEmpty()) {
            for (ProfileView view : k) {
                view.showUser(user);
            }
            j.a(command);
        }
    }

    @Override
    public void openDetails() {
        ToChangePinCommand command = new ToChangePinCommand();
        j.b(command);

        Set<ProfileView> local = k;
        if (local != null && !local.isEmpty()) {
            for (ProfileView view : k) {
                view.openDetails();
            }
            j.a(command);
        }
    }

    /**
     * Both arguments travel together in one command, so a repeat delivers the group and its limit
     * as a pair.
     */
    @Override
    public void showLimits(ClientGroupRealm clientGroup, AccountTypeLimitRealm limit) {
        SetupLimitsCommand command = new SetupLimitsCommand(clientGroup, limit);
        j.b(command);

        Set<ProfileView> local = k;
        if (local != null && !local.isEmpty()) {
            for (ProfileView view : k) {
                view.showLimits(clientGroup, limit);
            }
            j.a(command);
        }
    }

    /**
     * The boolean is copied into the command's final field, e.g. false stays false however often a
     * is called.
     */
    @Override
    public void setBiometricState(boolean biometricEnabled) {
        UpdateBiometricSelectorCommand command = new UpdateBiometricSelectorCommand(biometricEnabled);
        j.b(command);

        Set<ProfileView> local = k;
        if (local != null && !local.isEmpty()) {
            for (ProfileView view : k) {
                view.setBiometricState(biometricEnabled);
            }
            j.a(command);
        }
    }

    @Override
    public void setLoading(boolean isProgress) {
        ShowProgressCommand command = new ShowProgressCommand(isProgress);
        j.b(command);

        Set<ProfileView> local = k;
        if (local != null && !local.isEmpty()) {
            for (ProfileView view : k) {
                view.setLoading(isProgress);
            }
            j.a(command);
        }
    }

    /**
     * Delivered through ToChangeEmailCommand, whose a method calls openBalance on the view.
     */
    @Override
    public void openBalance() {
        ToChangeEmailCommand command = new ToChangeEmailCommand();
        j.b(command);

        Set<ProfileView> local = k;
        if (local != null && !local.isEmpty()) {
            for (ProfileView view : k) {
                view.openBalance();
            }
            j.a(command);
        }
    }

    /**
     * Mirrors showError but builds ToastLongCommand, tagged "toastLong", and calls showToast.
     */
    @Override
    public void showToast(String message) {
        ToastLongCommand command = new ToastLongCommand(message);
        j.b(command);

        Set<ProfileView> local = k;
        if (local != null && !local.isEmpty()) {
            for (ProfileView view : k) {
                view.showToast(message);
            }
            j.a(command);
        }
    }

    /**
     * Delivered through ShowNoInternetErrorCommand, whose a method calls dismiss.
     */
    @Override
    public void dismiss() {
        ShowNoInternetErrorCommand command = new ShowNoInternetErrorCommand();
        j.b(command);

        Set<ProfileView> local = k;
        if (local != null && !local.isEmpty()) {
            for (ProfileView view : k) {
                view.dismiss();
            }
            j.a(command);
        }
    }

    /**
     * Passes the tag "setupUserData" and j1.a_2.class to super; the limits, biometric visibility,
     * progress and biometric selector commands also pass j1.a_2.class, while the other six
     * commands pass j1.c_2.class.
     */
    public class SetupUserDataCommand extends i1.b_2<ProfileView> {
        public final UserRealm user;

        SetupUserDataCommand(UserRealm user) {
            super("setupUserData", j1.a_2.class);
            this.user = user;
        }

        @Override
        public void a(ProfileView view) {
            view.showUser(user);
        }
    }

    /**
     * The field is named error and a hands it to showError, matching the dispatcher method that
     * builds this command.
     */
    public class ToastShortCommand extends i1.b_2<ProfileView> {
        public final String error;

        ToastShortCommand(String error) {
            super("toastShort", j1.c_2.class);
            this.error = error;
        }

        @Override
        public void a(ProfileView view) {
            view.showError(error);
        }
    }

    public class ToChangeEmailCommand extends i1.b_2<ProfileView> {
        ToChangeEmailCommand() {
            super("toChangeEmail", j1.c_2.class);
        }

        @Override
        public void a(ProfileView view) {
            view.openBalance();
        }
    }

    /**
     * Holds both references, set once in the constructor; a passes them in the same order
     * showLimits received them.
     */
    public class SetupLimitsCommand extends i1.b_2<ProfileView> {
        public final ClientGroupRealm clientGroup;
        public final AccountTypeLimitRealm limit;

        SetupLimitsCommand(ClientGroupRealm clientGroup, AccountTypeLimitRealm limit) {
            super("setupLimits", j1.a_2.class);
            this.clientGroup = clientGroup;
            this.limit = limit;
        }

        @Override
        public void a(ProfileView view) {
            view.showLimits(clientGroup, limit);
        }
    }

    public class ToAuthScreenCommand extends i1.b_2<ProfileView> {
        ToAuthScreenCommand() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(ProfileView view) {
            view.hideProgress();
        }
    }

    public class ToChangePinCommand extends i1.b_2<ProfileView> {
        ToChangePinCommand() {
            super("toChangePin", j1.c_2.class);
        }

        @Override
        public void a(ProfileView view) {
            view.openDetails();
        }
    }

    /**
     * Carries no data, so every instance repeats the same argument-free showBiometricSettings
     * call.
     */
    public class SetupVisibilityBiometricSettingsCommand extends i1.b_2<ProfileView> {
        SetupVisibilityBiometricSettingsCommand() {
            super("setupVisibilityBiometricSettings", j1.a_2.class);
        }

        @Override
        public void a(ProfileView view) {
            view.showBiometricSettings();
        }
    }

    public class ShowProgressCommand extends i1.b_2<ProfileView> {
        public final boolean isProgress;

        ShowProgressCommand(boolean isProgress) {
            super("showProgress", j1.a_2.class);
            this.isProgress = isProgress;
        }

        @Override
        public void a(ProfileView view) {
            view.setLoading(isProgress);
        }
    }

    /**
     * The final flag fixes each instance's value, so a different selector state needs a new
     * command from setBiometricState.
     */
    public class UpdateBiometricSelectorCommand extends i1.b_2<ProfileView> {
        public final boolean biometricEnabled;

        UpdateBiometricSelectorCommand(boolean biometricEnabled) {
            super("updateBiometricSelector", j1.a_2.class);
            this.biometricEnabled = biometricEnabled;
        }

        @Override
        public void a(ProfileView view) {
            view.setBiometricState(biometricEnabled);
        }
    }

    public class ToastLongCommand extends i1.b_2<ProfileView> {
        public final String message;

        ToastLongCommand(String message) {
            super("toastLong", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(ProfileView view) {
            view.showToast(message);
        }
    }

    /**
     * Its tag "showNoInternetConnectionError" differs from the class name; a calls dismiss and
     * needs no stored data.
     */
    public class ShowNoInternetErrorCommand extends i1.b_2<ProfileView> {
        ShowNoInternetErrorCommand() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(ProfileView view) {
            view.dismiss();
        }
    }
}
