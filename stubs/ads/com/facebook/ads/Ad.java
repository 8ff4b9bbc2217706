package com.facebook.ads;

/** Stand-in for the Audience Network ad SDK, which is not rebuilt here: nothing ever loads. */
public interface Ad {
}
