package app.transfer2;

import com.daltario.android.model.TransferType;
import com.daltario.android.model.transfers.TransferInfo;

/**
 * Every TransferView method runs the same four steps: build a command from its arguments, hand it
 * to j.b, call the same method on each view in k, then hand the command to j.a. Keep new methods
 * in this shape. The command's a(view) must make exactly the call that the loop makes.
 */
public class TransferViewStateProxy extends i1.a_2<TransferView> implements TransferView {
   @Override public void setupCommissionInfo(String message) {
      SetupCommissionInfoCommand command = new SetupCommissionInfoCommand(message);
      // j.b gets the command before k is checked, so it is handed over even when no view is
      // present.
      j.b(command);
      // With k null or empty the method returns here, and j.a is never called with this command.
      if (this.k == null || this.k.isEmpty()) return;
      for(TransferView view : this.k) {
         view.setupCommissionInfo(message);
      }
      // Runs only after the loop has finished. If any view throws, j.a is skipped for this
      // command.
      j.a(command);
   }

   @Override public void showTransferProcessingState(TransferInfo transferInfo) {
      // The TransferInfo is stored by reference. Changes made to it after this call are visible
      // when the command's a(view) runs later.
      ShowTransferProcessingStateCommand command = new ShowTransferProcessingStateCommand(transferInfo);
      j.b(command);
      if (this.k == null || this.k.isEmpty()) return;
      for(TransferView view : this.k) {
         view.showTransferProcessingState(transferInfo);
      }
      j.a(command);
   }

   @Override public void toastShort(String message) {
      ToastShortCommand command = new ToastShortCommand(message);
      j.b(command);
      if (this.k == null || this.k.isEmpty()) return;
      for(TransferView view : this.k) {
         view.toastShort(message);
      }
      j.a(command);
   }

   @Override public void setupTransferType(TransferType transferType) {
      SetupTransferTypeCommand command = new SetupTransferTypeCommand(transferType);
      j.b(command);
      if (this.k == null || this.k.isEmpty()) return;
      for(TransferView view : this.k) {
         view.setupTransferType(transferType);
      }
      j.a(command);
   }

   @Override public void toAuthScreen() {
      ToAuthScreenCommand command = new ToAuthScreenCommand();
      j.b(command);
      if (this.k == null || this.k.isEmpty()) return;
      for(TransferView view : this.k) {
         view.toAuthScreen();
      }
      j.a(command);
   }

   @Override public void showTransferSendingState(TransferInfo transferInfo) {
      ShowTransferSendingStateCommand command = new ShowTransferSendingStateCommand(transferInfo);
      j.b(command);
      if (this.k == null || this.k.isEmpty()) return;
      for(TransferView view : this.k) {
         view.showTransferSendingState(transferInfo);
      }
      j.a(command);
   }

   @Override public void showTransferSuccessState(TransferInfo transferInfo) {
      ShowTransferSuccessStateCommand command = new ShowTransferSuccessStateCommand(transferInfo);
      j.b(command);
      if (this.k == null || this.k.isEmpty()) return;
      for(TransferView view : this.k) {
         view.showTransferSuccessState(transferInfo);
      }
      j.a(command);
   }

   @Override public void updateBtnPayName(String message) {
      UpdateBtnPayNameCommand command = new UpdateBtnPayNameCommand(message);
      j.b(command);
      if (this.k == null || this.k.isEmpty()) return;
      for(TransferView view : this.k) {
         view.updateBtnPayName(message);
      }
      j.a(command);
   }

   @Override public void enableEnterBtnPay(boolean enabled) {
      // The boolean is copied at call time, so each command keeps the value it was created with.
      // For example, enableEnterBtnPay(false) then enableEnterBtnPay(true) yields two commands
      // holding false and true.
      EnableEnterBtnPayCommand command = new EnableEnterBtnPayCommand(enabled);
      j.b(command);
      if (this.k == null || this.k.isEmpty()) return;
      for(TransferView view : this.k) {
         view.enableEnterBtnPay(enabled);
      }
      j.a(command);
   }

   @Override public void showTransferEnterState() {
      ShowTransferEnterStateCommand command = new ShowTransferEnterStateCommand();
      j.b(command);
      if (this.k == null || this.k.isEmpty()) return;
      for(TransferView view : this.k) {
         view.showTransferEnterState();
      }
      j.a(command);
   }

