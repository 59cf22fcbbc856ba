/*
 * Implements DocumentsView by forwarding each call to every view in k and wrapping its arguments
 * in a nested command object whose a() repeats that call on one view. PartnershipModule creates
 * this dispatcher through its a(). Every method passes its command to j.b first, then calls each
 * view, then passes the same command to j.a. The loop and j.a are skipped when k is null or empty,
 * while j.b has already been called. Commands holding arguments keep them in public final fields,
 * set by package-private constructors, and the tag and j1 class are fixed in each super call.
 */
package app.partnership2;

import com.daltario.android.model.db.references.PartnershipDocumentRealm;

import i1.a_2;

import i1.b_2;

import java.util.List;
import java.util.Set;

public class PartnershipViewDispatcher extends a_2<DocumentsView> implements DocumentsView {

    @Override
    public void showCompanyName(String companyName) {
        // companyName is forwarded without a null check, both to the views and into
        // UpdateCompanyNameCommand.
        UpdateCompanyNameCommand command = new UpdateCompanyNameCommand(companyName);
        j.b(command);

        // Reading k once into a local means the null check and the loop see the same set.
        Set<DocumentsView> companyNameViews = k;
        // With no attached views, only j.b receives the command, and j.a is never called.
        if (null != companyNameViews && !companyNameViews.isEmpty()) {
            for (DocumentsView view : companyNameViews) {
                view.showCompanyName(companyName);
            }
            // j.a runs once after the whole loop, not once per view.
            j.a(command);
        }
    }

    @Override
    public void showError(String error) {
        // showError goes through ToastShortCommand, whose a() calls showError again.
        ToastShortCommand command = new ToastShortCommand(error);
        j.b(command);

        Set<DocumentsView> errorViews = k;
        if (null != errorViews && !errorViews.isEmpty()) {
            for (DocumentsView view : errorViews) {
                view.showError(error);
            }
            j.a(command);
        }
    }

    @Override
    public void hideProgress() {
        // hideProgress builds ToAuthScreenCommand, which holds no data and replays hideProgress.
        ToAuthScreenCommand command = new ToAuthScreenCommand();
        j.b(command);

        Set<DocumentsView> authScreenViews = k;
        if (null != authScreenViews && !authScreenViews.isEmpty()) {
            for (DocumentsView view : authScreenViews) {
                view.hideProgress();
            }
            j.a(command);
        }
    }

    @Override
    public void showCompanyNames(String[] list) {
        // showCompanyNames stores the array in UpdateSortListCommand.sortList by reference, so
        // later writes to its elements are seen on replay.
        UpdateSortListCommand command = new UpdateSortListCommand(list);
        j.b(command);

        Set<DocumentsView> updateCommandViews = k;
        if (null != updateCommandViews && !updateCommandViews.isEmpty()) {
            for (DocumentsView view : updateCommandViews) {
                view.showCompanyNames(list);
            }
            j.a(command);
        }
    }

    @Override
    public void showEmptyState() {
        // showEmptyState takes no arguments, so ToEmptyStateCommand has no fields.
        ToEmptyStateCommand command = new ToEmptyStateCommand();
        j.b(command);

        Set<DocumentsView> showEmptyStateViews = k;
        if (null != showEmptyStateViews && !showEmptyStateViews.isEmpty()) {
            for (DocumentsView view : showEmptyStateViews) {
                view.showEmptyState();
            }
            j.a(command);
        }
    }


    @Override
    public void setLoading(boolean isLoading) {
        // isLoading is stored as ShowProgressCommand.visible, and true and false share one command
        // class.
        ShowProgressCommand command = new ShowProgressCommand(isLoading);
        j.b(command);

        Set<DocumentsView> loadingViews = k;
        if (null != loadingViews && !loadingViews.isEmpty()) {
            for (DocumentsView view : loadingViews) {
                view.setLoading(isLoading);
            }
            j.a(command);
        }

    }

    @Override
    public void showDocuments(List<? extends PartnershipDocumentRealm> documents) {
        // The documents list is kept by reference, not copied, so the command replays whatever the
        // list holds at that time.
        UpdateDocumentsListCommand command = new UpdateDocumentsListCommand(documents);
        j.b(command);

        Set<DocumentsView> updateCommandViews = k;
        if (null != updateCommandViews && !updateCommandViews.isEmpty()) {
            for (DocumentsView view : updateCommandViews) {
                view.showDocuments(documents);
            }
            j.a(command);
        }
    }

