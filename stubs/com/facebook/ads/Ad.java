/*
 * Stand-in for the Facebook Audience Network SDK (com.facebook.ads), an ad service that is not
 * rebuilt here: ads "load" at once and show a plain placeholder; nothing is fetched or paid.
 */
package com.facebook.ads;

public interface Ad {
    String getPlacementId();
}
