/*
 * Holds one video download path as a string, readable through the public field or the getter and
 * setter.
 */
package com.evronia.makemoney.cashreward.Make_model;

public class Make_Creation {
    public String strVideoDownloadPath;

    public Make_Creation(String strVideoDownloadPath) {
        this.strVideoDownloadPath = strVideoDownloadPath;
    }
    public String getStrVideoDownloadPath() {
        return strVideoDownloadPath;
    }

    public void setStrVideoDownloadPath(String strVideoDownloadPath) {
        this.strVideoDownloadPath = strVideoDownloadPath;
    }
}
