// Stand-in for the server API (org.bukkit): only what the plug-in, its hooks and bStats call.
package org.bukkit;

public final class Color {

    private final int red;
    private final int green;
    private final int blue;

    private Color(int red, int green, int blue) {
        if ((red | green | blue) >> 8 != 0) {
            throw new IllegalArgumentException("Color components must be 0-255");
        }
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public static Color fromBGR(int blue, int green, int red) {
        return new Color(red, green, blue);
    }

    @Override
    public String toString() {
        return "Color[r=" + red + ",g=" + green + ",b=" + blue + "]";
    }
}
