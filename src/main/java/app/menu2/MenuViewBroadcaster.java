/*
 * Implements MenuView by wrapping every call in a command object before delivering it. All
 * thirteen methods take the same steps. First they build a command holding the call's arguments
 * and hand it to j.b. Then, only if the set k is non-null and non-empty, they call the same
 * MenuView method on each view in k and hand the command to j.a. Each nested command passes a
 * string name and a j1 class to its superclass. Its a method makes, on one given view, the same
 * MenuView call that the method that built it makes.
 */
package app.menu2;

import com.daltario.android.model.db.client.ClientGroupRealm;
import com.daltario.android.model.db.client.ClientRealm;
import com.daltario.android.model.db.client.TaxStatusRealm;

import java.util.Set;

/**
 * View state for {@link MenuView}: records each command and forwards it to all attached views.
 */
public class MenuViewBroadcaster extends i1.a_2<MenuView> implements MenuView {

    /**
     * Built command is a ToAuthScreenEvent, whose a method calls hideProgress, so replaying it
     * matches this direct call despite the differing name.
     */
    @Override
    public void hideProgress() {

        ToAuthScreenEvent cmd = new ToAuthScreenEvent();
        // j.b gets the command before k is checked, so it is reached even when no view is
        // attached.
        j.b(cmd);

        Set<MenuView> views = k;
        // With k null or empty, neither the loop nor j.a runs; for example, with zero views this
        // method ends right after j.b.
        if (views != null && !views.isEmpty()) {
            for (MenuView view : k) {
                view.hideProgress();
            }

            // j.a runs once, after every view in k has been called, not once per view.
            j.a(cmd);
        }
    }

    /**
     * Wraps the call in a ToAccountEvent, whose a method calls showAccount.
     */
    @Override
    public void showAccount() {

        ToAccountEvent cmd = new ToAccountEvent();
        j.b(cmd);

        Set<MenuView> views = k;
        if (views != null && !views.isEmpty()) {
            for (MenuView view : k) {
                view.showAccount();
            }

            j.a(cmd);
        }
    }

    /**
     * Wraps the call in a ToStatusEvent, whose a method calls showProfile.
     */
    @Override
    public void showProfile() {

        ToStatusEvent cmd = new ToStatusEvent();
        j.b(cmd);

        Set<MenuView> views = k;
        if (views != null && !views.isEmpty()) {
            for (MenuView view : k) {
                view.showProfile();
            }

            j.a(cmd);
        }
    }

    /**
     * Wraps the call in a ToPartnershipEvent, whose a method calls showDocuments.
     */
    @Override
    public void showDocuments() {

        ToPartnershipEvent cmd = new ToPartnershipEvent();
        j.b(cmd);

        Set<MenuView> views = k;
        if (views != null && !views.isEmpty()) {
            for (MenuView view : k) {
                view.showDocuments();
            }

            j.a(cmd);
        }
    }

    @Override
    public void showTaxStatus(TaxStatusRealm taxStatusRealm) {

        // The command stores the same taxStatusRealm reference that the views receive, so a later
        // replay passes that object rather than a copy.
        SetupTaxStatusEvent cmd = new SetupTaxStatusEvent(taxStatusRealm);
        j.b(cmd);

        Set<MenuView> views = k;
        if (views != null && !views.isEmpty()) {
            for (MenuView view : k) {
                view.showTaxStatus(taxStatusRealm);
            }

            j.a(cmd);
        }
    }

    /**
     * Wraps the call in a ToSettingsEvent, whose a method calls showSettings.
     */
    @Override
    public void showSettings() {

        ToSettingsEvent cmd = new ToSettingsEvent();
        j.b(cmd);

        Set<MenuView> views = k;
        if (views != null && !views.isEmpty()) {
            for (MenuView view : k) {
                view.showSettings();
            }

            j.a(cmd);
        }
    }

    @Override
    public void showClientInfo(ClientRealm clientRealm) {

        // SetupClientInfoEvent passes j1.a_2 rather than j1.c_2 to its superclass, one of four
        // commands here that do.
        SetupClientInfoEvent cmd = new SetupClientInfoEvent(clientRealm);
        j.b(cmd);

        Set<MenuView> views = k;
        if (views != null && !views.isEmpty()) {
            for (MenuView view : k) {
                view.showClientInfo(clientRealm);
            }

            j.a(cmd);
        }
    }

    @Override
    public void showClientGroup(ClientGroupRealm clientGroupRealm) {

        // The command's name is "setupAccountType", but its a method calls showClientGroup with
        // the same clientGroupRealm.
        SetupAccountTypeEvent cmd = new SetupAccountTypeEvent(clientGroupRealm);
        j.b(cmd);

        Set<MenuView> views = k;
        if (views != null && !views.isEmpty()) {
            for (MenuView view : k) {
                view.showClientGroup(clientGroupRealm);
            }

            j.a(cmd);
        }
    }

    @Override
    public void setLoading(boolean loading) {

        // Both true and false take this same path; the flag is stored in the command as visible.
        ShowProgressEvent cmd = new ShowProgressEvent(loading);
        j.b(cmd);

        Set<MenuView> views = k;
        if (views != null && !views.isEmpty()) {
            for (MenuView view : k) {
                view.setLoading(loading);
            }

            j.a(cmd);
        }
    }

    /**
     * Wraps the call in a ToCertificateEvent, whose a method calls showCertificate.
     */
    @Override
    public void showCertificate() {

        ToCertificateEvent cmd = new ToCertificateEvent();
        j.b(cmd);

        Set<MenuView> views = k;
        if (views != null && !views.isEmpty()) {
            for (MenuView view : k) {
                view.showCertificate();
            }

            j.a(cmd);
        }
    }

