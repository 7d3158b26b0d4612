/*
 * Mixes two ARGB colors for color animations, working per channel and without gamma conversion on
 * alpha. Red, green and blue are decoded to 0..1, raised to the power 2.2, mixed with
 * Interpolation.blend, raised to 1/2.2 and scaled back to 0..255. As a round trip with no mixing,
 * channel 128 becomes (128/255)^2.2 ≈ 0.2195, and 0.2195^0.4545 ≈ 0.502 × 255 rounds back to 128.
 */
package app.animation;

import android.animation.TypeEvaluator;

import util.Interpolation;

/**
 * Interpolates ARGB colors, blending the color channels in linear (gamma 2.2) space.
 */
public final class GammaColorEvaluator implements TypeEvaluator {
    public static final GammaColorEvaluator INSTANCE = new GammaColorEvaluator();

    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        Integer startColor = (Integer) startValue;
        Integer endColor = (Integer) endValue;
        int intValue = startColor.intValue();
        // Alpha is only scaled to 0..1, with no power curve, so it is blended as stored.
        float startAlpha = ((intValue >> 24) & 255) / 255.0f;
        float startBlue = (float) Math.pow((startColor.intValue() & 255) / 255.0f, 2.2d);
        float startGreen = (float) Math.pow(((startColor.intValue() >> 8) & 255) / 255.0f, 2.2d);
        float startRed = (float) Math.pow(((startColor.intValue() >> 16) & 255) / 255.0f, 2.2d);
        float endBlue = (float) Math.pow((endColor.intValue() & 255) / 255.0f, 2.2d);
        float endGreen = (float) Math.pow(((endColor.intValue() >> 8) & 255) / 255.0f, 2.2d);
        float endRed = (float) Math.pow(((endColor.intValue() >> 16) & 255) / 255.0f, 2.2d);
        float alpha = Interpolation.blend(((endColor.intValue() >> 24) & 255) / 255.0f, startAlpha, fraction, startAlpha);
        float blue = Interpolation.blend(endBlue, startBlue, fraction, startBlue);
        float green = Interpolation.blend(endGreen, startGreen, fraction, startGreen);
        float red = Interpolation.blend(endRed, startRed, fraction, startRed);
        // 0.4545… is 1/2.2, which undoes the earlier 2.2 power.
        float redScaled = ((float) Math.pow(red, 0.45454545454545453d)) * 255.0f;
        float greenScaled = ((float) Math.pow(green, 0.45454545454545453d)) * 255.0f;
        float blueScaled = ((float) Math.pow(blue, 0.45454545454545453d)) * 255.0f;
        // Each channel is rounded before it is shifted, and the channels are packed back in alpha,
        // red, green, blue order.
        return Integer.valueOf(Math.round(alpha * 255.0f) << 24 | Math.round(redScaled) << 16 | Math.round(greenScaled) << 8 | Math.round(blueScaled));
    }
}
