/*
 * Maps a summary type code to a label text and a background colour on a given TextView.
 */
package com.talnora.platform.module.summary.utils;

import android.widget.TextView;

import com.talnora.platform.AndroidScape;

public class SummaryUtil {

  /**
   * 按类型设置头部标签的文字和背景色
   */
  public static void displaySummaryHeader(TextView tv, int type) {
    // Type 3 and any other unlisted value fall to default and leave the TextView's text and
    // background unchanged.
    switch (type) {
    case 0:
      tv.setText("NOTICE");
      tv.setBackgroundResource(AndroidScape.E_color.e_83d160);
      break;

    case 1:
      tv.setText("NEWS");
      tv.setBackgroundResource(AndroidScape.E_color.e_eb4847);
      break;

    case 2:
      tv.setText("GUIDE");
      tv.setBackgroundResource(AndroidScape.E_color.e_faca57);
      break;
    case 4:
      tv.setText("EVENT");
      tv.setBackgroundResource(AndroidScape.E_color.e_8058bd);
      break;

    default:
      break;
    }
  }

}
