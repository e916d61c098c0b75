/*
 * Draws a vertical dashed line down the middle of a TextView, in the colour and stroke width given
 * to the constructor.
 */
package mobi.zendanix.judge.pay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.widget.TextView;

public class DashedLineView extends TextView {
	private Path path = new Path();
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public DashedLineView(Context context, int lineColor, int lineWidth) {
		super(context);

		paint.setStyle(Paint.Style.STROKE);

		paint.setColor(lineColor);
		paint.setStrokeWidth(lineWidth);

		// Dashes 25 units long with 8-unit gaps, starting at a phase of 1.
		PathEffect effect = new DashPathEffect(new float[] { 25, 8, 25, 8 }, 1);
		paint.setPathEffect(effect);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		path.reset();
		// Integer halving: a 3 px wide view draws its line at x = 1.
		path.moveTo(getWidth() / 2, 0);
		path.lineTo(getWidth() / 2, getHeight());

		canvas.drawPath(path, paint);
	}
}
