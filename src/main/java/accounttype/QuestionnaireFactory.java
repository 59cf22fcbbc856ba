/*
 * Supplies a fresh QuestionnaireViewBroadcast on every call to a().
 */
package accounttype;

import g1.f_2;
import g1.j_2;

import i1.a_2;

public class QuestionnaireFactory extends j_2 {
  @Override
  public a_2<? extends f_2> a() {
    return new QuestionnaireViewBroadcast();
  }
}
