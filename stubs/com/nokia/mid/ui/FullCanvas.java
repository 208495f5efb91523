/*
 * Stand-in for Nokia's UI API class com.nokia.mid.ui.FullCanvas, which the phone provides and no
 * registry serves. It is a Canvas that takes the whole screen, through MIDP 2.0's full-screen mode.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

/**
 * Commands stay allowed here, unlike Nokia's FullCanvas, whose addCommand throws
 * IllegalStateException.
 */
public abstract class FullCanvas extends Canvas {
    /** Key code of the left soft key. */
    public static final int KEY_SOFTKEY1 = -6;

    protected FullCanvas() {
        setFullScreenMode(true);
    }
}
