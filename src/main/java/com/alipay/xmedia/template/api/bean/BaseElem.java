/*
 * Common fields for template elements: a key, and an editable flag that canEdit reports.
 */
package com.alipay.xmedia.template.api.bean;

public class BaseElem {

  public boolean editable;
  public String key;

  public boolean canEdit() {
    return this.editable;
  }
}
