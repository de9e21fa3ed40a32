/*
 * Contract for tracking, per usage-description part id, whether its description still needs
 * showing: query one part, filter a list of parts down to those to show, and set the flag, each
 * answering through a success-only listener.
 */
package info.daltadex.app.mvp.models;

import java.util.List;

public interface UsageDescriptionModel {
    void needsShowUsageDescription(int partId, NeedsShowUsageDescriptionListener listener);

    void getUsageDescriptionsForShow(List<Integer> partIds, GetUsageDescriptionsForShowListener listener);

    void setNeedsShowUsageDescription(int partId, boolean needsShow, SetNeedsShowUsageDescriptionListener listener);

    interface NeedsShowUsageDescriptionListener {
                void onSuccess(boolean needsShow);
    }

    interface GetUsageDescriptionsForShowListener {
                void onSuccess(List<Integer> partsIds);
    }

    interface SetNeedsShowUsageDescriptionListener {
                void onSuccess();
    }
}
