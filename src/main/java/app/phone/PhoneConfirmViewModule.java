package app.phone;

import g1.f_2;
import g1.j_2;

import i1.a_2;

// Provides the view state that records commands for the confirmation view.
public class PhoneConfirmViewModule extends j_2 {
    @Override
    public a_2<? extends f_2> a() {
        // Returns a new PhoneConfirmViewProxy on every call, never a shared instance.
        return new PhoneConfirmViewProxy();
    }
}
