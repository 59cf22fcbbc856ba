package notifications;

import i1.ViewCommand;
import j1.OneExecutionStrategy;
import j1.SingleStateStrategy;

// Records each call as a command and forwards it to every attached view.
public class NotificationsViewDispatcher extends i1.ViewStateFactory<NotificationsView> implements NotificationsView {


    @Override
    public void setAdapter2(NotificationsAdapter notificationsAdapter) {
        SetupAdapterCommand setupAdapterCmd = new SetupAdapterCommand(notificationsAdapter);
        // beforeApply runs before the view check, so the command is recorded even when no view is
        // attached to receive it.
        viewCommands.beforeApply(setupAdapterCmd);

        // Returns before afterApply when views is null or empty, so afterApply runs only for calls
        // that reached at least one view.
        if(views == null || views.isEmpty()) {
            return;
        }

        for (NotificationsView v : views) {
            v.setAdapter2(notificationsAdapter);
        }

        // Runs only after every attached view has been called. If any view throws, the exception
        // propagates and afterApply is skipped.
        viewCommands.afterApply(setupAdapterCmd);
    }

    /**
     * Replays setAdapter2 on a view. It keeps the same adapter reference that was passed in.
     */
    public class SetupAdapterCommand extends ViewCommand<NotificationsView> {

        public final NotificationsAdapter adapter;

        SetupAdapterCommand(NotificationsAdapter adapter) {
            // Tagged "setupAdapter" with SingleStateStrategy, like the other state-setting
            // commands in this class.
            super("setupAdapter", SingleStateStrategy.class);
            this.adapter = adapter;
        }

        @Override
        public void apply(NotificationsView notificationsView) {
            notificationsView.setAdapter2(adapter);
        }
    }


    @Override
    public void setNewCount(int count) {
        // The count is stored as given. Zero or negative values are passed through unchanged.
        SetupNewMessagesCountCommand setupNewMessagesCountCmd = new SetupNewMessagesCountCommand(count);
        viewCommands.beforeApply(setupNewMessagesCountCmd);

        if(views == null || views.isEmpty()) {
            return;
        }

        for (NotificationsView v : views) {
            v.setNewCount(count);
        }

        viewCommands.afterApply(setupNewMessagesCountCmd);
    }

    public class SetupNewMessagesCountCommand extends ViewCommand<NotificationsView> {

        public final int count;

        SetupNewMessagesCountCommand(int count) {
            super("setupNewMessagesCount", SingleStateStrategy.class);
            this.count = count;
        }

        @Override
        public void apply(NotificationsView notificationsView) {
            notificationsView.setNewCount(count);
        }
    }


    @Override
    public void setCounts(int unreadCount, int totalCount) {
        // Both counts are stored in one command so that a replay restores them as a pair.
        SetupMessagesCountCommand setupMessagesCountCmd = new SetupMessagesCountCommand(unreadCount, totalCount);
        viewCommands.beforeApply(setupMessagesCountCmd);

        if(views == null || views.isEmpty()) {
            return;
        }

        for (NotificationsView v : views) {
            v.setCounts(unreadCount, totalCount);
        }

        viewCommands.afterApply(setupMessagesCountCmd);
    }

    public class SetupMessagesCountCommand extends ViewCommand<NotificationsView> {

        public final int unreadCount;
        public final int totalCount;

        SetupMessagesCountCommand(int unreadCount, int totalCount) {
            super("setupMessagesCount", SingleStateStrategy.class);
            this.unreadCount = unreadCount;
            this.totalCount = totalCount;
        }

        @Override
        public void apply(NotificationsView notificationsView) {
            notificationsView.setCounts(unreadCount, totalCount);
        }
    }


    @Override
    public void onNotificationClick(long notificationId, int chatType) {
        // Uses OneExecutionStrategy, like the toast calls and dismiss.
        OpenNotificationCommand openNotificationCmd = new OpenNotificationCommand(notificationId, chatType);
        viewCommands.beforeApply(openNotificationCmd);

        if(views == null || views.isEmpty()) {
            return;
        }

        for (NotificationsView v : views) {
            v.onNotificationClick(notificationId, chatType);
        }

        viewCommands.afterApply(openNotificationCmd);
    }

    public class OpenNotificationCommand extends ViewCommand<NotificationsView> {

        public final long notificationId;
        /**
         * Holds the chatType argument. apply passes it back in the same position to
         * onNotificationClick.
         */
        public final int flags;

