package com.nightonke.boommenu.BoomButtons;

import ibox.snowhill.photo.frame.activity.BoomButtonListener;

/**
 * Stand-in for the boom menu library (not served here): a round menu button showing an image
 * with its text inside. Only its Builder is used; BoomMenuButton makes the views from it.
 */
public class TextInsideCircleButton {

    public static class Builder {
        private int imageResId;
        private String text;
        private BoomButtonListener listener;

        public Builder() {
        }

        /** Sets the image (a drawable resource id). */
        public Builder normalImageRes(int imageResId) {
            this.imageResId = imageResId;
            return this;
        }

        /** Sets the text. */
        public Builder normalText(String text) {
            this.text = text;
            return this;
        }

        public Builder listener(BoomButtonListener listener) {
            this.listener = listener;
            return this;
        }

        public int getImageResId() {
            return imageResId;
        }

        public String getText() {
            return text;
        }

        public BoomButtonListener getListener() {
            return listener;
        }
    }
}
