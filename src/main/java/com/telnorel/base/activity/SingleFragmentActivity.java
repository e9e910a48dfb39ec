/*
 * Base screen that hosts a single fragment in a fixed container, with the fragment built by the
 * subclass.
 */
package com.telnorel.base.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.telnorel.base.R;

// 只显示一个Fragment的界面，子类用createFragment提供它
public abstract class SingleFragmentActivity extends FragmentActivity {

    protected abstract Fragment createFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yougubaselib_single_fragment);
        FragmentManager fm = getSupportFragmentManager();
        // After a configuration change the fragment manager restores the old fragment, so
        // createFragment runs only on first creation and no second copy is stacked.
        if (fm.findFragmentById(R.id.fragmentContainer) == null) {
            fm.beginTransaction().add(R.id.fragmentContainer, createFragment()).commit();
        }
    }
}
