package com.ixdator.ninecow.base.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

/**
 * An EditText that tells a BackspaceListener about every backspace from the soft keyboard, also in
 * an empty box (see TInputConnection). The listener must be set before the keyboard connects.
 */
public class TEditText extends AppCompatEditText {

    private TInputConnection.BackspaceListener backspaceListener;

    public TEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBackSpaceLisetener(TInputConnection.BackspaceListener backspaceListener) {
        this.backspaceListener = backspaceListener;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        TInputConnection connection = new TInputConnection(super.onCreateInputConnection(outAttrs), true);
        connection.setBackspaceListener(backspaceListener);
        return connection;
    }
}