   @Override public void showErrorAmount(String message) {
      ShowErrorAmountCommand command = new ShowErrorAmountCommand(message);
      j.b(command);
      if (this.k == null || this.k.isEmpty()) return;
      for(TransferView view : this.k) {
         view.showErrorAmount(message);
      }
      j.a(command);
   }

   @Override public void enableEnterAmountPay(boolean enabled) {
      EnableEnterAmountPayCommand command = new EnableEnterAmountPayCommand(enabled);
      j.b(command);
      if (this.k == null || this.k.isEmpty()) return;
      for(TransferView view : this.k) {
         view.enableEnterAmountPay(enabled);
      }
      j.a(command);
   }

   @Override public void changeVisibilityAmountFilled(boolean visible) {
      ChangeVisibilityAmountFilledCommand command = new ChangeVisibilityAmountFilledCommand(visible);
      j.b(command);
      if (this.k == null || this.k.isEmpty()) return;
      for(TransferView view : this.k) {
         view.changeVisibilityAmountFilled(visible);
      }
      j.a(command);
   }

   @Override public void showTransferPreviewState(TransferInfo transferInfo) {
      ShowTransferPreviewStateCommand command = new ShowTransferPreviewStateCommand(transferInfo);
      j.b(command);
      if (this.k == null || this.k.isEmpty()) return;
      for(TransferView view : this.k) {
         view.showTransferPreviewState(transferInfo);
      }
      j.a(command);
   }

   @Override public void showProgress(boolean inProgress) {
      ShowProgressCommand command = new ShowProgressCommand(inProgress);
      j.b(command);
      if (this.k == null || this.k.isEmpty()) return;
      for(TransferView view : this.k) {
         view.showProgress(inProgress);
      }
      j.a(command);
   }

   @Override public void toastLong(String message) {
      ToastLongCommand command = new ToastLongCommand(message);
      j.b(command);
      if (this.k == null || this.k.isEmpty()) return;
      for(TransferView view : this.k) {
         view.toastLong(message);
      }
      j.a(command);
   }

   @Override public void showTransferFailedState(TransferInfo transferInfo) {
      ShowTransferFailedStateCommand command = new ShowTransferFailedStateCommand(transferInfo);
      j.b(command);
      if (this.k == null || this.k.isEmpty()) return;
      for(TransferView view : this.k) {
         view.showTransferFailedState(transferInfo);
      }
      j.a(command);
   }

   @Override public void showNoInternetConnectionError() {
      ShowNoInternetErrorCommand command = new ShowNoInternetErrorCommand();
      j.b(command);
      if (this.k == null || this.k.isEmpty()) return;
      for(TransferView view : this.k) {
         view.showNoInternetConnectionError();
      }
      j.a(command);
   }

   @Override public void setEnterBlockedState() {
      SetEnterBlockedStateCommand command = new SetEnterBlockedStateCommand();
      j.b(command);
      if (this.k == null || this.k.isEmpty()) return;
      for(TransferView view : this.k) {
         view.setEnterBlockedState();
      }
      j.a(command);
   }

   /**
    * Each command keeps its arguments in final fields, and its a(view) repeats the original view
    * call with them. The first super argument is the view method's name.
    */
   public class ToAuthScreenCommand extends i1.b_2<TransferView> {
      ToAuthScreenCommand() {
         // toAuthScreen, showNoInternetConnectionError and both toasts pass j1.c_2.class. Every
         // other command in this proxy passes j1.a_2.class.
         super("toAuthScreen", j1.c_2.class);
      }

      @Override
      public void a(TransferView view) {
         view.toAuthScreen();
      }
   }

   public class ShowProgressCommand extends i1.b_2<TransferView> {
      public final boolean inProgress;

      ShowProgressCommand(boolean inProgress) {
         // showProgress passes j1.a_2.class like the screen-state and input commands, not
         // j1.c_2.class like the toasts.
         super("showProgress", j1.a_2.class);
         this.inProgress = inProgress;
      }

      @Override
      public void a(TransferView view) {
         view.showProgress(inProgress);
      }
   }

   public class ShowNoInternetErrorCommand extends i1.b_2<TransferView> {
      ShowNoInternetErrorCommand() {
         super("showNoInternetConnectionError", j1.c_2.class);
      }

