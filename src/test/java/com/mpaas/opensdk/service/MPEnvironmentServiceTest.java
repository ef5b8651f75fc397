/*
 * Registers MPEnvironmentService and MPKVStorageProxy in RVProxy and reads them back through
 * lookups by interface class. The environment must report platform MP, group AriverApp, product
 * version 1.0 and the very Application object Robolectric provides. The storage must keep values
 * apart per app id: the same key under two ids holds two values, and removing it under one id
 * leaves the other.
 */
package com.mpaas.opensdk.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.mpaas.mariver.kernel.common.RVProxy;
import com.mpaas.mariver.kernel.common.service.RVEnvironmentService;
import com.mpaas.mariver.kernel.common.storage.KVStorageProxy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The container registers the environment and storage services and reads them through RVProxy. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MPEnvironmentServiceTest {
    @Before
    public void attachHost() {
        LauncherApplicationAgent.getInstance().attach(RuntimeEnvironment.getApplication());
    }

    @Test
    public void environmentValues() {
        // Set before get so that the lookup by the interface class finds this instance.
        RVProxy.set(RVEnvironmentService.class, new MPEnvironmentService());
        RVEnvironmentService env = RVProxy.get(RVEnvironmentService.class);
        assertEquals("MP", env.defaultPlatform());
        assertEquals("AriverApp", env.getAppGroup());
        assertEquals("1.0", env.getProductVersion());
        // assertSame demands the very application instance attached before the test, not merely an
        // equal one.
        assertSame(RuntimeEnvironment.getApplication(), env.getApplicationContext());
    }

    @Test
    public void storageKeepsValuesPerAppId() {
        RVProxy.set(KVStorageProxy.class, new MPKVStorageProxy());
        KVStorageProxy kv = RVProxy.get(KVStorageProxy.class);
        // The same key, token, is written under two app ids with different values.
        kv.putString("2021001", "token", "a");
        kv.putString("2021002", "token", "b");
        assertEquals("a", kv.getString("2021001", "token"));
        assertEquals("b", kv.getString("2021002", "token"));
        // After removal the key reads as null rather than an empty string, and the other app id
        // keeps its value.
        kv.remove("2021001", "token");
        assertNull(kv.getString("2021001", "token"));
        assertEquals("b", kv.getString("2021002", "token"));
    }
}
