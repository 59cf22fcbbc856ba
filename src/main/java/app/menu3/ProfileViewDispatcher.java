package app.menu3;

import i1.MvpViewState;
import i1.ViewCommand;

import java.io.File;
import java.util.Set;

// Records each command in the view state and forwards it to every attached view.
public class ProfileViewDispatcher extends MvpViewState<AvatarView> implements AvatarView {

    /**
     * Every method below follows the same order: build the command, hand it to beforeApply,
     * forward the call to each view in k, then hand it to afterApply.
     */
    @Override
    public void setLoading(boolean loading) {
        ViewCommand<AvatarView> command = new ProfileViewDispatcher.ShowProgressCommand(loading);
        // beforeApply always receives the command, even when no view is attached. Only the loop
        // and afterApply are skipped when k is null or empty.
        j.beforeApply(command);
        if (this.k != null && !this.k.isEmpty()) {
            Set viewSet = this.k;

            // The unchecked cast assumes every element of k is an AvatarView. Any other element
            // throws ClassCastException here, after beforeApply has already run.
            for (AvatarView view : (Set<AvatarView>) viewSet) {
                view.setLoading(loading);
            }

            // Runs once, after all views in k have received the call, not once per view.
            j.afterApply(command);
        }
    }

    @Override
    public void setAvatarVisible(boolean state) {
        // setAvatarVisible is recorded under OpenAvatarMenuDialogCommand, which keeps the flag and
        // passes it back to setAvatarVisible.
        ViewCommand<AvatarView> command = new ProfileViewDispatcher.OpenAvatarMenuDialogCommand(state);
        j.beforeApply(command);
        if (this.k != null && !this.k.isEmpty()) {
            Set viewSet = this.k;

            for (AvatarView view : (Set<AvatarView>) viewSet) {
                view.setAvatarVisible(state);
            }

            j.afterApply(command);
        }
    }

    @Override
    public void showToast(String text) {
        ViewCommand<AvatarView> command = new ProfileViewDispatcher.ToastLongCommand(text);
        j.beforeApply(command);
        if (this.k != null && !this.k.isEmpty()) {
            Set viewSet = this.k;

            for (AvatarView view : (Set<AvatarView>) viewSet) {
                view.showToast(text);
            }

            j.afterApply(command);
        }
    }

    @Override
    public void showError(String errorMessage) {
        ToastShortMessageCommand command = new ProfileViewDispatcher.ToastShortMessageCommand(errorMessage);
        j.beforeApply(command);
        if (this.k != null && !this.k.isEmpty()) {
            Set viewSet = this.k;

            for (AvatarView view : (Set<AvatarView>) viewSet) {
                view.showError(errorMessage);
            }

            j.afterApply(command);
        }
    }

    @Override
    public void hideProgress() {
        // hideProgress is recorded under ProfileToAuthScreenCommand, whose apply calls
        // hideProgress again. The tag string does not select the view method.
        ViewCommand<AvatarView> command = new ProfileViewDispatcher.ProfileToAuthScreenCommand();
        j.beforeApply(command);
        if (this.k != null && !this.k.isEmpty()) {
            Set viewSet = this.k;

            for (AvatarView view : (Set<AvatarView>) viewSet) {
                view.hideProgress();
            }

            j.afterApply(command);
        }
    }

    @Override
    public void setActionKey(String action) {
        // The action string is kept in the command's pageName field, and apply passes it back to
        // setActionKey.
        ViewCommand<AvatarView> command = new ProfileViewDispatcher.SetupStartPageCommand(action);
        j.beforeApply(command);
        if (this.k != null && !this.k.isEmpty()) {
            Set viewSet = this.k;

            for (AvatarView view : (Set<AvatarView>) viewSet) {
                view.setActionKey(action);
            }

            j.afterApply(command);
        }
    }

    @Override
    public void navigateToAuth() {
        ViewCommand<AvatarView> command = new ProfileViewDispatcher.ToAuthCommand();
        j.beforeApply(command);
        if (this.k != null && !this.k.isEmpty()) {
            Set viewSet = this.k;

            for (AvatarView view : (Set<AvatarView>) viewSet) {
                view.navigateToAuth();
            }

            j.afterApply(command);
        }
    }

    @Override
    public void closeEditor() {
        // closeEditor is recorded under OpenSelfworkStatusDialogCommand, whose apply calls
        // closeEditor.
        ViewCommand<AvatarView> command = new ProfileViewDispatcher.OpenSelfworkStatusDialogCommand();
        j.beforeApply(command);
        if (this.k != null && !this.k.isEmpty()) {
            Set viewSet = this.k;
            for (AvatarView view : (Set<AvatarView>) viewSet) {
                view.closeEditor();
            }
            j.afterApply(command);
        }
    }

    @Override
    public void showChooserDialog() {
        // showChooserDialog is recorded under ShowLogoutConfirmationCommand, whose apply calls
        // showChooserDialog.
        ViewCommand<AvatarView> command = new ProfileViewDispatcher.ShowLogoutConfirmationCommand();
        j.beforeApply(command);
        if (this.k != null && !this.k.isEmpty()) {
            Set viewSet = this.k;

            for (AvatarView view : (Set<AvatarView>) viewSet) {
                view.showChooserDialog();
            }

            j.afterApply(command);
        }
    }

