package app.color;

import androidx.annotation.ColorInt;

import java.util.ArrayList;
import java.util.Collections;

public class ColorContrast {

    /**
     * Calculates the contrast ratio of a given color against a background.
     *
     * @param backgroundLuminance relative luminance of the background
     * @param foregroundLuminance relative luminance of the color
     * @return contrast ratio
     */
    private Double contrastRatio(Double backgroundLuminance, Double foregroundLuminance) {
        // The 0.05 offset keeps the ratio finite: white (1.0) over black (0) gives 1.05 / 0.05 =
        // 21. The background is the numerator, so the result exceeds 1 only when the background is
        // the lighter one.
        return (backgroundLuminance + 0.05) / (foregroundLuminance + 0.05);
    }

    /**
     * Converts an 8-bit per channel sRGB color value to relative luminance.
     *
     * @param color color to process
     * @return relative luminance
     */
    private Double relativeLuminance(String color) {
        ArrayList<Integer> rgbColors = parseHexRgb(color);
        ArrayList<Double> derivedColors = new ArrayList<>();

        // Linearises each 0..255 channel: small values are scaled down, larger ones go through the
        // 2.4 power curve.
        for (Integer i : rgbColors) {
            double derivedColor = i / 255.0;
            if (derivedColor <= 0.03938) {
                derivedColors.add((derivedColor / 12.92));
            } else {
                derivedColors.add(Math.pow((derivedColor + 0.055) / (1.055), 2.4));
            }
        }

        // The weights sum to 1, so the result lies in 0..1: #ffffff gives 1.0 and #000000 gives 0.
        return (derivedColors.get(0) * 0.2126) + (derivedColors.get(1) * 0.7152) + (derivedColors.get(2) * 0.0722);
    }

    /**
     * @param hexCode Six or three-length hex code to process
     * @return an array of values of the RGB components
     */
    private ArrayList<Integer> parseHexRgb(String hexCode) {
        ArrayList<Integer> rgbValues = new ArrayList<>();
        int red;
        int green;
        int blue;

        // Expects a leading '#'. The short form doubles each digit, so "#abc" becomes 0xaa, 0xbb,
        // 0xcc.
        if (hexCode.length() == 4) {
            red = Integer.parseInt(hexCode.substring(1, 2) + hexCode.substring(1, 2), 16);
            green = Integer.parseInt(hexCode.substring(2, 3) + hexCode.substring(2, 3), 16);
            blue = Integer.parseInt(hexCode.substring(3, 4) + hexCode.substring(3, 4), 16);
        } else {
            // Other lengths get "00" appended and only the first seven characters are read. Input
            // still shorter than seven throws from substring.
            if (hexCode.length() != 7)
                hexCode += "00";

            red = Integer.parseInt(hexCode.substring(1, 3), 16);
            green = Integer.parseInt(hexCode.substring(3, 5), 16);
            blue = Integer.parseInt(hexCode.substring(5, 7), 16);
        }

        rgbValues.add(red);
        rgbValues.add(green);
        rgbValues.add(blue);

        return rgbValues;
    }

    /**
     * Attempts to darken a given color to increase its contrast ratio against the background.
     *
     * @param color color
     * @param backgroundColor background color
     * @return new hex color value
     */
    private String adjustForContrast(String color, String backgroundColor) {
        String modifiedColor = color;
        ArrayList<Integer> rgbValues = parseHexRgb(color);
        int counter = 10;
        Double backgroundLuminance = relativeLuminance(backgroundColor);
        Double modifiedLuminance = relativeLuminance(color);
        Double contrast = contrastRatio(backgroundLuminance, modifiedLuminance);

        // Darkens by 10% per step until contrast reaches 4.5 or ten steps have run. The last color
        // is returned even if 4.5 was never reached.
        while (contrast < 4.5 && counter > 0) {
            modifiedColor = toHexColor(rgbValues, -0.1);
            // Re-parsing the hex makes each step start from the rounded channel values.
            rgbValues = parseHexRgb(modifiedColor);
            modifiedLuminance = relativeLuminance(modifiedColor);
            contrast = contrastRatio(backgroundLuminance, modifiedLuminance);
            counter--;
        }

        return modifiedColor;
    }

