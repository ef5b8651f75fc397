/*
 * Receives the size of a layer content once its image has loaded.
 */
package com.mpaas.cdp.ui.layer.substance;

import com.mpaas.cdp.ui.layer.AbstractLayer;

public interface ILayoutContentLoadCallback {
    void onSuccess(AbstractLayer.ContentSize contentSize);
}
