// Stand-in for SwipeRevealLayout 1.4.x (com.chauthai.swipereveallayout), which no registry
// serves here. Holds two children: the secondary layout (first child, the actions behind) and
// the main layout (second child) on top of it. Opening slides the main layout aside to reveal
// the secondary one; closing slides it back. No drag handling. Called by the shrunk names of the
// app's build: a(boolean) = open, b(boolean) = close, b() = isClosed.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class SwipeRevealLayout extends FrameLayout {
    private boolean opened;

    public SwipeRevealLayout(Context context) {
        super(context);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * open: the main layout moves left by the secondary layout's width.
     */
    public void a(boolean animation) {
        opened = true;
        moveMainView(animation);
    }

    /**
     * close: the main layout moves back over the secondary layout.
     */
    public void b(boolean animation) {
        opened = false;
        moveMainView(animation);
    }

    /**
     * isClosed.
     */
    public boolean b() {
        return !opened;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        moveMainView(false);
    }

    private void moveMainView(boolean animation) {
        if (getChildCount() < 2) {
            return;
        }
        View secondary = getChildAt(0);
        View main = getChildAt(1);
        float target = opened ? -secondary.getWidth() : 0f;
        if (animation) {
            main.animate().translationX(target).setDuration(200).start();
        } else {
            main.setTranslationX(target);
        }
    }
}
