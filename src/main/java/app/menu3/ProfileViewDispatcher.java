/*
 * Implements AvatarView with the same command sequence: each call becomes a command holding its
 * arguments and goes to j.b. Only when k is non-null and non-empty is the call forwarded to every
 * view in k, after which the command goes to j.a. The nested command classes each replay one
 * AvatarView method in their a method. They use final fields captured at call time, so a replay
 * uses the arguments of the original call.
 */
package app.menu3;


import java.io.File;
import java.util.Set;

// Records each command in the view state and forwards it to every attached view.
public class ProfileViewDispatcher extends i1.a_2<AvatarView> implements AvatarView {

    /**
     * setLoading(false) builds ShowProgressCommand(false); with one view in k, that view gets
     * setLoading(false) and j.a gets the command.
     */
    @Override
    public void setLoading(boolean loading) {
        i1.b_2<AvatarView> command = new ProfileViewDispatcher.ShowProgressCommand(loading);
        j.b(command);
        // When k is null or empty, the call stops after j.b: no view is called and j.a is skipped.
        if (this.k != null && !this.k.isEmpty()) {
            Set viewSet = this.k;

            // Each view in k receives the call directly; the command itself is not applied to them
            // here.
            for (AvatarView view : (Set<AvatarView>) viewSet) {
                view.setLoading(loading);
            }

            j.a(command);
        }
    }

    /**
     * The state flag is kept in OpenAvatarMenuDialogCommand, whose a method replays
     * setAvatarVisible with it.
     */
    @Override
    public void setAvatarVisible(boolean state) {
        i1.b_2<AvatarView> command = new ProfileViewDispatcher.OpenAvatarMenuDialogCommand(state);
        j.b(command);
        if (this.k != null && !this.k.isEmpty()) {
            Set viewSet = this.k;

            for (AvatarView view : (Set<AvatarView>) viewSet) {
                view.setAvatarVisible(state);
            }

            j.a(command);
        }
    }

    /**
     * ToastLongCommand stores the text and replays showToast.
     */
    @Override
    public void showToast(String text) {
        i1.b_2<AvatarView> command = new ProfileViewDispatcher.ToastLongCommand(text);
        j.b(command);
        if (this.k != null && !this.k.isEmpty()) {
            Set viewSet = this.k;

            for (AvatarView view : (Set<AvatarView>) viewSet) {
                view.showToast(text);
            }

            j.a(command);
        }
    }

    /**
     * The local is typed as ToastShortMessageCommand; it still goes through j.b and j.a like the
     * others.
     */
    @Override
    public void showError(String errorMessage) {
        ToastShortMessageCommand command = new ProfileViewDispatcher.ToastShortMessageCommand(errorMessage);
        j.b(command);
        if (this.k != null && !this.k.isEmpty()) {
            Set viewSet = this.k;

            for (AvatarView view : (Set<AvatarView>) viewSet) {
                view.showError(errorMessage);
            }

            j.a(command);
        }
    }

    /**
     * Wrapped in ProfileToAuthScreenCommand, whose a method calls hideProgress.
     */
    @Override
    public void hideProgress() {
        i1.b_2<AvatarView> command = new ProfileViewDispatcher.ProfileToAuthScreenCommand();
        j.b(command);
        if (this.k != null && !this.k.isEmpty()) {
            Set viewSet = this.k;

            for (AvatarView view : (Set<AvatarView>) viewSet) {
                view.hideProgress();
            }

            j.a(command);
        }
    }

    /**
     * The action string is stored as pageName in SetupStartPageCommand and replayed through
     * setActionKey.
     */
    @Override
    public void setActionKey(String action) {
        i1.b_2<AvatarView> command = new ProfileViewDispatcher.SetupStartPageCommand(action);
        j.b(command);
        if (this.k != null && !this.k.isEmpty()) {
            Set viewSet = this.k;

            for (AvatarView view : (Set<AvatarView>) viewSet) {
                view.setActionKey(action);
            }

            j.a(command);
        }
    }

