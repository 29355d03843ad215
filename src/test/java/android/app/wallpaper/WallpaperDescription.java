package android.app.wallpaper;

import android.graphics.Rect;
import android.util.SparseArray;

/** Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class, which SDK 35 lacks. */
public final class WallpaperDescription {
    public SparseArray<Rect> getCropHints() {
        return new SparseArray<>();
    }
}
