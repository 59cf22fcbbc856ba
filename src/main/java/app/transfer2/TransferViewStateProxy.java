/*
 * Relays every TransferView call to the views in the inherited k and records it as a command
 * through the inherited j, giving each of the nineteen view methods its own nested command class.
 * Each method builds the command first, passes it to j.b, stops when k is null or empty, otherwise
 * calls the same method on every view, and only then passes the command to j.a. A command's
 * a(view) repeats the call on one view with its stored arguments. Four commands (toAuthScreen,
 * showNoInternetConnectionError, toastLong, toastShort) pass j1.c_2 to the superclass; the other
 * fifteen pass j1.a_2.
 */
package app.transfer2;

import com.daltario.android.model.TransferType;
import com.daltario.android.model.transfers.TransferInfo;

public class TransferViewStateProxy extends i1.a_2<TransferView> implements TransferView {
   @Override public void setCommissionText(String message) {
      // The text is kept by reference in the command named setupCommissionInfo, whose a(view)
      // calls setCommissionText with it.
      SetupCommissionInfoCommand command = new SetupCommissionInfoCommand(message);
      // j.b is called before the view check, so it receives the command even when no view is
      // attached.
      j.b(command);
      // With k null or empty the method returns here: no view is called and j.a never receives
      // this command, though j.b already has.
      if (this.k == null || this.k.isEmpty()) return;
      for(TransferView view : this.k) {
         view.setCommissionText(message);
      }
      // j.a runs once, after the loop, with the same command object that went to j.b.
      j.a(command);
   }

   @Override public void showDetails(TransferInfo transferInfo) {
      // showDetails is recorded as the command named showTransferProcessingState, which stores the
      // TransferInfo reference itself; no copy is made here.
      ShowTransferProcessingStateCommand command = new ShowTransferProcessingStateCommand(transferInfo);
      j.b(command);
      if (this.k == null || this.k.isEmpty()) return;
      for(TransferView view : this.k) {
         view.showDetails(transferInfo);
      }
      j.a(command);
   }

   @Override public void showError(String message) {
      // showError is recorded under toastShort; the message string is replayed as given, including
      // null.
      ToastShortCommand command = new ToastShortCommand(message);
      j.b(command);
      if (this.k == null || this.k.isEmpty()) return;
      for(TransferView view : this.k) {
         view.showError(message);
      }
      j.a(command);
   }

   @Override public void setTransferType(TransferType transferType) {
      // The TransferType value is stored in SetupTransferTypeCommand and handed back unchanged to
      // setTransferType on replay.
      SetupTransferTypeCommand command = new SetupTransferTypeCommand(transferType);
      j.b(command);
      if (this.k == null || this.k.isEmpty()) return;
      for(TransferView view : this.k) {
         view.setTransferType(transferType);
      }
      j.a(command);
   }

   @Override public void hideProgress() {
      // The command named toAuthScreen wraps hideProgress, and its a(view) calls hideProgress too.
      ToAuthScreenCommand command = new ToAuthScreenCommand();
      j.b(command);
      if (this.k == null || this.k.isEmpty()) return;
      for(TransferView view : this.k) {
         view.hideProgress();
      }
      j.a(command);
   }

   @Override public void showConfirmation(TransferInfo transferInfo) {
      // showConfirmation maps to showTransferSendingState, and showResult below maps to
      // showTransferSuccessState.
      ShowTransferSendingStateCommand command = new ShowTransferSendingStateCommand(transferInfo);
      j.b(command);
      if (this.k == null || this.k.isEmpty()) return;
      for(TransferView view : this.k) {
         view.showConfirmation(transferInfo);
      }
      j.a(command);
   }

   @Override public void showResult(TransferInfo transferInfo) {
      ShowTransferSuccessStateCommand command = new ShowTransferSuccessStateCommand(transferInfo);
      j.b(command);
      if (this.k == null || this.k.isEmpty()) return;
      for(TransferView view : this.k) {
         view.showResult(transferInfo);
      }
      j.a(command);
   }

   @Override public void setButtonText(String message) {
      // setButtonText is recorded under updateBtnPayName.
      UpdateBtnPayNameCommand command = new UpdateBtnPayNameCommand(message);
      j.b(command);
      if (this.k == null || this.k.isEmpty()) return;
      for(TransferView view : this.k) {
         view.setButtonText(message);
      }
      j.a(command);
   }