    @Override
    public void showToast(String message) {

        // showToast and showError each get their own command class, "toastLong" here and
        // "toastShort" below, each carrying just the message.
        ToastLongEvent cmd = new ToastLongEvent(message);
        j.b(cmd);

        Set<MenuView> views = k;
        if (views != null && !views.isEmpty()) {
            for (MenuView view : k) {
                view.showToast(message);
            }

            j.a(cmd);
        }
    }

    @Override
    public void showError(String message) {

        // ToastShortEvent's a method calls showError, not showToast, so a replay shows the message
        // as an error.
        ToastShortEvent cmd = new ToastShortEvent(message);
        j.b(cmd);

        Set<MenuView> views = k;
        if (views != null && !views.isEmpty()) {
            for (MenuView view : k) {
                view.showError(message);
            }

            j.a(cmd);
        }
    }

    @Override
    public void dismiss() {

        // The command is named "showNoInternetConnectionError", yet its a method calls dismiss and
        // carries no data.
        ShowNoInternetConnectionEvent cmd = new ShowNoInternetConnectionEvent();
        j.b(cmd);

        Set<MenuView> views = k;
        if (views != null && !views.isEmpty()) {
            for (MenuView view : k) {
                view.dismiss();
            }

            j.a(cmd);
        }
    }

    /**
     * Only showToast builds this command; a replays showToast with the stored message.
     */
    public class ToastLongEvent extends i1.b_2<MenuView> {

        public final String message;

        ToastLongEvent(String message) {
            super("toastLong", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(MenuView view) {
            view.showToast(message);
        }
    }

    public class ToastShortEvent extends i1.b_2<MenuView> {

        public final String message;

        ToastShortEvent(String message) {
            super("toastShort", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(MenuView view) {
            view.showError(message);
        }
    }

    public class ToCertificateEvent extends i1.b_2<MenuView> {

        ToCertificateEvent() {
            super("toCertificate", j1.c_2.class);
        }

        @Override
        public void a(MenuView view) {
            view.showCertificate();
        }
    }

    /**
     * One of four commands in this class whose superclass gets j1.a_2, along with the three Setup
     * commands; the other nine pass j1.c_2.
     */
    public class ShowProgressEvent extends i1.b_2<MenuView> {

        public final boolean visible;

        ShowProgressEvent(boolean visible) {
            super("showProgress", j1.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(MenuView view) {
            // The stored flag is passed back unchanged, so replaying a false command calls
            // setLoading(false).
            view.setLoading(visible);
        }
    }

    public class ShowNoInternetConnectionEvent extends i1.b_2<MenuView> {

        ShowNoInternetConnectionEvent() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(MenuView view) {
            view.dismiss();
        }
    }

    /**
     * Holds the ClientRealm given to showClientInfo and passes it back to showClientInfo on
     * replay.
     */
    public class SetupClientInfoEvent extends i1.b_2<MenuView> {

        public final ClientRealm client;

        SetupClientInfoEvent(ClientRealm client) {
            super("setupClientInfo", j1.a_2.class);
            this.client = client;
        }

        @Override
        public void a(MenuView view) {
            view.showClientInfo(client);
        }
    }

    public class SetupAccountTypeEvent extends i1.b_2<MenuView> {

        public final ClientGroupRealm clientGroup;

        SetupAccountTypeEvent(ClientGroupRealm clientGroup) {
            super("setupAccountType", j1.a_2.class);
            this.clientGroup = clientGroup;
        }

        @Override
        public void a(MenuView view) {
            view.showClientGroup(clientGroup);
        }
    }

    /**
     * Built only by showTaxStatus; the field is final, so a replay always uses the realm given at
     * creation.
     */
    public class SetupTaxStatusEvent extends i1.b_2<MenuView> {

        public final TaxStatusRealm taxStatus;

        SetupTaxStatusEvent(TaxStatusRealm taxStatus) {
            super("setupTaxStatus", j1.a_2.class);
            this.taxStatus = taxStatus;
        }

        @Override
        public void a(MenuView view) {
            view.showTaxStatus(taxStatus);
        }
    }

    public class ToSettingsEvent extends i1.b_2<MenuView> {

        ToSettingsEvent() {
            super("toSettings", j1.c_2.class);
        }

        @Override
        public void a(MenuView view) {
            view.showSettings();
        }
    }

    public class ToPartnershipEvent extends i1.b_2<MenuView> {

        ToPartnershipEvent() {
            super("toPartnership", j1.c_2.class);
        }

        @Override
        public void a(MenuView view) {
            view.showDocuments();
        }
    }

    /**
     * Name aside, its a method calls hideProgress; it is built only by hideProgress.
     */
    public class ToAuthScreenEvent extends i1.b_2<MenuView> {

        ToAuthScreenEvent() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(MenuView view) {
            view.hideProgress();
        }
    }

    public class ToAccountEvent extends i1.b_2<MenuView> {

        ToAccountEvent() {
            super("toAccount", j1.c_2.class);
        }

        @Override
        public void a(MenuView view) {
            view.showAccount();
        }
    }

    /**
     * Its a method calls showProfile, matching the method that builds it.
     */
    public class ToStatusEvent extends i1.b_2<MenuView> {

        ToStatusEvent() {
            super("toStatus", j1.c_2.class);
        }

        @Override
        public void a(MenuView view) {
            view.showProfile();
        }
    }
}
