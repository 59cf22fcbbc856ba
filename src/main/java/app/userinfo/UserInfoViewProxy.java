/*
 * Stands in for PersonalDataView. Each of its seven view calls becomes a command that stores the
 * call's arguments. That command is passed to j.b, forwarded to each view in k, and then passed to
 * j.a. A command's a(target) makes the same view call again with the stored values, so it can be
 * applied to a view later. ShowProgressEvent and SetupUserInfoEvent are built with j1.a_2; the
 * other five use j1.c_2.
 */
package app.userinfo;

import com.daltario.android.model.db.client.UserRealm;


// Each command is recorded before it reaches the attached views, so it can be replayed to views attached later.
public class UserInfoViewProxy extends i1.a_2<PersonalDataView> implements PersonalDataView {
    
    public class ToastShortEvent extends i1.b_2<PersonalDataView> {
        public final String message;
        
        ToastShortEvent(String message) {
            super("toastShort", j1.c_2.class);
            this.message = message;
        }
        
        @Override
        public void a(PersonalDataView target) {
            // Applying this calls showError with the stored text.
            target.showError(message);
        }
    }
    
    public class ToAuthScreenEvent extends i1.b_2<PersonalDataView> {
        ToAuthScreenEvent() {
            super("toAuthScreen", j1.c_2.class);
        }
        
        @Override
        public void a(PersonalDataView target) {
            // Carries no data; applying it calls hideProgress on the target.
            target.hideProgress();
        }
    }
    
    public class ShowProgressEvent extends i1.b_2<PersonalDataView> {
        ShowProgressEvent(boolean inProgress) {
            // One of the two commands here registered with j1.a_2.
            super("showProgress", j1.a_2.class);
            this.inProgress = inProgress;
        }
        
        public final boolean inProgress;
        
        @Override
        public void a(PersonalDataView target) {
            // For example, setLoading(false) records inProgress false, and applying the command
            // calls setLoading(false).
            target.setLoading(inProgress);
        }
    }
    
    public class ToastLongEvent extends i1.b_2<PersonalDataView> {
        ToastLongEvent(String message) {
            super("toastLong", j1.c_2.class);
            this.message = message;
        }
        
        public final String message;
        
        @Override
        public void a(PersonalDataView target) {
            // Applying this calls showToast, while ToastShortEvent calls showError.
            target.showToast(message);
        }
    }
    
    public class ShowHowConfirmDataInfoEvent extends i1.b_2<PersonalDataView> {
        ShowHowConfirmDataInfoEvent() {
            super("showHowConfirmDataInfo", j1.c_2.class);
        }
        
        @Override
        public void a(PersonalDataView target) {
            // Carries no data; applying it calls showConfirmDataInfo on the target.
            target.showConfirmDataInfo();
        }
    }
    
    public class ShowNoInternetConnectionErrorEvent extends i1.b_2<PersonalDataView> {
        ShowNoInternetConnectionErrorEvent() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }
        
        @Override
        public void a(PersonalDataView target) {
            // Carries no data; applying it calls dismiss on the target.
            target.dismiss();
        }
    }
    
    public class SetupUserInfoEvent extends i1.b_2<PersonalDataView> {
        SetupUserInfoEvent(UserRealm userRealm) {
            // Like ShowProgressEvent, this command is registered with j1.a_2 rather than j1.c_2.
            super("setupUserInfo", j1.a_2.class);
            // Keeps the UserRealm reference itself, so applying the command hands that same object
            // to showPersonalData.
            this.realm = userRealm;
        }
        
        public final UserRealm realm;
        
        @Override
        public void a(PersonalDataView target) {
            target.showPersonalData(realm);
        }
    }
    
    @Override
    public void showPersonalData(UserRealm personalData) {
        SetupUserInfoEvent command = new SetupUserInfoEvent(personalData);
        // j.b runs before the views are checked, so the user data goes through j.b even when no
        // view is attached.
        this.j.b(command);
        // If k is null or empty the method returns here and j.a is never called for this command.
        if (this.k == null || this.k.isEmpty()) return;
        for (PersonalDataView view : this.k) {
            view.showPersonalData(personalData);
        }
        // Reached only after every view in k received the data; an exception from any view skips
        // it.
        this.j.a(command);
    }
    
    @Override
    public void showError(String message) {
        ToastShortEvent command = new ToastShortEvent(message);
        // The message reaches j.b before the view check, so it is handled even with no views.
        this.j.b(command);
        if (this.k == null || this.k.isEmpty()) return;
        for (PersonalDataView view : this.k) {
            view.showError(message);
        }
        this.j.a(command);
    }
    
    @Override
    public void hideProgress() {
        ToAuthScreenEvent command = new ToAuthScreenEvent();
        this.j.b(command);
        // With no views in k only j.b sees this command.
        if (this.k == null || this.k.isEmpty()) return;
        for (PersonalDataView view : this.k) {
            view.hideProgress();
        }
        this.j.a(command);
    }
    
    @Override
    public void setLoading(boolean loading) {
        ShowProgressEvent command = new ShowProgressEvent(loading);
        // Each call builds its own command, so true then false gives two separate commands in that
        // order through j.b.
        this.j.b(command);
        if (this.k == null || this.k.isEmpty()) return;
        for (PersonalDataView view : this.k) {
            view.setLoading(loading);
        }
        this.j.a(command);
    }
    
    @Override
    public void showToast(String message) {
        ToastLongEvent command = new ToastLongEvent(message);
        // Same order: j.b, then each view in k, then j.a.
        this.j.b(command);
        if (this.k == null || this.k.isEmpty()) return;
        for (PersonalDataView view : this.k) {
            view.showToast(message);
        }
        this.j.a(command);
    }
    
    @Override
    public void showConfirmDataInfo() {
        ShowHowConfirmDataInfoEvent command = new ShowHowConfirmDataInfoEvent();
        // Carries no arguments, so every call builds an identical-looking but separate command
        // object.
        this.j.b(command);
        if (this.k == null || this.k.isEmpty()) return;
        for (PersonalDataView view : this.k) {
            view.showConfirmDataInfo();
        }
        this.j.a(command);
    }
    
    @Override
    public void dismiss() {
        ShowNoInternetConnectionErrorEvent command = new ShowNoInternetConnectionErrorEvent();
        // With k null or empty only j.b is reached; otherwise j.a follows the loop over the views.
        this.j.b(command);
        if (this.k == null || this.k.isEmpty()) return;
        for (PersonalDataView view : this.k) {
            view.dismiss();
        }
        this.j.a(command);
    }
}
