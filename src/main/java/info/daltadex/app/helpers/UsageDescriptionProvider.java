package info.daltadex.app.helpers;

import info.daltadex.app.R;
import info.daltadex.app.models.UsageDescription;
import info.daltadex.app.models.constants.UsageDescriptionTypes;

public class UsageDescriptionProvider {
    /**
     * Only SHOW_FIELD_DESCRIPTION_BUTTON is mapped. Any other type leaves resId at 0 and getText
     * will fail.
     */
    public static UsageDescription getUsageDescriptionByType(int tourType) {
        int resId = 0;
        switch (tourType) {
            case UsageDescriptionTypes.SHOW_FIELD_DESCRIPTION_BUTTON:
                resId = R.string.usage_description_of_show_field_description_button;
                break;
        }

        return new UsageDescription(tourType, ResourcesHelper.getText(resId));
    }
}
