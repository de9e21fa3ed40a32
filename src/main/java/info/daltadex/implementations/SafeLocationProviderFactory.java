/*
 * Builds a SafeLocationProvider backed by the HMS location provider and the HMS settings checker.
 * Each call creates new instances, and the provider's constructor registers it on the given
 * lifecycle and restores from the given bundle.
 */
package info.daltadex.implementations;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import info.daltadex.location.SafeLocationProvider;

public class SafeLocationProviderFactory {

    public static SafeLocationProvider getInstance(Context context, Lifecycle lifecycle, Bundle savedInstanceSate) {
        return new SafeLocationProvider(
                new HuaweiLocationProvider(context, lifecycle, savedInstanceSate),
                new HuaweiLocationRequestChecker()
        );
    }

}
