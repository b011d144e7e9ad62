// Stand-in for the Baidu single-player SDK's settings, which can't be had here.
package com.duoku.platform.single;

public class DKPlatformSettings {

    public enum SdkMode { SDK_PAY }
}
