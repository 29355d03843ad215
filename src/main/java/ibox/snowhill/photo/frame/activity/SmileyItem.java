/*
 * Holds one immutable int resource id, handed back by getResId.
 */
package ibox.snowhill.photo.frame.activity;

public class SmileyItem {

    private final int resId;

    public SmileyItem(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
