// Stand-in for the MoPub SDK: a blank native ad and the renderer that draws it.
package com.mopub.nativeads;

public class NativeAd {
    final FacebookAdRenderer renderer;

    NativeAd(FacebookAdRenderer renderer) {
        this.renderer = renderer;
    }
}
