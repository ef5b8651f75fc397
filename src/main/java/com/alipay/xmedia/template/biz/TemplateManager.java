/*
 * Singleton entry point that passes the JSON to TemplateParser and wraps the resulting Template in
 * a new TemplateModel.
 */
package com.alipay.xmedia.template.biz;

import com.alipay.xmedia.common.biz.log.Logger;
import com.alipay.xmedia.template.api.bean.APMTemplateManager;

public class TemplateManager implements APMTemplateManager {

  private static final Logger mLogger = UnzipUtils.getLogger("TemplateManager");

  private TemplateManager() {
  }

  /**
   * The instance lives in a nested holder class, so it is created on the first getIns call, and
   * class initialization runs that creation exactly once.
   */
  public static TemplateManager getIns() {
    return Inner.mIns;
  }

  private static class Inner {

    private static TemplateManager mIns = new TemplateManager();
  }

  @Override
  public TemplateModel parseTemplate(String configJson, String templateRootFolder) {
    // Each call builds a fresh TemplateModel; nothing is cached between calls.
    Template template = TemplateParser.getIns().parseTemplate(configJson, templateRootFolder);
    TemplateModel templateModel = new TemplateModel();
    templateModel.addTemplate(template);
    return templateModel;
  }
}
