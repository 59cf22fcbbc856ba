/*
 * Implements every MoneyBoxEditView method by turning the call into a command object, so one call
 * reaches the attached views now and can be applied to a view again through the command's a
 * method. Each method builds its command and passes it to j.b. Then, only when k is non-null and
 * non-empty, it calls the same method on every view in k and passes the command to j.a. With no
 * view attached, the call ends after j.b. Each command constructor gives super a tag string and a
 * class: eleven commands use j1.a_2, ten use j1.c_2, and only setupAmountLimits uses j1.b_2.
 */
package app.moneybox2;

import com.daltario.android.model.db.PayItRealm;

import colorpicker.ColorPickerAdapter;

import java.util.Calendar;
import java.util.Set;

/**
 * <p>Состояние View: каждая команда проходит через очередь состояния и применяется ко всем подключённым View</p>
 */
public class PayItViewState extends i1.a_2<MoneyBoxEditView> implements MoneyBoxEditView {
    @Override
    public void showBackgrounds(ColorPickerAdapter colorPickerAdapter) {
        // Only the adapter reference goes into the command, so later changes to that adapter are
        // seen whenever the command's a method runs.
        SetupBackgroundAdapterCommand command = new SetupBackgroundAdapterCommand(colorPickerAdapter);
        j.b(command);
        Set<MoneyBoxEditView> views = k;
        if (views != null && !views.isEmpty()) {
            for (MoneyBoxEditView view : k) {
                view.showBackgrounds(colorPickerAdapter);
            }

            j.a(command);
        }
    }

    @Override
    public void setIncomeMode(boolean b) {
        // setIncomeMode is carried by the changeAmountState command, which stores the flag in its
        // field named state.
        ChangeAmountStateCommand command = new ChangeAmountStateCommand(b);
        j.b(command);
        Set<MoneyBoxEditView> views = k;
        if (views != null && !views.isEmpty()) {
            for (MoneyBoxEditView view : k) {
                view.setIncomeMode(b);
            }

            j.a(command);
        }
    }

    @Override
    public void showDatePicker(Calendar calendar) {
        // Calendar is mutable and only its reference is kept. If the caller changes that Calendar
        // after this call, applying the command later shows the changed value.
        ShowDatePickerCommand command = new ShowDatePickerCommand(calendar);
        j.b(command);
        Set<MoneyBoxEditView> views = k;
        if (views != null && !views.isEmpty()) {
            for (MoneyBoxEditView view : k) {
                view.showDatePicker(calendar);
            }

            j.a(command);
        }
    }

    @Override
    public void showError(String error) {
        // showError uses the toastShort command, while showToast further down uses toastLong. Both
        // keep the text in a field named message.
        ToastShortCommand command = new ToastShortCommand(error);
        j.b(command);
        Set<MoneyBoxEditView> views = k;
        if (views != null && !views.isEmpty()) {
            for (MoneyBoxEditView view : k) {
                view.showError(error);
            }

            j.a(command);
        }
    }

    @Override
    public void showLoading() {
        // showLoading takes no arguments and is carried by setupEditActionType, one of the j1.a_2
        // commands.
        SetupEditActionTypeCommand command = new SetupEditActionTypeCommand();
        j.b(command);
        Set<MoneyBoxEditView> views = k;
        if (views != null && !views.isEmpty()) {
            for (MoneyBoxEditView view : k) {
                view.showLoading();
            }

            j.a(command);
        }
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        // setSubmitEnabled is carried by changeEnabledBtnPost. setFieldsVisible, near the end,
        // uses the similarly named changeEnabledBtnEdit, so take care not to swap the two when
        // editing tags.
        ChangeEnabledBtnPostCommand command = new ChangeEnabledBtnPostCommand(enabled);
        j.b(command);
        Set<MoneyBoxEditView> views = k;
        if (views != null && !views.isEmpty()) {
            for (MoneyBoxEditView view : k) {
                view.setSubmitEnabled(enabled);
            }

            j.a(command);
        }
    }

