/*
 * Implements DealView by wrapping each call in a command object and repeating the call on every
 * DealView element of k. The order is fixed in each method: the command is passed to j.b, the call
 * is forwarded element by element, and only when k is non-null and non-empty does the same command
 * then go to j.a. Every nested command keeps its arguments in final fields, passes a string tag
 * and a class literal to its superclass, and its a(view) repeats the call on the view supplied.
 */
package app.deal;

import com.daltario.android.model.db.DealRealm;

import java.util.Iterator;

public class DealViewDispatcher extends i1.a_2<DealView> implements DealView {
    @Override
    public void showDeal(DealRealm dealRealm) {
        // SetupDealCommand stores the DealRealm reference itself, so a replay passes whatever
        // state that same object holds at replay time.
        DealViewDispatcher.SetupDealCommand command = new DealViewDispatcher.SetupDealCommand(dealRealm);
        this.j.b(command);
        // With k null or empty, the forwarding loop and the j.a call are both skipped, leaving the
        // command with j.b only.
        if (this.k != null && !this.k.isEmpty()) {
            Iterator iterator = this.k.iterator();

            while (iterator.hasNext()) {
                // The raw iterator's elements are cast to DealView; any other type throws
                // ClassCastException.
                DealView view = (DealView) iterator.next();
                view.showDeal(dealRealm);
            }

            this.j.a(command);
        }
    }

    @Override
    public void showError(String message) {
        // ToastShortCommand, tagged "toastShort", replays showError with the same message.
        DealViewDispatcher.ToastShortCommand command = new DealViewDispatcher.ToastShortCommand(message);
        this.j.b(command);
        if (this.k != null && !this.k.isEmpty()) {
            Iterator iterator = this.k.iterator();

            while (iterator.hasNext()) {
                DealView view = (DealView) iterator.next();
                view.showError(message);
            }

            this.j.a(command);
        }
    }

    @Override
    public void hideProgress() {
        // ToAuthScreenCommand, tagged "toAuthScreen", replays hideProgress with no arguments.
        DealViewDispatcher.ToAuthScreenCommand command = new DealViewDispatcher.ToAuthScreenCommand();
        this.j.b(command);
        if (this.k != null && !this.k.isEmpty()) {
            Iterator iterator = this.k.iterator();

            while (iterator.hasNext()) {
                DealView view = (DealView) iterator.next();
                view.hideProgress();
            }

            this.j.a(command);
        }
    }

    @Override
    public void openReport() {
        // OpenAllDealsCommand is tagged "openAllDeals" and replays openReport with no arguments.
        DealViewDispatcher.OpenAllDealsCommand command = new DealViewDispatcher.OpenAllDealsCommand();
        this.j.b(command);
        if (this.k != null && !this.k.isEmpty()) {
            Iterator iterator = this.k.iterator();

            while (iterator.hasNext()) {
                DealView view = (DealView) iterator.next();
                view.openReport();
            }

            this.j.a(command);
        }
    }

    @Override
    public void openLink(String uuid) {
        // ShareLinkCommand, tagged "shareLink", keeps the argument as uuid and replays openLink
        // with it.
        DealViewDispatcher.ShareLinkCommand command = new DealViewDispatcher.ShareLinkCommand(uuid);
        this.j.b(command);
        if (this.k != null && !this.k.isEmpty()) {
            Iterator iterator = this.k.iterator();

            while (iterator.hasNext()) {
                DealView view = (DealView) iterator.next();
                view.openLink(uuid);
            }

            this.j.a(command);
        }
    }

    @Override
    public void deleteDeal(String uuid) {
        // ToDeleteDealCommand, tagged "toDeleteDeal", replays deleteDeal with the same uuid.
        DealViewDispatcher.ToDeleteDealCommand command = new DealViewDispatcher.ToDeleteDealCommand(uuid);
        this.j.b(command);
        if (this.k != null && !this.k.isEmpty()) {
            Iterator iterator = this.k.iterator();

            while (iterator.hasNext()) {
                DealView view = (DealView) iterator.next();
                view.deleteDeal(uuid);
            }

            this.j.a(command);
        }
    }

    @Override
    public void setLoading(boolean isEnable) {
        // ShowProgressCommand and SetupDealCommand are the only commands here that pass
        // j1.a_2.class to the superclass; all the others pass j1.c_2.class.
        DealViewDispatcher.ShowProgressCommand command = new DealViewDispatcher.ShowProgressCommand(isEnable);
        this.j.b(command);
        if (this.k != null && !this.k.isEmpty()) {
            Iterator iterator = this.k.iterator();

            while (iterator.hasNext()) {
                DealView view = (DealView) iterator.next();
                view.setLoading(isEnable);
            }

            this.j.a(command);
        }
    }

