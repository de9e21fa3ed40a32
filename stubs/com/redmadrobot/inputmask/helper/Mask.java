// Stand-in for the inputmask library's Mask: format compiler and formatter.
package com.redmadrobot.inputmask.helper;

import com.redmadrobot.inputmask.model.CaretString;

/**
 * Format grammar: a character outside [] is fixed (inserted, never extracted); each character
 * inside [] is a mandatory digit slot (inserted and extracted).
 */
public class Mask {
    private static final char DIGIT = '\0';
    private final StringBuilder slots = new StringBuilder();

    /**
     * Unlike the library, [9] is a mandatory digit here too, letter slots such as [A] take digits,
     * and braces are plain fixed characters rather than extracted constants.
     */
    public Mask(String format) {
        boolean inside = false;
        for (char c : format.toCharArray()) {
            if (c == '[' || c == ']') inside = c == '[';
            else slots.append(inside ? DIGIT : c);
        }
    }

    public Result apply(CaretString text, boolean autocomplete) {
        String input = text.getString();
        int caret = text.getCaretPosition();
        StringBuilder out = new StringBuilder();
        StringBuilder extracted = new StringBuilder();
        int outCaret = 0;
        int i = 0;
        int s = 0;
        while (i < input.length() && s < slots.length()) {
            char c = input.charAt(i);
            char slot = slots.charAt(s);
            if (slot != DIGIT) {
                // A fixed character typed by the user is taken; otherwise it is inserted.
                out.append(slot);
                s++;
                if (c == slot) i++;
                if (c == slot ? i <= caret : i < caret) outCaret = out.length();
            } else if (Character.isDigit(c)) {
                out.append(c);
                extracted.append(c);
                s++;
                if (++i <= caret) outCaret = out.length();
            } else {
                i++;
            }
        }
        if (autocomplete && caret >= input.length()) {
            while (s < slots.length() && slots.charAt(s) != DIGIT) out.append(slots.charAt(s++));
            outCaret = out.length();
        }
        boolean complete = slots.indexOf(String.valueOf(DIGIT), s) < 0;
        return new Result(new CaretString(out.toString(), outCaret), extracted.toString(), complete);
    }

    /** The format with each digit slot shown as 0. */
    public String placeholder() {
        return slots.toString().replace(DIGIT, '0');
    }

    public static class Result {
        private final CaretString formattedText;
        private final String extractedValue;
        private final boolean complete;

        public Result(CaretString formattedText, String extractedValue, boolean complete) {
            this.formattedText = formattedText;
            this.extractedValue = extractedValue;
            this.complete = complete;
        }

        public CaretString getFormattedText() {
            return formattedText;
        }

        public String getExtractedValue() {
            return extractedValue;
        }

        public boolean getComplete() {
            return complete;
        }
    }
}
