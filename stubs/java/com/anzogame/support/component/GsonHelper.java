// Stand-in for the maker's support library (not served anywhere): the app's one Gson.
package com.anzogame.support.component;

import com.google.gson.Gson;

public class GsonHelper {
    private static final Gson GSON = new Gson();

    public static Gson getmInstance() {
        return GSON;
    }
}
