package g1;

/**
 * Stands for the MVP library's (Moxy's) MvpView: the marker every view interface extends, so the
 * runtime here can attach it to presenters and view states.
 */
public interface f_2 {
}
