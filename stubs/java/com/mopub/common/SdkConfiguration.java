// Stand-in for the MoPub SDK: the ad unit and mediated networks that initialisation is given.
package com.mopub.common;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Keeps the builder's values only so that toString can show them in the MoPub stub's log, whereas
 * MoPub starts the adapters it names; a class name given twice keeps its last settings.
 */
public class SdkConfiguration {
    private final String adUnitId;
    private final List<String> additionalNetworks;
    private final Map<String, Map<String, String>> mediatedNetworkConfigurations;

    private SdkConfiguration(Builder builder) {
        adUnitId = builder.adUnitId;
        additionalNetworks = builder.additionalNetworks;
        mediatedNetworkConfigurations = builder.mediatedNetworkConfigurations;
    }

    @Override
    public String toString() {
        return "ad unit " + adUnitId + ", additional networks " + additionalNetworks
                + ", mediated networks " + mediatedNetworkConfigurations;
    }

    public static class Builder {
        private final String adUnitId;
        private final List<String> additionalNetworks = new ArrayList<>();
        private final Map<String, Map<String, String>> mediatedNetworkConfigurations = new TreeMap<>();

        public Builder(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder withAdditionalNetwork(String adapterConfigurationClassName) {
            additionalNetworks.add(adapterConfigurationClassName);
            return this;
        }

        public Builder withMediatedNetworkConfiguration(String adapterConfigurationClassName, Map<String, String> configuration) {
            mediatedNetworkConfigurations.put(adapterConfigurationClassName, configuration);
            return this;
        }

        public SdkConfiguration build() {
            return new SdkConfiguration(this);
        }
    }
}
