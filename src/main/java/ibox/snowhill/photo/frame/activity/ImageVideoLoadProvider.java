/*
 * Bundles the Glide encoders and decoders for loading an ImageVideoWrapper as a Bitmap, built from
 * a stream provider and a file-descriptor provider. The constructor takes each piece from those
 * providers once, and the getters return the same instances on every call. Cached bitmaps are
 * written by the stream provider's encoder and read back by its cache decoder. Source data goes
 * through wrappers that combine both providers' source encoders and decoders.
 */
package ibox.snowhill.photo.frame.activity;

import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.model.ImageVideoWrapper;
import com.bumptech.glide.load.model.ImageVideoWrapperEncoder;
import com.bumptech.glide.provider.DataLoadProvider;

import java.io.File;
import java.io.InputStream;

public class ImageVideoLoadProvider implements DataLoadProvider<ImageVideoWrapper, Bitmap> {
    private final ResourceEncoder<Bitmap> bitmapEncoder;
    private final ImageVideoWrapperEncoder sourceEncoder;
    private final ResourceDecoder<File, Bitmap> fileDecoder;
    private final ImageVideoBitmapDecoder imageVideoDecoder;

    public ImageVideoLoadProvider(DataLoadProvider<InputStream, Bitmap> streamLoadProvider, DataLoadProvider<ParcelFileDescriptor, Bitmap> fileDescriptorLoadProvider) {
        this.bitmapEncoder = streamLoadProvider.getEncoder();
        this.sourceEncoder = new ImageVideoWrapperEncoder(streamLoadProvider.getSourceEncoder(), fileDescriptorLoadProvider.getSourceEncoder());
        this.fileDecoder = streamLoadProvider.getCacheDecoder();
        // Passing the stream decoder first makes ImageVideoBitmapDecoder try the stream before the
        // file descriptor.
        this.imageVideoDecoder = new ImageVideoBitmapDecoder(streamLoadProvider.getSourceDecoder(), fileDescriptorLoadProvider.getSourceDecoder());
    }

    @Override
    public ResourceDecoder<File, Bitmap> getCacheDecoder() {
        return this.fileDecoder;
    }

    @Override
    public ResourceDecoder<ImageVideoWrapper, Bitmap> getSourceDecoder() {
        return this.imageVideoDecoder;
    }

    @Override
    public Encoder<ImageVideoWrapper> getSourceEncoder() {
        return this.sourceEncoder;
    }

    @Override
    public ResourceEncoder<Bitmap> getEncoder() {
        return this.bitmapEncoder;
    }
}
