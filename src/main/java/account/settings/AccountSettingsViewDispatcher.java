package account.settings;

import app.mvp.viewstate.ViewCommand;
import app.mvp.viewstate.ViewStateFactory;
import app.mvp.viewstate.strategy.OneExecutionStrategy;
import app.mvp.viewstate.strategy.SingleStateStrategy;

import com.daltario.android.model.db.client.AccountTypeLimitRealm;
import com.daltario.android.model.db.client.ClientGroupRealm;
import com.daltario.android.model.db.client.UserRealm;

import java.util.Set;

/**
 * Передаёт команды подключённым представлениям и хранит их в очереди команд
 */
@SuppressWarnings("unchecked")
public class AccountSettingsViewDispatcher extends ViewStateFactory<ProfileView> implements ProfileView {
    /**
     * Each method enqueues its command, calls the same method on every attached view, then
     * dequeues. With a null or empty view set, nothing is delivered and the command remains in
     * commandQueue.
     */
    @Override
    public void showBiometricSettings() {
        SetupVisibilityBiometricSettingsCommand command = new SetupVisibilityBiometricSettingsCommand();
        commandQueue.enqueue(command);

        Set<ProfileView> local = views;
        if (local != null && !local.isEmpty()) {
            for (ProfileView view : views) {
                view.showBiometricSettings();
            }
            // Reached only after every attached view has run the call. An exception from a view
            // skips the dequeue and leaves the command queued.
            commandQueue.dequeue(command);
        }
    }

    @Override
    public void showError(String error) {
        ToastShortCommand command = new ToastShortCommand(error);
        commandQueue.enqueue(command);

        Set<ProfileView> local = views;
        if (local != null && !local.isEmpty()) {
            for (ProfileView view : views) {
                view.showError(error);
            }
            commandQueue.dequeue(command);
        }
    }

    /**
     * hideProgress is queued as ToAuthScreenCommand. Its apply calls hideProgress, the same effect
     * as the direct call.
     */
    @Override
    public void hideProgress() {
        ToAuthScreenCommand command = new ToAuthScreenCommand();
        commandQueue.enqueue(command);

        Set<ProfileView> local = views;
        if (local != null && !local.isEmpty()) {
            for (ProfileView view : views) {
                view.hideProgress();
            }
            commandQueue.dequeue(command);
        }
    }

    /**
     * The UserRealm is stored as given, without a copy or a null check.
     */
    @Override
    public void showUser(UserRealm user) {
        SetupUserDataCommand command = new SetupUserDataCommand(user);
        commandQueue.enqueue(command);

        Set<ProfileView> local = views;
        if (local != null && !local.isEmpty()) {
            for (ProfileView view : views) {
                view.showUser(user);
            }
            commandQueue.dequeue(command);
        }
    }

    /**
     * openDetails is queued as ToChangePinCommand, whose apply calls openDetails.
     */
    @Override
    public void openDetails() {
        ToChangePinCommand command = new ToChangePinCommand();
        commandQueue.enqueue(command);

        Set<ProfileView> local = views;
        if (local != null && !local.isEmpty()) {
            for (ProfileView view : views) {
                view.openDetails();
            }
            commandQueue.dequeue(command);
        }
    }

    /**
     * Both objects are passed through as given. Either may be null, since nothing here checks
     * them.
     */
    @Override
    public void showLimits(ClientGroupRealm clientGroup, AccountTypeLimitRealm limit) {
        SetupLimitsCommand command = new SetupLimitsCommand(clientGroup, limit);
        commandQueue.enqueue(command);

        Set<ProfileView> local = views;
        if (local != null && !local.isEmpty()) {
            for (ProfileView view : views) {
                view.showLimits(clientGroup, limit);
            }
            commandQueue.dequeue(command);
        }
    }

    @Override
    public void setBiometricState(boolean biometricEnabled) {
        UpdateBiometricSelectorCommand command = new UpdateBiometricSelectorCommand(biometricEnabled);
        commandQueue.enqueue(command);

        Set<ProfileView> local = views;
        if (local != null && !local.isEmpty()) {
            for (ProfileView view : views) {
                view.setBiometricState(biometricEnabled);
            }
            commandQueue.dequeue(command);
        }
    }

    @Override
    public void setLoading(boolean isProgress) {
        ShowProgressCommand command = new ShowProgressCommand(isProgress);
        commandQueue.enqueue(command);

        Set<ProfileView> local = views;
        if (local != null && !local.isEmpty()) {
            for (ProfileView view : views) {
                view.setLoading(isProgress);
            }
            commandQueue.dequeue(command);
        }
    }

    /**
     * openBalance is queued as ToChangeEmailCommand, whose apply calls openBalance.
     */
    @Override
    public void openBalance() {
        ToChangeEmailCommand command = new ToChangeEmailCommand();
        commandQueue.enqueue(command);

        Set<ProfileView> local = views;
        if (local != null && !local.isEmpty()) {
            for (ProfileView view : views) {
                view.openBalance();
            }
            commandQueue.dequeue(command);
        }
    }