      @Override
      public void a(TransferView view) {
         view.showNoInternetConnectionError();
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
         view.toastLong(message);
      }
   }

   public class ToastShortCommand extends i1.b_2<TransferView> {
      public final String message;

      ToastShortCommand(String message) {
         super("toastShort", j1.c_2.class);
         this.message = message;
      }

      @Override
      public void a(TransferView view) {
         view.toastShort(message);
      }
   }

   public class ChangeVisibilityAmountFilledCommand extends i1.b_2<TransferView> {
      public final boolean visible;

      ChangeVisibilityAmountFilledCommand(boolean visible) {
         super("changeVisibilityAmountFilled", j1.a_2.class);
         this.visible = visible;
      }

      @Override
      public void a(TransferView view) {
         view.changeVisibilityAmountFilled(visible);
      }
   }

   public class ShowTransferFailedStateCommand extends i1.b_2<TransferView> {
      public final TransferInfo transferInfo;

      ShowTransferFailedStateCommand(TransferInfo transferInfo) {
         // The five showTransfer*State commands all pass j1.a_2.class and each carries its own
         // TransferInfo. Only the view method called differs.
         super("showTransferFailedState", j1.a_2.class);
         this.transferInfo = transferInfo;
      }

      @Override
      public void a(TransferView view) {
         view.showTransferFailedState(transferInfo);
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
         view.showTransferSuccessState(transferInfo);
      }
   }

   public class ShowTransferSendingStateCommand extends i1.b_2<TransferView> {
      public final TransferInfo transferInfo;

      ShowTransferSendingStateCommand(TransferInfo transferInfo) {
         super("showTransferSendingState", j1.a_2.class);
         this.transferInfo = transferInfo;
      }

      @Override
      public void a(TransferView view) {
         view.showTransferSendingState(transferInfo);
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
         view.showTransferProcessingState(transferInfo);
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
         view.showTransferPreviewState(transferInfo);
      }
   }

   public class ShowTransferEnterStateCommand extends i1.b_2<TransferView> {
      ShowTransferEnterStateCommand() {
         // Unlike the other showTransfer*State commands, this one carries no TransferInfo.
         super("showTransferEnterState", j1.a_2.class);
      }

      @Override
      public void a(TransferView view) {
         view.showTransferEnterState();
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
         view.showErrorAmount(message);
      }
   }

   public class SetupCommissionInfoCommand extends i1.b_2<TransferView> {
      public final String message;

      SetupCommissionInfoCommand(String message) {
         super("setupCommissionInfo", j1.a_2.class);
         this.message = message;
      }

      @Override
      public void a(TransferView view) {
         view.setupCommissionInfo(message);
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
         view.updateBtnPayName(message);
      }
   }

   public class EnableEnterBtnPayCommand extends i1.b_2<TransferView> {
      public final boolean enabled;

      EnableEnterBtnPayCommand(boolean enabled) {
         super("enableEnterBtnPay", j1.a_2.class);
         this.enabled = enabled;
      }

      @Override
      public void a(TransferView view) {
         view.enableEnterBtnPay(enabled);
      }
   }

   public class EnableEnterAmountPayCommand extends i1.b_2<TransferView> {
      public final boolean enabled;

      EnableEnterAmountPayCommand(boolean enabled) {
         super("enableEnterAmountPay", j1.a_2.class);
         this.enabled = enabled;
      }

      @Override
      public void a(TransferView view) {
         view.enableEnterAmountPay(enabled);
      }
   }

   public class SetEnterBlockedStateCommand extends i1.b_2<TransferView> {
      SetEnterBlockedStateCommand() {
         // Takes no arguments, so a(view) always makes the same call.
         super("setEnterBlockedState", j1.a_2.class);
      }

      @Override
      public void a(TransferView view) {
         view.setEnterBlockedState();
      }
   }

   public class SetupTransferTypeCommand extends i1.b_2<TransferView> {
      public final TransferType transferType;

      SetupTransferTypeCommand(TransferType transferType) {
         // transferType is stored as passed. Null is not checked here.
         super("setupTransferType", j1.a_2.class);
         this.transferType = transferType;
      }

      @Override
      public void a(TransferView view) {
         view.setupTransferType(transferType);
      }
   }
}
