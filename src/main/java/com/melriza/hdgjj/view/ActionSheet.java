/*
 * Builds the choice list on a platform AlertDialog. The Builder collects the titles, the
 * touch-outside flag and the listener. Each show() creates a fresh ActionSheet, links the dialog's
 * item click and dismiss events to the listener through that sheet's cancelled flag, and shows the
 * dialog. The returned sheet has no public methods and serves only as the handle passed back in
 * the callbacks.
 */
package com.melriza.hdgjj.view;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

/**
 * A bottom choice list: the other buttons in the order given, then the cancel button. A choice reports
 * its index to the listener; every close reports onDismiss, with isCancel true unless a choice was made.
 */
public class ActionSheet {

    public interface ActionSheetListener {
        void onOtherButtonClick(ActionSheet actionSheet, int index);

        void onDismiss(ActionSheet actionSheet, boolean isCancel);
    }

    /**
     * Starts true and only an item click sets it false. That click runs before the dialog's
     * dismiss callback, so onDismiss reports false only after a choice was made.
     */
    private boolean cancelled = true;

    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private String cancelTitle;
        /**
         * Empty by default so setItems never gets null; with no titles set, only the cancel button
         * shows.
         */
        private String[] otherTitles = new String[0];
        private boolean cancelableOnTouchOutside;
        private ActionSheetListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelButtonTitle(String title) {
            cancelTitle = title;
            return this;
        }

        public Builder setOtherButtonTitles(String... titles) {
            otherTitles = titles;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            cancelableOnTouchOutside = cancelable;
            return this;
        }

        public Builder setListener(ActionSheetListener listener) {
            this.listener = listener;
            return this;
        }

        public ActionSheet show() {
            final ActionSheet sheet = new ActionSheet();
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setItems(otherTitles, (d, which) -> {
                        sheet.cancelled = false;
                        if (listener != null) listener.onOtherButtonClick(sheet, which);
                    })
                    .setNegativeButton(cancelTitle, null)
                    .setOnDismissListener(d -> {
                        if (listener != null) listener.onDismiss(sheet, sheet.cancelled);
                    })
                    .create();
            // Set on the created dialog rather than the builder; it defaults to false, so a tap
            // outside leaves the sheet open unless enabled.
            dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
            dialog.show();
            return sheet;
        }
    }
}
