package com.BrataTro.ms;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

@SuppressWarnings("UnusedDeclaration")
public class MaxTextureSizeLinearLayout extends LinearLayout {
	public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs) {
	    super(context, attrs);
        // Without this, a LinearLayout with no background skips onDraw entirely.
        setWillNotDraw(false);
	}
	
	public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs, int defStyle) {
	    super(context, attrs, defStyle);
        setWillNotDraw(false);
	}

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // Only a hardware canvas (API 14+) reports GPU limits. A software canvas leaves the stored
        // values unchanged and keeps drawing on, so that a later hardware frame can record them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (canvas.isHardwareAccelerated()) {
                TextureLimits.maxBitmapWidth = canvas.getMaximumBitmapWidth();
                TextureLimits.maxBitmapHeight = canvas.getMaximumBitmapHeight();

                // Measuring once is enough, so later frames skip drawing.
                setWillNotDraw(true);
            }
        }
    }
}