    @Override
    public void hideProgress() {
        // hideProgress is carried by toAuthScreen, a j1.c_2 command. It is separate from
        // setLoading(false), which goes through showProgress.
        ToAuthScreenCommand command = new ToAuthScreenCommand();
        j.b(command);
        Set<MoneyBoxEditView> views = k;
        if (views != null && !views.isEmpty()) {
            for (MoneyBoxEditView view : k) {
                view.hideProgress();
            }

            j.a(command);
        }
    }

    @Override
    public void showShareLink(String qrCode) {
        // The names cross over between two methods. showShareLink goes through showQrCodePreview,
        // and showLinkCopied goes through shareLink, so match each command by the method its a
        // calls.
        ShowQrCodePreviewCommand command = new ShowQrCodePreviewCommand(qrCode);
        j.b(command);
        Set<MoneyBoxEditView> views = k;
        if (views != null && !views.isEmpty()) {
            for (MoneyBoxEditView view : k) {
                view.showShareLink(qrCode);
            }

            j.a(command);
        }
    }

    @Override
    public void showCreateSuccess() {
        // showCreateSuccess and showEditSuccess each have their own argument-free j1.c_2 command:
        // showSuccessCreateScreen and showSuccessEditScreen.
        ShowSuccessCreateScreenCommand command = new ShowSuccessCreateScreenCommand();
        j.b(command);
        Set<MoneyBoxEditView> views = k;
        if (views != null && !views.isEmpty()) {
            for (MoneyBoxEditView view : k) {
                view.showCreateSuccess();
            }

            j.a(command);
        }
    }

    @Override
    public void showLinkCopied(String link) {
        ShareLinkCommand command = new ShareLinkCommand(link);
        j.b(command);
        Set<MoneyBoxEditView> views = k;
        if (views != null && !views.isEmpty()) {
            for (MoneyBoxEditView view : k) {
                view.showLinkCopied(link);
            }

            j.a(command);
        }
    }

    @Override
    public void showEditSuccess() {
        ShowSuccessEditScreenCommand command = new ShowSuccessEditScreenCommand();
        j.b(command);
        Set<MoneyBoxEditView> views = k;
        if (views != null && !views.isEmpty()) {
            for (MoneyBoxEditView view : k) {
                view.showEditSuccess();
            }

            j.a(command);
        }
    }

    @Override
    public void onCloseClick() {
        // onCloseClick is forwarded like any other view method and is carried by the
        // showErrorCreateScreen command.
        ShowErrorCreateScreenCommand command = new ShowErrorCreateScreenCommand();
        j.b(command);
        Set<MoneyBoxEditView> views = k;
        if (views != null && !views.isEmpty()) {
            for (MoneyBoxEditView view : k) {
                view.onCloseClick();
            }

            j.a(command);
        }
    }

    @Override
    public void setLinkValid(boolean isValid) {
        // Unlike showShareLink, which uses j1.c_2, the link validity flag is carried by the j1.a_2
        // command changeValidLink.
        ChangeValidLinkCommand command = new ChangeValidLinkCommand(isValid);
        j.b(command);
        Set<MoneyBoxEditView> views = k;
        if (views != null && !views.isEmpty()) {
            for (MoneyBoxEditView view : k) {
                view.setLinkValid(isValid);
            }

            j.a(command);
        }
    }

    @Override
    public void showMoneyBox(PayItRealm payIt) {
        // setupCashBoxData keeps the PayItRealm instance by reference. The command reads nothing
        // from it and only hands it back to showMoneyBox.
        SetupCashBoxDataCommand command = new SetupCashBoxDataCommand(payIt);
        j.b(command);
        Set<MoneyBoxEditView> views = k;
        if (views != null && !views.isEmpty()) {
            for (MoneyBoxEditView view : k) {
                view.showMoneyBox(payIt);
            }

            j.a(command);
        }
    }

    @Override
    public void showCreateForm() {
        // showCreateForm is paired with setupCreateActionType, the counterpart of the
        // setupEditActionType used by showLoading.
        SetupCreateActionTypeCommand command = new SetupCreateActionTypeCommand();
        j.b(command);
        Set<MoneyBoxEditView> views = k;
        if (views != null && !views.isEmpty()) {
            for (MoneyBoxEditView view : k) {
                view.showCreateForm();
            }

            j.a(command);
        }
    }

