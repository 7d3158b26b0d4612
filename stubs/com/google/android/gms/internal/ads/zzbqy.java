// Stand-in for the mobile ads SDK's native ad: a blank ad that only carries its headline.
package com.google.android.gms.internal.ads;

public final class zzbqy {
    public final String headline;

    public zzbqy(String headline) {
        this.headline = headline;
    }
}
