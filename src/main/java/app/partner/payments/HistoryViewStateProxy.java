/*
 * Forwards each PaymentsView call to the views held in the inherited k and wraps it in a command
 * object handed to the inherited j. Every method builds its command, passes it to j.b, returns
 * early when k is null or empty, and otherwise calls the same method on each view before passing
 * the command to j.a. Each nested command keeps the call's arguments in final fields, and its
 * a(view) repeats that call on one view, so the command and the direct loop must stay in step.
 */
package app.partner.payments;

import com.daltario.android.model.db.TeldaRoRealm;

import java.util.List;

public class HistoryViewStateProxy extends i1.a_2<PaymentsView> implements PaymentsView {
   @Override public void openDateRangePicker(long fromDate, long toDate, long defaultDate) {
      ShowDateRangeCommand command = new ShowDateRangeCommand(fromDate, toDate, defaultDate);
      // j.b receives the command before the view check, so it sees the call even when no view is
      // attached.
      j.b(command);
      // With k null or empty the method returns here, so no view is called and j.a never receives
      // this command, though j.b already has.
      if (this.k == null || this.k.isEmpty()) return;
      for(PaymentsView view : this.k) {
         view.openDateRangePicker(fromDate, toDate, defaultDate);
      }
      // j.a gets the same command object only after every view in k has handled the call.
      j.a(command);
   }

   @Override public void showError(String message) {
      ToastShortCommand command = new ToastShortCommand(message);
      j.b(command);
      if (this.k == null || this.k.isEmpty()) return;
      for(PaymentsView view : this.k) {
         view.showError(message);
      }
      j.a(command);
   }

   @Override public void hideProgress() {
      // The command built here is the one named toAuthScreen; its a(view) replays hideProgress,
      // matching the loop below.
      ToAuthScreenCommand command = new ToAuthScreenCommand();
      j.b(command);
      if (this.k == null || this.k.isEmpty()) return;
      for(PaymentsView view : this.k) {
         view.hideProgress();
      }
      j.a(command);
   }

   @Override public void showPayments(List<? extends TeldaRoRealm> payments) {
      // The command holds the caller's list reference, so a replay hands showPayments the same
      // list object.
      PaymentsLoadedCommand command = new PaymentsLoadedCommand(payments);
      j.b(command);
      if (this.k == null || this.k.isEmpty()) return;
      for(PaymentsView view : this.k) {
         view.showPayments(payments);
      }
      j.a(command);
   }

   @Override public void showLoading() {
      StartLoadingCommand command = new StartLoadingCommand();
      j.b(command);
      if (this.k == null || this.k.isEmpty()) return;
      for(PaymentsView view : this.k) {
         view.showLoading();
      }
      j.a(command);
   }

   @Override public void setLoading(boolean inProgress) {
      ShowProgressCommand command = new ShowProgressCommand(inProgress);
      j.b(command);
      if (this.k == null || this.k.isEmpty()) return;
      for(PaymentsView view : this.k) {
         view.setLoading(inProgress);
      }
      j.a(command);
   }

   @Override public void showToast(String message) {
      ToastLongCommand command = new ToastLongCommand(message);
      j.b(command);
      if (this.k == null || this.k.isEmpty()) return;
      for(PaymentsView view : this.k) {
         view.showToast(message);
      }
      j.a(command);
   }

   @Override public void dismiss() {
      // dismiss is wrapped in the command named showNoInternetConnectionError, whose a(view) calls
      // dismiss again.
      ShowNoInternetErrorCommand command = new ShowNoInternetErrorCommand();
      j.b(command);
      if (this.k == null || this.k.isEmpty()) return;
      for(PaymentsView view : this.k) {
         view.dismiss();
      }
      j.a(command);
   }

   public class ToAuthScreenCommand extends i1.b_2<PaymentsView> {
      ToAuthScreenCommand() {
         super("toAuthScreen", j1.c_2.class);
      }

      @Override
      public void a(PaymentsView view) {
         view.hideProgress();
      }
   }

   public class ShowProgressCommand extends i1.b_2<PaymentsView> {
      public final boolean inProgress;

      ShowProgressCommand(boolean inProgress) {
         // Most commands here pass j1.c_2; this one passes j1.a_2, and StartLoadingCommand and
         // PaymentsLoadedCommand pass j1.b_2.
         super("showProgress", j1.a_2.class);
         this.inProgress = inProgress;
      }

      @Override
      public void a(PaymentsView view) {
         view.setLoading(inProgress);
      }
   }

   public class ShowNoInternetErrorCommand extends i1.b_2<PaymentsView> {
      ShowNoInternetErrorCommand() {
         super("showNoInternetConnectionError", j1.c_2.class);
      }

      @Override
      public void a(PaymentsView view) {
         view.dismiss();
      }
   }

   public class ToastLongCommand extends i1.b_2<PaymentsView> {
      public final String message;

      ToastLongCommand(String message) {
         super("toastLong", j1.c_2.class);
         this.message = message;
      }

      @Override
      public void a(PaymentsView view) {
         view.showToast(message);
      }
   }

   public class ToastShortCommand extends i1.b_2<PaymentsView> {
      public final String message;

      ToastShortCommand(String message) {
         super("toastShort", j1.c_2.class);
         this.message = message;
      }

      @Override
      public void a(PaymentsView view) {
         // Replays showError, so errors are stored under the toastShort name while showToast uses
         // toastLong.
         view.showError(message);
      }
   }

   public class StartLoadingCommand extends i1.b_2<PaymentsView> {
      StartLoadingCommand() {
         super("onStartLoading", j1.b_2.class);
      }

      @Override
      public void a(PaymentsView view) {
         view.showLoading();
      }
   }

   public class ShowDateRangeCommand extends i1.b_2<PaymentsView> {
      public final long fromDate;
      public final long toDate;
      public final long defaultDate;

      ShowDateRangeCommand(long fromDate, long toDate, long defaultDate) {
         super("showDateRangeScreen", j1.c_2.class);
         this.fromDate = fromDate;
         this.toDate = toDate;
         this.defaultDate = defaultDate;
      }

      @Override
      public void a(PaymentsView view) {
         // Arguments are replayed in the order fromDate, toDate, defaultDate, matching
         // openDateRangePicker's parameters.
         view.openDateRangePicker(fromDate, toDate, defaultDate);
      }
   }

   public class PaymentsLoadedCommand extends i1.b_2<PaymentsView> {
      public final List<? extends TeldaRoRealm> payments;

      PaymentsLoadedCommand(List<? extends TeldaRoRealm> payments) {
         super("onPaymentsLoaded", j1.b_2.class);
         this.payments = payments;
      }

      @Override
      public void a(PaymentsView view) {
         view.showPayments(payments);
      }
   }
}
