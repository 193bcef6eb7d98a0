package prj.chameleon.channelapi;

import org.json.JSONObject;

/** Stand-in for the channel SDK's callback: the answer to one call. */
public interface IDispatcherCb {
    void onFinished(int retCode, JSONObject data);
}
