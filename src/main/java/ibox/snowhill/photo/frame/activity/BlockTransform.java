/*
 * Transforms one byte block from input into a caller-supplied output array.
 */
package ibox.snowhill.photo.frame.activity;

public interface BlockTransform {
    void transform(byte[] input, byte[] output);
}
