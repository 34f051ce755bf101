package com.quasanor.insigniatvremote.remotecontrol;

/**
 * One entry of the launcher's list: its label, its icon and the screen it opens.
 */
public class Word {
    private final String mText;
    private final int mImageResourceId;
    private final Class mClassName;

    /**
     * className is the screen the entry opens; retrieveClassName returns it as given.
     */
    public Word(String text, int imageResourceId, Class className) {
        mText = text;
        mImageResourceId = imageResourceId;
        mClassName = className;
    }

    public String getmText() {
        return mText;
    }

    public int getmImageResourceId() {
        return mImageResourceId;
    }

    public Class retrieveClassName() {
        return mClassName;
    }
}
