/*
 * Extends BasePresenter typed to SplashView and adds no members of its own.
 */
package net.jalteto.app.presentation.splash;

import app.splash.SplashView;

import net.jalteto.app.common.base.BasePresenter;

public final class SplashPresenter extends BasePresenter<SplashView> {

}
