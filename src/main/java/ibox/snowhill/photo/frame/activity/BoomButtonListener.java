package ibox.snowhill.photo.frame.activity;

/** Told which button of a boom menu was clicked. */
public interface BoomButtonListener {
    void onClick(int index);
}
