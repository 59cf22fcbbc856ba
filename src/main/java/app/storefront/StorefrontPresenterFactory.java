package app.storefront;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the presenter field of CashboxFragment. The list always holds exactly this one binding.
 */
public class StorefrontPresenterFactory
    extends PresenterBinder<CashboxFragment> {

  public StorefrontPresenterFactory() {
  }

  @Override
  public List<PresenterField<CashboxFragment>> getPresenterFields(
      ) {
    List<PresenterField<CashboxFragment>> result = new ArrayList<>(1);

    result.add(new StorefrontPresenterBinding());
    return result;
  }

  public class StorefrontPresenterBinding
      extends PresenterField<CashboxFragment> {
    public StorefrontPresenterBinding() {
      // "presenter" is the target field that bind assigns. LOCAL keeps one presenter per view
      // instance, and the null id means no shared lookup.
      super("presenter", PresenterType.LOCAL, null, StorefrontPresenter.class);
    }

    @Override
    public void bind(
        CashboxFragment target,
        MvpPresenter presenter) {
      // The cast holds because providePresenter only ever creates a StorefrontPresenter.
      target.presenter = (StorefrontPresenter) presenter;
    }

    @Override
    public MvpPresenter<?> providePresenter(
        CashboxFragment target) {
      return new StorefrontPresenter();
    }
  }
}
