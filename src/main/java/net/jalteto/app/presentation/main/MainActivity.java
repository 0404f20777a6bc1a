/*
 * Entry screen activity: start launches it from any Context with a plain intent, and
 * createFragment returns a new ConnectFragment as its content each time it is called.
 */
package net.jalteto.app.presentation.main;

import android.content.Context;
import android.content.Intent;

import app.base.BaseFragment;
import app.core.main.common.base.BaseActivity;
import app.ui.connect.ConnectFragment;

/**
 * The main screen: connecting, and the way to the other screens.
 */
public final class MainActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    public BaseFragment<?, ?> createFragment() {
        return new ConnectFragment();
    }
}
