/*
 * Decodes a Glide ImageVideoWrapper into a Bitmap by trying the wrapper's input stream first and
 * falling back to its file descriptor. The two delegate decoders are fixed at construction, and
 * decode keeps no state between calls.
 */
package ibox.snowhill.photo.frame.activity;

import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.model.ImageVideoWrapper;

import java.io.IOException;
import java.io.InputStream;

public class ImageVideoBitmapDecoder implements ResourceDecoder<ImageVideoWrapper, Bitmap> {
    private static final String TAG = "ImageVideoDecoder";
    private final ResourceDecoder<InputStream, Bitmap> streamDecoder;
    private final ResourceDecoder<ParcelFileDescriptor, Bitmap> fileDescriptorDecoder;

    public ImageVideoBitmapDecoder(ResourceDecoder<InputStream, Bitmap> streamDecoder, ResourceDecoder<ParcelFileDescriptor, Bitmap> fileDescriptorDecoder) {
        this.streamDecoder = streamDecoder;
        this.fileDescriptorDecoder = fileDescriptorDecoder;
    }

    @Override
    public Resource<Bitmap> decode(ImageVideoWrapper source, int width, int height) throws IOException {
        // Stays null until a delegate succeeds; a null here is what triggers the descriptor
        // fallback below.
        Resource<Bitmap> resource = null;
        InputStream is = source.getStream();
        if(is != null) {
            try {
                resource = streamDecoder.decode(is, width, height);
            } catch (IOException e) {
                // A stream IOException is swallowed and logged only at verbose level, so the
                // descriptor still gets a chance.
                if(Log.isLoggable(TAG, Log.VERBOSE)) {
                    Log.v(TAG, "Failed to load image from stream, trying FileDescriptor", e);
                }
            }
        }

        // Reached when there was no stream, the stream decode threw, or it returned null. An
        // IOException from the descriptor decode propagates, and if the wrapper has neither
        // source, null is returned.
        if(resource == null) {
            ParcelFileDescriptor fileDescriptor = source.getFileDescriptor();
            if(fileDescriptor != null) {
                resource = this.fileDescriptorDecoder.decode(fileDescriptor, width, height);
            }
        }

        return resource;
    }

    @Override
    public String getId() {
        return "ImageVideoBitmapDecoder.com.bumptech.glide.load.resource.bitmap";
    }
}