   @Override public void setSendEnabled(boolean enabled) {
      // Example: setSendEnabled(false) with two views in k stores enabled = false, sends the
      // command to j.b, calls setSendEnabled(false) on both views, then sends it to j.a; replaying
      // the command later calls setSendEnabled(false) on one view.
      EnableEnterBtnPayCommand command = new EnableEnterBtnPayCommand(enabled);
      j.b(command);
      if (this.k == null || this.k.isEmpty()) return;
      for(TransferView view : this.k) {
         view.setSendEnabled(enabled);
      }
      j.a(command);
   }

   @Override public void onContinue() {
      // onContinue takes no arguments, so ShowTransferEnterStateCommand holds no fields and its
      // a(view) just calls onContinue.
      ShowTransferEnterStateCommand command = new ShowTransferEnterStateCommand();
      j.b(command);
      if (this.k == null || this.k.isEmpty()) return;
      for(TransferView view : this.k) {
         view.onContinue();
      }
      j.a(command);
   }

   @Override public void showAmountError(String message) {
      // showAmountError keeps its message in the command named showErrorAmount.
      ShowErrorAmountCommand command = new ShowErrorAmountCommand(message);
      j.b(command);
      if (this.k == null || this.k.isEmpty()) return;
      for(TransferView view : this.k) {
         view.showAmountError(message);
      }
      j.a(command);
   }

   @Override public void setLoadingState(boolean enabled) {
      // setLoadingState is recorded as enableEnterAmountPay; the boolean keeps the name enabled in
      // the command.
      EnableEnterAmountPayCommand command = new EnableEnterAmountPayCommand(enabled);
      j.b(command);
      if (this.k == null || this.k.isEmpty()) return;
      for(TransferView view : this.k) {
         view.setLoadingState(enabled);
      }
      j.a(command);
   }

   @Override public void setAmountEnabled(boolean visible) {
      // The parameter named visible is stored in ChangeVisibilityAmountFilledCommand and passed to
      // setAmountEnabled on replay.
      ChangeVisibilityAmountFilledCommand command = new ChangeVisibilityAmountFilledCommand(visible);
      j.b(command);
      if (this.k == null || this.k.isEmpty()) return;
      for(TransferView view : this.k) {
         view.setAmountEnabled(visible);
      }
      j.a(command);
   }

   @Override public void showTransferInfo(TransferInfo transferInfo) {
      // showTransferInfo is recorded as showTransferPreviewState, while showPreview below is
      // recorded as showTransferFailedState; keep each pairing when editing either method.
      ShowTransferPreviewStateCommand command = new ShowTransferPreviewStateCommand(transferInfo);
      j.b(command);
      if (this.k == null || this.k.isEmpty()) return;
      for(TransferView view : this.k) {
         view.showTransferInfo(transferInfo);
      }
      j.a(command);
   }

   @Override public void setLoading(boolean inProgress) {
      ShowProgressCommand command = new ShowProgressCommand(inProgress);
      j.b(command);
      if (this.k == null || this.k.isEmpty()) return;
      for(TransferView view : this.k) {
         view.setLoading(inProgress);
      }
      j.a(command);
   }

   @Override public void showToast(String message) {
      // showToast goes to the toastLong command and showError to toastShort, so the two message
      // calls are kept apart.
      ToastLongCommand command = new ToastLongCommand(message);
      j.b(command);
      if (this.k == null || this.k.isEmpty()) return;
      for(TransferView view : this.k) {
         view.showToast(message);
      }
      j.a(command);
   }

   @Override public void showPreview(TransferInfo transferInfo) {
      ShowTransferFailedStateCommand command = new ShowTransferFailedStateCommand(transferInfo);
      j.b(command);
      if (this.k == null || this.k.isEmpty()) return;
      for(TransferView view : this.k) {
         view.showPreview(transferInfo);
      }
      j.a(command);
   }

