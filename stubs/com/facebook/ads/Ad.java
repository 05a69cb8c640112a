// Stand-in for Facebook Audience Network: the ad handed to listener callbacks.
package com.facebook.ads;

public interface Ad {
}
