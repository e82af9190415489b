package com.bun.miitmdid.interfaces;

/**
 * Stand-in for the MSA device-identifier SDK's listener, told once the ids are known.
 */
public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
