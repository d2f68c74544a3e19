/*
 * Holds the fields of an app update request on top of the base request: app version, channel
 * number, platform, serial number and version code, all as Strings.
 */
package com.dalsaza.umgg.bean.requestentity;

public class AppUpdateRequestEntity extends BaseRequestEntity
{
    /**
     * Each field starts as an empty string, so an unset value reads back as "" rather than null.
     * The fields are package-private, so code in this package can also reach them without the
     * accessors.
     */
    String versionApp = "";

    String channleNumber = "";

    String iosAndroid = "";

    String serialNumber = "";

    String versionCode = "";

    public String getVersionApp()
    {
        return versionApp;
    }

    public void setVersionApp(String versionApp)
    {
        this.versionApp = versionApp;
    }

    public String getChannleNumber()
    {
        return channleNumber;
    }

    public void setChannleNumber(String channleNumber)
    {
        this.channleNumber = channleNumber;
    }

    public String getIosAndroid()
    {
        return iosAndroid;
    }

    public void setIosAndroid(String iosAndroid)
    {
        this.iosAndroid = iosAndroid;
    }

    public String getSerialNumber()
    {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber)
    {
        this.serialNumber = serialNumber;
    }

    public String getVersionCode()
    {
        return versionCode;
    }

    public void setVersionCode(String versionCode)
    {
        this.versionCode = versionCode;
    }

}
