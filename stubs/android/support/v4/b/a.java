package android.support.v4.b;

import android.content.Context;
import android.support.v4.content.ContextCompat;

/* Adapter: the ProGuard name a stands for support-v4's ContextCompat; b is getColor. */
public class a {

    public static int b(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }
}
