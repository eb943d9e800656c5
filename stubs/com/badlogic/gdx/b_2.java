// Stand-in for libGDX's Application.ApplicationType under the short name of the shrunk build.
package com.badlogic.gdx;

public enum b_2 {
    Android, Desktop, HeadlessDesktop, Applet, WebGL, iOS
}
