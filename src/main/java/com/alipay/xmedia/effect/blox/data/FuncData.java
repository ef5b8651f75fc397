/*
 * Functor names and option keys as string constants; the three IMG_FUNC_NAME values match functor
 * strings in ConfData exactly, so both must change together.
 */
package com.alipay.xmedia.effect.blox.data;

public class FuncData {

    public static final String IMG_FUNC_NAME_SOURCE = "ImageSource";
    public static final String IMG_FUNC_NAME_GL_FILTER = "LagacyFilterFunctor";
    public static final String IMG_FUNC_NAME_CALLBACK = "ImageCallBackFunctor";

    public static final String IMG_FUNC_KEY_CALLBACK = "callback";
    public static final String IMG_FUNC_KEY_FILTER = "filter";
    public static final String IMG_FUNC_KEY_OBJECT = "object";

}
