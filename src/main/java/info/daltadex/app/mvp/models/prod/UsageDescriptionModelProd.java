/*
 * Answers which usage hints should still be shown, using per-id flags in SharedPreferencesHelper,
 * and reports each result synchronously through the given listener before returning.
 */
package info.daltadex.app.mvp.models.prod;

import info.daltadex.app.database.SharedPreferencesHelper;
import info.daltadex.app.mvp.models.UsageDescriptionModel;

import java.util.ArrayList;
import java.util.List;

public class UsageDescriptionModelProd implements UsageDescriptionModel {
    @Override
    public void needsShowUsageDescription(int descriptionId, NeedsShowUsageDescriptionListener listener) {
        listener.onSuccess(SharedPreferencesHelper.needsShowUsageDescription(descriptionId));
    }

    @Override
    public void getUsageDescriptionsForShow(List<Integer> descriptionsIds, GetUsageDescriptionsForShowListener listener) {
        List<Integer> descriptionsIdsForShow = new ArrayList<>();
        // Keeps the input order and repeats an id as often as it appears; an empty list yields an
        // empty result.
        for (Integer descriptionId : descriptionsIds) {
            if (SharedPreferencesHelper.needsShowUsageDescription(descriptionId)) {
                descriptionsIdsForShow.add(descriptionId);
            }
        }
        listener.onSuccess(descriptionsIdsForShow);
    }

    @Override
    public void setNeedsShowUsageDescription(int descriptionId, boolean needsShow, SetNeedsShowUsageDescriptionListener listener) {
        // Stored before the listener runs, so a read inside onSuccess already sees the new value.
        SharedPreferencesHelper.setNeedsShowUsageDescription(descriptionId, needsShow);
        listener.onSuccess();
    }
}
