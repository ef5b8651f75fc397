/*
 * Authorization dialog that asks the user to let an app read certain information. The constructor
 * inflates the layout and wires the reject button to cancel the dialog. setContent then fills the
 * title, one bulleted row per description, the tip text and a line of tappable protocol links. The
 * two setOn...ClickListener methods replace the button actions. Neither touching outside the
 * dialog nor the back key dismisses it.
 */
package com.mpaas.opensdk.security.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.integration.RVMain;
import com.alibaba.ariver.integration.ipc.server.RVAppRecord;
import com.alibaba.ariver.kernel.common.utils.DimensionUtil;
import com.alibaba.ariver.permission.model.AuthProtocol;
import com.alibaba.ariver.permission.view.IOpenAuthDialog;
import com.mpaas.opensdk.R;
import com.mpaas.opensdk.util.Log;

import java.util.List;
import java.util.Map;

public class H5OpenAuthDialog extends Dialog implements IOpenAuthDialog {

    private final TextView rejectButton;
    private final TextView confirmButton;
    private final TextView titleView;
    private final TextView protocolView;
    private final LinearLayout contentLayout;
    private final TextView isvTipView;

    public H5OpenAuthDialog(Context context) {
        super(context, R.style.mpaas_open_auth_dialog_style);
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.mpaas_open_auth_dialog, null);
        confirmButton = (TextView) rootView.findViewById(R.id.h5_audialog_footer_confirm);
        rejectButton = (TextView) rootView.findViewById(R.id.h5_audialog_footer_reject);
        titleView = (TextView) rootView.findViewById(R.id.h5_audialog_content_auth_title);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.h5_audialog_content_auth_realcontent);
        isvTipView = (TextView) rootView.findViewById(R.id.h5_audialog_content_auth_isv_tip);
        protocolView = (TextView) rootView.findViewById(R.id.h5_audialog_content_auth_protocol);
        setContentView(rootView);

        // Keeps a stray tap outside the dialog from closing it.
        setCanceledOnTouchOutside(false);

        // Default reject action; setOnCloseClickListener replaces this listener rather than adding
        // to it.
        rejectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                H5OpenAuthDialog.this.cancel();
            }
        });
    }

    @Override
    public void setContent(String appName, String msg, App app, List<String> authCodeStrings, List<String> desStrings,
                           List<AuthProtocol> protocols, String isvTipInfo, Map<String, String> extData) {
        fillAppName(appName);
        addScopeItems(desStrings);
        showIsvTip(isvTipInfo);
        showProtocolLinks(protocols);
    }

    private void fillAppName(String appName) {
        // The placeholder word is replaced by the app name and the markup is parsed by
        // Html.fromHtml, so the name shows in bold.
        String title = "授权 <b>appName</b> 获取以下信息为你服务";
        title = title.replace("appName", appName);
        titleView.setText(Html.fromHtml(title));
    }

    private void addScopeItems(List<String> desStrings) {
        LinearLayout.LayoutParams autoLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A null or empty list leaves the content area unchanged.
        if (desStrings == null || desStrings.isEmpty()) {
            return;
        }
        // Each description becomes a horizontal row holding a bullet and the trimmed text, both
        // 15dip grey; rows are appended after any already in the layout, so calling setContent
        // twice adds them twice.
        for (String desItem : desStrings) {
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(LinearLayout.HORIZONTAL);

            TextView prefix = new TextView(getContext());
            prefix.setText("• ");
            prefix.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            prefix.setTextColor(0xff999999);
            prefix.setLayoutParams(autoLayout);

            TextView suffix = new TextView(getContext());
            suffix.setText(desItem.trim());
            suffix.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            suffix.setTextColor(0xff999999);
            suffix.setPadding(0, 1, 0, 1);
            suffix.setLineSpacing(DimensionUtil.dip2px(getContext(), 7), 1);
            suffix.setLayoutParams(autoLayout);

            item.addView(prefix);
            item.addView(suffix);

            // The top margin is 10 pixels, not dip, above each row.
            autoLayout.setMargins(0, 10, 0, 0);
            item.setLayoutParams(autoLayout);
            contentLayout.addView(item);
        }
    }

    private void showIsvTip(String isvTipString) {
        // Made visible even when the tip is null or empty.
        isvTipView.setText(isvTipString);
        isvTipView.setVisibility(View.VISIBLE);
    }

    private void showProtocolLinks(List<AuthProtocol> schemas) {
        if (schemas == null || schemas.isEmpty()) {
            return;
        }
        // Custom movement method, so a tapped protocol opens as a page through RVMain instead of
        // the system's URL handling.
        H5LinkMovementMethod linkMovementMethod = new H5LinkMovementMethod();
        linkMovementMethod.setOnLinkClickListener(new H5LinkMovementMethod.OnLinkClickListener() {
            @Override
            public void onLinkClick(String url) {
                Log.d("H5OpenAuthDialog", "onLinkClick url is " + url);
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                // The tapped URL travels to the started page in the bundle under "url".
                RVAppRecord appRecord = new RVAppRecord("20000067", bundle, null);
                RVMain.startPage(getContext(), appRecord, false);
            }
        });
        protocolView.setMovementMethod(linkMovementMethod);
        StringBuilder spannableBuilder = new StringBuilder();
        spannableBuilder.append("同意");
        int[] starts = new int[schemas.size()];
        int[] ends = new int[schemas.size()];
        // count tracks the builder's length, starting at 2 for the prefix; each protocol adds a
        // space, then its name between two bracket characters. Example: names "Terms" and "X" give
        // start 3 and end 10 for the first (space at 2, brackets at 3 and 9) and start 11 and end
        // 14 for the second, so each span covers the name with its brackets.
        int count = 2;
        int idx = 0;
        for (AuthProtocol schema : schemas) {
            spannableBuilder.append(" ");
            count +=1;
            starts[idx] = count;
            String append = "《tagname》".replace("tagname", schema.getName());
            spannableBuilder.append(append);
            count += (schema.getName().length() + 2);
            ends[idx] = count;
            idx += 1;
        }
        SpannableString richText = new SpannableString(spannableBuilder.toString());

        count = 0;
        //add links
        for (AuthProtocol schema : schemas) {
            H5OpenAuthClickableSpan span = new H5OpenAuthClickableSpan(schema.getLink());
            richText.setSpan(span, starts[count], ends[count], Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            count +=1;
        }

        protocolView.setText(richText);

    }

    @Override
    public void setOnCloseClickListener(View.OnClickListener listener) {
        // Replaces the default cancel action set in the constructor.
        rejectButton.setOnClickListener(listener);
    }

    @Override
    public void setOnConfirmClickListener(View.OnClickListener listener) {
        // The confirm button has no action until this is called.
        confirmButton.setOnClickListener(listener);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key without dismissing, so back never closes the dialog.
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
            Log.d("H5OpenAuthDialog", "do nothing");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
