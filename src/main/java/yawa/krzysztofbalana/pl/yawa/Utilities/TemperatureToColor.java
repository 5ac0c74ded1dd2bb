/*
 * Gives a hex color string for a temperature from a fixed 30-entry palette.
 */
package yawa.krzysztofbalana.pl.yawa.Utilities;

// maps a temperature to a color, one step per 4 degrees, with 0 at the middle of the palette
public class TemperatureToColor {

    private static String[] colors = {
            "#0901ab",
            "#0c1bb7",
            "#0d2ec1",
            "#0f45cd",
            "#125dd9",
            "#1574e4",
            "#1a8eef",
            "#1fa3f5",
            "#27b6f5",
            "#30c4f5",
            "#3ecff0",
            "#50d1e2",
            "#66d1ce",
            "#7fd1b7",
            "#9ad19d",
            "#b4d182",
            "#cbd168",
            "#e0d150",
            "#f2d139",
            "#fdd128",
            "#ffc91c",
            "#ffba14",
            "#f9a50d",
            "#ee8c08",
            "#e27406",
            "#d45b04",
            "#c64303",
            "#b92c02",
            "#ad1802",
            "#a40800"
    };

    public static String convertToColor(int temperature) {

        // Integer division truncates toward zero before Math.round sees the value, so 10 gives 2
        // and index 17, and -10 gives -2 and index 13; only -63 to 59 stay inside the 30 entries,
        // and other values throw ArrayIndexOutOfBoundsException.
        return colors[Math.round(temperature / 4) + colors.length / 2];
    }
}
