/*
 * Turns the two intent extras into a fragment. The class is instantiated through the
 * FragmentFactory, which needs a public no-argument constructor, and it must extend BaseFragment
 * or the cast fails. The args bundle, which may be null, becomes its arguments.
 */
package net.jalteto.app.common.base;

import android.content.Intent;

import app.base.BaseFragment;
import app.core.main.common.base.BaseActivity;

/**
 * Shows the fragment class given in EXTRA_FRAGMENT_CLASS, with EXTRA_FRAGMENT_ARGS as its
 * arguments (see AppExtensionsKt.startFragment).
 */
public final class SubActivity extends BaseActivity {

    @Override
    public BaseFragment<?, ?> createFragment() {
        Intent intent = getIntent();
        Class<?> fragmentClass = (Class<?>) intent.getSerializableExtra("EXTRA_FRAGMENT_CLASS");
        BaseFragment<?, ?> fragment = (BaseFragment<?, ?>) getSupportFragmentManager().getFragmentFactory()
                .instantiate(getClassLoader(), fragmentClass.getName());
        fragment.setArguments(intent.getBundleExtra("EXTRA_FRAGMENT_ARGS"));
        return fragment;
    }
}