    @Override
    public void showToast(String message) {
        ToastLongCommand command = new ToastLongCommand(message);
        commandQueue.enqueue(command);

        Set<ProfileView> local = views;
        if (local != null && !local.isEmpty()) {
            for (ProfileView view : views) {
                view.showToast(message);
            }
            commandQueue.dequeue(command);
        }
    }

    /**
     * dismiss is queued as ShowNoInternetErrorCommand, whose apply calls dismiss.
     */
    @Override
    public void dismiss() {
        ShowNoInternetErrorCommand command = new ShowNoInternetErrorCommand();
        commandQueue.enqueue(command);

        Set<ProfileView> local = views;
        if (local != null && !local.isEmpty()) {
            for (ProfileView view : views) {
                view.dismiss();
            }
            commandQueue.dequeue(command);
        }
    }

    /**
     * Each command stores the call's arguments in final fields and repeats the call in apply. The
     * constructor passes ViewCommand a tag string and a strategy class.
     */
    public class SetupUserDataCommand extends ViewCommand<ProfileView> {
        public final UserRealm user;

        SetupUserDataCommand(UserRealm user) {
            // SingleStateStrategy is used for user data, limits, biometric visibility, the
            // biometric selector and progress.
            super("setupUserData", SingleStateStrategy.class);
            this.user = user;
        }

        @Override
        public void apply(ProfileView view) {
            view.showUser(user);
        }
    }

    public class ToastShortCommand extends ViewCommand<ProfileView> {
        public final String error;

        ToastShortCommand(String error) {
            // OneExecutionStrategy is used for toasts, hideProgress, openDetails, openBalance and
            // dismiss.
            super("toastShort", OneExecutionStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(ProfileView view) {
            view.showError(error);
        }
    }

    public class ToChangeEmailCommand extends ViewCommand<ProfileView> {
        ToChangeEmailCommand() {
            super("toChangeEmail", OneExecutionStrategy.class);
        }

        @Override
        public void apply(ProfileView view) {
            view.openBalance();
        }
    }

    public class SetupLimitsCommand extends ViewCommand<ProfileView> {
        public final ClientGroupRealm clientGroup;
        public final AccountTypeLimitRealm limit;

        SetupLimitsCommand(ClientGroupRealm clientGroup, AccountTypeLimitRealm limit) {
            super("setupLimits", SingleStateStrategy.class);
            this.clientGroup = clientGroup;
            this.limit = limit;
        }

        @Override
        public void apply(ProfileView view) {
            view.showLimits(clientGroup, limit);
        }
    }

    public class ToAuthScreenCommand extends ViewCommand<ProfileView> {
        ToAuthScreenCommand() {
            super("toAuthScreen", OneExecutionStrategy.class);
        }

        @Override
        public void apply(ProfileView view) {
            view.hideProgress();
        }
    }

    public class ToChangePinCommand extends ViewCommand<ProfileView> {
        ToChangePinCommand() {
            super("toChangePin", OneExecutionStrategy.class);
        }

        @Override
        public void apply(ProfileView view) {
            view.openDetails();
        }
    }

    public class SetupVisibilityBiometricSettingsCommand extends ViewCommand<ProfileView> {
        /**
         * Carries no arguments. apply only repeats showBiometricSettings.
         */
        SetupVisibilityBiometricSettingsCommand() {
            super("setupVisibilityBiometricSettings", SingleStateStrategy.class);
        }

        @Override
        public void apply(ProfileView view) {
            view.showBiometricSettings();
        }
    }

    public class ShowProgressCommand extends ViewCommand<ProfileView> {
        public final boolean isProgress;

        ShowProgressCommand(boolean isProgress) {
            super("showProgress", SingleStateStrategy.class);
            this.isProgress = isProgress;
        }

        @Override
        public void apply(ProfileView view) {
            view.setLoading(isProgress);
        }
    }

    public class UpdateBiometricSelectorCommand extends ViewCommand<ProfileView> {
        public final boolean biometricEnabled;

        UpdateBiometricSelectorCommand(boolean biometricEnabled) {
            super("updateBiometricSelector", SingleStateStrategy.class);
            this.biometricEnabled = biometricEnabled;
        }

        @Override
        public void apply(ProfileView view) {
            view.setBiometricState(biometricEnabled);
        }
    }

    public class ToastLongCommand extends ViewCommand<ProfileView> {
        public final String message;

        ToastLongCommand(String message) {
            super("toastLong", OneExecutionStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ProfileView view) {
            view.showToast(message);
        }
    }

    public class ShowNoInternetErrorCommand extends ViewCommand<ProfileView> {
        ShowNoInternetErrorCommand() {
            super("showNoInternetConnectionError", OneExecutionStrategy.class);
        }

        @Override
        public void apply(ProfileView view) {
            view.dismiss();
        }
    }
}
