/*
 * Stands in for DocumentsView. Each of its six view calls becomes a command holding the call's
 * arguments. That command is passed to j.b, forwarded to each view in k, and then passed to j.a. A
 * command's a(target) repeats the same view call on the target, so it can be applied to a view
 * later. ShowProgressEvent is the only command built with j1.a_2; the others use j1.c_2.
 */
package app.partnership3;

import com.daltario.android.model.db.references.PartnershipDocumentRealm;


import java.util.List;

// Each command is recorded before it reaches the attached views, so it can be replayed to views attached later.
public class PartnershipDocumentsViewProxy extends i1.a_2<DocumentsView> implements DocumentsView {
	
	public class ToastShortEvent extends i1.b_2<DocumentsView> {
		public final String message;
		
		ToastShortEvent(String message) {
			super("toastShort", j1.c_2.class);
			this.message = message;
		}
		
		@Override
		public void a(DocumentsView target) {
			// Applying this calls showError with the stored text.
			target.showError(message);
		}
	}
	
	public class ShowProgressEvent extends i1.b_2<DocumentsView> {
		public final boolean inProgress;
		
		ShowProgressEvent(boolean inProgress) {
			super("showProgress", j1.a_2.class);
			this.inProgress = inProgress;
		}
		
		@Override
		public void a(DocumentsView target) {
			// For example, setLoading(true) records inProgress true, and applying the command
			// calls setLoading(true).
			target.setLoading(inProgress);
		}
	}
	
	public class ToastLongEvent extends i1.b_2<DocumentsView> {
		public final String message;
		
		ToastLongEvent(String message) {
			super("toastLong", j1.c_2.class);
			this.message = message;
		}
		
		@Override
		public void a(DocumentsView target) {
			target.showToast(message);
		}
	}
	
	public class ToAuthScreenEvent extends i1.b_2<DocumentsView> {
		ToAuthScreenEvent() {
			super("toAuthScreen", j1.c_2.class);
		}
		
		@Override
		public void a(DocumentsView target) {
			// Carries no data; applying it calls hideProgress on the target.
			target.hideProgress();
		}
	}
	
	public class UpdateDocumentsListEvent extends i1.b_2<DocumentsView> {
		/**
		 * Holds the very list passed to showDocuments, not a copy, so changes made to that list
		 * before the command is applied reach the view.
		 */
		public final List<? extends PartnershipDocumentRealm> documents;
		
		UpdateDocumentsListEvent(List<? extends PartnershipDocumentRealm> documents) {
			super("updateDocumentsList", j1.c_2.class);
			this.documents = documents;
		}
		
		@Override
		public void a(DocumentsView target) {
			target.showDocuments(documents);
		}
	}
	
	public class ShowNoInternetConnectionErrorEvent extends i1.b_2<DocumentsView> {
		ShowNoInternetConnectionErrorEvent() {
			super("showNoInternetConnectionError", j1.c_2.class);
		}
		
		@Override
		public void a(DocumentsView target) {
			// Carries no data; applying it calls dismiss on the target.
			target.dismiss();
		}
	}
	
	@Override
	public void showDocuments(List<? extends PartnershipDocumentRealm> documentsList) {
		UpdateDocumentsListEvent command = new UpdateDocumentsListEvent(documentsList);
		// j.b runs before the view check, so a document list sent while no view is attached still
		// goes through j.b.
		this.j.b(command);
		// With k null or empty the method returns here, and j.a is skipped for this command.
		if (this.k == null || this.k.isEmpty()) return;
		for (DocumentsView view : this.k) {
			view.showDocuments(documentsList);
		}
		// Reached only once every view in k got the list; if a view throws, j.a is not called.
		this.j.a(command);
	}
	
	@Override
	public void showError(String message) {
		ToastShortEvent command = new ToastShortEvent(message);
		this.j.b(command);
		if (this.k == null || this.k.isEmpty()) return;
		for (DocumentsView view : this.k) {
			view.showError(message);
		}
		this.j.a(command);
	}
	
	@Override
	public void hideProgress() {
		ToAuthScreenEvent command = new ToAuthScreenEvent();
		this.j.b(command);
		if (this.k == null || this.k.isEmpty()) return;
		for (DocumentsView view : this.k) {
			view.hideProgress();
		}
		this.j.a(command);
	}
	
	@Override
	public void setLoading(boolean loading) {
		ShowProgressEvent command = new ShowProgressEvent(loading);
		// The flag is fixed in the command before j.b, so successive calls give separate commands.
		this.j.b(command);
		if (this.k == null || this.k.isEmpty()) return;
		for (DocumentsView view : this.k) {
			view.setLoading(loading);
		}
		this.j.a(command);
	}
	
	@Override
	public void showToast(String message) {
		ToastLongEvent command = new ToastLongEvent(message);
		this.j.b(command);
		if (this.k == null || this.k.isEmpty()) return;
		for (DocumentsView view : this.k) {
			view.showToast(message);
		}
		this.j.a(command);
	}
	
	@Override
	public void dismiss() {
		ShowNoInternetConnectionErrorEvent command = new ShowNoInternetConnectionErrorEvent();
		// Same order as the other calls: j.b, then every view in k, then j.a only if views exist.
		this.j.b(command);
		if (this.k == null || this.k.isEmpty()) return;
		for (DocumentsView view : this.k) {
			view.dismiss();
		}
		this.j.a(command);
	}
}