    @Override
    public void showEndDate(Calendar date) {
        // showEndDate is carried by updateDate, a j1.a_2 command, while showDatePicker above uses
        // the j1.c_2 command showDataPicker. Both hold a Calendar reference.
        UpdateDateCommand command = new UpdateDateCommand(date);
        j.b(command);
        Set<MoneyBoxEditView> views = k;
        if (views != null && !views.isEmpty()) {
            for (MoneyBoxEditView view : k) {
                view.showEndDate(date);
            }

            j.a(command);
        }
    }

    @Override
    public void setProgress(float progress) {
        // No range is checked on progress. A value such as 1.5f or -0.2f reaches every view, and
        // the command, unchanged.
        UpdateProgressCommand command = new UpdateProgressCommand(progress);
        j.b(command);
        Set<MoneyBoxEditView> views = k;
        if (views != null && !views.isEmpty()) {
            for (MoneyBoxEditView view : k) {
                view.setProgress(progress);
            }

            j.a(command);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        // setLoading is carried by showProgress. True and false both go through the same command
        // type, with the flag stored in show.
        ShowProgressCommand command = new ShowProgressCommand(loading);
        j.b(command);
        Set<MoneyBoxEditView> views = k;
        if (views != null && !views.isEmpty()) {
            for (MoneyBoxEditView view : k) {
                view.setLoading(loading);
            }

            j.a(command);
        }
    }

    @Override
    public void setBalanceLimits(long minAmount, long maxAmount) {
        // The limits are forwarded as given, with no comparison between them: min 500 and max 100
        // reach the views in that order, and any ordering rule is left to the caller or the view.
        SetupAmountLimitsCommand command = new SetupAmountLimitsCommand(minAmount, maxAmount);
        j.b(command);
        Set<MoneyBoxEditView> views = k;
        if (views != null && !views.isEmpty()) {
            for (MoneyBoxEditView view : k) {
                view.setBalanceLimits(minAmount, maxAmount);
            }

            j.a(command);
        }
    }

    @Override
    public void showToast(String text) {
        ToastLongCommand command = new ToastLongCommand(text);
        j.b(command);
        Set<MoneyBoxEditView> views = k;
        if (views != null && !views.isEmpty()) {
            for (MoneyBoxEditView view : k) {
                view.showToast(text);
            }

            j.a(command);
        }
    }

    @Override
    public void dismiss() {
        // dismiss is carried by showNoInternetConnectionError, whose a method calls dismiss with
        // no arguments.
        ShowNoInternetConnectionErrorCommand command = new ShowNoInternetConnectionErrorCommand();
        j.b(command);
        Set<MoneyBoxEditView> views = k;
        if (views != null && !views.isEmpty()) {
            for (MoneyBoxEditView view : k) {
                view.dismiss();
            }

            j.a(command);
        }
    }

    @Override
    public void setFieldsVisible(boolean b) {
        // The boolean is stored in a field named enabled and repeated through setFieldsVisible,
        // not setSubmitEnabled.
        ChangeEnabledBtnEditCommand command = new ChangeEnabledBtnEditCommand(b);
        j.b(command);
        Set<MoneyBoxEditView> views = k;
        if (views != null && !views.isEmpty()) {
            for (MoneyBoxEditView view : k) {
                view.setFieldsVisible(b);
            }

            j.a(command);
        }
    }

    /**
     * Repeats setLoading with the stored flag on the view passed to a, which need not be one of
     * the views in k.
     */
    public class ShowProgressCommand extends i1.b_2<MoneyBoxEditView> {
        public final boolean show;

        ShowProgressCommand(boolean show) {
            super("showProgress", j1.a_2.class);
            this.show = show;
        }

        @Override
        public void a(MoneyBoxEditView viewState) {
            viewState.setLoading(show);
        }
    }

    public class ShowNoInternetConnectionErrorCommand extends i1.b_2<MoneyBoxEditView> {
        ShowNoInternetConnectionErrorCommand() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(MoneyBoxEditView viewState) {
            viewState.dismiss();
        }
    }

    public class ToastLongCommand extends i1.b_2<MoneyBoxEditView> {
        public final String message;

        ToastLongCommand(String msg) {
            super("toastLong", j1.c_2.class);
            this.message = msg;
        }

        @Override
        public void a(MoneyBoxEditView viewState) {
            viewState.showToast(message);
        }
    }

    public class ToAuthScreenCommand extends i1.b_2<MoneyBoxEditView> {
        ToAuthScreenCommand() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(MoneyBoxEditView viewState) {
            viewState.hideProgress();
        }
    }

    public class ToastShortCommand extends i1.b_2<MoneyBoxEditView> {
        public final String message;

        ToastShortCommand(String msg) {
            super("toastShort", j1.c_2.class);
            this.message = msg;
        }

        @Override
        public void a(MoneyBoxEditView viewState) {
            viewState.showError(message);
        }
    }

    /**
     * Holds both limits as long values and keeps the order minAmount, then maxAmount, when a
     * repeats the call.
     */
    public class SetupAmountLimitsCommand extends i1.b_2<MoneyBoxEditView> {
        public final long minAmount;
        public final long maxAmount;

        SetupAmountLimitsCommand(long min, long max) {
            // This is the only command in the class whose super call passes j1.b_2.
            super("setupAmountLimits", j1.b_2.class);
            this.minAmount = min;
            this.maxAmount = max;
        }

        @Override
        public void a(MoneyBoxEditView viewState) {
            viewState.setBalanceLimits(minAmount, maxAmount);
        }
    }

    public class ShowSuccessCreateScreenCommand extends i1.b_2<MoneyBoxEditView> {
        ShowSuccessCreateScreenCommand() {
            super("showSuccessCreateScreen", j1.c_2.class);
        }

        @Override
        public void a(MoneyBoxEditView viewState) {
            viewState.showCreateSuccess();
        }
    }

    public class SetupCashBoxDataCommand extends i1.b_2<MoneyBoxEditView> {
        public final PayItRealm payIt;

        SetupCashBoxDataCommand(PayItRealm it) {
            super("setupCashBoxData", j1.a_2.class);
            this.payIt = it;
        }

        @Override
        public void a(MoneyBoxEditView viewState) {
            viewState.showMoneyBox(payIt);
        }
    }

    public class SetupEditActionTypeCommand extends i1.b_2<MoneyBoxEditView> {
        SetupEditActionTypeCommand() {
            super("setupEditActionType", j1.a_2.class);
        }

        @Override
        public void a(MoneyBoxEditView viewState) {
            viewState.showLoading();
        }
    }

    public class SetupCreateActionTypeCommand extends i1.b_2<MoneyBoxEditView> {
        SetupCreateActionTypeCommand() {
            super("setupCreateActionType", j1.a_2.class);
        }

        @Override
        public void a(MoneyBoxEditView viewState) {
            viewState.showCreateForm();
        }
    }

    public class ChangeEnabledBtnEditCommand extends i1.b_2<MoneyBoxEditView> {
        public final boolean enabled;

        ChangeEnabledBtnEditCommand(boolean enabled) {
            super("changeEnabledBtnEdit", j1.a_2.class);
            this.enabled = enabled;
        }

        @Override
        public void a(MoneyBoxEditView viewState) {
            viewState.setFieldsVisible(enabled);
        }
    }

    public class ChangeEnabledBtnPostCommand extends i1.b_2<MoneyBoxEditView> {
        public final boolean enabled;

        ChangeEnabledBtnPostCommand(boolean enabled) {
            super("changeEnabledBtnPost", j1.a_2.class);
            this.enabled = enabled;
        }

        @Override
        public void a(MoneyBoxEditView viewState) {
            viewState.setSubmitEnabled(enabled);
        }
    }

    public class UpdateProgressCommand extends i1.b_2<MoneyBoxEditView> {
        public final float progress;

        UpdateProgressCommand(float progress) {
            super("updateProgress", j1.a_2.class);
            this.progress = progress;
        }

        @Override
        public void a(MoneyBoxEditView viewState) {
            viewState.setProgress(progress);
        }
    }

    /**
     * Keeps the qrCode string from showShareLink and repeats it through showShareLink, not
     * showLinkCopied.
     */
    public class ShowQrCodePreviewCommand extends i1.b_2<MoneyBoxEditView> {
        public final String qrCode;

        ShowQrCodePreviewCommand(String qrCode) {
            super("showQrCodePreview", j1.c_2.class);
            this.qrCode = qrCode;
        }

        @Override
        public void a(MoneyBoxEditView viewState) {
            viewState.showShareLink(qrCode);
        }
    }

    public class ChangeValidLinkCommand extends i1.b_2<MoneyBoxEditView> {
        public final boolean valid;

        ChangeValidLinkCommand(boolean valid) {
            super("changeValidLink", j1.a_2.class);
            this.valid = valid;
        }

        @Override
        public void a(MoneyBoxEditView viewState) {
            viewState.setLinkValid(valid);
        }
    }

    public class ChangeAmountStateCommand extends i1.b_2<MoneyBoxEditView> {
        public final boolean state;

        ChangeAmountStateCommand(boolean state) {
            super("changeAmountState", j1.a_2.class);
            this.state = state;
        }

        @Override
        public void a(MoneyBoxEditView viewState) {
            viewState.setIncomeMode(state);
        }
    }

    public class SetupBackgroundAdapterCommand extends i1.b_2<MoneyBoxEditView> {
        public final ColorPickerAdapter adapter;

        SetupBackgroundAdapterCommand(ColorPickerAdapter adapter) {
            super("setupBackgroundAdapter", j1.a_2.class);
            this.adapter = adapter;
        }

        @Override
        public void a(MoneyBoxEditView viewState) {
            viewState.showBackgrounds(adapter);
        }
    }

    /**
     * The tag string is showDataPicker, which is spelled differently from the method name
     * showDatePicker. Anything matching on the tag needs this exact text.
     */
    public class ShowDatePickerCommand extends i1.b_2<MoneyBoxEditView> {
        public final Calendar date;

        ShowDatePickerCommand(Calendar calendar) {
            super("showDataPicker", j1.c_2.class);
            this.date = calendar;
        }

        @Override
        public void a(MoneyBoxEditView viewState) {
            viewState.showDatePicker(date);
        }
    }

    /**
     * Keeps the link from showLinkCopied. Despite the shareLink tag, a calls showLinkCopied.
     */
    public class ShareLinkCommand extends i1.b_2<MoneyBoxEditView> {
        public final String link;

        ShareLinkCommand(String link) {
            super("shareLink", j1.c_2.class);
            this.link = link;
        }

        @Override
        public void a(MoneyBoxEditView viewState) {
            viewState.showLinkCopied(link);
        }
    }

    /**
     * Stores the same Calendar passed to showEndDate and repeats it through showEndDate.
     */
    public class UpdateDateCommand extends i1.b_2<MoneyBoxEditView> {
        public final Calendar date;

        UpdateDateCommand(Calendar date) {
            super("updateDate", j1.a_2.class);
            this.date = date;
        }

        @Override
        public void a(MoneyBoxEditView viewState) {
            viewState.showEndDate(date);
        }
    }

    public class ShowSuccessEditScreenCommand extends i1.b_2<MoneyBoxEditView> {
        ShowSuccessEditScreenCommand() {
            super("showSuccessEditScreen", j1.c_2.class);
        }

        @Override
        public void a(MoneyBoxEditView viewState) {
            viewState.showEditSuccess();
        }
    }

    /**
     * Argument-free command whose a method repeats onCloseClick.
     */
    public class ShowErrorCreateScreenCommand extends i1.b_2<MoneyBoxEditView> {
        ShowErrorCreateScreenCommand() {
            super("showErrorCreateScreen", j1.c_2.class);
        }

        @Override
        public void a(MoneyBoxEditView viewState) {
            viewState.onCloseClick();
        }
    }

}
