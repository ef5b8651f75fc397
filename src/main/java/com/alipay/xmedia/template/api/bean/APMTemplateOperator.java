/*
 * Operations on a loaded template. addTemplate loads one. Then, for each kind of element (text,
 * paster, font, music and filter), callers read the collection and add, update or remove items.
 * The beauty-face setting is a single value that is read and set. resetTemplate and the version
 * and key getters act on the template as a whole.
 */
package com.alipay.xmedia.template.api.bean;

import com.alipay.xmedia.template.biz.TemplateModel;

import java.util.Collection;

public interface APMTemplateOperator {

  void addTemplate(TemplateModel templateModel);

  String getVersion();

  String getKey();

  Collection<TextElem> getTextElems();

  void addTextElem(TextElem textElem);

  void updateTextElem(TextElem textElem);

  void removeTextElem(TextElem textElem);

  Collection<PasterElem> getPasters();

  void addPasterElem(PasterElem pasterElem);

  void updatePasterElem(PasterElem pasterElem);

  void removePasterElem(PasterElem pasterElem);

  Collection<FontElem> getFontElems();

  void addFontElem(FontElem fontElem);

  void updateFontElem(FontElem fontElem);

  void removeFontElem(FontElem fontElem);

  Collection<MusicElem> getMusicElems();

  void addMusicElem(MusicElem music);

  void removeMusicElem(MusicElem music);

  BeautyFaceElem getBeautyFace();

  void setBeautyElem(BeautyFaceElem beautyFaceElem);

  Collection<FilterElem> getFilters();

  void addFilterElem(FilterElem elem);

  void updateFilterElem(FilterElem elem);

  void removeFilterElem(FilterElem elem);

  void resetTemplate();

  void updateMusicElem(MusicElem music);
}
