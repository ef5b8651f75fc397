// Stand-in for the Ariver RVConfigService (not served by any registry): container config values.
package com.alibaba.ariver.kernel.common.service;

public interface RVConfigService {
    String getConfigWithProcessCache(String key, String def);
}
