package app.invoice;

import com.daltario.android.model.InvoiceDto;

import viewstate.MvpViewState;
import strategy.OneExecutionStrategy;
import strategy.RetainedStateStrategy;
import viewstate.ViewCommand;

// Each command is recorded before it reaches the attached views, so it can be replayed to views attached later.
public class InvoiceViewProxy extends MvpViewState<InvoiceView> implements InvoiceView {
	
	/**
	 * One-shot command carrying the toast text. Every command here uses OneExecutionStrategy
	 * except ShowProgressEvent.
	 */
	public class ToastShortEvent extends ViewCommand<InvoiceView> {
		public final String message;
		
		ToastShortEvent(String message) {
			// The string tag is the name of the view method this command calls in apply.
			super("toastShort", OneExecutionStrategy.class);
			this.message = message;
		}
		
		@Override
		public void apply(InvoiceView target) {
			target.toastShort(message);
		}
	}
	
	public class ToAuthScreenEvent extends ViewCommand<InvoiceView> {
		ToAuthScreenEvent() {
			super("toAuthScreen", OneExecutionStrategy.class);
		}
		
		@Override
		public void apply(InvoiceView target) {
			target.toAuthScreen();
		}
	}
	
	public class ShowProgressEvent extends ViewCommand<InvoiceView> {
		public final boolean inProgress;
		
		ShowProgressEvent(boolean inProgress) {
			// This is the only command here under RetainedStateStrategy. Replaying it passes the
			// inProgress value captured when the command was built.
			super("showProgress", RetainedStateStrategy.class);
			this.inProgress = inProgress;
		}
		
		@Override
		public void apply(InvoiceView target) {
			target.showProgress(inProgress);
		}
	}
	
	public class OpenSentScreenEvent extends ViewCommand<InvoiceView> {
		public final InvoiceDto dto;
		
		OpenSentScreenEvent(InvoiceDto dto) {
			super("openSentScreen", OneExecutionStrategy.class);
			// Stores the reference as given, without a copy, so later changes to the dto are
			// visible to any later apply.
			this.dto = dto;
		}
		
		@Override
		public void apply(InvoiceView target) {
			target.openSentScreen(dto);
		}
	}
	
	public class OpenFillingScreenEvent extends ViewCommand<InvoiceView> {
		OpenFillingScreenEvent() {
			super("openFillingScreen", OneExecutionStrategy.class);
		}
		
		@Override
		public void apply(InvoiceView target) {
			target.openFillingScreen();
		}
	}
	
	public class ToastLongEvent extends ViewCommand<InvoiceView> {
		public final String message;
		
		ToastLongEvent(String message) {
			super("toastLong", OneExecutionStrategy.class);
			this.message = message;
		}
		
		@Override
		public void apply(InvoiceView target) {
			target.toastLong(message);
		}
	}
	
	public class ShowNoInternetConnectionErrorEvent extends ViewCommand<InvoiceView> {
		ShowNoInternetConnectionErrorEvent() {
			super("showNoInternetConnectionError", OneExecutionStrategy.class);
		}
		
		@Override
		public void apply(InvoiceView target) {
			target.showNoInternetConnectionError();
		}
	}
	
	@Override
	public void openSentScreen(InvoiceDto invoice) {
		// Order matters here. beforeApply records the command even when no view is attached, and
		// afterApply runs only once every attached view has received the call. If a view throws,
		// the loop stops and afterApply is skipped.
		OpenSentScreenEvent command = new OpenSentScreenEvent(invoice);
		this.mViewCommands.beforeApply(command);
		// A null view set and an empty one are treated alike: the command stays recorded, and
		// afterApply is not reached.
		if (this.mViews == null || this.mViews.isEmpty()) return;
		for (InvoiceView view : this.mViews) {
			view.openSentScreen(invoice);
		}
		this.mViewCommands.afterApply(command);
	}
	
	@Override
	public void openFillingScreen() {
		OpenFillingScreenEvent command = new OpenFillingScreenEvent();
		this.mViewCommands.beforeApply(command);
		if (this.mViews == null || this.mViews.isEmpty()) return;
		for (InvoiceView view : this.mViews) {
			view.openFillingScreen();
		}
		this.mViewCommands.afterApply(command);
	}
	
	@Override
	public void toastShort(String message) {
		ToastShortEvent command = new ToastShortEvent(message);
		this.mViewCommands.beforeApply(command);
		if (this.mViews == null || this.mViews.isEmpty()) return;
		for (InvoiceView view : this.mViews) {
			view.toastShort(message);
		}
		this.mViewCommands.afterApply(command);
	}
	
	@Override
	public void toAuthScreen() {
		ToAuthScreenEvent command = new ToAuthScreenEvent();
		this.mViewCommands.beforeApply(command);
		if (this.mViews == null || this.mViews.isEmpty()) return;
		for (InvoiceView view : this.mViews) {
			view.toAuthScreen();
		}
		this.mViewCommands.afterApply(command);
	}
	
	@Override
	public void showProgress(boolean loading) {
		ShowProgressEvent command = new ShowProgressEvent(loading);
		this.mViewCommands.beforeApply(command);
		if (this.mViews == null || this.mViews.isEmpty()) return;
		for (InvoiceView view : this.mViews) {
			view.showProgress(loading);
		}
		this.mViewCommands.afterApply(command);
	}
	
	@Override
	public void toastLong(String message) {
		ToastLongEvent command = new ToastLongEvent(message);
		this.mViewCommands.beforeApply(command);
		if (this.mViews == null || this.mViews.isEmpty()) return;
		for (InvoiceView view : this.mViews) {
			view.toastLong(message);
		}
		this.mViewCommands.afterApply(command);
	}
	
	@Override
	public void showNoInternetConnectionError() {
		ShowNoInternetConnectionErrorEvent command = new ShowNoInternetConnectionErrorEvent();
		this.mViewCommands.beforeApply(command);
		if (this.mViews == null || this.mViews.isEmpty()) return;
		for (InvoiceView view : this.mViews) {
			view.showNoInternetConnectionError();
		}
		this.mViewCommands.afterApply(command);
	}
}
