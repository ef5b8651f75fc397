// Stand-in for the wildma IDCardCamera library's permission helper (not served); the app only declares a field of this type.
package com.wildma.idcardcamera.utils;

public class PermissionUtils {
}
