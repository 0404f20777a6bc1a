/*
 * Lets the splash presenter tell its view to open the main screen.
 */
package app.splash;

import app.base.MvpView;

public interface SplashView extends MvpView {

    void navigateToMain();
}
