package ibox.snowhill.photo.frame.activity;

/** Kind of buttons a boom menu shows. */
public enum ButtonEnum {
    SimpleCircle,
    TextInsideCircle,
    TextOutsideCircle,
    Ham
}
