package com.bun.miitmdid.interfaces;

/**
 * Stand-in for the MSA device-identifier SDK's supplier of ids.
 */
public interface IdSupplier {
    String getOAID();

    String getVAID();

    String getAAID();
}
