/*
 * Discovers sinks advertised through network service discovery and reports them to a
 * SinkUpdateListener. discoverSink creates an NsdClient whose callback turns each resolved service
 * into a Sink, taking the name and screen port from the attribute map and the host from the
 * service info. A lost service is reported by its service name, the same value used as the tag.
 * setSinkListener should be called before results arrive, because the callbacks use the listener
 * without a null check. stop ends discovery only if discoverSink has created a client.
 */
package com.melnotor.source.nsd;

import android.content.Context;
import android.net.nsd.NsdServiceInfo;
import android.util.Log;

import com.melnotor.control.nsd.ClientCallBack;
import com.melnotor.control.nsd.NsdClient;
import com.melnotor.source.model.Sink;
import com.melnotor.source.model.SinkUpdateListener;

import java.util.HashMap;

public class NsdClientHelper {
    public static final String SINK_SERVICE_TYPE = "_hifi._tcp";
    private static final String TAG = "NsdClientHelper";
    private Context context;
    private NsdClient nsdClient;
    private SinkUpdateListener sinkUpdateListener;

    public NsdClientHelper(Context context) {
        this.context = context;
    }

    /**
     * Results arrive through this callback, and the startDiscover and onFailed hooks do nothing.
     */
    public void discoverSink() {
        nsdClient = new NsdClient(new ClientCallBack() {
            @Override
            public void startDiscover() {
            }

            @Override
            public void onSuccess(NsdServiceInfo nsdServiceInfo, HashMap<String, String> map) {
                Log.d(TAG, "onSuccess() nsdServiceInfo = [" + nsdServiceInfo + "], map = [" + map + "]");
                // If the screen entry is missing or non-numeric, or the host is null, the
                // exception is logged and that sink is skipped.
                try {
                    Sink sink = new Sink();
                    sink.setName(map.get("name"));
                    String host = nsdServiceInfo.getHost().getHostAddress();
                    sink.setHost(host);
                    // Using the service name as the tag lets onLost remove the same sink through
                    // onRemoved.
                    sink.setTag(nsdServiceInfo.getServiceName());
                    sink.setScreenPort(Integer.parseInt(map.get("screen")));
                    sinkUpdateListener.onAdded(sink);
                } catch (Exception e) {
                    Log.e(TAG, "parseMessage: [" + e.getMessage());
                }
            }

            @Override
            public void onLost(NsdServiceInfo serviceInfo) {
                Log.d(TAG, "onLost() called with: serviceInfo = [" + serviceInfo + "]");
                sinkUpdateListener.onRemoved(serviceInfo.getServiceName());
            }

            @Override
            public void onFailed(String operate, int errorCode) {
            }
        });
        nsdClient.discover(context, SINK_SERVICE_TYPE);
    }

    public void stop() {
        if (nsdClient != null) {
            nsdClient.unDiscover();
        }
    }

    public void setSinkListener(SinkUpdateListener sinkUpdateListener) {
        this.sinkUpdateListener = sinkUpdateListener;
    }
}
