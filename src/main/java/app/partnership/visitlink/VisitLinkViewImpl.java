/*
 * Implements VisitLinkView by recording each call as a command that keeps its arguments and can
 * replay the call on a VisitLinkView through a(...). Each public method passes its command to j.b
 * first, then calls the same method on every view in k and passes the command to j.a. It skips
 * both of those steps when k is null or empty. The commands registered with j1.a_2 are
 * showProgress, toSuccessState and setupAvatar; the rest use j1.c_2.
 */
package app.partnership.visitlink;

import java.io.File;
import java.util.Set;

public class VisitLinkViewImpl extends i1.a_2<VisitLinkView> implements VisitLinkView {


    @Override
    public void showError(String message) {
        // showError is recorded as toastShort, and the stored message is replayed through
        // showError.
        ToastShortCommand command = new ToastShortCommand(message);
        j.b(command);
        Set<VisitLinkView> viewsCopy = k;
        if (viewsCopy != null && !viewsCopy.isEmpty()) {
            for (VisitLinkView view : k) {
                view.showError(message);
            }
            j.a(command);
        }
    }

    @Override
    public void hideProgress() {
        // hideProgress is recorded as toAuthScreen with no stored state.
        ToAuthScreenCommand command = new ToAuthScreenCommand();
        j.b(command);
        Set<VisitLinkView> viewsCopy = k;
        if (viewsCopy != null && !viewsCopy.isEmpty()) {
            for (VisitLinkView view : k) {
                view.hideProgress();
            }
            j.a(command);
        }
    }

    @Override
    public void showNoLinkMessage() {
        // showNoLinkMessage is recorded as toSuccessState, and replay calls showNoLinkMessage.
        ToSuccessStateCommand command = new ToSuccessStateCommand();
        j.b(command);
        Set<VisitLinkView> viewsCopy = k;
        if (viewsCopy != null && !viewsCopy.isEmpty()) {
            for (VisitLinkView view : k) {
                view.showNoLinkMessage();
            }
            j.a(command);
        }
    }

    @Override
    public void openLink(String link) {
        // openLink is recorded as shareLink. The link string is kept as given, so a replay opens
        // the same value, null included.
        ShareLinkCommand command = new ShareLinkCommand(link);
        j.b(command);
        // Null and empty k are treated alike: no view is called and j.a does not receive the
        // command.
        Set<VisitLinkView> viewsCopy = k;
        if (viewsCopy != null && !viewsCopy.isEmpty()) {
            for (VisitLinkView view : k) {
                view.openLink(link);
            }
            // j.a follows the loop once per method call, however many views k held.
            j.a(command);
        }
    }

    @Override
    public void setLoading(boolean isActive) {
        ShowProgressCommand command = new ShowProgressCommand(isActive);
        j.b(command);
        Set<VisitLinkView> viewsCopy = k;
        if (viewsCopy != null && !viewsCopy.isEmpty()) {
            for (VisitLinkView view : k) {
                view.setLoading(isActive);
            }
            j.a(command);
        }
    }

    @Override
    public void showAvatar(File file) {
        // The File reference is stored as passed, so a replay hands the same File object to
        // showAvatar.
        SetupAvatarCommand command = new SetupAvatarCommand(file);
        j.b(command);
        Set<VisitLinkView> viewsCopy = k;
        if (viewsCopy != null && !viewsCopy.isEmpty()) {
            for (VisitLinkView view : k) {
                view.showAvatar(file);
            }
            j.a(command);
        }
    }

    @Override
    public void showToast(String message) {
        // showToast is recorded as toastLong, separate from showError's toastShort.
        ToastLongCommand command = new ToastLongCommand(message);
        j.b(command);
        Set<VisitLinkView> viewsCopy = k;
        if (viewsCopy != null && !viewsCopy.isEmpty()) {
            for (VisitLinkView view : k) {
                view.showToast(message);
            }
            j.a(command);
        }
    }


    public class ToastShortCommand extends i1.b_2<VisitLinkView> {

        public final String message;

        ToastShortCommand(String message) {
            super("toastShort", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(VisitLinkView mvpView) {
            mvpView.showError(message);
        }
    }

    public class ToAuthScreenCommand extends i1.b_2<VisitLinkView> {

        ToAuthScreenCommand() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(VisitLinkView mvpView) {
            mvpView.hideProgress();
        }
    }

    /**
     * Replays setLoading with the stored flag, keeping true and false as given.
     */
    public class ShowProgressCommand extends i1.b_2<VisitLinkView> {

        public final boolean isActive;

        ShowProgressCommand(boolean isActive) {
            super("showProgress", j1.a_2.class);
            this.isActive = isActive;
        }

        @Override
        public void a(VisitLinkView mvpView) {
            mvpView.setLoading(isActive);
        }
    }

    /**
     * Named showNoInternetConnectionError, but its a(...) calls dismiss. The dismiss method below
     * is the only place that creates it.
     */
    public class ShowNoInternetCommand extends i1.b_2<VisitLinkView> {

        ShowNoInternetCommand() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(VisitLinkView mvpView) {
            mvpView.dismiss();
        }
    }

    public class ToastLongCommand extends i1.b_2<VisitLinkView> {

        public final String message;

        ToastLongCommand(String message) {
            super("toastLong", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(VisitLinkView mvpView) {
            mvpView.showToast(message);
        }
    }

    /**
     * Keeps the link for replay through openLink.
     */
    public class ShareLinkCommand extends i1.b_2<VisitLinkView> {

        public final String link;

        ShareLinkCommand(String link) {
            super("shareLink", j1.c_2.class);
            this.link = link;
        }

        @Override
        public void a(VisitLinkView mvpView) {
            mvpView.openLink(link);
        }
    }

    /**
     * Takes no arguments, so every replay calls showNoLinkMessage the same way.
     */
    public class ToSuccessStateCommand extends i1.b_2<VisitLinkView> {

        ToSuccessStateCommand() {
            super("toSuccessState", j1.a_2.class);
        }

        @Override
        public void a(VisitLinkView mvpView) {
            mvpView.showNoLinkMessage();
        }
    }

    /**
     * Replays showAvatar with the stored File.
     */
    public class SetupAvatarCommand extends i1.b_2<VisitLinkView> {

        public final File avatar;

        SetupAvatarCommand(File avatar) {
            super("setupAvatar", j1.a_2.class);
            this.avatar = avatar;
        }

        @Override
        public void a(VisitLinkView mvpView) {
            mvpView.showAvatar(avatar);
        }
    }

    @Override
    public void dismiss() {
        ShowNoInternetCommand command = new ShowNoInternetCommand();
        j.b(command);
        Set<VisitLinkView> viewsCopy = k;
        if (viewsCopy != null && !viewsCopy.isEmpty()) {
            for (VisitLinkView view : k) {
                view.dismiss();
            }
            j.a(command);
        }
    }
}
