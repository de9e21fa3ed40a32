/*
 * Integer identifiers for usage-description parts; the field-description button part is zero.
 */
package info.daltadex.app.models.constants;

public interface UsageDescriptionTypes {
    int SHOW_FIELD_DESCRIPTION_BUTTON = 0;
}
