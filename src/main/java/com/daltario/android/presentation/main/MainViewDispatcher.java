/*
 * Every MainView call made on this object builds a command holding the call's arguments and hands
 * it to j.b before any view sees the call. When k is null or empty, no view gets the call and j.a
 * is skipped, though j.b has already run. Each command passes a name string and a class literal to
 * i1.b_2. Its a method repeats its call on whatever MainView it is given.
 */
package com.daltario.android.presentation.main;

import java.util.Set;

/**
 * Implements MainView by wrapping each call in a command and forwarding it to every view in k.
 * Every method follows the same order: j.b, then the views, then j.a.
 */
public class MainViewDispatcher extends i1.a_2<MainView> implements MainView {

    /** The selected tab is state: a view that attaches again gets the last one. */
    public class SelectTabCommand extends i1.b_2<MainView> {

        /**
         * Kept so that a can call selectTab with the same tab on the view it is given.
         */
        public final MainView.Tab tab;

        SelectTabCommand(MainView.Tab tab) {
            // SelectTabCommand passes j1.a_2.class, as ShowProgressCommand does. The other
            // commands here pass j1.c_2.class.
            super("selectTab", j1.a_2.class);
            this.tab = tab;
        }

        @Override
        public void a(MainView viewState) {
            viewState.selectTab(tab);
        }
    }

    /**
     * Takes no argument. Built by suspendNavigation, whose call a repeats.
     */
    public class SuspendNavigationCommand extends i1.b_2<MainView> {

        SuspendNavigationCommand() {
            super("suspendNavigation", j1.c_2.class);
        }

        @Override
        public void a(MainView viewState) {
            viewState.suspendNavigation();
        }
    }

    public class ShowProgressCommand extends i1.b_2<MainView> {

        /**
         * The flag given to setLoading, passed on by a unchanged, whether true or false.
         */
        public final boolean inProgress;

        ShowProgressCommand(boolean inProgress) {
            super("showProgress", j1.a_2.class);
            this.inProgress = inProgress;
        }

        @Override
        public void a(MainView viewState) {
            viewState.setLoading(inProgress);
        }
    }

    /**
     * Built by hideProgress. Its a calls hideProgress on the given view.
     */
    public class ToAuthScreenCommand extends i1.b_2<MainView> {

        ToAuthScreenCommand() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(MainView viewState) {
            viewState.hideProgress();
        }
    }

    /**
     * Built by dismiss. Its a calls dismiss on the given view.
     */
    public class ShowNoInternetErrorCommand extends i1.b_2<MainView> {

        ShowNoInternetErrorCommand() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(MainView viewState) {
            viewState.dismiss();
        }
    }

    /**
     * Built by showError. It keeps the message for a to pass to showError.
     */
    public class ToastShortCommand extends i1.b_2<MainView> {

        public final String message;

        ToastShortCommand(String message) {
            super("toastShort", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(MainView viewState) {
            viewState.showError(message);
        }
    }

    /**
     * Built by showToast. a passes the kept message to showToast.
     */
    public class ToastLongCommand extends i1.b_2<MainView> {

        public final String message;

        ToastLongCommand(String message) {
            super("toastLong", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(MainView viewState) {
            viewState.showToast(message);
        }
    }

    @Override
    public void selectTab(MainView.Tab tab) {
        SelectTabCommand command = new SelectTabCommand(tab);
        // j.b runs first, and runs even when no view is in k.
        j.b(command);

        Set<MainView> views = this.k;
        // With k null or empty, nothing below runs, including j.a.
        if (views != null && !views.isEmpty()) {
            for (MainView view : this.k) {
                view.selectTab(tab);
            }

            // Reached only after every view in k has had the call.
            j.a(command);
        }
    }

    @Override
    public void suspendNavigation() {
        SuspendNavigationCommand command = new SuspendNavigationCommand();
        j.b(command);

        Set<MainView> views = this.k;
        if (views != null && !views.isEmpty()) {
            for (MainView view : this.k) {
                view.suspendNavigation();
            }

            j.a(command);
        }
    }

    @Override
    public void showError(String message) {
        ToastShortCommand command = new ToastShortCommand(message);
        j.b(command);

        Set<MainView> views = this.k;
        if (views != null && !views.isEmpty()) {
            for (MainView view : this.k) {
                view.showError(message);
            }

            j.a(command);
        }
    }

    @Override
    public void hideProgress() {
        ToAuthScreenCommand command = new ToAuthScreenCommand();
        j.b(command);

        Set<MainView> views = this.k;
        if (views != null && !views.isEmpty()) {
            for (MainView view : this.k) {
                view.hideProgress();
            }

            j.a(command);
        }
    }

    @Override
    public void setLoading(boolean state) {
        ShowProgressCommand command = new ShowProgressCommand(state);
        // Both true and false states take this same path, carried as the command's flag.
        j.b(command);

        Set<MainView> views = this.k;
        if (views != null && !views.isEmpty()) {
            for (MainView view : this.k) {
                view.setLoading(state);
            }

            j.a(command);
        }
    }

    @Override
    public void showToast(String message) {
        ToastLongCommand command = new ToastLongCommand(message);
        j.b(command);

        Set<MainView> views = this.k;
        if (views != null && !views.isEmpty()) {
            for (MainView view : this.k) {
                view.showToast(message);
            }

            j.a(command);
        }
    }

    @Override
    public void dismiss() {
        ShowNoInternetErrorCommand command = new ShowNoInternetErrorCommand();
        j.b(command);

        Set<MainView> views = this.k;
        if (views != null && !views.isEmpty()) {
            for (MainView view : this.k) {
                view.dismiss();
            }

            j.a(command);
        }
    }
}
