package com.zennoza.server;

import android.content.Context;

import com.zennoza.unions.util.PropertyUtil;

/**
 * The game id and the channel id the SDK reports to its servers, read from the "game_id" and
 * "channel_id" settings ("" when missing). One shared instance per process.
 */
public class Cha {
    private static Cha mInstance = null;
    private Context mAppContext;

    private Cha(Context context) {
        mAppContext = context.getApplicationContext();
    }

    public static synchronized Cha getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new Cha(context);
        }
        return mInstance;
    }

    public String getGameId() {
        return PropertyUtil.getProperty(mAppContext, "game_id", "");
    }

    public String getChannelId() {
        return PropertyUtil.getProperty(mAppContext, "channel_id", "");
    }
}
