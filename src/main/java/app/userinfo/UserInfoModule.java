package app.userinfo;

import mvp.MvpPresenter;
import mvp.PresenterBinder;
import presenter.PresenterField;
import presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the single presenter field of PersonalDataFragment, so the list is sized for exactly
 * one entry.
 */
public class UserInfoModule extends PresenterBinder<PersonalDataFragment> {
    
    @Override
    public List<PresenterField<PersonalDataFragment>> getPresenterFields() {
        List<PresenterField<PersonalDataFragment>> result = new ArrayList<>(1);
        result.add(new UserInfoPresenterBinding());
        return result;
    }
    
    public class UserInfoPresenterBinding extends PresenterField<PersonalDataFragment> {
        public UserInfoPresenterBinding() {
            // The name "presenter" matches the fragment field that bind writes, and the tag
            // argument is null.
            super("presenter", PresenterType.LOCAL, null, PersonalDataPresenter.class);
        }
        
        @Override
        public void bind(PersonalDataFragment target, MvpPresenter presenter) {
            // Throws ClassCastException unless a PersonalDataPresenter is passed in.
            target.presenter = (PersonalDataPresenter) presenter;
        }
        
        @Override
        public MvpPresenter<?> providePresenter(PersonalDataFragment target) {
            // Builds a new presenter on every call and never reads the fragment.
            return new PersonalDataPresenter();
        }
    }
    
}
