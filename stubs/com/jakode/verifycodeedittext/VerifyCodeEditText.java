package com.jakode.verifycodeedittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dorratro.R;

/**
 * Stand-in for the VerifyCodeEditText library's code field (not served by Maven Central): a row
 * of one-digit cells. Typing moves to the next cell, backspace in an empty cell to the previous
 * one. Called members: getText(), setText(String), setCompleteListener(..).
 * XML: app:ViewCount, the number of cells (default 4), which must be the SMS code's length.
 */
public class VerifyCodeEditText extends LinearLayout {
    private final EditText[] cells;
    private CodeCompleteListener completeListener;
    private boolean filling;

    public VerifyCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // The code reads left to right in a right-to-left layout too.
        setLayoutDirection(LAYOUT_DIRECTION_LTR);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VerifyCodeEditText);
        int count = a.getInt(R.styleable.VerifyCodeEditText_ViewCount, 4);
        a.recycle();
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        cells = new EditText[count];
        for (int i = 0; i < count; i++) {
            EditText cell = new EditText(context);
            cell.setGravity(Gravity.CENTER);
            cell.setInputType(InputType.TYPE_CLASS_NUMBER);
            cell.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            final int index = i;
            cell.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
                public void onTextChanged(CharSequence s, int start, int before, int count) { }
                public void afterTextChanged(Editable s) {
                    if (filling) {
                        return;
                    }
                    if (s.length() == 1 && index + 1 < cells.length) {
                        cells[index + 1].requestFocus();
                    }
                    notifyComplete();
                }
            });
            cell.setOnKeyListener((v, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                        && cells[index].length() == 0 && index > 0) {
                    cells[index - 1].setText("");
                    cells[index - 1].requestFocus();
                    return true;
                }
                return false;
            });
            addView(cell, new LayoutParams(size, LayoutParams.WRAP_CONTENT));
            cells[i] = cell;
        }
    }

    /** The digits typed so far, cell by cell. */
    public String getText() {
        StringBuilder code = new StringBuilder();
        for (EditText cell : cells) {
            code.append(cell.getText());
        }
        return code.toString();
    }

    /** Puts one character a cell, from the first; cells past the text are cleared. */
    public void setText(String text) {
        filling = true;
        for (int i = 0; i < cells.length; i++) {
            cells[i].setText(i < text.length() ? text.substring(i, i + 1) : "");
        }
        filling = false;
        notifyComplete();
    }

    public void setCompleteListener(CodeCompleteListener listener) {
        completeListener = listener;
    }

    private void notifyComplete() {
        if (completeListener != null) {
            completeListener.complete(getText().length() == cells.length);
        }
    }
}