    @Override
    public void showToast(String message) {
        // showToast uses ToastLongCommand, while showError uses ToastShortCommand.
        ToastLongCommand command = new ToastLongCommand(message);
        j.b(command);

        Set<DocumentsView> toastViews = k;
        if (null != toastViews && !toastViews.isEmpty()) {
            for (DocumentsView view : toastViews) {
                view.showToast(message);
            }
            j.a(command);
        }
    }

    @Override
    public void dismiss() {
        // dismiss builds ShowNoInternetErrorCommand, which replays dismiss with no arguments.
        ShowNoInternetErrorCommand command = new ShowNoInternetErrorCommand();
        j.b(command);

        Set<DocumentsView> showNoInternetViews = k;
        if (null != showNoInternetViews && !showNoInternetViews.isEmpty()) {
            for (DocumentsView view : showNoInternetViews) {
                view.dismiss();
            }
            j.a(command);
        }
    }


    public class ShowNoInternetErrorCommand extends b_2<DocumentsView> {
        ShowNoInternetErrorCommand() {
            // Of the commands in this file, only ShowProgressCommand passes j1.a_2.class and only
            // UpdateDocumentsListCommand passes j1.b_2.class, while all the rest pass
            // j1.c_2.class.
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(DocumentsView view) {
            view.dismiss();
        }
    }

    public class ShowProgressCommand extends b_2<DocumentsView> {
        public final boolean visible;

        ShowProgressCommand(boolean visible) {
            super("showProgress", j1.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(DocumentsView view) {
            // Replay passes the stored visible flag back into setLoading.
            view.setLoading(visible);
        }
    }

    public class ToAuthScreenCommand extends b_2<DocumentsView> {
        ToAuthScreenCommand() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(DocumentsView view) {
            // The replay calls hideProgress with no arguments.
            view.hideProgress();
        }
    }

    public class ToastLongCommand extends b_2<DocumentsView> {
        public final String message;

        ToastLongCommand(String message) {
            super("toastLong", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(DocumentsView view) {
            // The stored message is passed unchanged, including null.
            view.showToast(message);
        }
    }


    public class ToastShortCommand extends b_2<DocumentsView> {
        public final String message;

        ToastShortCommand(String message) {
            super("toastShort", j1.c_2.class);
            this.message = message;
        }

        @Override
        public void a(DocumentsView view) {
            // The short-toast command replays showError with its stored text.
            view.showError(message);
        }
    }

    public class UpdateCompanyNameCommand extends b_2<DocumentsView> {
        public final String companyName;

        UpdateCompanyNameCommand(String companyName) {
            super("updateCompanyName", j1.c_2.class);
            this.companyName = companyName;
        }

        @Override
        public void a(DocumentsView view) {
            // Each replay sends the same companyName captured when the command was built.
            view.showCompanyName(companyName);
        }
    }

    public class ToEmptyStateCommand extends b_2<DocumentsView> {
        ToEmptyStateCommand() {
            super("toEmptyState", j1.c_2.class);
        }

        @Override
        public void a(DocumentsView view) {
            view.showEmptyState();
        }
    }

    public class UpdateSortListCommand extends b_2<DocumentsView> {
        public final String[] sortList;

        UpdateSortListCommand(String[] sortList) {
            super("updateSortList", j1.c_2.class);
            // The array is assigned directly, so the command and the caller share one array.
            this.sortList = sortList;
        }

        @Override
        public void a(DocumentsView view) {
            view.showCompanyNames(sortList);
        }
    }

    public class UpdateDocumentsListCommand extends b_2<DocumentsView> {
        public final List<? extends PartnershipDocumentRealm> documents;

        UpdateDocumentsListCommand(List<? extends PartnershipDocumentRealm> documents) {
            // This is the only command in this file that passes j1.b_2.class to b_2.
            super("updateDocumentsList", j1.b_2.class);
            this.documents = documents;
        }

        @Override
        public void a(DocumentsView view) {
            // The list passed on replay is the same one given to showDocuments, whatever its
            // contents are at that time.
            view.showDocuments(documents);
        }
    }
}
