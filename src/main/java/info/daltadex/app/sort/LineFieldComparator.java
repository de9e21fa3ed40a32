/*
 * Orders LineField objects by ascending position, so positions 3 and 7 sort with 3 first.
 */
package info.daltadex.app.sort;

import info.daltadex.app.models.LineField;

import java.util.Comparator;

public class LineFieldComparator implements Comparator<LineField> {

    @Override
    public int compare(LineField o1, LineField o2) {
        return Integer.valueOf(o1.getPosition()).compareTo(o2.getPosition());
    }

}
