/*
 * Integer slider with a right-hand label that shows its value, kept current by a
 * SliderChangeListener which also forwards changes to at most one outside listener. applyMode
 * turns the slider and label on or off from a parent's state using mode, autoSync and active, and
 * setEnabledState keeps a text copy of the value while enabled. Range and value calls pass
 * straight through to the JSlider.
 */
package app.widgets;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.Serializable;
import java.util.TooManyListenersException;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeListener;

public final class IntSliderPanel extends JPanel implements OptionField, Serializable {
  // コンストラクタ
  public IntSliderPanel() {
    slider = new JSlider();
    valueLabel = new JLabel();

    setLayout(new BorderLayout());

    slider.setFocusable(false);
    slider.setPreferredSize(new Dimension(100, 25));
    slider.addChangeListener(new SliderChangeListener(this));
    add(slider, BorderLayout.CENTER);

    valueLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    valueLabel.setText("0");
    valueLabel.setMaximumSize(new Dimension(18, 14));
    valueLabel.setMinimumSize(new Dimension(18, 14));
    valueLabel.setPreferredSize(new Dimension(18, 14));
    add(valueLabel, BorderLayout.EAST);

    // A new JSlider starts at 50 in the range 0..100, so this moves it to 0 and the change
    // listener writes the label text.
    setValueFromText("0");
    autoSync = true;

    active = true;           // Activeに
    this.setVisible(true);   // 表示状態に

    strict = false;          // 厳密な未来設定の強制はしない
    optional = false;        // オプションではない
    rules = new ValueLabel();
    // Mode 2 by default, so the panel is enabled together with its parent.
    mode = 2;
  }

  // スライダ
  JSlider slider;

  // 値表示ラベル
  JLabel valueLabel;

  // チェンジリスナ
  transient ChangeListener changeListener = null;

  // 未来設定モード
  // 2: 親が有効のとき有効、1: 親が無効のとき有効
  private int mode;

  // メンバ変数
  // 親との状態連動フラグ
  private boolean autoSync;

  // アクティブ状態
  private boolean active;

  // 未来設定強制フラグ
  private boolean strict;

  // オプションフラグ
  private boolean optional;

  // 保存用スライダ値
  private String savedText;

  // 入力可能範囲を示すラベル
  private ValueLabel rules;

  // メソッド
  // 親の状態に応じた有効状態の設定
  public final void applyMode(boolean parentState) {
    // The result is true only for an enabled parent with mode 2 or a disabled parent with mode 1;
    // with autoSync off it stays false and the panel is disabled, while an inactive panel is left
    // unchanged.
    boolean enabledState = false;

    if (active) {
      if (autoSync) {
        if (parentState && mode == 2) {
          enabledState = true;
        } else if (parentState) {
          enabledState = false;
        } else if (mode == 1) {
          enabledState = true;
        } else {
          enabledState = false;
        }
      }

      setEnabledState(enabledState);
    }
  }

  // 未来設定強制フラグの取り出し
  @Override
  public final boolean isStrict() {
    return strict;
  }

  // オプションフラグの取り出し
  @Override
  public final boolean isOptional() {
    return optional;
  }

  // スライダ値設定
  public final void setValueFromText(String text) {
    // Integer.valueOf throws NumberFormatException for text that is not a decimal integer.
    setValue(Integer.valueOf(text).intValue());
  }

  // 未来設定ルールの取り出し
  @Override
  public final ValueLabel getRules() {
    return rules;
  }

  // 有効状態の設定
  public final void setEnabledState(boolean enabled) {
    if (enabled) {
      // The value is captured only when nothing is saved yet, so repeated enables keep the first
      // saved text until a disable clears it.
      if (savedText == null) {
        savedText = String.valueOf(slider.getValue());
      }
    } else {
      savedText = null;
    }

    slider.setEnabled(enabled);
    valueLabel.setEnabled(enabled);
  }

  // リスナの追加
  public final synchronized void addChangeListener(ChangeListener cl) throws TooManyListenersException {
    // Only one listener is kept; a second call throws, so callers must add theirs once.
    if(changeListener != null) {
      throw new TooManyListenersException();
    }

    changeListener = cl;
  }

  // 基本メソッド
  // 最小値
  public final int getMinimum() {
    return slider.getMinimum();
  }

  public final void setMinimum(int newMinimum) {
    slider.setMinimum(newMinimum);
  }

  // 最大値
  public final int getMaximum() {
    return slider.getMaximum();
  }

  public final void setMaximum(int newMaximum) {
    slider.setMaximum(newMaximum);
  }

  // スライダ値
  public final int getValue() {
    return slider.getValue();
  }

  public final void setValue(int newValue) {
    // JSlider keeps the value within its minimum and maximum.
    slider.setValue(newValue);
  }

  // 数値表示ラベルの表示状態設定
  public final void hideValueLabel(boolean hideIt) {
    valueLabel.setVisible(!hideIt);
  }
}
