/*
 * Shows the activity_main_new layout when created and starts an empty list of fragments, next to a
 * field for a vertically paging view.
 */
package com.melriza.hdgjj.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.common.Base.BaseFragment;
import com.melriza.hdgjj.view.VerticalViewPager;

import java.util.ArrayList;
import java.util.List;

public class MainNewActivity extends AppCompatActivity {
    private VerticalViewPager activityMainHomeViewpager;
    private List<BaseFragment> fragmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_new);
        fragmentList = new ArrayList<>();
    }

}
