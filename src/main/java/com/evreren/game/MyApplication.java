/*
 * Starts the game analytics library when the process starts and sets its account to the library's
 * own device id.
 */
package com.evreren.game;

import android.app.Application;

import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TalkingDataGA;

public class MyApplication extends Application {

    @Override
    public void onCreate() {

        super.onCreate();
        TalkingDataGA.init(this, "YOUR_TALKINGDATA_APP_ID", "bdsjzs");
        TDGAAccount.setAccount(TalkingDataGA.getDeviceId());
    }

}
