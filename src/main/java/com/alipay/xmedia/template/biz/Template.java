/*
 * Package-private holder for one parsed template: an id, a version, lists of text, paster, font,
 * filter and music elements, and a single beauty-face setting.
 */
package com.alipay.xmedia.template.biz;

import com.alipay.xmedia.template.api.bean.BeautyFaceElem;
import com.alipay.xmedia.template.api.bean.FilterElem;
import com.alipay.xmedia.template.api.bean.FontElem;
import com.alipay.xmedia.template.api.bean.MusicElem;
import com.alipay.xmedia.template.api.bean.PasterElem;
import com.alipay.xmedia.template.api.bean.TextElem;

import java.util.List;

class Template {

  public String id;
  public String version;
  public List<TextElem> text;
  public List<PasterElem> paster;
  public List<FontElem> font;
  public List<FilterElem> filter;
  public List<MusicElem> music;
  /**
   * Beauty face is one object, not a list, to match getBeautyFace and setBeautyElem on the
   * operator.
   */
  public BeautyFaceElem beautyFace;
}