    /**
     * ToAuthCommand takes no arguments, so every instance replays the same toAuth call.
     */
    @Override
    public void toAuth() {
        i1.b_2<AvatarView> command = new ProfileViewDispatcher.ToAuthCommand();
        j.b(command);
        if (this.k != null && !this.k.isEmpty()) {
            Set viewSet = this.k;

            for (AvatarView view : (Set<AvatarView>) viewSet) {
                view.toAuth();
            }

            j.a(command);
        }
    }

    /**
     * Wrapped in OpenSelfworkStatusDialogCommand, whose a method calls closeEditor.
     */
    @Override
    public void closeEditor() {
        i1.b_2<AvatarView> command = new ProfileViewDispatcher.OpenSelfworkStatusDialogCommand();
        j.b(command);
        if (this.k != null && !this.k.isEmpty()) {
            Set viewSet = this.k;
            for (AvatarView view : (Set<AvatarView>) viewSet) {
                view.closeEditor();
            }
            j.a(command);
        }
    }

    /**
     * Wrapped in ShowLogoutConfirmationCommand, whose a method calls showChooserDialog.
     */
    @Override
    public void showChooserDialog() {
        i1.b_2<AvatarView> command = new ProfileViewDispatcher.ShowLogoutConfirmationCommand();
        j.b(command);
        if (this.k != null && !this.k.isEmpty()) {
            Set viewSet = this.k;

            for (AvatarView view : (Set<AvatarView>) viewSet) {
                view.showChooserDialog();
            }

            j.a(command);
        }
    }

    /**
     * The File reference is stored in SetupAvatarCommand as given; a null file is stored and
     * replayed unchanged.
     */
    @Override
    public void showAvatar(File avatarFile) {
        i1.b_2<AvatarView> command = new ProfileViewDispatcher.SetupAvatarCommand(avatarFile);
        j.b(command);
        if (this.k != null && !this.k.isEmpty()) {
            Set viewSet = this.k;

            for (AvatarView view : (Set<AvatarView>) viewSet) {
                view.showAvatar(avatarFile);
            }

            j.a(command);
        }

    }

    /**
     * Wrapped in OpenImagePickerCommand, which replays openAvatarPicker.
     */
    @Override
    public void openAvatarPicker() {
        i1.b_2<AvatarView> command = new ProfileViewDispatcher.OpenImagePickerCommand();
        j.b(command);
        if (this.k != null && !this.k.isEmpty()) {
            Set viewSet = this.k;

            for (AvatarView view : (Set<AvatarView>) viewSet) {
                view.openAvatarPicker();
            }

            j.a(command);
        }
    }

    /**
     * Wrapped in ShowProfileNoInternetErrorCommand, which replays dismiss.
     */
    @Override
    public void dismiss() {
        i1.b_2<AvatarView> command = new ProfileViewDispatcher.ShowProfileNoInternetErrorCommand();
        j.b(command);
        if (this.k != null && !this.k.isEmpty()) {
            Set viewSet = this.k;

            for (AvatarView view : (Set<AvatarView>) viewSet) {
                view.dismiss();
            }

            j.a(command);
        }
    }

    /**
     * Argument-free command created by toAuth, tagged toAuth with j1.c_2.class.
     */
    public class ToAuthCommand extends i1.b_2<AvatarView> {
        ToAuthCommand() {
            super("toAuth", j1.c_2.class);
        }

        @Override
        public void a(AvatarView instance) {
            instance.toAuth();
        }
    }

    public class ShowProfileNoInternetErrorCommand extends i1.b_2<AvatarView> {
        ShowProfileNoInternetErrorCommand() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(AvatarView instance) {
            instance.dismiss();
        }
    }

    public class ShowLogoutConfirmationCommand extends i1.b_2<AvatarView> {
        ShowLogoutConfirmationCommand() {
            super("showLogoutConfirmation", j1.c_2.class);
        }

