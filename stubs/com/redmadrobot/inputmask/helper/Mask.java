// Stand-in for the inputmask library's Mask (format compiler and formatter); not available here.
package com.redmadrobot.inputmask.helper;

import com.redmadrobot.inputmask.model.CaretString;

/**
 * Format grammar: characters outside [] are fixed (inserted, never extracted); inside [] each
 * character is a slot that is inserted and extracted: 0 digit, A letter, _ letter or digit
 * (mandatory); 9, a, - the same kinds, optional.
 */
public class Mask {
    private final StringBuilder slots = new StringBuilder();
    private final StringBuilder fixed = new StringBuilder(); // 'f' fixed, 's' slot, per position

    public Mask(String format) {
        boolean inside = false;
        for (char c : format.toCharArray()) {
            if (c == '[' || c == ']') {
                inside = c == '[';
                continue;
            }
            slots.append(c);
            fixed.append(inside ? 's' : 'f');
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
            if (fixed.charAt(s) == 'f') {
                out.append(slot);
                s++;
                // A fixed character typed by the user is taken; otherwise it is inserted.
                if (c == slot) i++;
                if (c == slot ? i <= caret : i < caret) outCaret = out.length();
            } else if (accepts(slot, c)) {
                out.append(c);
                extracted.append(c);
                s++;
                i++;
                if (i <= caret) outCaret = out.length();
            } else if (isOptional(slot)) {
                s++;
            } else {
                i++;
            }
        }
        if (autocomplete && caret >= input.length()) {
            while (s < slots.length() && fixed.charAt(s) == 'f') out.append(slots.charAt(s++));
            outCaret = out.length();
        }
        boolean complete = true;
        for (int k = s; k < slots.length(); k++) {
            if (fixed.charAt(k) == 's' && !isOptional(slots.charAt(k))) complete = false;
        }
        return new Result(new CaretString(out.toString(), outCaret), extracted.toString(), complete);
    }

    /** The format with each slot shown by its kind: 0 digit, a letter, - letter or digit. */
    public String placeholder() {
        StringBuilder result = new StringBuilder();
        for (int k = 0; k < slots.length(); k++) {
            char slot = slots.charAt(k);
            result.append(fixed.charAt(k) == 'f' ? slot
                    : slot == '0' || slot == '9' ? '0' : slot == 'A' || slot == 'a' ? 'a' : '-');
        }
        return result.toString();
    }

    private static boolean accepts(char slot, char c) {
        switch (slot) {
            case '0': case '9': return Character.isDigit(c);
            case 'A': case 'a': return Character.isLetter(c);
            default: return Character.isLetterOrDigit(c);
        }
    }

    private static boolean isOptional(char slot) {
        return slot == '9' || slot == 'a' || slot == '-';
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
