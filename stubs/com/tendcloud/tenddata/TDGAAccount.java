// Stand-in for TalkingData's account, which can't be had here: it logs under the tag TalkingData.
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAAccount {

    public static void setAccount(String accountId) {
        Log.i(TalkingDataGA.TAG, "setAccount " + accountId);
    }
}
