/*
 * Template music track with a source path, a start, a duration and a mix weight.
 */
package com.alipay.xmedia.template.api.bean;

public class MusicElem extends BaseElem {

  public long start;
  public long duration;
  public String src;
  public String name;
  public float weight;

  /**
   * start and duration are multiplied by 1,000,000 to produce positions.
   */
  private static final long US_UNIT = 1000 * 1000;

  public long startPos() {
    return this.start * US_UNIT;
  }

  /**
   * The end is the scaled start plus the scaled duration: start 3 and duration 10 give 3,000,000
   * and 13,000,000.
   */
  public long endPos() {
    return this.startPos() + this.duration * US_UNIT;
  }

  public String toString() {
    return "MusicElem{" + "name='" + name + '\'' + ", src='" + src + '\'' + ", start=" + start
        + ", duration=" + duration + ", editable=" + editable + ", key='" + key + '\''
        + ", weight=" + weight + '}';
  }
}
