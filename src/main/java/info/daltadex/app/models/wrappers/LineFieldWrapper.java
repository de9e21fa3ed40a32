/*
 * Copies a line field by round-tripping it through ConvertHelper: it is converted to a string,
 * then parsed back into a LineField.
 */
package info.daltadex.app.models.wrappers;

import info.daltadex.app.helpers.ConvertHelper;
import info.daltadex.app.models.LineField;

public class LineFieldWrapper {
    public LineField copy(LineField lineField){
        String lineStr = ConvertHelper.convertLineFieldToString(lineField);
        return ConvertHelper.convertStringToLineField(lineStr);
    }
}
