/*
 * Sticker element placed by bounds and layout; its image comes either from a bitmap already set on
 * it or from the img file path.
 */
package com.alipay.xmedia.template.api.bean;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

public class PasterElem extends BaseElem {

  public String img;
  public Bounds bounds;
  public Layout layout;
  public long timestamp;
  // 运行时创建
  public Bitmap bitmap;

  public Bitmap toPasterBitmap() {
    // A bitmap already set on the element wins. Otherwise the file is decoded on every call and
    // the result is not stored back, so each call decodes again.
    Bitmap bitmap = this.bitmap;
    if (bitmap == null) {
      // With no img path and no bitmap set, the result is null.
      if (hasValid()) {
        bitmap = BitmapFactory.decodeFile(img);
      }
    }
    return bitmap;
  }

  public boolean hasValid() {
    return !TextUtils.isEmpty(img);
  }

  public String toString() {
    return "PasterElem{" + "img='" + img + '\'' + ", bounds=" + bounds + ",layout=" + layout
        + ", editable=" + editable + ", key='" + key + '\'' + '}';
  }
}
