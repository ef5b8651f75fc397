/*
 * Subclasses the support-library FileProvider without adding any behavior.
 */
package com.melriza.hdgjj;

import android.support.v4.content.FileProvider;

public class NebulaDemoFileProvider extends FileProvider {
}
