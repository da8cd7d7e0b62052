// Stand-in for the maker's support library (not served anywhere). The maker's app swaps its server
// domain into share addresses; this app has one site, given whole in its strings, so the address
// is used as it is.
package com.anzogame.base;

public class InitHelper {

    public static String replaceServerDomain(String url) {
        return url;
    }
}
