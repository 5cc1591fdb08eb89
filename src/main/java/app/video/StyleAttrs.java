/*
 * Exposes R.styleable.ScrimInsetsView under this class for reading its attributes.
 */
package app.video;

import com.fensabex.hdxplayer.allformatvidplayer2021.R;

/**
 * The styleable of Video_Border_Layout: one drawable attribute, at index 0.
 */
public final class StyleAttrs {
    public static final int[] ScrimInsetsView = R.styleable.ScrimInsetsView;
}
