/*
 * Copies each new slider value into the panel's label, then passes the same change event on to the
 * panel's single outside listener, if one is set.
 */
package app.widgets;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class SliderChangeListener implements ChangeListener {
  private IntSliderPanel owner;

  SliderChangeListener(IntSliderPanel sliderPanel) {
    owner = sliderPanel;
  }

  @Override
  public final void stateChanged(ChangeEvent e) {
    owner.valueLabel.setText(String.valueOf(owner.slider.getValue()));

    if (owner.changeListener != null) {
      owner.changeListener.stateChanged(e);
    }
  }
}
