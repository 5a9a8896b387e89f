/*
 * A plain dialog that calls an optional listener after it closes through dismiss, so a caller can
 * react when it goes away; with no listener set, it just closes.
 */
package com.ixdator.ninecow.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;

import com.ixdator.ninecow.base.listener.IDissmissListener;

public class LoadingDialog extends Dialog {

	private IDissmissListener dismisslistener;

	public LoadingDialog(Context context) {
		super(context);
	}

	public LoadingDialog(Context context, int theme, int normal) {
		super(context, theme);

	}

	public void setIDismissListener(IDissmissListener l) {
		this.dismisslistener = l;
	}

	@Override
	public void dismiss() {
		super.dismiss();
		if (dismisslistener != null) {
			dismisslistener.onDismiss();
		}
	}
}
