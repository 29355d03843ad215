package ibox.snowhill.photo.frame.activity;

/** How the pieces (the small dots) are placed on a boom menu button; the number tells how many. */
public enum PiecePlaceEnum {
    DOT_1(1),
    DOT_2_1(2),
    DOT_3_1(3),
    DOT_4_1(4),
    DOT_5_1(5),
    DOT_6_1(6),
    DOT_7_1(7),
    DOT_8_1(8),
    DOT_9_1(9);

    private final int pieceCount;

    PiecePlaceEnum(int pieceCount) {
        this.pieceCount = pieceCount;
    }

    public int pieceCount() {
        return pieceCount;
    }
}
