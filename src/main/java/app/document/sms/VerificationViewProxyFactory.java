/*
 * Returns a new VerificationViewProxy from a() every time it is called.
 */
package app.document.sms;



public class VerificationViewProxyFactory extends g1.j_2 {

    @Override
    public i1.a_2<? extends g1.f_2> a() {
        return new VerificationViewProxy();
    }
}
