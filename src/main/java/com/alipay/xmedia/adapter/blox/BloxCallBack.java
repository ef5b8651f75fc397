/*
 * Adds nothing to NativeCallBack; subclasses implement its callbacks under this adapter name.
 */
package com.alipay.xmedia.adapter.blox;

import com.alipay.android.phone.blox.framework.NativeCallBack;

public abstract class BloxCallBack extends NativeCallBack {
}
