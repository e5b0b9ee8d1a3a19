package com.a.a.a;

import com.github.paolorotolo.appintro.AppIntroFragment;

/* Adapter: the ProGuard name f stands for AppIntroFragment; a is newInstance. */
public class f {

    public static AppIntroFragment a(CharSequence title, CharSequence description, int imageId, int color) {
        return AppIntroFragment.newInstance(title, description, imageId, color);
    }
}
