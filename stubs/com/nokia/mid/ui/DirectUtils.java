/*
 * Stand-in for Nokia's UI API class com.nokia.mid.ui.DirectUtils, which the phone provides and no
 * registry serves. The game ignores what getDirectGraphics returns, so the Graphics it is given
 * stands in for Nokia's DirectGraphics.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;

public class DirectUtils {
    public static Graphics getDirectGraphics(Graphics g) {
        // Returns the Graphics itself, where Nokia's class returns a DirectGraphics object.
        return g;
    }
}
