// Stand-in for the MoPub SDK: a mediated network's adapter, named by its class name alone.
package com.mopub.mobileads;

public class InMobiAdapterConfiguration {
}
