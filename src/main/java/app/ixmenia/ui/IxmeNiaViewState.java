/*
 * Implements IxmeNiaView by wrapping each call in a command: the command goes to j.b, the call is
 * forwarded to every view in k, and the command then goes to j.a. When k is null or empty, the
 * method returns right after j.b and j.a is skipped. Each nested command keeps its arguments in
 * final fields and, when its a method runs, calls the same view method that built it. Every
 * command but the progress one is built with j1.c_2, and the progress command uses j1.a_2.
 */
package app.ixmenia.ui;

public class IxmeNiaViewState extends i1.a_2<IxmeNiaView> implements IxmeNiaView {
    @Override
    public void showError(String text) {
        IxmeNiaToastShortCommand ixmeNiaCommand = new IxmeNiaToastShortCommand(text);
        // j.b receives the command before k is checked, so it gets the command even when there are
        // no views.
        j.b(ixmeNiaCommand);

        // With no views the method ends here, and this command never reaches j.a.
        if(k == null || k.isEmpty())
            return;

        // Views are called in the iteration order of k; an exception from one leaves later views
        // uncalled and j.a unreached.
        for(IxmeNiaView view : k) view.showError(text);

        j.a(ixmeNiaCommand);
    }

    @Override
    public void clearIncomes() {
        // clearIncomes is recorded under the tag openError, and replaying that command calls
        // clearIncomes.
        IxmeNiaOpenErrorCommand ixmeNiaCommand = new IxmeNiaOpenErrorCommand();
        j.b(ixmeNiaCommand);

        if(k == null || k.isEmpty())
            return;

        for(IxmeNiaView view : k) view.clearIncomes();

        j.a(ixmeNiaCommand);
    }

    @Override
    public void hideProgress() {
        IxmeNiaToAuthScreenCommand ixmeNiaCommand = new IxmeNiaToAuthScreenCommand();
        j.b(ixmeNiaCommand);

        if(k == null || k.isEmpty())
            return;

        for(IxmeNiaView view : k) view.hideProgress();

        j.a(ixmeNiaCommand);
    }

    @Override
    public void loadIncomes() {
        // loadIncomes is recorded under openFilling; the command holds no data, so every replay is
        // identical.
        IxmeNiaOpenFillingCommand ixmeNiaCommand = new IxmeNiaOpenFillingCommand();
        j.b(ixmeNiaCommand);

        if(k == null || k.isEmpty())
            return;

        for(IxmeNiaView view : k) view.loadIncomes();

        j.a(ixmeNiaCommand);
    }

    @Override
    public void showDeal(String dealId) {
        // The deal id is kept in the command, so a replay passes the same string that the views
        // received here.
        IxmeNiaOpenDealCommand ixmeNiaCommand = new IxmeNiaOpenDealCommand(dealId);
        j.b(ixmeNiaCommand);

        if(k == null || k.isEmpty())
            return;

        for(IxmeNiaView view : k) view.showDeal(dealId);

        j.a(ixmeNiaCommand);
    }

    @Override
    public void setLoading(boolean visible) {
        // This is the only method using the progress command, which is built with j1.a_2 instead
        // of j1.c_2; visible is saved for replay.
        IxmeNiaShowProgressCommand ixmeNiaCommand = new IxmeNiaShowProgressCommand(visible);
        j.b(ixmeNiaCommand);

        if(k == null || k.isEmpty())
            return;

        for(IxmeNiaView view : k) view.setLoading(visible);

        j.a(ixmeNiaCommand);
    }

    @Override
    public void showIncome(IncomeModelDto incomeForPreview) {
        // The command stores the incomeForPreview reference itself, so the views and any replay
        // share one IncomeModelDto object.
        IxmeNiaOpenPreviewCommand ixmeNiaCommand = new IxmeNiaOpenPreviewCommand(incomeForPreview);
        j.b(ixmeNiaCommand);

        if(k == null || k.isEmpty())
            return;

        for(IxmeNiaView view : k) view.showIncome(incomeForPreview);

        j.a(ixmeNiaCommand);
    }

