/*
 * Discovers DNS-SD services of a requested type, resolves each matching one and passes its
 * attributes, decoded to strings, to a callback. discover stores the type and starts platform
 * discovery with one shared listener. Found services whose type starts with the stored type are
 * resolved by a new resolve listener, and every resolve fills one shared map. unDiscover stops
 * discovery only once discover has fetched the manager.
 */
package com.melnotor.control.nsd;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class NsdClient {
    private static final String TAG = "NsdClient";

    private NsdManager mNsdManager;
    private String serviceType;
    private Context mContext;
    public  ClientCallBack clientCallBack;
    public NsdClient(ClientCallBack callBack){
        clientCallBack = callBack;
    }
    /**
     * 发现制定類型的服务
     *
     * @param serviceType 发现服务类型
     */
    public void discover(Context context, String serviceType) {
        // Stored before discovery starts because the found-service handler compares each found
        // type against it.
        this.serviceType = serviceType;
        mContext = context.getApplicationContext();
        mNsdManager = (NsdManager) mContext.getSystemService(Context.NSD_SERVICE);
        // The same listener object must later be passed to stopServiceDiscovery, which is what
        // unDiscover does.
        mNsdManager.discoverServices(serviceType, NsdManager.PROTOCOL_DNS_SD, nsDicListener);
    }

    public void unDiscover() {
        // The manager stays null until discover runs, so calling this first does nothing.
        if (mNsdManager != null) {
            mNsdManager.stopServiceDiscovery(nsDicListener);
        }
    }

    /**
     * Every successful resolve writes into this map and nothing here clears it, so keys from
     * earlier services remain and a repeated key keeps the latest value.
     */
    private HashMap<String, String> serviceMap = new HashMap<>();

    private NsdManager.DiscoveryListener nsDicListener = new NsdManager.DiscoveryListener() {
        @Override
        public void onDiscoveryStarted(String serviceType) {
            clientCallBack.startDiscover();
        }

        @Override
        public void onServiceFound(NsdServiceInfo serviceInfo) {
            Log.d(TAG, "onServiceFound() [" + serviceInfo.getServiceName() + "]" + serviceInfo.getServiceType());
            // The found type is matched as a prefix against the requested type.
            String foundType = serviceInfo.getServiceType();
            // A requested "_x._tcp" matches a found "_x._tcp." as well as an exact "_x._tcp".
            if (foundType.startsWith(serviceType)) {
                mNsdManager.resolveService(serviceInfo, new MyResolveListener());
                try {
                    // Blocks the listener's thread for 500 ms after each resolve request. An
                    // interrupt only ends the wait early.
                    Thread.sleep(500);
                } catch (InterruptedException e) {

                }
            }
        }

        @Override
        public void onServiceLost(final NsdServiceInfo serviceInfo) {
            Log.d(TAG, "onServiceLost() called with: serviceInfo = [" + serviceInfo + "]");
            clientCallBack.onLost(serviceInfo);
        }

        @Override
        public void onDiscoveryStopped(String serviceType) {

        }

        @Override
        public void onStartDiscoveryFailed(String serviceType, int errorCode) {
            Log.d(TAG, "onStartDiscoveryFailed() called with: serviceType = [" + serviceType + "], errorCode = [" + errorCode + "]");
            clientCallBack.onFailed("Start Discovery Failed", errorCode);
        }

        @Override
        public void onStopDiscoveryFailed(String serviceType, int errorCode) {

        }
    };

    class MyResolveListener implements NsdManager.ResolveListener {

        @Override
        public void onResolveFailed(NsdServiceInfo serviceInfo, int errorCode) {
            Log.e(TAG, "onResolveFailed()  = [" + serviceInfo + "], errorCode = [" + errorCode + "]");

            // The callback is told before the code is logged. Codes other than the three named
            // ones get only the generic log line above.
            clientCallBack.onFailed("resolve failed",errorCode);
            switch (errorCode) {
                case NsdManager.FAILURE_ALREADY_ACTIVE:
                    Log.e(TAG, "FAILURE_ALREADY_ACTIVE");
                    break;
                case NsdManager.FAILURE_INTERNAL_ERROR:
                    Log.e(TAG, "FAILURE_INTERNAL_ERROR");
                    break;
                case NsdManager.FAILURE_MAX_LIMIT:
                    Log.e(TAG, "FAILURE_MAX_LIMIT");
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onServiceResolved(NsdServiceInfo serviceInfo) {
            Log.w(TAG, "onServiceResolved() called " + serviceInfo.getServiceName());
            Map<String, byte[]> attrMap = serviceInfo.getAttributes();
            // onSuccess fires only when the service has at least one attribute, so a resolved
            // service without attributes reports nothing.
            if(attrMap!=null&&!attrMap.isEmpty()){
                for (Map.Entry<String, byte[]> entry : attrMap.entrySet()) {
                    byte[] value = entry.getValue();
                    // Decodes with the platform default charset and stores a null value as null.
                    String attrValue = value == null ? null : new String(value, 0, value.length);
                    serviceMap.put(entry.getKey(), attrValue);
                }
                clientCallBack.onSuccess(serviceInfo, serviceMap);
            }
        }
    }

}
