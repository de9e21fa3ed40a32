/*
 * Plain Gson target, not stored in Realm; geopositionKoeff reads 0 when geoposition_koeff is
 * missing.
 */
package info.daltadex.app.models;

import com.google.gson.annotations.SerializedName;

public class SettingsData {
    @SerializedName("geoposition_koeff")
    private float geopositionKoeff;

    public float getGeopositionKoeff() {
        return geopositionKoeff;
    }
}
