/*
 * Implements VisitLinkView by wrapping each call in a command and routing it through the inherited
 * j and k. Every view method keeps one order: build the command, pass it to j.b, stop if k is null
 * or empty, otherwise call the same method on each VisitLinkView in k, then pass the command to
 * j.a. Each nested command keeps any arguments in final fields and replays them on a given view
 * through a(), under a string tag and a j1 class given to its super constructor.
 */
package chat.view;

/** View state that records each command and forwards it to the attached views. */
public class ChatViewDispatcher extends i1.a_2<VisitLinkView> implements VisitLinkView {

    @Override
    public void showError(String message) {
        // showError is recorded as the toastShort command, whose a() calls showError again.
        ShowShortToastCommand command = new ShowShortToastCommand(message);
        // j.b runs before the k check, so it is reached even when no view gets the call.
        j.b(command);
        // With k null or empty the method returns here, skipping both the loop and j.a for this
        // command.
        if (k == null || k.isEmpty()) {
            return;
        }
        for (VisitLinkView view : k) {
            view.showError(message);
        }
        // j.a gets the command only after every view in k has handled the call.
        j.a(command);
    }

    @Override
    public void hideProgress() {
        // hideProgress is recorded under the tag toAuthScreen, but replaying it calls
        // hideProgress.
        ToAuthScreenCommand command = new ToAuthScreenCommand();
        j.b(command);
        if (k == null || k.isEmpty()) {
            return;
        }
        for (VisitLinkView view : k) {
            view.hideProgress();
        }
        j.a(command);
    }

    @Override
    public void openLink(String link) {
        ShareLinkCommand command = new ShareLinkCommand(link);
        j.b(command);
        if (k == null || k.isEmpty()) {
            return;
        }
        for (VisitLinkView view : k) {
            view.openLink(link);
        }
        j.a(command);
    }

    @Override
    public void showVisitLink(String link) {
        SetupLinkCommand command = new SetupLinkCommand(link);
        j.b(command);
        if (k == null || k.isEmpty()) {
            return;
        }
        for (VisitLinkView view : k) {
            view.showVisitLink(link);
        }
        j.a(command);
    }

    @Override
    public void setLoading(boolean visible) {
        ShowProgressCommand command = new ShowProgressCommand(visible);
        j.b(command);
        if (k == null || k.isEmpty()) {
            return;
        }
        for (VisitLinkView view : k) {
            view.setLoading(visible);
        }
        j.a(command);
    }

    @Override
    public void showToast(String message) {
        // showToast is recorded as the toastLong command.
        ShowLongToastCommand command = new ShowLongToastCommand(message);
        j.b(command);
        if (k == null || k.isEmpty()) {
            return;
        }
        for (VisitLinkView view : k) {
            view.showToast(message);
        }
        j.a(command);
    }

    @Override
    public void dismiss() {
        // dismiss is recorded under the tag showNoInternetConnectionError; replaying it calls
        // dismiss.
        ShowNoInternetCommand command = new ShowNoInternetCommand();
        j.b(command);
        if (k == null || k.isEmpty()) {
            return;
        }
        for (VisitLinkView view : k) {
            view.dismiss();
        }
        j.a(command);
    }

    public class ToAuthScreenCommand extends i1.b_2<VisitLinkView> {
        ToAuthScreenCommand() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(VisitLinkView visitLinkView) {
            visitLinkView.hideProgress();
        }
    }

    public class ShowNoInternetCommand extends i1.b_2<VisitLinkView> {
        ShowNoInternetCommand() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(VisitLinkView visitLinkView) {
            visitLinkView.dismiss();
        }
    }

    public class ShowLongToastCommand extends i1.b_2<VisitLinkView> {
        /**
         * The message is fixed when the command is built, so every replay repeats the text the
         * views in k received.
         */
        public final String message;

        ShowLongToastCommand(String message) {
            super("toastLong", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(VisitLinkView visitLinkView) {
            visitLinkView.showToast(message);
        }
    }

    public class ShowShortToastCommand extends i1.b_2<VisitLinkView> {
        public final String message;

        ShowShortToastCommand(String message) {
            super("toastShort", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(VisitLinkView visitLinkView) {
            visitLinkView.showError(message);
        }
    }

    public class ShowProgressCommand extends i1.b_2<VisitLinkView> {
        /**
         * visible is kept so a replay passes the same true or false to setLoading.
         */
        public final boolean visible;

        ShowProgressCommand(boolean visible) {
            // Passes j1.a_2.class where five of the seven commands pass j1.c_2.class.
            super("showProgress", j1.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(VisitLinkView visitLinkView) {
            visitLinkView.setLoading(visible);
        }
    }

    public class SetupLinkCommand extends i1.b_2<VisitLinkView> {
        public final String link;

        SetupLinkCommand(String link) {
            // The only command here tagged with j1.b_2.class.
            super("setupLink", j1.b_2.class);
            this.link = link;
        }

        @Override
        public void a(VisitLinkView visitLinkView) {
            visitLinkView.showVisitLink(link);
        }
    }

    public class ShareLinkCommand extends i1.b_2<VisitLinkView> {
        public final String link;

        ShareLinkCommand(String link) {
            super("shareLink", j1.c_2.class);
            this.link = link;
        }

        @Override
        public void a(VisitLinkView visitLinkView) {
            visitLinkView.openLink(link);
        }
    }
}
