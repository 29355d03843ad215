package com.standlib.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the crop library (not served here): starts CropImageActivity for a picture and
 * reads back what it answered. The activity answers RESULT_OK with the cropped picture's uri,
 * CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE when the picture can't be read, or RESULT_CANCELED on back.
 */
public final class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;
    public static final String CROP_IMAGE_EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    public static final String CROP_IMAGE_EXTRA_GUIDELINES = "CROP_IMAGE_EXTRA_GUIDELINES";
    public static final String CROP_IMAGE_EXTRA_FIX_ASPECT_RATIO = "CROP_IMAGE_EXTRA_FIX_ASPECT_RATIO";
    public static final String CROP_IMAGE_EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";
    public static final String CROP_IMAGE_EXTRA_ERROR = "CROP_IMAGE_EXTRA_ERROR";

    private CropImage() {
    }

    /** Starts building a crop of the picture at uri. */
    public static ActivityBuilder a(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /** The answer in CropImageActivity's result intent, or null when there is none. */
    public static ActivityResult a(Intent data) {
        if (data == null) {
            return null;
        }
        return new ActivityResult((Uri) data.getParcelableExtra(CROP_IMAGE_EXTRA_RESULT),
                (Exception) data.getSerializableExtra(CROP_IMAGE_EXTRA_ERROR));
    }

    public static final class ActivityBuilder {
        private final Uri source;
        private CropImageView.c guidelines = CropImageView.c.ON_TOUCH;
        private boolean fixAspectRatio;

        private ActivityBuilder(Uri source) {
            this.source = source;
        }

        /** Sets when the guidelines show. */
        public ActivityBuilder a(CropImageView.c guidelines) {
            this.guidelines = guidelines;
            return this;
        }

        /** True crops a square. */
        public ActivityBuilder c(boolean fixAspectRatio) {
            this.fixAspectRatio = fixAspectRatio;
            return this;
        }

        /** Starts CropImageActivity from activity for CROP_IMAGE_ACTIVITY_REQUEST_CODE. */
        public void a(Activity activity) {
            Intent intent = new Intent(activity, CropImageActivity.class);
            intent.putExtra(CROP_IMAGE_EXTRA_SOURCE, source);
            intent.putExtra(CROP_IMAGE_EXTRA_GUIDELINES, guidelines.name());
            intent.putExtra(CROP_IMAGE_EXTRA_FIX_ASPECT_RATIO, fixAspectRatio);
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static final class ActivityResult {
        private final Uri uri;
        private final Exception error;

        public ActivityResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        /** The cropped picture's uri (null when the crop failed). */
        public Uri c() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }
}
