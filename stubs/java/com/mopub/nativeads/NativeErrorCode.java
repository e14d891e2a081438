// Stand-in for the MoPub SDK: why a native request failed. Requests here always fill, so none is
// named.
package com.mopub.nativeads;

public enum NativeErrorCode {
}
