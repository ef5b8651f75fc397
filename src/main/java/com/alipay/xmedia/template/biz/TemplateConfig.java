/*
 * Package-private wrapper that holds one Template in its meConfig field.
 */
package com.alipay.xmedia.template.biz;

class TemplateConfig {

  public Template meConfig;
}
