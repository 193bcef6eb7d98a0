package prj.chameleon.channelapi;

import android.app.Activity;

/** Stand-in for the channel SDK's listener of extra actions. */
public interface ExtraActionListener {
    void onOpenShop(Activity activity);
}
