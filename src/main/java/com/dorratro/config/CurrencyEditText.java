/*
 * Reformats its own text after every edit: every non-digit character is dropped, and ',' goes
 * between each group of three digits counted from the right, so whatever is typed or set ends up
 * as grouped digits only.
 */
package com.dorratro.config;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Amount field: the digits typed or set are shown grouped by thousands with ',' (e.g. 50000 as
 * "50,000"). Callers remove the ',' and parse the rest, so no other character is kept.
 */
public class CurrencyEditText extends AppCompatEditText implements TextWatcher {
    public CurrencyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registering itself as the watcher means afterTextChanged runs for setText calls as well
        // as for typing.
        addTextChangedListener(this);
    }

    @Override
    public void afterTextChanged(Editable text) {
        String digits = text.toString().replaceAll("[^0-9]", "");
        StringBuilder grouped = new StringBuilder(digits);
        // Inserting from the right keeps the lower indexes valid: "1234567" takes ',' at 4, then
        // at 1, giving "1,234,567"; three digits or fewer take none.
        for (int i = digits.length() - 3; i > 0; i -= 3) {
            grouped.insert(i, ',');
        }
        if (!grouped.toString().equals(text.toString())) {
            // Replacing the text calls this again, and then it is already grouped.
            text.replace(0, text.length(), grouped);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