    @Override
    public void openIxmeNia() {
        // OpenDraleNorCommand, tagged "openDraleNor", replays openIxmeNia with no arguments.
        DealViewDispatcher.OpenDraleNorCommand command = new DealViewDispatcher.OpenDraleNorCommand();
        this.j.b(command);
        if (this.k != null && !this.k.isEmpty()) {
            Iterator iterator = this.k.iterator();

            while (iterator.hasNext()) {
                DealView view = (DealView) iterator.next();
                view.openIxmeNia();
            }

            this.j.a(command);
        }
    }

    @Override
    public void showToast(String text) {
        // ToastLongCommand, tagged "toastLong", replays showToast with the same text.
        DealViewDispatcher.ToastLongCommand command = new DealViewDispatcher.ToastLongCommand(text);
        this.j.b(command);
        if (this.k != null && !this.k.isEmpty()) {
            Iterator iterator = this.k.iterator();

            while (iterator.hasNext()) {
                DealView view = (DealView) iterator.next();
                view.showToast(text);
            }

            this.j.a(command);
        }
    }

    @Override
    public void dismiss() {
        // ShowNoInternetErrorCommand replays dismiss with no arguments.
        DealViewDispatcher.ShowNoInternetErrorCommand command = new DealViewDispatcher.ShowNoInternetErrorCommand();
        this.j.b(command);
        if (this.k != null && !this.k.isEmpty()) {
            Iterator iterator = this.k.iterator();

            while (iterator.hasNext()) {
                DealView view = (DealView) iterator.next();
                view.dismiss();
            }

            this.j.a(command);
        }
    }

    /**
     * Each command fixes its tag and class literal in the constructor, and its final fields mean
     * it always replays the arguments it was built with.
     */
    public class ToastLongCommand extends i1.b_2<DealView> {
        public final String text;

        ToastLongCommand(String text) {
            super("toastLong", j1.c_2.class);
            this.text = text;
        }

        @Override
        public void a(DealView view) {
            view.showToast(this.text);
        }
    }

    public class ToastShortCommand extends i1.b_2<DealView> {
        public final String message;

        ToastShortCommand(String message) {
            super("toastShort", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(DealView view) {
            view.showError(this.message);
        }
    }

    public class ToDeleteDealCommand extends i1.b_2<DealView> {
        public final String uuid;

        ToDeleteDealCommand(String uuid) {
            super("toDeleteDeal", j1.c_2.class);
            this.uuid = uuid;
        }

        @Override
        public void a(DealView view) {
            view.deleteDeal(this.uuid);
        }
    }

    /**
     * Carries no state, so every instance replays the identical hideProgress call.
     */
    public class ToAuthScreenCommand extends i1.b_2<DealView> {
        ToAuthScreenCommand() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(DealView view) {
            view.hideProgress();
        }
    }

    public class SetupDealCommand extends i1.b_2<DealView> {
        public final DealRealm dealRealm;

        SetupDealCommand(DealRealm dealRealm) {
            // Passes j1.a_2.class, the same literal ShowProgressCommand uses.
            super("setupDeal", j1.a_2.class);
            this.dealRealm = dealRealm;
        }

        @Override
        public void a(DealView view) {
            view.showDeal(this.dealRealm);
        }
    }

    public class ShowProgressCommand extends i1.b_2<DealView> {
        public final boolean isLoading;

        ShowProgressCommand(boolean isLoading) {
            super("showProgress", j1.a_2.class);
            this.isLoading = isLoading;
        }

        @Override
        public void a(DealView view) {
            view.setLoading(this.isLoading);
        }
    }

    public class ShowNoInternetErrorCommand extends i1.b_2<DealView> {
        ShowNoInternetErrorCommand() {
            // The tag "showNoInternetConnectionError" is paired with a replay of dismiss.
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(DealView view) {
            view.dismiss();
        }
    }

    public class ShareLinkCommand extends i1.b_2<DealView> {
        public final String uuid;

        ShareLinkCommand(String uuid) {
            super("shareLink", j1.c_2.class);
            this.uuid = uuid;
        }

        @Override
        public void a(DealView view) {
            view.openLink(this.uuid);
        }
    }

    public class OpenDraleNorCommand extends i1.b_2<DealView> {
        OpenDraleNorCommand() {
            // The tag "openDraleNor" and the replayed method openIxmeNia are used exactly as
            // written.
            super("openDraleNor", j1.c_2.class);
        }

        @Override
        public void a(DealView view) {
            view.openIxmeNia();
        }
    }

    public class OpenAllDealsCommand extends i1.b_2<DealView> {
        OpenAllDealsCommand() {
            super("openAllDeals", j1.c_2.class);
        }

        @Override
        public void a(DealView view) {
            view.openReport();
        }
    }
}
