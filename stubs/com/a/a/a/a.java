package com.a.a.a;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.github.paolorotolo.appintro.AppIntro;

/* Adapter: the ProGuard name a stands for AppIntro's activity, which it hands on to.
 * a = init, k = onSkipPressed, l = onDonePressed, b(Fragment) = addSlide,
 * b(boolean) = showSkipButton, c(boolean) = showDoneButton. */
public abstract class a extends AppIntro {

    public abstract void a(Bundle savedInstanceState);

    public abstract void k();

    public abstract void l();

    @Override
    public void init(Bundle savedInstanceState) {
        a(savedInstanceState);
    }

    @Override
    public void onSkipPressed() {
        k();
    }

    @Override
    public void onDonePressed() {
        l();
    }

    @Override
    public void onNextPressed() {
    }

    @Override
    public void onSlideChanged() {
    }

    public void b(Fragment slide) {
        addSlide(slide);
    }

    public void b(boolean show) {
        showSkipButton(show);
    }

    public void c(boolean show) {
        showDoneButton(show);
    }
}
