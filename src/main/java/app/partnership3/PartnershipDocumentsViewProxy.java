package app.partnership3;

import com.daltario.android.model.db.references.PartnershipDocumentRealm;

import viewstate.MvpViewState;
import viewstate.ViewCommand;
import strategy.OneExecutionStrategy;
import strategy.RetainedStateStrategy;

import java.util.List;

// Each command is recorded before it reaches the attached views, so it can be replayed to views attached later.
public class PartnershipDocumentsViewProxy extends MvpViewState<DocumentsView> implements DocumentsView {
	
	/**
	 * One-shot toast command. Every command here uses OneExecutionStrategy except
	 * ShowProgressEvent.
	 */
	public class ToastShortEvent extends ViewCommand<DocumentsView> {
		public final String message;
		
		ToastShortEvent(String message) {
			super("toastShort", OneExecutionStrategy.class);
			this.message = message;
		}
		
		@Override
		public void apply(DocumentsView target) {
			target.toastShort(message);
		}
	}
	
	public class ShowProgressEvent extends ViewCommand<DocumentsView> {
		public final boolean inProgress;
		
		ShowProgressEvent(boolean inProgress) {
			// The only command here under RetainedStateStrategy. apply passes the inProgress value
			// captured at construction.
			super("showProgress", RetainedStateStrategy.class);
			this.inProgress = inProgress;
		}
		
		@Override
		public void apply(DocumentsView target) {
			target.showProgress(inProgress);
		}
	}
	
	public class ToastLongEvent extends ViewCommand<DocumentsView> {
		public final String message;
		
		ToastLongEvent(String message) {
			super("toastLong", OneExecutionStrategy.class);
			this.message = message;
		}
		
		@Override
		public void apply(DocumentsView target) {
			target.toastLong(message);
		}
	}
	
	public class ToAuthScreenEvent extends ViewCommand<DocumentsView> {
		ToAuthScreenEvent() {
			super("toAuthScreen", OneExecutionStrategy.class);
		}
		
		@Override
		public void apply(DocumentsView target) {
			target.toAuthScreen();
		}
	}
	
	public class UpdateDocumentsListEvent extends ViewCommand<DocumentsView> {
		public final List<? extends PartnershipDocumentRealm> documents;
		
		UpdateDocumentsListEvent(List<? extends PartnershipDocumentRealm> documents) {
			// Carries list data but still uses OneExecutionStrategy, unlike the progress flag.
			super("updateDocumentsList", OneExecutionStrategy.class);
			// Keeps the caller's list reference without copying it, so changes made to that list
			// later are seen by apply.
			this.documents = documents;
		}
		
		@Override
		public void apply(DocumentsView target) {
			target.updateDocumentsList(documents);
		}
	}
	
	public class ShowNoInternetConnectionErrorEvent extends ViewCommand<DocumentsView> {
		ShowNoInternetConnectionErrorEvent() {
			super("showNoInternetConnectionError", OneExecutionStrategy.class);
		}
		
		@Override
		public void apply(DocumentsView target) {
			target.showNoInternetConnectionError();
		}
	}
	
	@Override
	public void updateDocumentsList(List<? extends PartnershipDocumentRealm> documentsList) {
		// beforeApply records the command even when no view is attached, and afterApply runs only
		// after every attached view has received the list. A view that throws stops the loop and
		// skips afterApply.
		UpdateDocumentsListEvent command = new UpdateDocumentsListEvent(documentsList);
		this.mViewCommands.beforeApply(command);
		// A null view set and an empty one are treated alike, and afterApply is not reached.
		if (this.mViews == null || this.mViews.isEmpty()) return;
		for (DocumentsView view : this.mViews) {
			view.updateDocumentsList(documentsList);
		}
		this.mViewCommands.afterApply(command);
	}
	
	@Override
	public void toastShort(String message) {
		ToastShortEvent command = new ToastShortEvent(message);
		this.mViewCommands.beforeApply(command);
		if (this.mViews == null || this.mViews.isEmpty()) return;
		for (DocumentsView view : this.mViews) {
			view.toastShort(message);
		}
		this.mViewCommands.afterApply(command);
	}
	
	@Override
	public void toAuthScreen() {
		ToAuthScreenEvent command = new ToAuthScreenEvent();
		this.mViewCommands.beforeApply(command);
		if (this.mViews == null || this.mViews.isEmpty()) return;
		for (DocumentsView view : this.mViews) {
			view.toAuthScreen();
		}
		this.mViewCommands.afterApply(command);
	}
	
	@Override
	public void showProgress(boolean loading) {
		ShowProgressEvent command = new ShowProgressEvent(loading);
		this.mViewCommands.beforeApply(command);
		if (this.mViews == null || this.mViews.isEmpty()) return;
		for (DocumentsView view : this.mViews) {
			view.showProgress(loading);
		}
		this.mViewCommands.afterApply(command);
	}
	
	@Override
	public void toastLong(String message) {
		ToastLongEvent command = new ToastLongEvent(message);
		this.mViewCommands.beforeApply(command);
		if (this.mViews == null || this.mViews.isEmpty()) return;
		for (DocumentsView view : this.mViews) {
			view.toastLong(message);
		}
		this.mViewCommands.afterApply(command);
	}
	
	@Override
	public void showNoInternetConnectionError() {
		ShowNoInternetConnectionErrorEvent command = new ShowNoInternetConnectionErrorEvent();
		this.mViewCommands.beforeApply(command);
		if (this.mViews == null || this.mViews.isEmpty()) return;
		for (DocumentsView view : this.mViews) {
			view.showNoInternetConnectionError();
		}
		this.mViewCommands.afterApply(command);
	}
}
