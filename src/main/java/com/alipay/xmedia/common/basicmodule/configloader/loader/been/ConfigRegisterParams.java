/*
 * Collects a config class, key, default and sync flag through a fluent Builder.
 * ConfigLoader.registerConfig(params) reads only key and defaultValue.
 */
package com.alipay.xmedia.common.basicmodule.configloader.loader.been;

/** A config class with its key and default value. */
public class ConfigRegisterParams {
    public Class<?> clazz;
    public Object defaultValue;
    public boolean needSync;
    public String key;

    public static Builder newBuilder(Class<?> clazz) {
        return new Builder(clazz);
    }

    public static class Builder {
        /**
         * One instance per builder, and build() returns it directly. A setter called after build
         * still changes the params already handed out.
         */
        private final ConfigRegisterParams params = new ConfigRegisterParams();

        Builder(Class<?> clazz) {
            // key starts null and must be set before a default is registered.
            params.clazz = clazz;
        }

        public Builder defaultValue(Object value) {
            params.defaultValue = value;
            return this;
        }

        public Builder needSync(boolean sync) {
            params.needSync = sync;
            return this;
        }

        public Builder key(String key) {
            params.key = key;
            return this;
        }

        public ConfigRegisterParams build() {
            return params;
        }
    }
}
