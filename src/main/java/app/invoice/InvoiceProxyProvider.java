package app.invoice;

import mvp.MvpView;
import mvp.ViewStateProvider;
import viewstate.MvpViewState;

/**
 * Every call builds a new proxy, so none is shared between calls.
 */
public class InvoiceProxyProvider extends ViewStateProvider {
	
	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new InvoiceViewProxy();
	}
}
