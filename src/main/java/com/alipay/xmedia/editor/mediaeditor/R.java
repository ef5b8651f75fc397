package com.alipay.xmedia.editor.mediaeditor;

public final class R {
	private R() {
	}
}
