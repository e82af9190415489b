/*
 * Requests device identifiers from the mdid SDK and passes the OAID to an AppIdsUpdater.
 * getDeviceIds starts the SDK with this object as the listener. The SDK's OnSupport callback then
 * reads the ids and reports the OAID.
 */
package com.obnoria.hydrogen.util;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class MiitHelper implements IIdentifierListener {

    private AppIdsUpdater _listener;

    public MiitHelper(AppIdsUpdater callback) {
        _listener = callback;
    }

    public void getDeviceIds(Context cxt) {
        initSdk(cxt);
    }

    private int initSdk(Context cxt) {
        // Returns the SDK's result code, which getDeviceIds discards.
        return MdidSdkHelper.InitSdk(cxt, true, this);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        // A null supplier ends the callback without notifying the listener.
        if (_supplier == null) {
            return;
        }

        try {
            String oaid = _supplier.getOAID();
            _supplier.getVAID();
            _supplier.getAAID();

            if (_listener != null) {
                _listener.OnIdsAvalid(oaid);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static interface AppIdsUpdater {
        void OnIdsAvalid(String oaid);
    }
}
