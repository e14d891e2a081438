// Stand-in for the MoPub SDK: why a request failed. Requests here always fill, so none is named.
package com.mopub.mobileads;

public enum MoPubErrorCode {
}
