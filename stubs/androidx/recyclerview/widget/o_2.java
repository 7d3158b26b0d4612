// Stand-in for androidx's divider item decoration: a thin grey line under each row.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public final class o_2 extends RecyclerView.ItemDecoration {
    public final Paint paint = new Paint();

    public o_2(Context context) {
        // Fixed grey and one-dp width, unlike androidx's divider, which draws the theme's list
        // divider drawable.
        paint.setColor(0xFFDDDDDD);
        paint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View row = parent.getChildAt(i);
            canvas.drawLine(row.getLeft(), row.getBottom(), row.getRight(), row.getBottom(), paint);
        }
    }
}
