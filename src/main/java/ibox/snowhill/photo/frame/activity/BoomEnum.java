package ibox.snowhill.photo.frame.activity;

/** The animation a boom menu uses to throw out its buttons. */
public enum BoomEnum {
    LINE,
    PARABOLA_1,
    PARABOLA_2,
    PARABOLA_3,
    PARABOLA_4,
    HORIZONTAL_THROW_1,
    HORIZONTAL_THROW_2,
    RANDOM
}
