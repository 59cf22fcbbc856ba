/*
 * Declares one presenter binding for NotificationsFragment: a() returns a one-element list with a
 * PresenterBinding, whose e() makes a new NotificationsPresenter and whose a() stores a given
 * presenter into the fragment's presenter field.
 */
package app.mainscreen;

import java.util.ArrayList;
import java.util.List;

public class PresenterModule
  extends g1.g_2<NotificationsFragment>
{
  public class PresenterBinding
    extends h1.a_2<NotificationsFragment>
  {
    public PresenterBinding()
    {
      super("presenter", h1.b_2.LOCAL, null, NotificationsPresenter.class);
    }
    
    @Override
    public void a(NotificationsFragment fragment, g1.d_2 presenter)
    {
      // The cast throws ClassCastException for any presenter that is not a NotificationsPresenter.
      fragment.presenter = ((NotificationsPresenter)presenter);
    }
    
    @Override
    public g1.d_2<?> e(NotificationsFragment fragment)
    {
      return new NotificationsPresenter();
    }
  }
  
  @Override
  public List<h1.a_2<NotificationsFragment>> a()
  {
    ArrayList list = new ArrayList(1);
    list.add(new PresenterBinding());
    return list;
  }
}
