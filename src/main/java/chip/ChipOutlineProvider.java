/*
 * Supplies a view's outline from the chip's drawable so the platform can shape its shadow. When
 * the chip has no drawable, it sets the outline's alpha to zero instead.
 */
package chip;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.os.Build.VERSION_CODES;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

public class ChipOutlineProvider extends ViewOutlineProvider {

  public final Chip chip;

  public ChipOutlineProvider(Chip chip) {
    this.chip = chip;
  }

  @TargetApi(VERSION_CODES.LOLLIPOP)
  @Override
  public void getOutline(View view, Outline outline) {
    if (chip.chipDrawable != null) {
      chip.chipDrawable.getOutline(outline);
    } else {
      // With no chip.chipDrawable, a fully transparent outline casts no shadow.
      outline.setAlpha(0f);
    }
  }
}
