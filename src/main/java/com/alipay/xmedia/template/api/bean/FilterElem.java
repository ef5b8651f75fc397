/*
 * Template filter element whose src is an image file path, decoded into a Bitmap on request.
 */
package com.alipay.xmedia.template.api.bean;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.alipay.xmedia.common.biz.log.Logger;

public class FilterElem extends BaseElem {

  public String src;
  public String name;

  public Bitmap toFilterBitmap() {
    try {
      // An empty or null src yields null before any decode is tried.
      if (invalid()) {
        return null;
      }
      return BitmapFactory.decodeFile(src);
    } catch (Throwable e) {
      Logger.E("FilterElem", e, "toFilterBitmap~");
      return null;
    }
  }

  public boolean invalid() {
    return TextUtils.isEmpty(src);
  }

  public String toString() {
    return "FilterElem{" + "src='" + src + '\'' + ", editable=" + editable + ", key='" + key
        + '\'' + '}';
  }
}
