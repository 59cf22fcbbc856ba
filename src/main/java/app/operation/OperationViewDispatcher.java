/*
 * Implements OperationDetailView so that calls made on it reach every attached detail view. Each
 * of the eight interface methods builds an inner command holding its arguments, passes it to j.b,
 * calls the same method on each view in k, and finally passes the command to j.a. Each command's
 * a(view) replays the original call on a single view using the captured values. If k is null or
 * empty, the method returns after j.b, so j.a is skipped for that command. Some tags name a
 * different action than the method they replay, such as openPdf under "openFile" and dismiss under
 * "showNoInternetConnectionError".
 */
package app.operation;

import com.daltario.android.model.db.OperationRealm;
import com.daltario.android.model.db.references.OperationTypeRealm;

import i1.b_2;
import j1.c_2;

import java.util.Set;

// Records each view command and forwards it to the attached views.
public class OperationViewDispatcher extends i1.a_2<OperationDetailView> implements OperationDetailView {

    @Override
    public void showToast(String message) {

        // The command is created and given to j.b before the views are checked, so j.b receives it
        // even when no views are attached.
        ToastLongCommand command = new ToastLongCommand(message);
        j.b(command);
        Set<OperationDetailView> views = k;
        // The null or empty test uses the local copy, while the loop reads k again; returning here
        // leaves j.a uncalled.
        if (views == null || views.isEmpty()) return;
        for (OperationDetailView v : k) {
            v.showToast(message);
        }
        // Runs only after every view in k has received showToast.
        j.a(command);
    }

    @Override
    public void hideProgress() {

        // hideProgress is recorded under the "toAuthScreen" tag.
        ToAuthScreenCommand command = new ToAuthScreenCommand();
        j.b(command);
        Set<OperationDetailView> views = k;
        if (views == null || views.isEmpty()) return;
        for (OperationDetailView v : k) {
            v.hideProgress();
        }
        j.a(command);
    }

    @Override
    public void showOperation(OperationRealm operation, OperationTypeRealm type) {

        // Both arguments are kept in the command so that a replay passes the same operation and
        // type pair to showOperation.
        SetupOperationCommand command = new SetupOperationCommand(operation, type);
        j.b(command);
        Set<OperationDetailView> views = k;
        if (views == null || views.isEmpty()) return;
        for (OperationDetailView v : k) {
            v.showOperation(operation, type);
        }
        j.a(command);
    }

    @Override
    public void setLoading(boolean isEnable) {

        // The flag is captured so that a replayed command restores the same loading state.
        ShowProgressCommand command = new ShowProgressCommand(isEnable);
        j.b(command);
        Set<OperationDetailView> views = k;
        if (views == null || views.isEmpty()) return;
        for (OperationDetailView v : k) {
            v.setLoading(isEnable);
        }
        j.a(command);
    }

    @Override
    public void onDocumentRequested() {

        // onDocumentRequested is recorded under the "requestStoragePermissions" tag and replayed
        // by calling onDocumentRequested.
        RequestStoragePermissionsCommand command = new RequestStoragePermissionsCommand();
        j.b(command);
        Set<OperationDetailView> views = k;
        if (views == null || views.isEmpty()) return;
        for (OperationDetailView v : k) {
            v.onDocumentRequested();
        }
        j.a(command);
    }

    @Override
    public void openPdf(String filePath) {

        // The path is captured so that a replay opens the same file through openPdf.
        OpenFileCommand command = new OpenFileCommand(filePath);
        j.b(command);
        Set<OperationDetailView> views = k;
        if (views == null || views.isEmpty()) return;
        for (OperationDetailView v : k) {
            v.openPdf(filePath);
        }
        j.a(command);
    }

    @Override
    public void showError(String errorMessage) {

        // showError is recorded as "toastShort", while showToast uses "toastLong".
        ToastShortCommand command = new ToastShortCommand(errorMessage);
        j.b(command);
        Set<OperationDetailView> views = k;
        if (views == null || views.isEmpty()) return;
        for (OperationDetailView v : k) {
            v.showError(errorMessage);
        }
        j.a(command);
    }

    @Override
    public void dismiss() {

        ShowNoInternetCommand command = new ShowNoInternetCommand();
        j.b(command);
        Set<OperationDetailView> views = k;
        if (views == null || views.isEmpty()) return;
        for (OperationDetailView v : k) {
            v.dismiss();
        }
        j.a(command);
    }

    /**
     * Tagged "toAuthScreen", but its replay calls hideProgress.
     */
    public class ToAuthScreenCommand extends b_2<OperationDetailView> {

        ToAuthScreenCommand() {
            super("toAuthScreen", c_2.class);
        }

        @Override
        public void a(OperationDetailView view) {
            view.hideProgress();
        }
    }

    public class ToastLongCommand extends b_2<OperationDetailView> {
        /**
         * Holds the message as passed, null included, for replay through showToast.
         */
        public final String message;

        ToastLongCommand(String message) {
            super("toastLong", c_2.class);
            this.message = message;
        }

        @Override
        public void a(OperationDetailView view) {
            view.showToast(message);
        }
    }

    public class ToastShortCommand extends b_2<OperationDetailView> {
        public final String message;

        ToastShortCommand(String message) {
            super("toastShort", c_2.class);
            this.message = message;
        }

        @Override
        public void a(OperationDetailView view) {
            view.showError(message);
        }
    }

    public class RequestStoragePermissionsCommand extends b_2<OperationDetailView> {

        RequestStoragePermissionsCommand() {
            super("requestStoragePermissions", c_2.class);
        }

        @Override
        public void a(OperationDetailView view) {
            view.onDocumentRequested();
        }
    }

    /**
     * Tagged "showNoInternetConnectionError", but its replay calls dismiss.
     */
    public class ShowNoInternetCommand extends b_2<OperationDetailView> {

        ShowNoInternetCommand() {
            super("showNoInternetConnectionError", c_2.class);
        }

        @Override
        public void a(OperationDetailView view) {
            view.dismiss();
        }
    }

    public class SetupOperationCommand extends b_2<OperationDetailView> {
        public final OperationRealm operation;
        public final OperationTypeRealm operationType;

        SetupOperationCommand(OperationRealm operation, OperationTypeRealm operationType) {
            // This command and ShowProgressCommand pass j1.a_2 to their base; every other command
            // in this class passes c_2.
            super("setupOperation", j1.a_2.class);
            this.operation = operation;
            this.operationType = operationType;
        }

        @Override
        public void a(OperationDetailView view) {
            view.showOperation(operation, operationType);
        }
    }

    public class ShowProgressCommand extends b_2<OperationDetailView> {
        public final boolean progressVisible;

        ShowProgressCommand(boolean progressVisible) {
            super("showProgress", j1.a_2.class);
            this.progressVisible = progressVisible;
        }

        @Override
        public void a(OperationDetailView view) {
            view.setLoading(progressVisible);
        }
    }

    public class OpenFileCommand extends b_2<OperationDetailView> {
        /**
         * Holds the path given to openPdf, so every replay targets that same path.
         */
        public final String filePath;

        OpenFileCommand(String filePath) {
            super("openFile", c_2.class);
            this.filePath = filePath;
        }

        @Override
        public void a(OperationDetailView view) {
            view.openPdf(filePath);
        }
    }
}
