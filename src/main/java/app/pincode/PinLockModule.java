/*
 * Declares one presenter binding for PinLockActivity: a() returns a one-element list holding a
 * PinPresenterBinding, whose e() creates a new PinCodePresenter and whose a() assigns a given
 * presenter to the activity's presenter field.
 */
package app.pincode;

import com.daltario.android.presentation.pin_code_lock.PinLockActivity;

import g1.d_2;

import h1.b_2;

import java.util.ArrayList;
import java.util.List;

public class PinLockModule
  extends g1.g_2<PinLockActivity>
{
  public class PinPresenterBinding
    extends h1.a_2<PinLockActivity>
  {
    public PinPresenterBinding()
    {
      super("presenter", b_2.LOCAL, null, PinCodePresenter.class);
    }
    
    @Override
    public void a(PinLockActivity activity, d_2 presenter)
    {
      // The cast throws ClassCastException if the presenter is not a PinCodePresenter.
      activity.presenter = ((PinCodePresenter)presenter);
    }
    
    @Override
    public d_2<?> e(PinLockActivity activity)
    {
      return new PinCodePresenter();
    }
  }
  
  @Override
  public List<h1.a_2<PinLockActivity>> a()
  {
    ArrayList list = new ArrayList(1);
    list.add(new PinPresenterBinding());
    return list;
  }
}
