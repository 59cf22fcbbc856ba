package h1;

/**
 * Stands for the MVP library's (Moxy's) PresenterType. A LOCAL presenter lives as long as the view
 * that holds it, kept across the view's re-creation by the view's tag.
 */
public enum b_2 {
    LOCAL
}
