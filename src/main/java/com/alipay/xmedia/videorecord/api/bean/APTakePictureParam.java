/*
 * Options for a picture request, created only through create(). It chooses a snapshot or a real
 * capture, sets the picture resolution, says whether the result comes back as a file path or a
 * Bitmap, and says whether to save under the app package directory. Defaults are snapshot, V1080P,
 * PATH, and saveToPrivateDir false.
 */
package com.alipay.xmedia.videorecord.api.bean;

public class APTakePictureParam {

  public enum DataType{
    PATH,
    BITMAP;
  }

  //true-截图；false-拍照
  private boolean snapshot = true;
  //图片分辨率
  private APResolution mPictureResolution = APResolution.V1080P;
  //返回的数据类型
  private DataType mDataType = DataType.PATH;

  //保存图片到包名下目录
  private boolean saveToPrivateDir = false;

  private APTakePictureParam() {

  }

  public static APTakePictureParam create() {
    return new APTakePictureParam();
  }

  /**
   * 设置拍照or截图
   *
   * @param snapshot
   * @return
   */
  public APTakePictureParam setSnapshot(boolean snapshot) {
    this.snapshot = snapshot;
    return this;
  }

  /**
   * Passing null makes both isPathType and isBitmap false, because each one checks for a single
   * constant.
   */
  public APTakePictureParam setReturnDataType(DataType type){
    this.mDataType = type;
    return this;
  }


  public boolean isSnapshot() {
    return snapshot;
  }

  public DataType returnDataType(){
    return mDataType;
  }

  public boolean isPathType(){
    return mDataType == DataType.PATH;
  }

  public boolean isBitmap() {
    return mDataType == DataType.BITMAP;
  }

  /**
   * Unlike setSnapshot, this setter and setSaveToPrivateDir return void and cannot be chained.
   */
  public void setPictureResolution(APResolution resolution) {
    this.mPictureResolution = resolution;
  }

  public APResolution getPictureResolution() {
    return mPictureResolution;
  }

  public boolean isSaveToPrivateDir() {
    return saveToPrivateDir;
  }

  public void setSaveToPrivateDir(boolean savePrivateDir) {
    this.saveToPrivateDir = savePrivateDir;
  }

  @Override
  public String toString() {
    return "APTakePictureParam{" +
        "snapshot=" + snapshot +
        ", mPictureResolution=" + mPictureResolution +
        ", mDataType=" + mDataType +
        ", saveToPrivateDir=" + saveToPrivateDir +
        '}';
  }
}
