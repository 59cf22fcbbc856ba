/*
 * Implements TaltaLiaView by turning each call into a command object and fanning it out to the
 * views held in the inherited collection k. Every method follows one order: build the command from
 * its arguments, pass it to j.b, then, only when k is non-null and non-empty, call the same method
 * on each view in k and finally pass the command to j.a. Each nested command gives its superclass
 * a string tag and one of two classes, j1.a_2 or j1.c_2. Its a method calls back the view method
 * that built it.
 */
package app.taltalia;


import java.util.Iterator;

public class ViewCommandBroadcaster extends i1.a_2<TaltaLiaView> implements
        TaltaLiaView {

    public void goBack() {
        CloseScreenCommand viewCommand = new CloseScreenCommand();
        j.b(viewCommand);

        // With no views attached, only j.b sees the command and j.a is skipped, so the two calls
        // are paired only when k has views.
        if(this.k != null && !this.k.isEmpty()) {
            Iterator iterator = this.k.iterator();

            while (iterator.hasNext()) {
                // The raw Iterator needs this cast, and an element of k that is not a TaltaLiaView
                // throws ClassCastException.
                TaltaLiaView controller1 = (TaltaLiaView) iterator.next();
                controller1.goBack();
            }

            // j.a runs only after every view has handled the call, so an exception thrown by a
            // view means it is never reached.
            j.a(viewCommand);
        }
    }

    public void showProgress() {
        ToLoadingStateCommand viewCommand = new ToLoadingStateCommand();
        j.b(viewCommand);
        if(this.k != null && !this.k.isEmpty()) {
            Iterator iterator = this.k.iterator();

            while (iterator.hasNext()) {
                TaltaLiaView controller1 = (TaltaLiaView) iterator.next();
                controller1.showProgress();
            }

            j.a(viewCommand);
        }
    }

    public void showError(String message) {
        ToastShortCommand viewCommand = new ToastShortCommand(message);
        j.b(viewCommand);
        if(this.k != null && !this.k.isEmpty()) {
            Iterator iterator = this.k.iterator();

            while (iterator.hasNext()) {
                TaltaLiaView controller1 = (TaltaLiaView) iterator.next();
                controller1.showError(message);
            }

            j.a(viewCommand);
        }
    }

    public void hideProgress() {
        // hideProgress is carried by the command tagged toAuthScreen, and that command's a method
        // calls hideProgress, so the tag and the replayed method differ in name.
        ToAuthScreenCommand viewCommand = new ToAuthScreenCommand();
        j.b(viewCommand);
        if(this.k != null && !this.k.isEmpty()) {
            Iterator iterator = this.k.iterator();

            while (iterator.hasNext()) {
                TaltaLiaView controller1 = (TaltaLiaView) iterator.next();
                controller1.hideProgress();
            }

            j.a(viewCommand);
        }
    }

    public void showContent() {
        // showContent is carried by the command tagged toFieldState.
        ToFieldStateCommand viewCommand = new ToFieldStateCommand();
        j.b(viewCommand);
        if(this.k != null && !this.k.isEmpty()) {
            Iterator iterator = this.k.iterator();

            while (iterator.hasNext()) {
                TaltaLiaView controller1 = (TaltaLiaView) iterator.next();
                controller1.showContent();
            }

            j.a(viewCommand);
        }
    }

    public void setLoading(boolean visible) {
        // The flag is stored in the command so it can be replayed; setLoading(true) builds a
        // command whose visible is true.
        ShowProgressCommand viewCommand = new ShowProgressCommand(visible);
        j.b(viewCommand);
        if(this.k != null && !this.k.isEmpty()) {
            Iterator iterator = this.k.iterator();

            while(iterator.hasNext()) {
                TaltaLiaView controller1 = (TaltaLiaView) iterator.next();
                controller1.setLoading(visible);
            }

            j.a(viewCommand);
        }
    }

    public void showToast(String message) {
        // showToast goes through the toastLong command while showError goes through toastShort,
        // and both carry the message unchanged.
        ToastLongCommand viewCommand = new ToastLongCommand(message);
        j.b(viewCommand);
        if(this.k != null && !this.k.isEmpty()) {
            Iterator iterator = this.k.iterator();

            while (iterator.hasNext()) {
                TaltaLiaView controller1 = (TaltaLiaView) iterator.next();
                controller1.showToast(message);
            }

            j.a(viewCommand);
        }
    }

    public void dismiss() {
        // dismiss is carried by the command tagged showNoInternetConnectionError, whose a method
        // calls dismiss.
        NoInternetErrorCommand viewCommand = new NoInternetErrorCommand();
        j.b(viewCommand);
        if(this.k != null && !this.k.isEmpty()) {
            Iterator iterator = this.k.iterator();

            while (iterator.hasNext()) {
                TaltaLiaView controller1 = (TaltaLiaView) iterator.next();
                controller1.dismiss();
            }

            j.a(viewCommand);
        }
    }

    /**
     * Replays hideProgress on one view and is built with the tag toAuthScreen and the class
     * j1.c_2.
     */
    public class ToAuthScreenCommand extends i1.b_2<TaltaLiaView> {
        ToAuthScreenCommand() {
            super("toAuthScreen", j1.c_2.class);
        }

        public void a(TaltaLiaView controller) {
            controller.hideProgress();
        }
    }

    /**
     * Replays setLoading with the stored flag and, like toFieldState and toLoadingState, is built
     * with j1.a_2.
     */
    public class ShowProgressCommand extends i1.b_2<TaltaLiaView> {

        public final boolean visible;

        ShowProgressCommand(boolean visible) {
            super("showProgress", j1.a_2.class);
            this.visible = visible;
        }

        public void a(TaltaLiaView controller) {
            controller.setLoading(visible);
        }
    }

    public class NoInternetErrorCommand extends i1.b_2<TaltaLiaView> {
        NoInternetErrorCommand() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        public void a(TaltaLiaView controller) {
            controller.dismiss();
        }
    }

    public class ToastLongCommand extends i1.b_2<TaltaLiaView> {

        public final String message;

        ToastLongCommand(String message) {
            super("toastLong", j1.c_2.class);
            this.message = message;
        }

        public void a(TaltaLiaView controller) {
            controller.showToast(message);
        }
    }

    /**
     * Replays showError with the stored message, not showToast.
     */
    public class ToastShortCommand extends i1.b_2<TaltaLiaView> {

        public final String message;

        ToastShortCommand(String message) {
            super("toastShort", j1.c_2.class);
            this.message = message;
        }

        public void a(TaltaLiaView controller) {
            controller.showError(message);
        }
    }

    /**
     * Replays showContent; the only other commands built with j1.a_2 are showProgress and
     * toLoadingState.
     */
    public class ToFieldStateCommand extends i1.b_2<TaltaLiaView> {
        ToFieldStateCommand() {
            super("toFieldState", j1.a_2.class);
        }

        public void a(TaltaLiaView controller) {
            controller.showContent();
        }
    }

    public class ToLoadingStateCommand extends i1.b_2<TaltaLiaView> {
        ToLoadingStateCommand() {
            super("toLoadingState", j1.a_2.class);
        }

        public void a(TaltaLiaView controller) {
            controller.showProgress();
        }
    }

    /**
     * Replays goBack, is built by goBack, and uses the tag closeScreen with the class j1.c_2.
     */
    public class CloseScreenCommand extends i1.b_2<TaltaLiaView> {
        CloseScreenCommand() {
            super("closeScreen", j1.c_2.class);
        }

        public void a(TaltaLiaView controller) {
            controller.goBack();
        }
    }
}
