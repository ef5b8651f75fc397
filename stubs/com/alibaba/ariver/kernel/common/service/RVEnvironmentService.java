// Stand-in for the Ariver RVEnvironmentService (not served by any registry): the host's environment.
package com.alibaba.ariver.kernel.common.service;

import android.app.Activity;

import java.lang.ref.WeakReference;

public interface RVEnvironmentService {
    WeakReference<Activity> getTopActivity();
}