    /**
     * Converts a color array to a hex code. The alter factor lightens (positive) or
     * darkens (negative) each value towards 255 or 0 by the given fraction.
     *
     * @param rgbValues   list of RGB values
     * @param alterFactor amount to alter the value by
     * @return hex color value
     */
    private String toHexColor(ArrayList<Integer> rgbValues, double alterFactor) {
        //alterFactor = percent that the values should be darkened or lightened.
        int newRed = blendChannel(rgbValues.get(0), alterFactor);
        int newGreen = blendChannel(rgbValues.get(1), alterFactor);
        int newBlue = blendChannel(rgbValues.get(2), alterFactor);

        String newHexRed = Integer.toHexString(newRed);
        String newHexGreen = Integer.toHexString(newGreen);
        String newHexBlue = Integer.toHexString(newBlue);

        // Single hex digits are padded so the result is always #rrggbb. Channels stay within
        // 0..255 while |alterFactor| <= 1.
        if (newHexRed.length() == 1)
            newHexRed = "0" + newHexRed;
        if (newHexGreen.length() == 1)
            newHexGreen = "0" + newHexGreen;
        if (newHexBlue.length() == 1)
            newHexBlue = "0" + newHexBlue;

        String hexColor = "#";
        hexColor += newHexRed;
        hexColor += newHexGreen;
        hexColor += newHexBlue;

        return hexColor;
    }

    /**
     * Returns the new channel value.
     *
     * @param channel     color channel value
     * @param alterFactor percent that the value should be darkened or lightened.
     * @return new channel value
     */
    private int blendChannel(int channel, double alterFactor) {
        // Linear mix toward black or white. 200 at -0.1 gives 180; 200 at 0.1 gives round(180 +
        // 25.5) = 206. A factor of 0 returns the channel unchanged.
        int alterChannel = alterFactor > 0 ? 255 : 0;
        return (int) Math.round(channel * (1 - Math.abs(alterFactor)) + (alterChannel * Math.abs(alterFactor)));
    }

    /**
     * Returns seven #rrggbb shades. A color with luminance above 0.183 is first darkened against
     * the background.
     */
    public ArrayList<String> generatePalette(@ColorInt int color, @ColorInt int backgroundColor) {
        // ColorInt is ARGB and substring(2) drops the alpha byte: 0xFF336699 gives "#336699".
        // toHexString drops leading zeros, so this holds only when alpha is at least 0x10.
        String hexColor = "#" + Integer.toHexString(color).substring(2);
        String hexBackgroundColor = "#" + Integer.toHexString(backgroundColor).substring(2);
        Double colorLuminance = relativeLuminance(hexColor);
        ArrayList<String> palette = new ArrayList<>();

        if (colorLuminance > 0.183) {
            hexColor = adjustForContrast(hexColor, hexBackgroundColor);
        }

        palette.add(hexColor);

        ArrayList<Integer> rgbValues = parseHexRgb(hexColor);

        //Derive two lumination variations from color.
        String alterLumDark = toHexColor(rgbValues, -0.10);
        String alterLumLight = toHexColor(rgbValues, 0.10);
        Double luminanceDark = relativeLuminance(alterLumDark);
        Double luminanceLight = relativeLuminance(alterLumLight);

        //safe-guard to prevent endless loop.
        while (palette.size() < 7) {
            // Each pass adds at least one entry, so the loop stops at seven. Once the dark
            // luminance is 0 and the light one reaches 0.183, the same dark value is appended
            // repeatedly.
            if (luminanceDark > 0 || luminanceLight < 0.183) {
                if (luminanceDark > 0) {
                    palette.add(alterLumDark);
                    alterLumDark = toHexColor(parseHexRgb(alterLumDark), -0.1);
                    luminanceDark = relativeLuminance(alterLumDark);
                }

                if (luminanceLight < 0.183 && palette.size() <= 6) {
                    // Light shades go in at index 1, so each newer, lighter one pushes the earlier
                    // ones right.
                    palette.add(1, alterLumLight);
                    alterLumLight = toHexColor(parseHexRgb(alterLumLight), 0.1);
                    luminanceLight = relativeLuminance(alterLumLight);
                }
            } else {
                palette.add(alterLumDark);
            }
        }

        //This is to ensure a gradient is properly shown.
        reorderPalette(palette);

        return palette;
    }

    private void reorderPalette(ArrayList<String> palette) {
        // Needs at least seven entries. Swaps in place.
        Collections.swap(palette, 1, 6);
        Collections.swap(palette, 3, 5);
    }
}
