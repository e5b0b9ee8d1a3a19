package android.support.v7.a;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/* Adapter: the ProGuard name p stands for appcompat-v7's AlertDialog.Builder, which it hands on to.
 * a = title, b = message, a(text, listener) = positive button, b(text, listener) = negative button,
 * a(boolean) = cancelable, c = show. */
public class p extends AlertDialog.Builder {

    public p(Context context) {
        super(context);
    }

    public p a(int titleId) {
        setTitle(titleId);
        return this;
    }

    public p a(CharSequence title) {
        setTitle(title);
        return this;
    }

    public p b(int messageId) {
        setMessage(messageId);
        return this;
    }

    public p b(CharSequence message) {
        setMessage(message);
        return this;
    }

    public p a(int textId, DialogInterface.OnClickListener listener) {
        setPositiveButton(textId, listener);
        return this;
    }

    public p a(CharSequence text, DialogInterface.OnClickListener listener) {
        setPositiveButton(text, listener);
        return this;
    }

    public p b(CharSequence text, DialogInterface.OnClickListener listener) {
        setNegativeButton(text, listener);
        return this;
    }

    public p a(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    public AlertDialog c() {
        return show();
    }
}
