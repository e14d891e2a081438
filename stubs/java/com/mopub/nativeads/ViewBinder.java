// Stand-in for the MoPub SDK: a layout binding that the app builds and hands on; the registered
// renderer's layout is the one drawn.
package com.mopub.nativeads;

public class ViewBinder {
    public static class Builder {
        public Builder(int layoutId) {
        }

        public ViewBinder build() {
            return new ViewBinder();
        }
    }
}
