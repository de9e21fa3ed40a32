package info.daltadex.app.helpers;

public class FloatHelper {

    /**
     * Digits with an optional decimal point and fraction, as a number is typed: "12", "12." and
     * "12.5" pass; signs, commas and letters do not.
     */
    public static boolean isFloat(String value) {
        // The whole string must match; empty, ".5" and "-1" fail.
        return value != null && value.matches("\\d+(\\.\\d*)?");
    }
}