        @Override
        public void a(AvatarView instance) {
            instance.showChooserDialog();
        }
    }

    public class SetupStartPageCommand extends i1.b_2<AvatarView> {
        /**
         * Holds the value passed to setActionKey; it is final, so replays use the original string.
         */
        public final String pageName;

        SetupStartPageCommand(String pageName) {
            // One of three commands here passing j1.a_2.class, along with SetupAvatarCommand and
            // ShowProgressCommand; all the others pass j1.c_2.class.
            super("setupStartPage", j1.a_2.class);
            this.pageName = pageName;
        }

        @Override
        public void a(AvatarView instance) {
            // Replays setActionKey with the stored pageName, so the view receives the original
            // action value.
            instance.setActionKey(this.pageName);
        }
    }

    public class SetupAvatarCommand extends i1.b_2<AvatarView> {
        /**
         * Final reference to the file given to showAvatar at call time.
         */
        public final File avatarFile;

        SetupAvatarCommand(File avatarFile) {
            super("setupAvatar", j1.a_2.class);
            this.avatarFile = avatarFile;
        }

        @Override
        public void a(AvatarView instance) {
            instance.showAvatar(this.avatarFile);
        }
    }

    public class ShowProgressCommand extends i1.b_2<AvatarView> {
        /**
         * Captured from setLoading; for example, ShowProgressCommand(true).a(view) calls
         * view.setLoading(true).
         */
        public final boolean loading;

        ShowProgressCommand(boolean loading) {
            super("showProgress", j1.a_2.class);
            this.loading = loading;
        }

        @Override
        public void a(AvatarView instance) {
            instance.setLoading(this.loading);
        }
    }

    /**
     * Replays closeEditor under the openSelfworkStatusDialog tag.
     */
    public class OpenSelfworkStatusDialogCommand extends i1.b_2<AvatarView> {
        OpenSelfworkStatusDialogCommand() {
            super("openSelfworkStatusDialog", j1.c_2.class);
        }

        @Override
        public void a(AvatarView instance) {
            instance.closeEditor();
        }
    }


    public class OpenImagePickerCommand extends i1.b_2<AvatarView> {
        OpenImagePickerCommand() {
            super("openImagePicker", j1.c_2.class);
        }

        @Override
        public void a(AvatarView instance) {
            instance.openAvatarPicker();
        }
    }

    public class ToastShortMessageCommand extends i1.b_2<AvatarView> {
        /**
         * The only command in this class with the toastShort tag; it replays showError with this
         * string.
         */
        public final String errorMessage;

        ToastShortMessageCommand(String errorMessage) {
            super("toastShort", j1.c_2.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void a(AvatarView instance) {
            instance.showError(this.errorMessage);
        }
    }

    public class OpenAvatarMenuDialogCommand extends i1.b_2<AvatarView> {
        /**
         * The one boolean-carrying command here that passes j1.c_2.class; ShowProgressCommand
         * passes j1.a_2.class.
         */
        public final boolean state;

        OpenAvatarMenuDialogCommand(boolean state) {
            super("openAvatarMenuDialog", j1.c_2.class);
            this.state = state;
        }

        @Override
        public void a(AvatarView instance) {
            // Passes the captured state back to setAvatarVisible; a state of false from
            // setAvatarVisible(false) is replayed as false.
            instance.setAvatarVisible(this.state);
        }
    }

    public class ToastLongCommand extends i1.b_2<AvatarView> {
        /**
         * Text captured from showToast and replayed unchanged.
         */
        public final String text;

        ToastLongCommand(String text) {
            super("toastLong", j1.c_2.class);
            this.text = text;
        }

        @Override
        public void a(AvatarView instance) {
            instance.showToast(this.text);
        }
    }

    /**
     * Replays hideProgress under the toAuthScreen tag.
     */
    public class ProfileToAuthScreenCommand extends i1.b_2<AvatarView> {
        ProfileToAuthScreenCommand() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(AvatarView instance) {
            instance.hideProgress();
        }
    }
}
