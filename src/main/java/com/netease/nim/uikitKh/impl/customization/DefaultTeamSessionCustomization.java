/*
 * Customises the team chat screen with a single title-bar options button that shows the team icon;
 * both its click handler and onActivityResult do nothing.
 */
package com.netease.nim.uikitKh.impl.customization;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.netease.nim.uikitKh.R;
import com.netease.nim.uikitKh.api.model.session.SessionCustomization;

import java.util.ArrayList;

/**
 * 群聊界面定制化例子
 */
public class DefaultTeamSessionCustomization extends SessionCustomization {

    public DefaultTeamSessionCustomization() {

        // 定制标题栏的按钮
        OptionsButton button = new OptionsButton() {
            @Override
            public void onClick(Context context, View view, String sessionId) {
            }
        };
        button.iconId = R.drawable.nim_ic_message_actionbar_team;

        // A new list replaces whatever buttons held before, so this button is the only one shown.
        buttons = new ArrayList<>();
        buttons.add(button);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

}
