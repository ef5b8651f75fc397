/*
 * Callback for a tapped list cell, with its view and position.
 */
package com.melriza.hdgjj.adapter;

import android.view.View;

public interface MyOnItemClickListener {
    void onItemClick(View v, int position);

}
