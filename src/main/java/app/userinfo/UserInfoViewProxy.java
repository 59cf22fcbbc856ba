package app.userinfo;

import com.daltario.android.model.db.client.UserRealm;


// Each command is recorded before it reaches the attached views, so it can be replayed to views attached later.
public class UserInfoViewProxy extends i1.a_2<PersonalDataView> implements PersonalDataView {
    
    /**
     * One-shot toast command. Every command here uses OneExecutionStrategy except
     * ShowProgressEvent and SetupUserInfoEvent.
     */
    public class ToastShortEvent extends i1.b_2<PersonalDataView> {
        public final String message;
        
        ToastShortEvent(String message) {
            super("toastShort", j1.c_2.class);
            this.message = message;
        }
        
        @Override
        public void a(PersonalDataView target) {
            target.toastShort(message);
        }
    }
    
    public class ToAuthScreenEvent extends i1.b_2<PersonalDataView> {
        ToAuthScreenEvent() {
            super("toAuthScreen", j1.c_2.class);
        }
        
        @Override
        public void a(PersonalDataView target) {
            target.toAuthScreen();
        }
    }
    
    public class ShowProgressEvent extends i1.b_2<PersonalDataView> {
        ShowProgressEvent(boolean inProgress) {
            // Under RetainedStateStrategy, apply passes the inProgress value captured at
            // construction, not any newer value.
            super("showProgress", j1.a_2.class);
            this.inProgress = inProgress;
        }
        
        public final boolean inProgress;
        
        @Override
        public void a(PersonalDataView target) {
            target.showProgress(inProgress);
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
            target.toastLong(message);
        }
    }
    
    public class ShowHowConfirmDataInfoEvent extends i1.b_2<PersonalDataView> {
        /**
         * Carries no data, so every apply makes the same call.
         */
        ShowHowConfirmDataInfoEvent() {
            super("showHowConfirmDataInfo", j1.c_2.class);
        }
        
        @Override
        public void a(PersonalDataView target) {
            target.showHowConfirmDataInfo();
        }
    }
    
    public class ShowNoInternetConnectionErrorEvent extends i1.b_2<PersonalDataView> {
        ShowNoInternetConnectionErrorEvent() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }
        
        @Override
        public void a(PersonalDataView target) {
            target.showNoInternetConnectionError();
        }
    }
    
    public class SetupUserInfoEvent extends i1.b_2<PersonalDataView> {
        SetupUserInfoEvent(UserRealm userRealm) {
            // Shares RetainedStateStrategy with ShowProgressEvent. The UserRealm reference is
            // stored as given, not copied, so apply hands over whatever that object holds at the
            // time it runs.
            super("setupUserInfo", j1.a_2.class);
            this.realm = userRealm;
        }
        
        public final UserRealm realm;
        
        @Override
        public void a(PersonalDataView target) {
            target.setupUserInfo(realm);
        }
    }
    
    @Override
    public void setupUserInfo(UserRealm personalData) {
        // Order matters here. beforeApply records the command even when no view is attached, and
        // afterApply runs only after every attached view has received the data. If a view throws,
        // the remaining views are skipped, and so is afterApply.
        SetupUserInfoEvent command = new SetupUserInfoEvent(personalData);
        this.j.b(command);
        // A null view set and an empty one are treated alike: the command stays recorded through
        // beforeApply alone.
        if (this.k == null || this.k.isEmpty()) return;
        for (PersonalDataView view : this.k) {
            view.setupUserInfo(personalData);
        }
        this.j.a(command);
    }
    
    @Override
    public void toastShort(String message) {
        ToastShortEvent command = new ToastShortEvent(message);
        this.j.b(command);
        if (this.k == null || this.k.isEmpty()) return;
        for (PersonalDataView view : this.k) {
            view.toastShort(message);
        }
        this.j.a(command);
    }
    
    @Override
    public void toAuthScreen() {
        ToAuthScreenEvent command = new ToAuthScreenEvent();
        this.j.b(command);
        if (this.k == null || this.k.isEmpty()) return;
        for (PersonalDataView view : this.k) {
            view.toAuthScreen();
        }
        this.j.a(command);
    }
    
    @Override
    public void showProgress(boolean loading) {
        // The same boolean goes both into the command and straight to each attached view, so
        // replay and live delivery agree.
        ShowProgressEvent command = new ShowProgressEvent(loading);
        this.j.b(command);
        if (this.k == null || this.k.isEmpty()) return;
        for (PersonalDataView view : this.k) {
            view.showProgress(loading);
        }
        this.j.a(command);
    }
    
    @Override
    public void toastLong(String message) {
        ToastLongEvent command = new ToastLongEvent(message);
        this.j.b(command);
        if (this.k == null || this.k.isEmpty()) return;
        for (PersonalDataView view : this.k) {
            view.toastLong(message);
        }
        this.j.a(command);
    }
    
    @Override
    public void showHowConfirmDataInfo() {
        ShowHowConfirmDataInfoEvent command = new ShowHowConfirmDataInfoEvent();
        this.j.b(command);
        if (this.k == null || this.k.isEmpty()) return;
        for (PersonalDataView view : this.k) {
            view.showHowConfirmDataInfo();
        }
        this.j.a(command);
    }
    
    @Override
    public void showNoInternetConnectionError() {
        ShowNoInternetConnectionErrorEvent command = new ShowNoInternetConnectionErrorEvent();
        this.j.b(command);
        if (this.k == null || this.k.isEmpty()) return;
        for (PersonalDataView view : this.k) {
            view.showNoInternetConnectionError();
        }
        this.j.a(command);
    }
}
