// Stand-in for the maker's support library (not served anywhere): the screens' base activity.
package com.anzogame.ui;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

public class BaseActivity extends AppCompatActivity {

    /** Call before super.onCreate: the window then gets no action bar. */
    public void setNoTitle() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void hiddenAcitonBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }
}
