/*
 * Bridges the code field's completion callback to a single switch: complete(true) enables the
 * buttons, and complete(false) disables them again.
 */
package listener;

import com.jakode.verifycodeedittext.CodeCompleteListener;

/**
 * LoginFragment's side of the code field: the field reports whether every cell is filled, and the
 * check button follows it.
 */
public interface ButtonStateListener extends CodeCompleteListener {
    void setButtonsEnabled(boolean enabled);

    @Override
    default void complete(boolean complete) {
        setButtonsEnabled(complete);
    }
}
