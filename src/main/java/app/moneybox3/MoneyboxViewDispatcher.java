/*
 * Implements MoneyBoxListView by pairing each of the twelve MoneyBoxListView methods it overrides
 * with one of twelve inner command classes. Each method builds its command from its arguments and
 * hands it to j.b. Then, only when k is non-null and non-empty, it makes the same call on each
 * MoneyBoxListView in k before handing the same command to j.a. Each command's a() makes the same
 * view call with the values captured at construction. Pairings follow the code rather than the
 * names: hideProgress builds ToAuthScreenCommand, dismiss builds
 * ShowNoInternetConnectionErrorCommand and showError builds ToastShortCommand.
 */
package app.moneybox3;

import com.daltario.android.model.db.PayItRealm;

import i1.a_2;
import i1.b_2;

// Every call is recorded as a command, passed on to the attached views and then marked as applied.
public class MoneyboxViewDispatcher extends a_2<MoneyBoxListView>
    implements MoneyBoxListView {

    /**
     * Example: setProgress(250.5f, false) with two views in k gives one j.b call with an
     * UpdateProgressCommand holding 250.5f and false, then two setProgress(250.5f, false) view
     * calls, then one j.a call with that same command object. With k empty, only the j.b call
     * happens.
     */
    @Override
    public void setProgress(float collectedMoney, boolean noInternetError) {
        UpdateProgressCommand command =
                new UpdateProgressCommand(collectedMoney, noInternetError);
        // j.b runs before the k check, so the command is handed over even when k is null or empty.
        j.b(command);

        // The null and empty cases both skip the loop and the j.a call; testing null first keeps
        // isEmpty from throwing NullPointerException.
        if (k != null && !k.isEmpty()) {
            for (MoneyBoxListView view : k) {
                view.setProgress(collectedMoney, noInternetError);
            }

            // j.a comes after the loop, so if any view's setProgress throws, the remaining views
            // are skipped and j.a is never called for this command.
            j.a(command);
        }
    }

    /**
     * The ToastShortCommand built here calls showError from its a(), unlike showToast, which uses
     * ToastLongCommand.
     */
    @Override
    public void showError(String errorMessage) {
        ToastShortCommand command = new ToastShortCommand(errorMessage);
        j.b(command);

        if (k != null && !k.isEmpty()) {
            for (MoneyBoxListView view : k) {
                view.showError(errorMessage);
            }

            j.a(command);
        }
    }

    @Override
    public void hideProgress() {
        ToAuthScreenCommand command = new ToAuthScreenCommand();
        j.b(command);

        if (k != null && !k.isEmpty()) {
            for (MoneyBoxListView view : k) {
                view.hideProgress();
            }

            j.a(command);
        }
    }

    /**
     * The moneybox int is stored in the command's position field and passed back unchanged to
     * onSelectionChanged by a().
     */
    @Override
    public void onSelectionChanged(int moneybox) {
        ToEditScreenCommand command = new ToEditScreenCommand(moneybox);
        j.b(command);

        if (k != null && !k.isEmpty()) {
            for (MoneyBoxListView view : k) {
                view.onSelectionChanged(moneybox);
            }

            j.a(command);
        }
    }

    /**
     * ToCreatingMoneyboxCommand carries no state, so every call builds an identical command.
     */
    @Override
    public void toCreatingMoneybox() {
        ToCreatingMoneyboxCommand command = new ToCreatingMoneyboxCommand();
        j.b(command);

        if (k != null && !k.isEmpty()) {
            for (MoneyBoxListView view : k) {
                view.toCreatingMoneybox();
            }

            j.a(command);
        }
    }

    /**
     * The adapter reference, null included, is stored as given and forwarded without a check.
     */
    @Override
    public void showAdapter(MoneyBoxAdapter moneyBoxAdapter) {
        SetupAdapterCommand command = new SetupAdapterCommand(moneyBoxAdapter);
        j.b(command);

        if (k != null && !k.isEmpty()) {
            for (MoneyBoxListView view : k) {
                view.showAdapter(moneyBoxAdapter);
            }

            j.a(command);
        }
    }

    @Override
    public void openLink(String shareMessage) {
        ShareLinkCommand command = new ShareLinkCommand(shareMessage);
        j.b(command);

        if (k != null && !k.isEmpty()) {
            for (MoneyBoxListView view : k) {
                view.openLink(shareMessage);
            }

            j.a(command);
        }
    }

    /**
     * Neither count is checked, so negative values or hiddenMoneyboxes larger than totalMoneyboxes
     * pass straight through.
     */
    @Override
    public void showRange(int totalMoneyboxes, int hiddenMoneyboxes) {
        ShowInfoCommand command = new ShowInfoCommand(totalMoneyboxes, hiddenMoneyboxes);
        j.b(command);

        if (k != null && !k.isEmpty()) {
            for (MoneyBoxListView view : k) {
                view.showRange(totalMoneyboxes, hiddenMoneyboxes);
            }

            j.a(command);
        }
    }

    /**
     * The PayItRealm reference is kept in ToDeleteScreenCommand as given, so a() later passes that
     * same object to showDeleteDialog.
     */
    @Override
    public void showDeleteDialog(PayItRealm moneybox) {
        ToDeleteScreenCommand command = new ToDeleteScreenCommand(moneybox);
        j.b(command);

        if (k != null && !k.isEmpty()) {
            for (MoneyBoxListView view : k) {
                view.showDeleteDialog(moneybox);
            }

            j.a(command);
        }
    }

    /**
     * Both true and false build a ShowProgressCommand; the flag travels only in its visible field.
     */
    @Override
    public void setLoading(boolean visible) {
        ShowProgressCommand command = new ShowProgressCommand(visible);
        j.b(command);

        if (k != null && !k.isEmpty()) {
            for (MoneyBoxListView view : k) {
                view.setLoading(visible);
            }

            j.a(command);
        }
    }

    @Override
    public void showToast(String message) {
        ToastLongCommand command = new ToastLongCommand(message);
        j.b(command);

        if (k != null && !k.isEmpty()) {
            for (MoneyBoxListView view : k) {
                view.showToast(message);
            }

            j.a(command);
        }
    }

    @Override
    public void dismiss() {
        ShowNoInternetConnectionErrorCommand command = new ShowNoInternetConnectionErrorCommand();
        j.b(command);

        if (k != null && !k.isEmpty()) {
            for (MoneyBoxListView view : k) {
                view.dismiss();
            }

            j.a(command);
        }
    }

    /**
     * Holds no fields and passes the tag toAuthScreen with j1.c_2.class to b_2, as most commands
     * here do.
     */
    public class ToAuthScreenCommand extends b_2<MoneyBoxListView> {

        ToAuthScreenCommand() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(MoneyBoxListView view) {
            view.hideProgress();
        }
    }

    /**
     * Keeps both counts as final fields, so a() repeats showRange with the values given at
     * construction.
     */
    public class ShowInfoCommand extends b_2<MoneyBoxListView> {
        public final int totalMoneyboxes;
        public final int hiddenMoneyboxes;

        ShowInfoCommand(int totalMoneyboxes, int hiddenMoneyboxes) {
            super("showInfo", j1.c_2.class);
            this.totalMoneyboxes = totalMoneyboxes;
            this.hiddenMoneyboxes = hiddenMoneyboxes;
        }

        @Override
        public void a(MoneyBoxListView view) {
            view.showRange(totalMoneyboxes, hiddenMoneyboxes);
        }
    }

    /**
     * One of three commands here, with UpdateProgressCommand and SetupAdapterCommand, that pass
     * j1.a_2.class to b_2 instead of j1.c_2.class.
     */
    public class ShowProgressCommand extends b_2<MoneyBoxListView> {
        public final boolean visible;

        ShowProgressCommand(boolean visible) {
            super("showProgress", j1.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(MoneyBoxListView view) {
            view.setLoading(visible);
        }
    }

    public class ShowNoInternetConnectionErrorCommand extends b_2<MoneyBoxListView> {

        ShowNoInternetConnectionErrorCommand() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(MoneyBoxListView view) {
            view.dismiss();
        }
    }

    public class ToastLongCommand extends b_2<MoneyBoxListView> {
        public final String text;

        ToastLongCommand(String text) {
            super("toastLong", j1.c_2.class);
            this.text = text;
        }

        @Override
        public void a(MoneyBoxListView view) {
            view.showToast(text);
        }
    }

    /**
     * Holds the showError message; it differs from ToastLongCommand only in its tag and in the
     * view method its a() calls.
     */
    public class ToastShortCommand extends b_2<MoneyBoxListView> {
        public final String text;

        ToastShortCommand(String text) {
            super("toastShort", j1.c_2.class);
            this.text = text;
        }

        @Override
        public void a(MoneyBoxListView view) {
            view.showError(text);
        }
    }

    public class ToDeleteScreenCommand extends b_2<MoneyBoxListView> {
        public final PayItRealm moneybox;

        ToDeleteScreenCommand(PayItRealm moneybox) {
            super("toDeleteScreen", j1.c_2.class);
            this.moneybox = moneybox;
        }

        @Override
        public void a(MoneyBoxListView view) {
            view.showDeleteDialog(moneybox);
        }
    }

    public class ShareLinkCommand extends b_2<MoneyBoxListView> {
        public final String shareMessage;

        ShareLinkCommand(String shareMessage) {
            super("shareLink", j1.c_2.class);
            this.shareMessage = shareMessage;
        }

        @Override
        public void a(MoneyBoxListView view) {
            view.openLink(shareMessage);
        }
    }

    /**
     * The position field receives the int given to onSelectionChanged.
     */
    public class ToEditScreenCommand extends b_2<MoneyBoxListView> {
        public final int position;

        ToEditScreenCommand(int position) {
            super("toEditScreen", j1.c_2.class);
            this.position = position;
        }

        @Override
        public void a(MoneyBoxListView view) {
            view.onSelectionChanged(position);
        }
    }

    /**
     * Keeps both setProgress arguments, in the same order setProgress takes them, and passes
     * j1.a_2.class.
     */
    public class UpdateProgressCommand extends b_2<MoneyBoxListView> {
        public final boolean noInternetError;
        public final float collectedMoney;

        UpdateProgressCommand(float collectedMoney, boolean noInternetError) {
            super("updateProgress", j1.a_2.class);
            this.collectedMoney = collectedMoney;
            this.noInternetError = noInternetError;
        }

        @Override
        public void a(MoneyBoxListView view) {
            view.setProgress(collectedMoney, noInternetError);
        }
    }

    public class ToCreatingMoneyboxCommand extends b_2<MoneyBoxListView> {

        ToCreatingMoneyboxCommand() {
            super("toCreatingMoneybox", j1.c_2.class);
        }

        @Override
        public void a(MoneyBoxListView view) {
            view.toCreatingMoneybox();
        }
    }

    /**
     * Stores the adapter reference given to showAdapter, not a copy.
     */
    public class SetupAdapterCommand extends b_2<MoneyBoxListView> {
        public final MoneyBoxAdapter moneyBoxAdapter;

        SetupAdapterCommand(MoneyBoxAdapter moneyBoxAdapter) {
            super("setupAdapter", j1.a_2.class);
            this.moneyBoxAdapter = moneyBoxAdapter;
        }

        @Override
        public void a(MoneyBoxListView view) {
            view.showAdapter(moneyBoxAdapter);
        }
    }
}
