/*
 * Tests the app's ImageVideoBitmapDecoder and ImageVideoLoadProvider, which combine Glide's stream
 * and file-descriptor bitmap paths over an ImageVideoWrapper. The decoder test hands over both a
 * stream and a descriptor whose shadowed frame is 30x20. A null or undecodable stream must yield
 * that frame, while a readable PNG stream is decoded directly. The provider test checks that the
 * stream provider's cache decoder and encoder are passed through unchanged, and that its source
 * decoder and encoder work from the stream alone. png builds the solid red pictures both tests
 * use.
 */
package ibox.snowhill.photo.frame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.model.ImageVideoWrapper;
import com.bumptech.glide.load.resource.bitmap.FileDescriptorBitmapDataLoadProvider;
import com.bumptech.glide.load.resource.bitmap.FileDescriptorBitmapDecoder;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDataLoadProvider;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;

import ibox.snowhill.photo.frame.activity.ImageVideoBitmapDecoder;
import ibox.snowhill.photo.frame.activity.ImageVideoLoadProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class GlideDecoderTest {

    /**
     * Glide's pool adapter keeps no bitmaps, so each decode allocates fresh ones.
     */
    private final BitmapPoolAdapter pool = new BitmapPoolAdapter();

    @Test
    public void fallsBackToTheFileDescriptorWhenTheStreamIsMissingOrFails() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "video.mp4");
        // An empty file is enough, because only its descriptor is used to key the shadow's frame.
        new FileOutputStream(file).close();
        ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        Bitmap frame = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        // Glide reads the first frame of the whole descriptor, which the shadow keys at time 1
        ShadowMediaMetadataRetriever.addFrame(descriptor.getFileDescriptor(), 0, 0x7ffffffffffffffL, 1, frame);
        ImageVideoBitmapDecoder decoder = new ImageVideoBitmapDecoder(new StreamBitmapDecoder(pool, DecodeFormat.DEFAULT),
                new FileDescriptorBitmapDecoder(pool, DecodeFormat.DEFAULT));

        InputStream notAPicture = new ByteArrayInputStream("not a picture".getBytes());
        // Null covers a wrapper without a stream. The text covers a stream that fails to decode as
        // a picture.
        for (InputStream stream : new InputStream[]{null, notAPicture}) {
            Bitmap decoded = decoder.decode(new ImageVideoWrapper(stream, descriptor), 100, 100).get();
            assertEquals(30, decoded.getWidth());
            assertEquals(20, decoded.getHeight());
        }
        // A readable stream is used ahead of the descriptor, so the width is 12, not the frame's
        // 30.
        Bitmap fromStream = decoder.decode(new ImageVideoWrapper(new ByteArrayInputStream(png(12, 8)), descriptor), 100, 100).get();
        assertEquals(12, fromStream.getWidth());
    }

    @Test
    public void providerHandsOutWhatItWasBuiltFrom() throws Exception {
        StreamBitmapDataLoadProvider streamProvider = new StreamBitmapDataLoadProvider(pool, DecodeFormat.DEFAULT);
        ImageVideoLoadProvider provider = new ImageVideoLoadProvider(streamProvider,
                new FileDescriptorBitmapDataLoadProvider(pool, DecodeFormat.DEFAULT));
        // assertSame requires the very same instances, not equal copies.
        assertSame(streamProvider.getCacheDecoder(), provider.getCacheDecoder());
        assertSame(streamProvider.getEncoder(), provider.getEncoder());

        byte[] picture = png(16, 10);
        // A null descriptor shows that the source decoder needs only the stream when the stream
        // decodes.
        Bitmap decoded = provider.getSourceDecoder().decode(new ImageVideoWrapper(new ByteArrayInputStream(picture), null), 100, 100).get();
        assertEquals(16, decoded.getWidth());
        // Red at (3,3) shows that the pixels, not just the size, came from the PNG.
        assertEquals(Color.RED, decoded.getPixel(3, 3));
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        provider.getSourceEncoder().encode(new ImageVideoWrapper(new ByteArrayInputStream(picture), null), written);
        // The source encoder must write the stream's bytes unchanged, so the output equals the PNG
        // byte for byte.
        assertArrayEquals(picture, written.toByteArray());
    }

    private static byte[] png(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the red decodes back exactly.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
