/*
 * Builds a one-element list holding a binding that fills a PersonalDataFragment's presenter field
 * with a PersonalDataPresenter.
 */
package app.userinfo;


import java.util.ArrayList;
import java.util.List;

public class UserInfoModule extends g1.g_2<PersonalDataFragment> {
    
    @Override
    public List<h1.a_2<PersonalDataFragment>> a() {
        // Each call builds a new list of capacity 1 and a new binding.
        List<h1.a_2<PersonalDataFragment>> result = new ArrayList<>(1);
        result.add(new UserInfoPresenterBinding());
        return result;
    }
    
    public class UserInfoPresenterBinding extends h1.a_2<PersonalDataFragment> {
        public UserInfoPresenterBinding() {
            super("presenter", h1.b_2.LOCAL, null, PersonalDataPresenter.class);
        }
        
        @Override
        public void a(PersonalDataFragment target, g1.d_2 presenter) {
            // Any presenter not of type PersonalDataPresenter fails the cast with
            // ClassCastException.
            target.presenter = (PersonalDataPresenter) presenter;
        }
        
        @Override
        public g1.d_2<?> e(PersonalDataFragment target) {
            // Always builds a new PersonalDataPresenter, independent of the target.
            return new PersonalDataPresenter();
        }
    }
    
}
