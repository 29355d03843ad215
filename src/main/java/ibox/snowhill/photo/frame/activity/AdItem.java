/*
 * Holds one advertised app's name, package name and icon address as parsed from the ad server's
 * reply; the grid passes the icon string to its network image view as a URL. A static list can be
 * replaced through setAds.
 */
package ibox.snowhill.photo.frame.activity;

import java.util.ArrayList;

public class AdItem {

    private static ArrayList<AdItem> ads = new ArrayList<>();
    private String appName;
    private String packageName;
    private String appIcon;

    public static void setAds(ArrayList<AdItem> list) {
        ads = list;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }
}
