/*
 * Checks that every listed transform acts bit by bit on the public int fields of zzbz. For each
 * class, random states a and b and a random mask give a mixed state. run copies a state into a
 * fresh zzbz by reflection, builds the transform with a null KeySchedule, transforms and reads the
 * fields back. The mixed run must equal the mask-mix of the two separate runs. Each transform must
 * also change state a, and the byte arrays passed in must come back unchanged.
 */
package ibox.snowhill.photo.frame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.google.android.gms.internal.ads.zzbz;

import ibox.snowhill.photo.frame.activity.BitsliceMixer;
import ibox.snowhill.photo.frame.activity.BitslicePermutation;
import ibox.snowhill.photo.frame.activity.BitslicePermutation2;
import ibox.snowhill.photo.frame.activity.BitslicePermutation3;
import ibox.snowhill.photo.frame.activity.BitslicedCipher2;
import ibox.snowhill.photo.frame.activity.BitslicedTransform;
import ibox.snowhill.photo.frame.activity.BlockPermutation;
import ibox.snowhill.photo.frame.activity.BlockTransform;
import ibox.snowhill.photo.frame.activity.KeySchedule;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Random;

public class BitsliceTest {

    private static final Class<?>[] TRANSFORMS = {BitsliceMixer.class, BitslicePermutation.class,
            BitslicePermutation2.class, BitslicePermutation3.class, BitslicedCipher2.class,
            BitslicedTransform.class, BlockPermutation.class};

    // Bit slicing: mixing two states bit by bit under a mask, then transforming, gives the
    // same as transforming each and mixing the results under that mask.
    @Test
    public void eachBitOfTheResultDependsOnlyOnTheSameBitOfTheState() throws Exception {
        Field[] fields = zzbz.class.getFields();
        // Pinning the field count makes any change to zzbz's public fields fail here first.
        assertEquals(189, fields.length);
        // A fixed seed gives every run the same states and masks.
        Random random = new Random(42);
        for (Class<?> type : TRANSFORMS) {
            int[] a = randomInts(random, fields.length), b = randomInts(random, fields.length);
            int mask = random.nextInt();
            int[] mixed = new int[fields.length];
            for (int i = 0; i < fields.length; i++) {
                // Bits set in mask come from a and the rest from b. For example, a=1100, b=1010,
                // mask=0110 gives 0100 | 1000 = 1100.
                mixed[i] = (a[i] & mask) | (b[i] & ~mask);
            }
            byte[] input = {1, 2, 3}, output = {4, 5, 6};
            int[] outA = run(type, a, fields, input, output), outB = run(type, b, fields, input, output);
            int[] outMixed = run(type, mixed, fields, input, output);
            // Rules out a transform that leaves the state as it was, which would pass the mixing
            // check trivially.
            assertNotEquals(type.getSimpleName(), Arrays.toString(a), Arrays.toString(outA));
            for (int i = 0; i < fields.length; i++) {
                assertEquals(type.getSimpleName() + "." + fields[i].getName(),
                        (outA[i] & mask) | (outB[i] & ~mask), outMixed[i]);
            }
            assertArrayEquals(new byte[]{1, 2, 3}, input);
            assertArrayEquals(new byte[]{4, 5, 6}, output);
        }
    }

    private static int[] run(Class<?> type, int[] values, Field[] fields, byte[] input, byte[] output) throws Exception {
        zzbz state = new zzbz();
        for (int i = 0; i < fields.length; i++) {
            // getFields returns only public fields, and setInt needs each of them to be an int.
            fields[i].setInt(state, values[i]);
        }
        // Each listed class must have a public constructor taking the state and a KeySchedule, and
        // must be a BlockTransform.
        BlockTransform transform = (BlockTransform) type.getConstructor(zzbz.class, KeySchedule.class)
                .newInstance(state, null);
        transform.transform(input, output);
        int[] result = new int[fields.length];
        for (int i = 0; i < fields.length; i++) {
            result[i] = fields[i].getInt(state);
        }
        return result;
    }

    private static int[] randomInts(Random random, int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = random.nextInt();
        }
        return values;
    }
}
