/*
 * Loads the MakSekure native library at class initialization and exposes two native
 * string-returning methods.
 */
package ibox.selfie.photo.frame.MitUtils;

import android.content.Context;

public class LoadMakSekure {

    Context context;

    static {
        System.loadLibrary("MakSekure");
    }

    public  LoadMakSekure(Context context)
    {
        this.context =context;
    }

    public native String xsdjzfrop();

    public native String MitAdsService();

}
