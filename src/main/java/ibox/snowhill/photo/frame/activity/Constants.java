/*
 * Shared mutable strings; folderName names the picture subfolder that the creation screen lists.
 */
package ibox.snowhill.photo.frame.activity;

public class Constants {
    public static String MORE_APPS_URL = "https://play.google.com/store/search?q=photo%20frame&c=apps";
    public static String folderName = "Photo Frame";
    public static String shareText = "Made with Photo Frame: https://play.google.com/store/apps/details?id=ibox.snowhill.photo.frame";
}
