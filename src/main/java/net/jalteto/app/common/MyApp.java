/*
 * Creates the AppComponent when the process starts and exposes the application as a static
 * singleton; getInstance returns null until onCreate has run.
 */
package net.jalteto.app.common;

import android.app.Application;

import app.di.AppComponent;

import timber.log.Timber;

public final class MyApp extends Application {

    private static MyApp instance;

    private AppComponent appComponent;

    /**
     * The running application.
     */
    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appComponent = new AppComponent(this);
        // The debug tree sends every Timber call to logcat.
        Timber.plant(new Timber.DebugTree());
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }
}
