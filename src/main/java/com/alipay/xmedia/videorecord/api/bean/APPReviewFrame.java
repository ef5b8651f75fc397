/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.alipay.xmedia.videorecord.api.bean;

public class APPReviewFrame {
}
