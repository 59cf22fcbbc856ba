/*
 * Returns a new InvoiceSendViewDispatcher on every call to a.
 */
package app.ui.invoice;


/**
 * Создаёт состояние представления экрана
 */
public class InvoiceSendViewProvider extends g1.j_2 {
    @Override
    public i1.a_2<? extends g1.f_2> a() {
        return new InvoiceSendViewDispatcher();
    }
}
