/*
 * Implements RequestMoneySentView by turning each of its nine calls into a command. A method
 * builds its command and hands it to j.b. Then, if k holds at least one view, it calls the same
 * method on every view and passes the command to j.a. Each command's a method makes that one call
 * again on a single given view, using the stored arguments.
 */
package app.requestmoney3;

import com.daltario.android.model.RequestMoneyDto;

import java.util.Set;

/**
 * View state for {@link RequestMoneySentView}: records each command and forwards it to all attached views.
 */
public class RequestMoneyViewBroadcaster extends i1.a_2<RequestMoneySentView> implements RequestMoneySentView {

    @Override
    public void showRequest(RequestMoneyDto requestMoneyDto) {

        // SetupRequestEvent keeps the requestMoneyDto reference itself, so the views and any
        // replay see the same object.
        SetupRequestEvent cmd = new SetupRequestEvent(requestMoneyDto);
        j.b(cmd);

        Set<RequestMoneySentView> views = k;
        // A null or empty k skips both the direct calls and j.a; only j.b ever sees the command
        // then.
        if (views != null && !views.isEmpty()) {
            for (RequestMoneySentView view : k) {
                view.showRequest(requestMoneyDto);
            }

            // Reached only after the loop, so j.a gets the command once per call, whatever the
            // number of views.
            j.a(cmd);
        }
    }

    @Override
    public void showError(String message) {

        // ToastShortEvent's a method calls showError, so this command is the error path, separate
        // from showToast's ToastLongEvent.
        ToastShortEvent cmd = new ToastShortEvent(message);
        j.b(cmd);

        Set<RequestMoneySentView> views = k;
        if (views != null && !views.isEmpty()) {
            for (RequestMoneySentView view : k) {
                view.showError(message);
            }

            j.a(cmd);
        }
    }

    @Override
    public void hideProgress() {

        // ToAuthScreenEvent's a method calls hideProgress, so the command's name does not change
        // what a replay does.
        ToAuthScreenEvent cmd = new ToAuthScreenEvent();
        j.b(cmd);

        Set<RequestMoneySentView> views = k;
        if (views != null && !views.isEmpty()) {
            for (RequestMoneySentView view : k) {
                view.hideProgress();
            }

            j.a(cmd);
        }
    }

    @Override
    public void close() {

        // The command is named "showFillingScreen", but its a method calls close with no
        // arguments.
        ShowFillingScreenEvent cmd = new ShowFillingScreenEvent();
        j.b(cmd);

        Set<RequestMoneySentView> views = k;
        if (views != null && !views.isEmpty()) {
            for (RequestMoneySentView view : k) {
                view.close();
            }

            j.a(cmd);
        }
    }

    @Override
    public void shareLink(String link) {

        // ShareLinkEvent passes j1.c_2 to its superclass even though it carries data, unlike
        // SetupRequestEvent and ShowProgressEvent, which pass j1.a_2.
        ShareLinkEvent cmd = new ShareLinkEvent(link);
        j.b(cmd);

        Set<RequestMoneySentView> views = k;
        if (views != null && !views.isEmpty()) {
            for (RequestMoneySentView view : k) {
                view.shareLink(link);
            }

            j.a(cmd);
        }
    }

    @Override
    public void openHistory() {

        // OpenHistoryEvent carries no fields; its a method simply calls openHistory.
        OpenHistoryEvent cmd = new OpenHistoryEvent();
        j.b(cmd);

        Set<RequestMoneySentView> views = k;
        if (views != null && !views.isEmpty()) {
            for (RequestMoneySentView view : k) {
                view.openHistory();
            }

            j.a(cmd);
        }
    }

    @Override
    public void setLoading(boolean loading) {

        // The flag is stored as visible and handed back unchanged to setLoading on replay, for
        // true and false alike.
        ShowProgressEvent cmd = new ShowProgressEvent(loading);
        j.b(cmd);

        Set<RequestMoneySentView> views = k;
        if (views != null && !views.isEmpty()) {
            for (RequestMoneySentView view : k) {
                view.setLoading(loading);
            }

            j.a(cmd);
        }
    }

    @Override
    public void showToast(String message) {

        ToastLongEvent cmd = new ToastLongEvent(message);
        j.b(cmd);

        Set<RequestMoneySentView> views = k;
        if (views != null && !views.isEmpty()) {
            for (RequestMoneySentView view : k) {
                view.showToast(message);
            }

            j.a(cmd);
        }
    }

    @Override
    public void dismiss() {

        // ShowNoInternetConnectionEvent's a method calls dismiss, matching this method.
        ShowNoInternetConnectionEvent cmd = new ShowNoInternetConnectionEvent();
        j.b(cmd);

        Set<RequestMoneySentView> views = k;
        if (views != null && !views.isEmpty()) {
            for (RequestMoneySentView view : k) {
                view.dismiss();
            }

            j.a(cmd);
        }
    }

    public class ToastLongEvent extends i1.b_2<RequestMoneySentView> {

        public final String message;

        ToastLongEvent(String message) {
            super("toastLong", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(RequestMoneySentView view) {
            view.showToast(message);
        }
    }

    public class ToastShortEvent extends i1.b_2<RequestMoneySentView> {

        public final String message;

        ToastShortEvent(String message) {
            super("toastShort", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(RequestMoneySentView view) {
            view.showError(message);
        }
    }

    /**
     * One of the two commands in this class whose superclass gets j1.a_2; the other seven pass
     * j1.c_2.
     */
    public class ShowProgressEvent extends i1.b_2<RequestMoneySentView> {

        public final boolean visible;

        ShowProgressEvent(boolean visible) {
            super("showProgress", j1.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(RequestMoneySentView view) {
            view.setLoading(visible);
        }
    }

    public class ShowNoInternetConnectionEvent extends i1.b_2<RequestMoneySentView> {

        ShowNoInternetConnectionEvent() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(RequestMoneySentView view) {
            view.dismiss();
        }
    }

    public class OpenHistoryEvent extends i1.b_2<RequestMoneySentView> {

        OpenHistoryEvent() {
            super("openHistory", j1.c_2.class);
        }

        @Override
        public void a(RequestMoneySentView view) {
            view.openHistory();
        }
    }

    /**
     * Holds the link string exactly as given to shareLink, including a null one, since the
     * constructor stores it without checks.
     */
    public class ShareLinkEvent extends i1.b_2<RequestMoneySentView> {

        public final String link;

        ShareLinkEvent(String link) {
            super("shareLink", j1.c_2.class);
            this.link = link;
        }

        @Override
        public void a(RequestMoneySentView view) {
            view.shareLink(link);
        }
    }

    public class ShowFillingScreenEvent extends i1.b_2<RequestMoneySentView> {

        ShowFillingScreenEvent() {
            super("showFillingScreen", j1.c_2.class);
        }

        @Override
        public void a(RequestMoneySentView view) {
            view.close();
        }
    }

    public class ToAuthScreenEvent extends i1.b_2<RequestMoneySentView> {

        ToAuthScreenEvent() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(RequestMoneySentView view) {
            view.hideProgress();
        }
    }

    /**
     * Built only by showRequest; a passes the stored request back to showRequest.
     */
    public class SetupRequestEvent extends i1.b_2<RequestMoneySentView> {

        public final RequestMoneyDto request;

        SetupRequestEvent(RequestMoneyDto request) {
            super("setupRequest", j1.a_2.class);
            this.request = request;
        }

        @Override
        public void a(RequestMoneySentView view) {
            view.showRequest(request);
        }
    }
}
