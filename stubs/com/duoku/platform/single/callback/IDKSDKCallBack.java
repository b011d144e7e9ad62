// Stand-in for the Baidu single-player SDK's callback, which can't be had here.
package com.duoku.platform.single.callback;

public interface IDKSDKCallBack {
    void onResponse(String data);
}
