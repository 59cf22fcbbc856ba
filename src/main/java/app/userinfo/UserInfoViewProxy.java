package app.userinfo;

import com.daltario.android.model.db.client.UserRealm;

import viewstate.MvpViewState;
import viewstate.ViewCommand;
import strategy.OneExecutionStrategy;
import strategy.RetainedStateStrategy;

// Each command is recorded before it reaches the attached views, so it can be replayed to views attached later.
public class UserInfoViewProxy extends MvpViewState<PersonalDataView> implements PersonalDataView {
    
    /**
     * One-shot toast command. Every command here uses OneExecutionStrategy except
     * ShowProgressEvent and SetupUserInfoEvent.
     */
    public class ToastShortEvent extends ViewCommand<PersonalDataView> {
        public final String message;
        
        ToastShortEvent(String message) {
            super("toastShort", OneExecutionStrategy.class);
            this.message = message;
        }
        
        @Override
        public void apply(PersonalDataView target) {
            target.toastShort(message);
        }
    }
    
    public class ToAuthScreenEvent extends ViewCommand<PersonalDataView> {
        ToAuthScreenEvent() {
            super("toAuthScreen", OneExecutionStrategy.class);
        }
        
        @Override
        public void apply(PersonalDataView target) {
            target.toAuthScreen();
        }
    }
    
    public class ShowProgressEvent extends ViewCommand<PersonalDataView> {
        ShowProgressEvent(boolean inProgress) {
            // Under RetainedStateStrategy, apply passes the inProgress value captured at
            // construction, not any newer value.
            super("showProgress", RetainedStateStrategy.class);
            this.inProgress = inProgress;
        }
        
        public final boolean inProgress;
        
        @Override
        public void apply(PersonalDataView target) {
            target.showProgress(inProgress);
        }
    }
    
    public class ToastLongEvent extends ViewCommand<PersonalDataView> {
        ToastLongEvent(String message) {
            super("toastLong", OneExecutionStrategy.class);
            this.message = message;
        }
        
        public final String message;
        
        @Override
        public void apply(PersonalDataView target) {
            target.toastLong(message);
        }
    }
    
    public class ShowHowConfirmDataInfoEvent extends ViewCommand<PersonalDataView> {
        /**
         * Carries no data, so every apply makes the same call.
         */
        ShowHowConfirmDataInfoEvent() {
            super("showHowConfirmDataInfo", OneExecutionStrategy.class);
        }
        
        @Override
        public void apply(PersonalDataView target) {
            target.showHowConfirmDataInfo();
        }
    }
    
    public class ShowNoInternetConnectionErrorEvent extends ViewCommand<PersonalDataView> {
        ShowNoInternetConnectionErrorEvent() {
            super("showNoInternetConnectionError", OneExecutionStrategy.class);
        }
        
        @Override
        public void apply(PersonalDataView target) {
            target.showNoInternetConnectionError();
        }
    }
    
    public class SetupUserInfoEvent extends ViewCommand<PersonalDataView> {
        SetupUserInfoEvent(UserRealm userRealm) {
            // Shares RetainedStateStrategy with ShowProgressEvent. The UserRealm reference is
            // stored as given, not copied, so apply hands over whatever that object holds at the
            // time it runs.
            super("setupUserInfo", RetainedStateStrategy.class);
            this.realm = userRealm;
        }
        
        public final UserRealm realm;
        
        @Override
        public void apply(PersonalDataView target) {
            target.setupUserInfo(realm);
        }
    }
    
    @Override
    public void setupUserInfo(UserRealm personalData) {
        // Order matters here. beforeApply records the command even when no view is attached, and
        // afterApply runs only after every attached view has received the data. If a view throws,
        // the remaining views are skipped, and so is afterApply.
        SetupUserInfoEvent command = new SetupUserInfoEvent(personalData);
        this.mViewCommands.beforeApply(command);
        // A null view set and an empty one are treated alike: the command stays recorded through
        // beforeApply alone.
        if (this.mViews == null || this.mViews.isEmpty()) return;
        for (PersonalDataView view : this.mViews) {
            view.setupUserInfo(personalData);
        }
        this.mViewCommands.afterApply(command);
    }
    
    @Override
    public void toastShort(String message) {
        ToastShortEvent command = new ToastShortEvent(message);
        this.mViewCommands.beforeApply(command);
        if (this.mViews == null || this.mViews.isEmpty()) return;
        for (PersonalDataView view : this.mViews) {
            view.toastShort(message);
        }
        this.mViewCommands.afterApply(command);
    }
    
    @Override
    public void toAuthScreen() {
        ToAuthScreenEvent command = new ToAuthScreenEvent();
        this.mViewCommands.beforeApply(command);
        if (this.mViews == null || this.mViews.isEmpty()) return;
        for (PersonalDataView view : this.mViews) {
            view.toAuthScreen();
        }
        this.mViewCommands.afterApply(command);
    }
    
    @Override
    public void showProgress(boolean loading) {
        // The same boolean goes both into the command and straight to each attached view, so
        // replay and live delivery agree.
        ShowProgressEvent command = new ShowProgressEvent(loading);
        this.mViewCommands.beforeApply(command);
        if (this.mViews == null || this.mViews.isEmpty()) return;
        for (PersonalDataView view : this.mViews) {
            view.showProgress(loading);
        }
        this.mViewCommands.afterApply(command);
    }
    
    @Override
    public void toastLong(String message) {
        ToastLongEvent command = new ToastLongEvent(message);
        this.mViewCommands.beforeApply(command);
        if (this.mViews == null || this.mViews.isEmpty()) return;
        for (PersonalDataView view : this.mViews) {
            view.toastLong(message);
        }
        this.mViewCommands.afterApply(command);
    }
    
    @Override
    public void showHowConfirmDataInfo() {
        ShowHowConfirmDataInfoEvent command = new ShowHowConfirmDataInfoEvent();
        this.mViewCommands.beforeApply(command);
        if (this.mViews == null || this.mViews.isEmpty()) return;
        for (PersonalDataView view : this.mViews) {
            view.showHowConfirmDataInfo();
        }
        this.mViewCommands.afterApply(command);
    }
    
    @Override
    public void showNoInternetConnectionError() {
        ShowNoInternetConnectionErrorEvent command = new ShowNoInternetConnectionErrorEvent();
        this.mViewCommands.beforeApply(command);
        if (this.mViews == null || this.mViews.isEmpty()) return;
        for (PersonalDataView view : this.mViews) {
            view.showNoInternetConnectionError();
        }
        this.mViewCommands.afterApply(command);
    }
}
