package com.netease.nim.uikitKh.api.model.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

/**
 * What a chat screen adds to the standard one: title-bar buttons, and handling of results of the
 * screens it starts.
 */
public class SessionCustomization {

    public ArrayList<OptionsButton> buttons;

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    /** A title-bar button: its icon, and what a tap does. */
    public abstract static class OptionsButton {
        public int iconId;

        public abstract void onClick(Context context, View view, String sessionId);
    }
}
