/*
 * Each call to a() hands out a new PartnershipDocumentsViewProxy.
 */
package app.partnership3;


public class PartnershipDocumentsProxyProvider extends g1.j_2 {
	
	@Override
	public i1.a_2<? extends g1.f_2> a() {
		return new PartnershipDocumentsViewProxy();
	}
}
