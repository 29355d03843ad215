package com.standlib.crop;

/** Stand-in for the crop library (not served here): only the guidelines setting of its crop view. */
public class CropImageView {

    /** When the crop guidelines show. */
    public enum Guidelines {
        ON_TOUCH,
        ON,
        OFF
    }
}
