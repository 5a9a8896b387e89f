package com.ixdator.ninecow.base.widget;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

/**
 * Wraps an editor's input connection so that a backspace from the keyboard is first offered to a
 * BackspaceListener. Keyboards send it as a DEL key event or as deleteSurroundingText; both reach
 * the listener, even when the box is empty and the editor itself would ignore it.
 */
public class TInputConnection extends InputConnectionWrapper {

    private BackspaceListener backspaceListener;

    public interface BackspaceListener {
        /**
         * @return true if the backspace is handled and must not reach the editor
         */
        boolean onBackspace();
    }

    public TInputConnection(InputConnection target, boolean mutable) {
        super(target, mutable);
    }

    public void setBackspaceListener(BackspaceListener backspaceListener) {
        this.backspaceListener = backspaceListener;
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                && backspaceListener != null && backspaceListener.onBackspace()) {
            return true;
        }
        return super.sendKeyEvent(event);
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        if (beforeLength == 1 && afterLength == 0 && backspaceListener != null && backspaceListener.onBackspace()) {
            return true;
        }
        return super.deleteSurroundingText(beforeLength, afterLength);
    }
}
