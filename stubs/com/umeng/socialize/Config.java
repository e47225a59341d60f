// Stand-in for Umeng U-Share's com.umeng.socialize.Config (SDK switches); only the debug flag the tree sets.
package com.umeng.socialize;

public class Config {

    public static boolean DEBUG = false;
}