   @Override public void dismiss() {
      // dismiss is recorded as showNoInternetConnectionError, whose a(view) calls dismiss.
      ShowNoInternetErrorCommand command = new ShowNoInternetErrorCommand();
      j.b(command);
      if (this.k == null || this.k.isEmpty()) return;
      for(TransferView view : this.k) {
         view.dismiss();
      }
      j.a(command);
   }

   @Override public void showBlocked() {
      // showBlocked has no arguments and is recorded as setEnterBlockedState.
      SetEnterBlockedStateCommand command = new SetEnterBlockedStateCommand();
      j.b(command);
      if (this.k == null || this.k.isEmpty()) return;
      for(TransferView view : this.k) {
         view.showBlocked();
      }
      j.a(command);
   }

   /**
    * One of the four commands built with j1.c_2; its first constructor argument names it
    * toAuthScreen while a(view) calls hideProgress.
    */
   public class ToAuthScreenCommand extends i1.b_2<TransferView> {
      ToAuthScreenCommand() {
         super("toAuthScreen", j1.c_2.class);
      }

      @Override
      public void a(TransferView view) {
         view.hideProgress();
      }
   }

   public class ShowProgressCommand extends i1.b_2<TransferView> {
      /**
       * Holds the value passed to setLoading; it is final, so a replay always uses the value from
       * the original call.
       */
      public final boolean inProgress;

      ShowProgressCommand(boolean inProgress) {
         super("showProgress", j1.a_2.class);
         this.inProgress = inProgress;
      }

      @Override
      public void a(TransferView view) {
         view.setLoading(inProgress);
      }
   }

   public class ShowNoInternetErrorCommand extends i1.b_2<TransferView> {
      ShowNoInternetErrorCommand() {
         super("showNoInternetConnectionError", j1.c_2.class);
      }

      @Override
      public void a(TransferView view) {
         view.dismiss();
      }
   }

   public class ToastLongCommand extends i1.b_2<TransferView> {
      public final String message;

      ToastLongCommand(String message) {
         super("toastLong", j1.c_2.class);
         this.message = message;
      }

      @Override
      public void a(TransferView view) {
         view.showToast(message);
      }
   }

   public class ToastShortCommand extends i1.b_2<TransferView> {
      public final String message;

      ToastShortCommand(String message) {
         // toastShort and toastLong both pass j1.c_2; this short variant replays showError.
         super("toastShort", j1.c_2.class);
         this.message = message;
      }

      @Override
      public void a(TransferView view) {
         view.showError(message);
      }
   }

   public class ChangeVisibilityAmountFilledCommand extends i1.b_2<TransferView> {
      /**
       * Stores setAmountEnabled's argument under the field name visible.
       */
      public final boolean visible;

      ChangeVisibilityAmountFilledCommand(boolean visible) {
         super("changeVisibilityAmountFilled", j1.a_2.class);
         this.visible = visible;
      }

      @Override
      public void a(TransferView view) {
         view.setAmountEnabled(visible);
      }
   }

   public class ShowTransferFailedStateCommand extends i1.b_2<TransferView> {
      /**
       * Holds the same TransferInfo reference given to showPreview, so changes made to that object
       * after the call are seen on replay.
       */
      public final TransferInfo transferInfo;

      ShowTransferFailedStateCommand(TransferInfo transferInfo) {
         super("showTransferFailedState", j1.a_2.class);
         this.transferInfo = transferInfo;
      }

      @Override
      public void a(TransferView view) {
         view.showPreview(transferInfo);
      }
   }

   public class ShowTransferSuccessStateCommand extends i1.b_2<TransferView> {
      public final TransferInfo transferInfo;

      ShowTransferSuccessStateCommand(TransferInfo transferInfo) {
         super("showTransferSuccessState", j1.a_2.class);
         this.transferInfo = transferInfo;
      }

      @Override
      public void a(TransferView view) {
         // Replays showResult with the stored TransferInfo.
         view.showResult(transferInfo);
      }
   }

   public class ShowTransferSendingStateCommand extends i1.b_2<TransferView> {
      /**
       * Same TransferInfo reference as passed to showConfirmation.
       */
      public final TransferInfo transferInfo;

      ShowTransferSendingStateCommand(TransferInfo transferInfo) {
         super("showTransferSendingState", j1.a_2.class);
         this.transferInfo = transferInfo;
      }

