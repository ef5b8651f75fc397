/*
 * A compound row that inflates a layout holding a title label, a second label and an EditText,
 * then sets them up from XML attributes in the two-argument constructor. Tapping anywhere on the
 * row moves focus to the EditText and asks the input method to show the keyboard. After
 * construction, callers change the label, hint, input type, length limit, enabled state and
 * visibility through the setters, and read the trimmed text back with getText. Every setter uses
 * the views found in the two-argument constructor, which the one-argument constructor also runs.
 */
package com.melriza.hdgjj.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melriza.hdgjj.R;
import com.melriza.hdgjj.common.Util.DensityUtils;

public class EditTextLayout extends RelativeLayout {
    /**
     * Row container from the inflated layout; the tall option replaces its height and setVisible
     * toggles it.
     */
    private RelativeLayout relativeLayout;
    private TextView title;
    private TextView dw;
    private EditText edittext;
    public EditTextLayout(Context context) {
        this(context,null);
    }
    @SuppressLint("Recycle")
    public EditTextLayout(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root attaches the layout's children to this view, so the returned
        // view is this layout and the lookups below search the inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.edittext_horizontal_layout,this);
        relativeLayout=view.findViewById(R.id.edittext_horizontal_layout_r);
        title=view.findViewById(R.id.title);
        dw=view.findViewById(R.id.dw);
        edittext=view.findViewById(R.id.edittext);
        // The listener sits on the whole row, so a tap on the title or on empty space still
        // reaches the field; a field without focus gets requestFocus before showSoftInput.
        view.setOnClickListener(view1 -> {
            InputMethodManager systemService = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if(edittext.isFocused()){
                systemService.showSoftInput(edittext,0);
            }else{
                edittext.requestFocus();
            }
            systemService.showSoftInput(edittext,0);
        });
        // Each getter reads an attribute by its position in the styleable array. When an attribute
        // is absent, enabled defaults to true, the tall flag to false, and input type, max length
        // and icon to 0, with icon 0 meaning no icon.
        TypedArray ob = context.obtainStyledAttributes(attrs,R.styleable.title_edittext);
        /**
         * get properties
         */
        CharSequence atitle=ob.getText(6);
        CharSequence adw=ob.getText(0);
        CharSequence ahint=ob.getText(4);
        boolean ishigh=ob.getBoolean(3,false);
        boolean enable=ob.getBoolean(1,true);
        int icon=ob.getResourceId(7,0);
        int inputType=ob.getInt(2,0);
        int maxLength=ob.getInt(5,0);
        // The TypedArray is recycled only after every value has been copied into locals, because
        // it must not be read after recycling.
        ob.recycle();

        /**
         * set properties
         * */
        edittext.setEnabled(enable);//set enable
        // The tall option replaces the row's layout params with match-parent width and 60dp
        // height, converted to pixels for the screen density.
        if(ishigh){
            RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context,60));
            relativeLayout.setLayoutParams(rp);
        }
        // A missing or empty attribute sets the label, second label or hint to an empty string
        // instead of keeping the text from the layout file.
        if(!TextUtils.isEmpty(atitle)){
            title.setText(atitle);
        }else{
            title.setText("");
        }
        if(!TextUtils.isEmpty(adw)){
            dw.setText(adw);
        }else{
            dw.setText("");
        }
        if(!TextUtils.isEmpty(ahint)){
            edittext.setHint(ahint);
        }else{
            edittext.setHint("");
        }
        // Codes 0 and 1 both give plain text, and any code outside 0 to 6 keeps the input type
        // declared in the layout.
        switch (inputType){
            case 0:
                edittext.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case 1:
                edittext.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case 2:
                edittext.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 3:
                edittext.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
            case 4:
                edittext.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            case 5:
                edittext.setInputType(InputType.TYPE_TEXT_VARIATION_NORMAL|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                break;
            case 6:
                edittext.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                break;
            default:
                break;
        }
        // A max length of 0 means no limit and installs no filter; any other value replaces the
        // field's filters with a single LengthFilter, so 11 caps input at 11 characters.
        if(maxLength!=0){
            edittext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        // Compound drawables need explicit bounds, set here to the drawable's minimum size; the
        // icon sits left of the title with a 10dp gap.
        if(icon!=0){
            Drawable drawable = context.getResources().getDrawable(icon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
            title.setCompoundDrawables(drawable,null,null,null);
            title.setCompoundDrawablePadding(DensityUtils.dip2px(context,10));
        }
    }

    public EditTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    /**
     * Replaces the whole filter array, including a limit installed from XML.
     */
    public void setMaxLength(int maxLength){
        edittext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }
    public String getText(){
        // Leading and trailing whitespace is removed, so input made only of spaces returns an
        // empty string.
        return edittext.getText().toString().trim();

    }
    public void setEditEnable(boolean enable){
        edittext.setEnabled(enable);
    }
    public void setTitle(String s){
        title.setText(s);
    }
    public void setDw(String s){
        // Only the exact empty string hides the label with GONE; null takes the else branch and
        // leaves it visible.
        if("".equals(s)){
            dw.setVisibility(View.GONE);
        }else{
            dw.setVisibility(View.VISIBLE);
            dw.setText(s);
        }
    }
    public void setTitle(int i){
        title.setText(i);
    }
    public void setInfo(String text){
        edittext.setText(text);
    }
    public void setHintValue(String hint){
        edittext.setHint(hint);
    }
    public void setFocus(){
        edittext.requestFocus();
    }
    /**
     * Code 1 gives the visible-password variation, 50 gives numbers, and every other code gives a
     * hidden password field. The field then takes focus and the cursor moves to the end of the
     * current text, so typing continues after it.
     */
    public void setInputType(int i){
        if(i==1){
            edittext.setInputType(InputType.TYPE_TEXT_VARIATION_NORMAL|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }else if(i==50){
            edittext.setInputType(InputType.TYPE_CLASS_NUMBER);
        }else{
            edittext.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        edittext.requestFocus();
        edittext.setSelection(edittext.getText().length());
    }
    public void setVisible(boolean visible){
        int v= visible?View.VISIBLE :View.GONE;
        // GONE rather than INVISIBLE, so a hidden row takes no space.
        relativeLayout.setVisibility(v);
    }

    /**
     * Watchers accumulate; each call adds another listener and none is removed.
     */
    public void setEditAddWatcher(TextWatcher watcher){
        edittext.addTextChangedListener(watcher);
    }

}
