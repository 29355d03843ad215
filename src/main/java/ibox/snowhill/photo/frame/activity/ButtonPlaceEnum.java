package ibox.snowhill.photo.frame.activity;

/** How the buttons of a boom menu are placed once it booms. */
public enum ButtonPlaceEnum {
    SC_1,
    SC_2_1,
    SC_3_1,
    SC_4_1,
    SC_5_1,
    SC_6_1,
    SC_7_1,
    SC_8_1,
    SC_9_1
}
