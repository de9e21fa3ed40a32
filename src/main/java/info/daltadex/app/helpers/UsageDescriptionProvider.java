package info.daltadex.app.helpers;

import info.daltadex.app.R;
import info.daltadex.app.models.UsageDescription;

public class UsageDescriptionProvider {
    /**
     * Only tour type 0 is mapped. Any other type leaves resId at 0 and getText will fail.
     */
    public static UsageDescription getUsageDescriptionByType(int tourType) {
        int resId = 0;
        switch (tourType) {
            case 0:
                resId = R.string.usage_description_of_show_field_description_button;
                break;
        }

        return new UsageDescription(tourType, ResourcesHelper.getText(resId));
    }
}
