/*
 * Options passed to LoginWebToQQ; holds only the isPhone flag.
 */
package com.garreren.gsdk.core.qqlogin;

public class QQLoginInfo {
    public boolean isPhone;

}