        OpenNotificationCommand(long notificationId, int flags) {
            super("openNotification", OneExecutionStrategy.class);
            this.notificationId = notificationId;
            this.flags = flags;
        }

        @Override
        public void apply(NotificationsView notificationsView) {
            notificationsView.onNotificationClick(notificationId, flags);
        }
    }


    @Override
    public void showProgress(boolean setVisible) {
        // Tagged "showStartProgress". setLoading uses a separate command tagged "showProgress", so
        // the two progress calls are recorded independently.
        ShowStartProgressCommand showStartProgressCmd = new ShowStartProgressCommand(setVisible);
        viewCommands.beforeApply(showStartProgressCmd);

        if(views == null || views.isEmpty()) {
            return;
        }

        for (NotificationsView v : views) {
            v.showProgress(setVisible);
        }

        viewCommands.afterApply(showStartProgressCmd);
    }

    public class ShowStartProgressCommand extends ViewCommand<NotificationsView> {

        public final boolean visible;

        ShowStartProgressCommand(boolean visible) {
            super("showStartProgress", SingleStateStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(NotificationsView notificationsView) {
            notificationsView.showProgress(visible);
        }
    }


    @Override
    public void setContainerVisible(boolean visible) {
        ChangeContentVisibilityCommand changeContentVisibilityCmd = new ChangeContentVisibilityCommand(visible);
        viewCommands.beforeApply(changeContentVisibilityCmd);

        if(views == null || views.isEmpty()) {
            return;
        }

        for (NotificationsView v : views) {
            v.setContainerVisible(visible);
        }

        viewCommands.afterApply(changeContentVisibilityCmd);
    }

    public class ChangeContentVisibilityCommand extends ViewCommand<NotificationsView> {

        public final boolean visible;

        ChangeContentVisibilityCommand(boolean visible) {
            super("changeVisibilityContent", SingleStateStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(NotificationsView notificationsView) {
            notificationsView.setContainerVisible(visible);
        }
    }


    @Override
    public void showEmptyState(boolean visible, int text) {
        // The int argument is named text in the call but stored in the field position.
        ChangeEmptyViewVisibilityCommand changeEmptyViewVisibilityCmd = new ChangeEmptyViewVisibilityCommand(visible, text);
        viewCommands.beforeApply(changeEmptyViewVisibilityCmd);

        if(views == null || views.isEmpty()) {
            return;
        }

        for (NotificationsView v : views) {
            v.showEmptyState(visible, text);
        }

        viewCommands.afterApply(changeEmptyViewVisibilityCmd);
    }

    public class ChangeEmptyViewVisibilityCommand extends ViewCommand<NotificationsView> {

        public final boolean visible;
        public final int position;

        ChangeEmptyViewVisibilityCommand(boolean visible, int position) {
            super("changeVisibilityEmptyView", SingleStateStrategy.class);
            this.visible = visible;
            this.position = position;
        }

        @Override
        public void apply(NotificationsView notificationsView) {
            // position is passed back as the text argument of showEmptyState.
            notificationsView.showEmptyState(visible, position);
        }
    }


    @Override
    public void showError(String message) {
        // showError is recorded as ToastShortCommand, tagged "toastShort". showToast uses
        // ToastLongCommand, tagged "toastLong".
        ToastShortCommand toastShortCmd = new ToastShortCommand(message);
        viewCommands.beforeApply(toastShortCmd);

        if(views == null || views.isEmpty()) {
            return;
        }

        for (NotificationsView v : views) {
            v.showError(message);
        }

        viewCommands.afterApply(toastShortCmd);
    }

    public class ToastShortCommand extends ViewCommand<NotificationsView> {

        public final String message;

        ToastShortCommand(String message) {
            super("toastShort", OneExecutionStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(NotificationsView notificationsView) {
            notificationsView.showError(message);
        }
    }


    @Override
    public void hideProgress() {
        // hideProgress is recorded under the tag "toAuthScreen" with OneExecutionStrategy, and the
        // command carries no arguments.
        ToAuthScreenCommand toAuthScreenCmd = new ToAuthScreenCommand();
        viewCommands.beforeApply(toAuthScreenCmd);

        if(views == null || views.isEmpty()) {
            return;
        }

        for (NotificationsView v : views) {
            v.hideProgress();
        }

        viewCommands.afterApply(toAuthScreenCmd);
    }

    public class ToAuthScreenCommand extends ViewCommand<NotificationsView> {

        ToAuthScreenCommand() {
            super("toAuthScreen", OneExecutionStrategy.class);
        }

        @Override
        public void apply(NotificationsView notificationsView) {
            notificationsView.hideProgress();
        }
    }


    @Override
    public void setSelection(NotificationsPresenter.ListState.Filter messages) {
        // The Filter value is stored as given. A null passes through to each view unchanged.
        SelectMessagesCommand selectMessagesCmd = new SelectMessagesCommand(messages);
        viewCommands.beforeApply(selectMessagesCmd);

        if(views == null || views.isEmpty()) {
            return;
        }

        for (NotificationsView v : views) {
            v.setSelection(messages);
        }

        viewCommands.afterApply(selectMessagesCmd);
    }

    public class SelectMessagesCommand extends ViewCommand<NotificationsView> {

        public final NotificationsPresenter.ListState.Filter messages;

        SelectMessagesCommand(NotificationsPresenter.ListState.Filter messages) {
            super("selectMessages", SingleStateStrategy.class);
            this.messages = messages;
        }

        @Override
        public void apply(NotificationsView notificationsView) {
            notificationsView.setSelection(messages);
        }
    }


    @Override
    public void setMarkAsReadVisible(boolean visible) {
        // The visible argument is stored in the field enabled, and apply passes it back to
        // setMarkAsReadVisible.
        EnableMarkAllAsReadCommand enableMarkAllAsReadCmd = new EnableMarkAllAsReadCommand(visible);
        viewCommands.beforeApply(enableMarkAllAsReadCmd);

        if(views == null || views.isEmpty()) {
            return;
        }

        for (NotificationsView v : views) {
            v.setMarkAsReadVisible(visible);
        }

        viewCommands.afterApply(enableMarkAllAsReadCmd);
    }

    public class EnableMarkAllAsReadCommand extends ViewCommand<NotificationsView> {

        public final boolean enabled;

        EnableMarkAllAsReadCommand(boolean enabled) {
            super("enableMarkAllAsRead", SingleStateStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(NotificationsView notificationsView) {
            notificationsView.setMarkAsReadVisible(enabled);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        // Tagged "showProgress", which is distinct from the "showStartProgress" tag used by
        // showProgress(boolean).
        ShowProgressCommand showProgressCmd = new ShowProgressCommand(loading);
        viewCommands.beforeApply(showProgressCmd);

        if(views == null || views.isEmpty()) {
            return;
        }

        for (NotificationsView v : views) {
            v.setLoading(loading);
        }

        viewCommands.afterApply(showProgressCmd);
    }

    public class ShowProgressCommand extends ViewCommand<NotificationsView> {

        public final boolean showing;

        ShowProgressCommand(boolean showing) {
            super("showProgress", SingleStateStrategy.class);
            this.showing = showing;
        }

        @Override
        public void apply(NotificationsView notificationsView) {
            notificationsView.setLoading(showing);
        }
    }


    @Override
    public void showToast(String message) {
        // The message string is stored as given. A null or empty message is forwarded unchanged.
        ToastLongCommand toastLongCmd = new ToastLongCommand(message);
        viewCommands.beforeApply(toastLongCmd);

        if(views == null || views.isEmpty()) {
            return;
        }

        for (NotificationsView v : views) {
            v.showToast(message);
        }

        viewCommands.afterApply(toastLongCmd);
    }

    public class ToastLongCommand extends ViewCommand<NotificationsView> {

        public final String message;

        ToastLongCommand(String message) {
            super("toastLong", OneExecutionStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(NotificationsView notificationsView) {
            notificationsView.showToast(message);
        }
    }


    @Override
    public void dismiss() {
        // dismiss is recorded under the tag "showNoInternetConnectionError" with
        // OneExecutionStrategy, and the command has no arguments.
        ShowNoInternetErrorCommand showNoInternetErrorCmd = new ShowNoInternetErrorCommand();
        viewCommands.beforeApply(showNoInternetErrorCmd);

        if(views == null || views.isEmpty()) {
            return;
        }

        for (NotificationsView v : views) {
            v.dismiss();
        }

        viewCommands.afterApply(showNoInternetErrorCmd);
    }

    public class ShowNoInternetErrorCommand extends ViewCommand<NotificationsView> {

        ShowNoInternetErrorCommand() {
            super("showNoInternetConnectionError", OneExecutionStrategy.class);
        }

        @Override
        public void apply(NotificationsView notificationsView) {
            notificationsView.dismiss();
        }
    }

}
