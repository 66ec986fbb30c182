// Plain stand-in for Facebook Audience Network: never fills; the common face of every ad.
package com.facebook.ads;

public interface Ad {

    void loadAd();
}
