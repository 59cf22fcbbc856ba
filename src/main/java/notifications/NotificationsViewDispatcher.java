/*
 * Implements NotificationsView by wrapping each of the fourteen methods it overrides in a command
 * object that keeps the call's arguments and can replay that call through its a(). Every method
 * runs the same steps: build the command, pass it to j.b, return when k is null or empty,
 * otherwise call the same method with the same arguments on each element of k, and only then pass
 * the command to j.a. Nine commands pass j1.a_2.class to their super constructor and five pass
 * j1.c_2.class; each also passes a string tag.
 */
package notifications;


// Records each call as a command and forwards it to every attached view.
public class NotificationsViewDispatcher extends i1.a_2<NotificationsView> implements NotificationsView {


    @Override
    public void setAdapter2(NotificationsAdapter notificationsAdapter) {
        // The command is built and given to j.b before k is checked, so it is recorded even with
        // no view present.
        SetupAdapterCommand setupAdapterCmd = new SetupAdapterCommand(notificationsAdapter);
        j.b(setupAdapterCmd);

        // With k null or empty the method ends here and j.a is not called; otherwise every element
        // of k gets setAdapter2 with the same adapter first.
        if(k == null || k.isEmpty()) {
            return;
        }

        for (NotificationsView v : k) {
            v.setAdapter2(notificationsAdapter);
        }

        // Reached only once the loop completes; an exception from any view skips it.
        j.a(setupAdapterCmd);
    }

    public class SetupAdapterCommand extends i1.b_2<NotificationsView> {

        /**
         * Holds the adapter reference passed to setAdapter2, so a replay gives the view that same
         * instance rather than a new one.
         */
        public final NotificationsAdapter adapter;

        SetupAdapterCommand(NotificationsAdapter adapter) {
            super("setupAdapter", j1.a_2.class);
            this.adapter = adapter;
        }

        @Override
        public void a(NotificationsView notificationsView) {
            notificationsView.setAdapter2(adapter);
        }
    }


    @Override
    public void setNewCount(int count) {
        // The count is stored and forwarded without bounds checks, so 0 or a negative value passes
        // through unchanged.
        SetupNewMessagesCountCommand setupNewMessagesCountCmd = new SetupNewMessagesCountCommand(count);
        j.b(setupNewMessagesCountCmd);

        if(k == null || k.isEmpty()) {
            return;
        }

        for (NotificationsView v : k) {
            v.setNewCount(count);
        }

        j.a(setupNewMessagesCountCmd);
    }

    /**
     * Tag "setupNewMessagesCount" with j1.a_2.class; a() replays setNewCount with the stored
     * count.
     */
    public class SetupNewMessagesCountCommand extends i1.b_2<NotificationsView> {

        public final int count;

        SetupNewMessagesCountCommand(int count) {
            super("setupNewMessagesCount", j1.a_2.class);
            this.count = count;
        }

        @Override
        public void a(NotificationsView notificationsView) {
            notificationsView.setNewCount(count);
        }
    }


    @Override
    public void setCounts(int unreadCount, int totalCount) {
        SetupMessagesCountCommand setupMessagesCountCmd = new SetupMessagesCountCommand(unreadCount, totalCount);
        j.b(setupMessagesCountCmd);

        // Same early return as the other methods: with no element in k the command has passed
        // through j.b but never reaches j.a.
        if(k == null || k.isEmpty()) {
            return;
        }

        for (NotificationsView v : k) {
            v.setCounts(unreadCount, totalCount);
        }

        j.a(setupMessagesCountCmd);
    }

    public class SetupMessagesCountCommand extends i1.b_2<NotificationsView> {

        /**
         * Argument order is kept on replay: setCounts(3, 10) is recorded as unreadCount 3 and
         * totalCount 10 and replayed as setCounts(3, 10); nothing checks that unreadCount is at
         * most totalCount.
         */
        public final int unreadCount;
        public final int totalCount;

        SetupMessagesCountCommand(int unreadCount, int totalCount) {
            super("setupMessagesCount", j1.a_2.class);
            this.unreadCount = unreadCount;
            this.totalCount = totalCount;
        }

        @Override
        public void a(NotificationsView notificationsView) {
            notificationsView.setCounts(unreadCount, totalCount);
        }
    }


    @Override
    public void onNotificationClick(long notificationId, int chatType) {
        // Uses tag "openNotification" with j1.c_2.class, unlike the count and adapter commands,
        // which pass j1.a_2.class.
        OpenNotificationCommand openNotificationCmd = new OpenNotificationCommand(notificationId, chatType);
        j.b(openNotificationCmd);

        if(k == null || k.isEmpty()) {
            return;
        }

        for (NotificationsView v : k) {
            v.onNotificationClick(notificationId, chatType);
        }

        j.a(openNotificationCmd);
    }