    @Override
    public void showAvatar(File avatarFile) {
        // Only the File reference is kept. A null avatarFile is stored and forwarded to each view
        // unchanged.
        ViewCommand<AvatarView> command = new ProfileViewDispatcher.SetupAvatarCommand(avatarFile);
        j.beforeApply(command);
        if (this.k != null && !this.k.isEmpty()) {
            Set viewSet = this.k;

            for (AvatarView view : (Set<AvatarView>) viewSet) {
                view.showAvatar(avatarFile);
            }

            j.afterApply(command);
        }

    }

    @Override
    public void openAvatarPicker() {
        ViewCommand<AvatarView> command = new ProfileViewDispatcher.OpenImagePickerCommand();
        j.beforeApply(command);
        if (this.k != null && !this.k.isEmpty()) {
            Set viewSet = this.k;

            for (AvatarView view : (Set<AvatarView>) viewSet) {
                view.openAvatarPicker();
            }

            j.afterApply(command);
        }
    }

    @Override
    public void dismiss() {
        ViewCommand<AvatarView> command = new ProfileViewDispatcher.ShowProfileNoInternetErrorCommand();
        j.beforeApply(command);
        if (this.k != null && !this.k.isEmpty()) {
            Set viewSet = this.k;

            for (AvatarView view : (Set<AvatarView>) viewSet) {
                view.dismiss();
            }

            j.afterApply(command);
        }
    }

    /**
     * The tag "toAuth" differs from "toAuthScreen" used by ProfileToAuthScreenCommand, so the two
     * are recorded separately.
     */
    public class ToAuthCommand extends ViewCommand<AvatarView> {
        ToAuthCommand() {
            super("toAuth", j1.c_2.class);
        }

        @Override
        public void apply(AvatarView instance) {
            instance.navigateToAuth();
        }
    }

    public class ShowProfileNoInternetErrorCommand extends ViewCommand<AvatarView> {
        ShowProfileNoInternetErrorCommand() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void apply(AvatarView instance) {
            instance.dismiss();
        }
    }

    public class ShowLogoutConfirmationCommand extends ViewCommand<AvatarView> {
        ShowLogoutConfirmationCommand() {
            super("showLogoutConfirmation", j1.c_2.class);
        }

        @Override
        public void apply(AvatarView instance) {
            instance.showChooserDialog();
        }
    }

    public class SetupStartPageCommand extends ViewCommand<AvatarView> {
        /**
         * Holds the value given to setActionKey. apply returns it to the same method.
         */
        public final String pageName;

        SetupStartPageCommand(String pageName) {
            super("setupStartPage", j1.a_2.class);
            this.pageName = pageName;
        }

        @Override
        public void apply(AvatarView instance) {
            instance.setActionKey(this.pageName);
        }
    }

    public class SetupAvatarCommand extends ViewCommand<AvatarView> {
        /**
         * apply uses the File captured here, not one from any later call.
         */
        public final File avatarFile;

        SetupAvatarCommand(File avatarFile) {
            super("setupAvatar", j1.a_2.class);
            this.avatarFile = avatarFile;
        }

        @Override
        public void apply(AvatarView instance) {
            instance.showAvatar(this.avatarFile);
        }
    }

    public class ShowProgressCommand extends ViewCommand<AvatarView> {
        /**
         * apply uses the value captured here. For example, a command built with true always passes
         * true.
         */
        public final boolean loading;

        ShowProgressCommand(boolean loading) {
            super("showProgress", j1.a_2.class);
            this.loading = loading;
        }

        @Override
        public void apply(AvatarView instance) {
            instance.setLoading(this.loading);
        }
    }

    public class OpenSelfworkStatusDialogCommand extends ViewCommand<AvatarView> {
        OpenSelfworkStatusDialogCommand() {
            super("openSelfworkStatusDialog", j1.c_2.class);
        }

        @Override
        public void apply(AvatarView instance) {
            instance.closeEditor();
        }
    }


    public class OpenImagePickerCommand extends ViewCommand<AvatarView> {
        OpenImagePickerCommand() {
            super("openImagePicker", j1.c_2.class);
        }

        @Override
        public void apply(AvatarView instance) {
            instance.openAvatarPicker();
        }
    }

    /**
     * Shares the tag "toastShort" with no other command in this class. The tag differs from
     * "toastLong" used by ToastLongCommand.
     */
    public class ToastShortMessageCommand extends ViewCommand<AvatarView> {
        public final String errorMessage;

        ToastShortMessageCommand(String errorMessage) {
            super("toastShort", j1.c_2.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void apply(AvatarView instance) {
            instance.showError(this.errorMessage);
        }
    }

    public class OpenAvatarMenuDialogCommand extends ViewCommand<AvatarView> {
        /**
         * The flag is captured at construction, so apply repeats exactly the visibility that was
         * requested.
         */
        public final boolean state;

        OpenAvatarMenuDialogCommand(boolean state) {
            super("openAvatarMenuDialog", j1.c_2.class);
            this.state = state;
        }

        @Override
        public void apply(AvatarView instance) {
            instance.setAvatarVisible(this.state);
        }
    }

    public class ToastLongCommand extends ViewCommand<AvatarView> {
        public final String text;

        ToastLongCommand(String text) {
            super("toastLong", j1.c_2.class);
            this.text = text;
        }

        @Override
        public void apply(AvatarView instance) {
            instance.showToast(this.text);
        }
    }

    /**
     * Uses the same tag, "toAuthScreen", as the auth screen's hideProgress command, and also calls
     * hideProgress.
     */
    public class ProfileToAuthScreenCommand extends ViewCommand<AvatarView> {
        ProfileToAuthScreenCommand() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void apply(AvatarView instance) {
            instance.hideProgress();
        }
    }
}
