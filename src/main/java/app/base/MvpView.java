/*
 * Lets a presenter hand errors back to whichever screen it drives.
 */
package app.base;

/**
 * A screen that a presenter drives; errors that the presenter cannot handle reach showError.
 */
public interface MvpView {
    void showError(Throwable throwable);
}
