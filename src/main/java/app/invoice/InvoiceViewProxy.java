/*
 * Stands in for InvoiceView. Each of its seven view calls becomes a matching command object
 * holding the call's arguments. That command is passed to j.b, forwarded to every view in k, and
 * then passed to j.a. A command's a(target) repeats the original view call with the stored
 * arguments, so it can be applied to a view later. Each command passes its own name string to the
 * superclass; ShowProgressEvent is the only one built with j1.a_2, and the rest use j1.c_2.
 */
package app.invoice;

import com.daltario.android.model.InvoiceDto;


// Each command is recorded before it reaches the attached views, so it can be replayed to views attached later.
public class InvoiceViewProxy extends i1.a_2<InvoiceView> implements InvoiceView {
	
	/**
	 * Holds the text given to showError; applying it calls showError with that text.
	 */
	public class ToastShortEvent extends i1.b_2<InvoiceView> {
		public final String message;
		
		ToastShortEvent(String message) {
			super("toastShort", j1.c_2.class);
			this.message = message;
		}
		
		@Override
		public void a(InvoiceView target) {
			target.showError(message);
		}
	}
	
	/**
	 * Carries no data; applying it calls hideProgress on the target.
	 */
	public class ToAuthScreenEvent extends i1.b_2<InvoiceView> {
		ToAuthScreenEvent() {
			super("toAuthScreen", j1.c_2.class);
		}
		
		@Override
		public void a(InvoiceView target) {
			target.hideProgress();
		}
	}
	
	public class ShowProgressEvent extends i1.b_2<InvoiceView> {
		public final boolean inProgress;
		
		ShowProgressEvent(boolean inProgress) {
			// This is the only command in this class registered with j1.a_2.
			super("showProgress", j1.a_2.class);
			this.inProgress = inProgress;
		}
		
		@Override
		public void a(InvoiceView target) {
			// Replays the stored flag: setLoading(false) yields a command that later calls
			// setLoading(false) on the target.
			target.setLoading(inProgress);
		}
	}
	
	public class OpenSentScreenEvent extends i1.b_2<InvoiceView> {
		public final InvoiceDto dto;
		
		OpenSentScreenEvent(InvoiceDto dto) {
			super("openSentScreen", j1.c_2.class);
			// Keeps the same InvoiceDto reference, so the view receives that object as it stands
			// when the command is applied.
			this.dto = dto;
		}
		
		@Override
		public void a(InvoiceView target) {
			target.showInvoice(dto);
		}
	}
	
	public class OpenFillingScreenEvent extends i1.b_2<InvoiceView> {
		OpenFillingScreenEvent() {
			super("openFillingScreen", j1.c_2.class);
		}
		
		@Override
		public void a(InvoiceView target) {
			// Carries no data; applying it calls showLoading on the target.
			target.showLoading();
		}
	}
	
	public class ToastLongEvent extends i1.b_2<InvoiceView> {
		public final String message;
		
		ToastLongEvent(String message) {
			super("toastLong", j1.c_2.class);
			this.message = message;
		}
		
		@Override
		public void a(InvoiceView target) {
			// Applying this calls showToast, unlike ToastShortEvent, which calls showError.
			target.showToast(message);
		}
	}
	
	public class ShowNoInternetConnectionErrorEvent extends i1.b_2<InvoiceView> {
		ShowNoInternetConnectionErrorEvent() {
			super("showNoInternetConnectionError", j1.c_2.class);
		}
		
		@Override
		public void a(InvoiceView target) {
			// Carries no data; applying it calls dismiss on the target.
			target.dismiss();
		}
	}
	
	@Override
	public void showInvoice(InvoiceDto invoice) {
		OpenSentScreenEvent command = new OpenSentScreenEvent(invoice);
		// j.b runs before the views are checked, so the command goes through j.b even when no view
		// is attached.
		this.j.b(command);
		// If k is null or empty the method returns here and j.a is never called for this command.
		if (this.k == null || this.k.isEmpty()) return;
		for (InvoiceView view : this.k) {
			view.showInvoice(invoice);
		}
		// Reached only after every view in k handled the call; an exception from any view skips
		// it.
		this.j.a(command);
	}
	
	@Override
	public void showLoading() {
		OpenFillingScreenEvent command = new OpenFillingScreenEvent();
		// Same order as showInvoice: j.b first, then the views in k, then j.a.
		this.j.b(command);
		if (this.k == null || this.k.isEmpty()) return;
		for (InvoiceView view : this.k) {
			view.showLoading();
		}
		this.j.a(command);
	}
	
	@Override
	public void showError(String message) {
		ToastShortEvent command = new ToastShortEvent(message);
		// The message goes through j.b before the views are checked, so it is handled even with no
		// view attached.
		this.j.b(command);
		if (this.k == null || this.k.isEmpty()) return;
		for (InvoiceView view : this.k) {
			view.showError(message);
		}
		this.j.a(command);
	}
	
	@Override
	public void hideProgress() {
		ToAuthScreenEvent command = new ToAuthScreenEvent();
		this.j.b(command);
		if (this.k == null || this.k.isEmpty()) return;
		for (InvoiceView view : this.k) {
			view.hideProgress();
		}
		this.j.a(command);
	}
	
	@Override
	public void setLoading(boolean loading) {
		ShowProgressEvent command = new ShowProgressEvent(loading);
		// The boolean is captured in the command before j.b, so a later true/false pair gives two
		// separate commands.
		this.j.b(command);
		if (this.k == null || this.k.isEmpty()) return;
		for (InvoiceView view : this.k) {
			view.setLoading(loading);
		}
		this.j.a(command);
	}
	
	@Override
	public void showToast(String message) {
		ToastLongEvent command = new ToastLongEvent(message);
		this.j.b(command);
		if (this.k == null || this.k.isEmpty()) return;
		for (InvoiceView view : this.k) {
			view.showToast(message);
		}
		this.j.a(command);
	}
	
	@Override
	public void dismiss() {
		ShowNoInternetConnectionErrorEvent command = new ShowNoInternetConnectionErrorEvent();
		// With no views in k only j.b sees this command; j.a does not.
		this.j.b(command);
		if (this.k == null || this.k.isEmpty()) return;
		for (InvoiceView view : this.k) {
			view.dismiss();
		}
		this.j.a(command);
	}
}
