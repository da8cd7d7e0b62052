// Stand-in for the maker's support library (not served anywhere): hides the soft keyboard.
package com.anzogame.support.lib.chatwidget;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SmileyPickerUtility {

    public static void hideSoftInput(View view) {
        InputMethodManager manager =
                (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
