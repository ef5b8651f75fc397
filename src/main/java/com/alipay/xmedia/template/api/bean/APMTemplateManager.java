/*
 * Single entry point that turns a template config JSON and its root folder into a TemplateModel.
 */
package com.alipay.xmedia.template.api.bean;

import com.alipay.xmedia.template.biz.TemplateModel;

public interface APMTemplateManager {

  TemplateModel parseTemplate(String configJson, String templateRootFolder);

}