    @Override
    public void showToast(String text) {
        // showToast records toastLong, the counterpart of the toastShort tag used by showError.
        IxmeNiaToastLongCommand ixmeNiaCommand = new IxmeNiaToastLongCommand(text);
        j.b(ixmeNiaCommand);

        if(k == null || k.isEmpty())
            return;

        for(IxmeNiaView view : k) view.showToast(text);

        j.a(ixmeNiaCommand);
    }

    @Override
    public void dismiss() {
        // dismiss is recorded under showNoInternetConnectionError and replays dismiss.
        IxmeNiaNoInternetErrorCommand ixmeNiaCommand = new IxmeNiaNoInternetErrorCommand();
        j.b(ixmeNiaCommand);

        if(k == null || k.isEmpty())
            return;

        for(IxmeNiaView view : k) view.dismiss();

        j.a(ixmeNiaCommand);
    }

    /**
     * Replays showError with the text captured at construction.
     */
    public class IxmeNiaToastShortCommand extends i1.b_2<IxmeNiaView>{
        public final String text;

        IxmeNiaToastShortCommand(String text) {
            super("toastShort", j1.c_2.class);
            this.text = text;
        }

        @Override
        public void a(IxmeNiaView view) {
            view.showError(text);
        }
    }

    public class IxmeNiaOpenErrorCommand extends i1.b_2<IxmeNiaView>{

        IxmeNiaOpenErrorCommand() {
            super("openError", j1.c_2.class);
        }

        @Override
        public void a(IxmeNiaView view) {
            view.clearIncomes();
        }
    }

    public class IxmeNiaToAuthScreenCommand extends i1.b_2<IxmeNiaView>{

        IxmeNiaToAuthScreenCommand() {
            super("toAuthScreen", j1.c_2.class);
        }

        @Override
        public void a(IxmeNiaView view) {
            view.hideProgress();
        }
    }

    public class IxmeNiaOpenFillingCommand extends i1.b_2<IxmeNiaView>{

        IxmeNiaOpenFillingCommand() {
            super("openFilling", j1.c_2.class);
        }

        @Override
        public void a(IxmeNiaView view) {
            view.loadIncomes();
        }
    }

    public class IxmeNiaOpenDealCommand extends i1.b_2<IxmeNiaView>{
        public final String dealId;

        IxmeNiaOpenDealCommand(String dealId) {
            super("openDeal", j1.c_2.class);
            this.dealId = dealId;
        }

        @Override
        public void a(IxmeNiaView view) {
            view.showDeal(dealId);
        }
    }

    /**
     * Replays setLoading with the stored flag, e.g. a command built with true calls
     * setLoading(true).
     */
    public class IxmeNiaShowProgressCommand extends i1.b_2<IxmeNiaView>{
        public final boolean visible;

        IxmeNiaShowProgressCommand(boolean visible) {
            super("showProgress", j1.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(IxmeNiaView view) {
            view.setLoading(visible);
        }
    }

    public class IxmeNiaOpenPreviewCommand extends i1.b_2<IxmeNiaView>{
        public final IncomeModelDto incomeForPreview;

        IxmeNiaOpenPreviewCommand(IncomeModelDto incomeForPreview) {
            super("openPreview", j1.c_2.class);
            this.incomeForPreview = incomeForPreview;
        }

        @Override
        public void a(IxmeNiaView view) {
            view.showIncome(incomeForPreview);
        }
    }

    public class IxmeNiaToastLongCommand extends i1.b_2<IxmeNiaView>{
        public final String text;

        IxmeNiaToastLongCommand(String text) {
            super("toastLong", j1.c_2.class);
            this.text = text;
        }

        @Override
        public void a(IxmeNiaView view) {
            view.showToast(text);
        }
    }

    /**
     * Holds no data; its a method calls dismiss on the given view.
     */
    public class IxmeNiaNoInternetErrorCommand extends i1.b_2<IxmeNiaView>{

        IxmeNiaNoInternetErrorCommand() {
            super("showNoInternetConnectionError", j1.c_2.class);
        }

        @Override
        public void a(IxmeNiaView view) {
            view.dismiss();
        }
    }
}
