package com.jakode.verifycodeedittext;

/**
 * Stand-in for the VerifyCodeEditText library's listener (not served by Maven Central): told
 * after every change whether each cell of the code field is filled.
 */
public interface CodeCompleteListener {
    void complete(boolean complete);
}
