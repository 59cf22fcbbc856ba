/*
 * Mirrors each TaltaLiaView call onto every view in the inherited k and records it as a command
 * through the inherited j; each command's a(view) repeats the call on one view. Nine view methods
 * are covered, each with its own nested command class holding that call's arguments in final
 * fields. Four commands carry a message string, four carry nothing, and ShowProgressCommand alone
 * holds a boolean.
 */
package app.status.confirmation;

/**
 * Every TaltaLiaView method wraps its arguments in a command, hands it to j.b, calls the
 * same method on each view in k, then hands the command to j.a. New methods need the same shape,
 * and the command's a(view) must make the same call that the loop makes.
 */
public class TaltaLiaViewStateProxy extends i1.a_2<TaltaLiaView> implements TaltaLiaView {
   @Override public void showError(String message) {
      ToastShortCommand command = new ToastShortCommand(message);
      // j.b is handed the command ahead of the view check, so it sees every call even with no
      // views attached.
      j.b(command);
      // Returning here when k is null or empty skips both the loop and the later j.a call.
      if (this.k == null || this.k.isEmpty()) return;
      for(TaltaLiaView view : this.k) {
         view.showError(message);
      }
      // j.a is reached only after every view in k has handled the call, and it gets the same
      // command object.
      j.a(command);
   }

   @Override public void showEmployed() {
      // showEmployed is recorded as the command named openSuccess.
      OpenSuccessCommand command = new OpenSuccessCommand();
      j.b(command);
      if (this.k == null || this.k.isEmpty()) return;
      for(TaltaLiaView view : this.k) {
         view.showEmployed();
      }
      j.a(command);
   }

   @Override public void hideProgress() {
      // hideProgress is recorded as the command named toAuthScreen, whose a(view) calls
      // hideProgress.
      ToAuthScreenCommand command = new ToAuthScreenCommand();
      j.b(command);
      if (this.k == null || this.k.isEmpty()) return;
      for(TaltaLiaView view : this.k) {
         view.hideProgress();
      }
      j.a(command);
   }

   @Override public void sendInn(String message) {
      // The message given to sendInn is stored in OpenSendingCommand and passed back to sendInn on
      // replay.
      OpenSendingCommand command = new OpenSendingCommand(message);
      j.b(command);
      if (this.k == null || this.k.isEmpty()) return;
      for(TaltaLiaView view : this.k) {
         view.sendInn(message);
      }
      j.a(command);
   }

   @Override public void showSelfEmployedState() {
      // showSelfEmployedState is recorded under openFilling.
      OpenFillingCommand command = new OpenFillingCommand();
      j.b(command);
      if (this.k == null || this.k.isEmpty()) return;
      for(TaltaLiaView view : this.k) {
         view.showSelfEmployedState();
      }
      j.a(command);
   }

   @Override public void showStatusSelected(String message) {
      // showStatusSelected keeps its message in the command named openFailed.
      OpenFailedCommand command = new OpenFailedCommand(message);
      j.b(command);
      if (this.k == null || this.k.isEmpty()) return;
      for(TaltaLiaView view : this.k) {
         view.showStatusSelected(message);
      }
      j.a(command);
   }

   @Override public void setLoading(boolean inProgress) {
      // The boolean goes into ShowProgressCommand, the one command here whose superclass call
      // passes j1.a_2.
      ShowProgressCommand command = new ShowProgressCommand(inProgress);
      j.b(command);
      if (this.k == null || this.k.isEmpty()) return;
      for(TaltaLiaView view : this.k) {
         view.setLoading(inProgress);
      }
      j.a(command);
   }

   @Override public void showToast(String message) {
      // showToast is recorded as toastLong and showError as toastShort, so the two message calls
      // are kept apart.
      ToastLongCommand command = new ToastLongCommand(message);
      j.b(command);
      if (this.k == null || this.k.isEmpty()) return;
      for(TaltaLiaView view : this.k) {
         view.showToast(message);
      }
      j.a(command);
   }

   @Override public void dismiss() {
      // dismiss is recorded under the name showNoInternetConnectionError.
      ShowNoInternetErrorCommand command = new ShowNoInternetErrorCommand();
      j.b(command);
      if (this.k == null || this.k.isEmpty()) return;
      for(TaltaLiaView view : this.k) {
         view.dismiss();
      }
      j.a(command);
   }

   public class OpenFailedCommand extends i1.b_2<TaltaLiaView> {
      /**
       * Holds the same String reference passed to showStatusSelected; a null message is stored and
       * replayed as null.
       */
      public final String message;

      OpenFailedCommand(String message) {
         // openFailed is only the first constructor argument; a(view) below maps it back to
         // showStatusSelected, not to a method of that name.
         super("openFailed", j1.c_2.class);
         this.message = message;
      }

      @Override
      public void a(TaltaLiaView view) {
         view.showStatusSelected(message);
      }
   }

   public class OpenFillingCommand extends i1.b_2<TaltaLiaView> {
      OpenFillingCommand() {
         // No fields: showSelfEmployedState takes no arguments, so a(view) needs nothing stored.
         super("openFilling", j1.c_2.class);
      }

      @Override
      public void a(TaltaLiaView view) {
         view.showSelfEmployedState();
      }
   }

   public class OpenSendingCommand extends i1.b_2<TaltaLiaView> {
      public final String message;

      OpenSendingCommand(String message) {
         super("openSending", j1.c_2.class);
         this.message = message;
      }

      @Override
      public void a(TaltaLiaView view) {
         view.sendInn(message);
      }
   }

   public class OpenSuccessCommand extends i1.b_2<TaltaLiaView> {
      OpenSuccessCommand() {
         super("openSuccess", j1.c_2.class);
      }

      @Override
      public void a(TaltaLiaView view) {
         view.showEmployed();
      }
   }

   public class ShowNoInternetErrorCommand extends i1.b_2<TaltaLiaView> {
      ShowNoInternetErrorCommand() {
         super("showNoInternetConnectionError", j1.c_2.class);
      }

      @Override
      public void a(TaltaLiaView view) {
         view.dismiss();
      }
   }

   public class ShowProgressCommand extends i1.b_2<TaltaLiaView> {
      public final boolean inProgress;

      ShowProgressCommand(boolean inProgress) {
         // The only command in this class built with j1.a_2; the other eight pass j1.c_2.
         super("showProgress", j1.a_2.class);
         this.inProgress = inProgress;
      }

      @Override
      public void a(TaltaLiaView view) {
         view.setLoading(inProgress);
      }
   }

   public class ToAuthScreenCommand extends i1.b_2<TaltaLiaView> {
      ToAuthScreenCommand() {
         super("toAuthScreen", j1.c_2.class);
      }

      @Override
      public void a(TaltaLiaView view) {
         view.hideProgress();
      }
   }

   public class ToastLongCommand extends i1.b_2<TaltaLiaView> {
      public final String message;

      ToastLongCommand(String message) {
         super("toastLong", j1.c_2.class);
         this.message = message;
      }

      @Override
      public void a(TaltaLiaView view) {
         view.showToast(message);
      }
   }

   public class ToastShortCommand extends i1.b_2<TaltaLiaView> {
      public final String message;

      ToastShortCommand(String message) {
         super("toastShort", j1.c_2.class);
         this.message = message;
      }

      @Override
      public void a(TaltaLiaView view) {
         view.showError(message);
      }
   }
}
