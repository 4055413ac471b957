package com.tencent.cos.xml;

/*
 * Stand-in for the cloud storage SDK (com.tencent.cos.xml / com.tencent.qcloud.core.auth), which is
 * not served: only the members the app calls. The region and scheme of the storage hosts.
 */
public class CosXmlServiceConfig {
    final String region;
    final boolean https;

    private CosXmlServiceConfig(Builder builder) {
        region = builder.region;
        https = builder.https;
    }

    public static class Builder {
        private String region;
        private boolean https;

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public Builder isHttps(boolean https) {
            this.https = https;
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig(this);
        }
    }
}