    public class OpenNotificationCommand extends i1.b_2<NotificationsView> {

        public final long notificationId;
        /**
         * Holds the chatType argument; onNotificationClick(42L, 1) gives notificationId 42 and
         * flags 1, and a() replays onNotificationClick(42, 1).
         */
        public final int flags;

        OpenNotificationCommand(long notificationId, int flags) {
            super("openNotification", j1.c_2.class);
            this.notificationId = notificationId;
            this.flags = flags;
        }

        @Override
        public void a(NotificationsView notificationsView) {
            notificationsView.onNotificationClick(notificationId, flags);
        }
    }


    @Override
    public void showProgress(boolean setVisible) {
        // showProgress(boolean) is recorded under the "showStartProgress" tag, separate from the
        // "showProgress" tag that setLoading uses below.
        ShowStartProgressCommand showStartProgressCmd = new ShowStartProgressCommand(setVisible);
        j.b(showStartProgressCmd);

        if(k == null || k.isEmpty()) {
            return;
        }

        for (NotificationsView v : k) {
            v.showProgress(setVisible);
        }

        j.a(showStartProgressCmd);
    }

    public class ShowStartProgressCommand extends i1.b_2<NotificationsView> {

        public final boolean visible;

        ShowStartProgressCommand(boolean visible) {
            // Tag "showStartProgress" with j1.a_2.class; a() replays showProgress with the
            // captured visibility flag.
            super("showStartProgress", j1.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(NotificationsView notificationsView) {
            notificationsView.showProgress(visible);
        }
    }


    @Override
    public void setContainerVisible(boolean visible) {
        // The command's tag is "changeVisibilityContent"; its a() calls setContainerVisible with
        // the captured flag.
        ChangeContentVisibilityCommand changeContentVisibilityCmd = new ChangeContentVisibilityCommand(visible);
        j.b(changeContentVisibilityCmd);

        if(k == null || k.isEmpty()) {
            return;
        }

        for (NotificationsView v : k) {
            v.setContainerVisible(visible);
        }

        j.a(changeContentVisibilityCmd);
    }

    public class ChangeContentVisibilityCommand extends i1.b_2<NotificationsView> {

        public final boolean visible;

        ChangeContentVisibilityCommand(boolean visible) {
            super("changeVisibilityContent", j1.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(NotificationsView notificationsView) {
            notificationsView.setContainerVisible(visible);
        }
    }


    @Override
    public void showEmptyState(boolean visible, int text) {
        // Both arguments are captured together, so one replay restores the visibility flag and the
        // int in a single showEmptyState call.
        ChangeEmptyViewVisibilityCommand changeEmptyViewVisibilityCmd = new ChangeEmptyViewVisibilityCommand(visible, text);
        j.b(changeEmptyViewVisibilityCmd);

        if(k == null || k.isEmpty()) {
            return;
        }

        for (NotificationsView v : k) {
            v.showEmptyState(visible, text);
        }

        j.a(changeEmptyViewVisibilityCmd);
    }

    public class ChangeEmptyViewVisibilityCommand extends i1.b_2<NotificationsView> {

        public final boolean visible;
        /**
         * Holds the text argument of showEmptyState; a() passes it back as the second argument, so
         * showEmptyState(true, 5) replays as showEmptyState(true, 5).
         */
        public final int position;

        ChangeEmptyViewVisibilityCommand(boolean visible, int position) {
            super("changeVisibilityEmptyView", j1.a_2.class);
            this.visible = visible;
            this.position = position;
        }

        @Override
        public void a(NotificationsView notificationsView) {
            notificationsView.showEmptyState(visible, position);
        }
    }


    @Override
    public void showError(String message) {
        // showError is recorded under the "toastShort" tag with j1.c_2.class, and a() calls
        // showError with the saved message.
        ToastShortCommand toastShortCmd = new ToastShortCommand(message);
        j.b(toastShortCmd);

        if(k == null || k.isEmpty()) {
            return;
        }

        for (NotificationsView v : k) {
            v.showError(message);
        }

        j.a(toastShortCmd);
    }

    public class ToastShortCommand extends i1.b_2<NotificationsView> {

        public final String message;

        ToastShortCommand(String message) {
            super("toastShort", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(NotificationsView notificationsView) {
            notificationsView.showError(message);
        }
    }


    @Override
    public void hideProgress() {
        // hideProgress() is recorded as ToAuthScreenCommand with tag "toAuthScreen"; its a() calls
        // hideProgress() and captures nothing.
        ToAuthScreenCommand toAuthScreenCmd = new ToAuthScreenCommand();
        j.b(toAuthScreenCmd);

        if(k == null || k.isEmpty()) {
            return;
        }

        for (NotificationsView v : k) {
            v.hideProgress();
        }

        j.a(toAuthScreenCmd);
    }

    public class ToAuthScreenCommand extends i1.b_2<NotificationsView> {

        ToAuthScreenCommand() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(NotificationsView notificationsView) {
            notificationsView.hideProgress();
        }
    }


    @Override
    public void setSelection(NotificationsPresenter.ListState.Filter messages) {
        SelectMessagesCommand selectMessagesCmd = new SelectMessagesCommand(messages);
        j.b(selectMessagesCmd);

        if(k == null || k.isEmpty()) {
            return;
        }

        for (NotificationsView v : k) {
            // Every element of k receives the same Filter reference before j.a is called.
            v.setSelection(messages);
        }

        j.a(selectMessagesCmd);
    }

    public class SelectMessagesCommand extends i1.b_2<NotificationsView> {

        /**
         * Keeps the Filter value passed to setSelection, null included, and hands it back
         * unchanged on replay.
         */
        public final NotificationsPresenter.ListState.Filter messages;

        SelectMessagesCommand(NotificationsPresenter.ListState.Filter messages) {
            super("selectMessages", j1.a_2.class);
            this.messages = messages;
        }

        @Override
        public void a(NotificationsView notificationsView) {
            notificationsView.setSelection(messages);
        }
    }


    @Override
    public void setMarkAsReadVisible(boolean visible) {
        // The visible argument is stored in the command's enabled field and passed back to
        // setMarkAsReadVisible by a().
        EnableMarkAllAsReadCommand enableMarkAllAsReadCmd = new EnableMarkAllAsReadCommand(visible);
        j.b(enableMarkAllAsReadCmd);

        if(k == null || k.isEmpty()) {
            return;
        }

        for (NotificationsView v : k) {
            v.setMarkAsReadVisible(visible);
        }

        j.a(enableMarkAllAsReadCmd);
    }

    public class EnableMarkAllAsReadCommand extends i1.b_2<NotificationsView> {

        public final boolean enabled;

        EnableMarkAllAsReadCommand(boolean enabled) {
            super("enableMarkAllAsRead", j1.a_2.class);
            this.enabled = enabled;
        }

        @Override
        public void a(NotificationsView notificationsView) {
            notificationsView.setMarkAsReadVisible(enabled);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        // setLoading is recorded under the "showProgress" tag with j1.a_2.class, and a() calls
        // setLoading with the captured flag.
        ShowProgressCommand showProgressCmd = new ShowProgressCommand(loading);
        j.b(showProgressCmd);

        if(k == null || k.isEmpty()) {
            return;
        }

        for (NotificationsView v : k) {
            v.setLoading(loading);
        }

        j.a(showProgressCmd);
    }

    public class ShowProgressCommand extends i1.b_2<NotificationsView> {

        public final boolean showing;

        ShowProgressCommand(boolean showing) {
            super("showProgress", j1.a_2.class);
            this.showing = showing;
        }

        @Override
        public void a(NotificationsView notificationsView) {
            notificationsView.setLoading(showing);
        }
    }


    @Override
    public void showToast(String message) {
        // showToast is recorded under the "toastLong" tag with j1.c_2.class; a() calls showToast
        // with the same message.
        ToastLongCommand toastLongCmd = new ToastLongCommand(message);
        j.b(toastLongCmd);

        if(k == null || k.isEmpty()) {
            return;
        }

        for (NotificationsView v : k) {
            v.showToast(message);
        }

        j.a(toastLongCmd);
    }

    public class ToastLongCommand extends i1.b_2<NotificationsView> {

        /**
         * Stored as given, including null; a() passes it unchanged to showToast.
         */
        public final String message;

        ToastLongCommand(String message) {
            super("toastLong", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(NotificationsView notificationsView) {
            notificationsView.showToast(message);
        }
    }


    @Override
    public void dismiss() {
        // dismiss() is recorded as ShowNoInternetErrorCommand, tag
        // "showNoInternetConnectionError"; like the other methods it reaches j.a only when k has
        // at least one element.
        ShowNoInternetErrorCommand showNoInternetErrorCmd = new ShowNoInternetErrorCommand();
        j.b(showNoInternetErrorCmd);

        if(k == null || k.isEmpty()) {
            return;
        }

        for (NotificationsView v : k) {
            v.dismiss();
        }

        j.a(showNoInternetErrorCmd);
    }

    public class ShowNoInternetErrorCommand extends i1.b_2<NotificationsView> {

        ShowNoInternetErrorCommand() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(NotificationsView notificationsView) {
            notificationsView.dismiss();
        }
    }

}
