/*
 * Plain holder for one open-link string, with a getter and a setter.
 */
package com.obnoria.hydrogen.Model;

public class ReadInfoModel {
    private String OpenLink;

    public String getOpenLink() {
        return OpenLink;
    }

    public void setOpenLink(String openLink) {
        OpenLink = openLink;
    }
}
