/*
 * Each call to a() hands out a new InvoiceViewProxy.
 */
package app.invoice;


public class InvoiceProxyProvider extends g1.j_2 {
	
	@Override
	public i1.a_2<? extends g1.f_2> a() {
		return new InvoiceViewProxy();
	}
}