      @Override
      public void a(TransferView view) {
         view.showConfirmation(transferInfo);
      }
   }

   public class ShowTransferProcessingStateCommand extends i1.b_2<TransferView> {
      public final TransferInfo transferInfo;

      ShowTransferProcessingStateCommand(TransferInfo transferInfo) {
         super("showTransferProcessingState", j1.a_2.class);
         this.transferInfo = transferInfo;
      }

      @Override
      public void a(TransferView view) {
         // Replays showDetails, the method this command was built in.
         view.showDetails(transferInfo);
      }
   }

   public class ShowTransferPreviewStateCommand extends i1.b_2<TransferView> {
      public final TransferInfo transferInfo;

      ShowTransferPreviewStateCommand(TransferInfo transferInfo) {
         super("showTransferPreviewState", j1.a_2.class);
         this.transferInfo = transferInfo;
      }

      @Override
      public void a(TransferView view) {
         view.showTransferInfo(transferInfo);
      }
   }

   /**
    * One of four commands here without fields; the others are ToAuthScreenCommand,
    * ShowNoInternetErrorCommand and SetEnterBlockedStateCommand.
    */
   public class ShowTransferEnterStateCommand extends i1.b_2<TransferView> {
      ShowTransferEnterStateCommand() {
         super("showTransferEnterState", j1.a_2.class);
      }

      @Override
      public void a(TransferView view) {
         view.onContinue();
      }
   }

   public class ShowErrorAmountCommand extends i1.b_2<TransferView> {
      public final String message;

      ShowErrorAmountCommand(String message) {
         super("showErrorAmount", j1.a_2.class);
         this.message = message;
      }

      @Override
      public void a(TransferView view) {
         view.showAmountError(message);
      }
   }

   public class SetupCommissionInfoCommand extends i1.b_2<TransferView> {
      /**
       * The field named message holds the commission text passed to setCommissionText.
       */
      public final String message;

      SetupCommissionInfoCommand(String message) {
         super("setupCommissionInfo", j1.a_2.class);
         this.message = message;
      }

      @Override
      public void a(TransferView view) {
         view.setCommissionText(message);
      }
   }

   public class UpdateBtnPayNameCommand extends i1.b_2<TransferView> {
      public final String message;

      UpdateBtnPayNameCommand(String message) {
         super("updateBtnPayName", j1.a_2.class);
         this.message = message;
      }

      @Override
      public void a(TransferView view) {
         view.setButtonText(message);
      }
   }

   public class EnableEnterBtnPayCommand extends i1.b_2<TransferView> {
      /**
       * Carries setSendEnabled's flag; EnableEnterAmountPayCommand below has a field of the same
       * name but replays setLoadingState.
       */
      public final boolean enabled;

      EnableEnterBtnPayCommand(boolean enabled) {
         super("enableEnterBtnPay", j1.a_2.class);
         this.enabled = enabled;
      }

      @Override
      public void a(TransferView view) {
         view.setSendEnabled(enabled);
      }
   }

   public class EnableEnterAmountPayCommand extends i1.b_2<TransferView> {
      public final boolean enabled;

      EnableEnterAmountPayCommand(boolean enabled) {
         // Named enableEnterAmountPay, but a(view) calls setLoadingState, not a method of that
         // name.
         super("enableEnterAmountPay", j1.a_2.class);
         this.enabled = enabled;
      }

      @Override
      public void a(TransferView view) {
         view.setLoadingState(enabled);
      }
   }

   public class SetEnterBlockedStateCommand extends i1.b_2<TransferView> {
      SetEnterBlockedStateCommand() {
         super("setEnterBlockedState", j1.a_2.class);
      }

      @Override
      public void a(TransferView view) {
         view.showBlocked();
      }
   }

   public class SetupTransferTypeCommand extends i1.b_2<TransferView> {
      /**
       * TransferType is stored as given, so a null passed to setTransferType is replayed as null.
       */
      public final TransferType transferType;

      SetupTransferTypeCommand(TransferType transferType) {
         super("setupTransferType", j1.a_2.class);
         this.transferType = transferType;
      }

      @Override
      public void a(TransferView view) {
         view.setTransferType(transferType);
      }
   }
}
