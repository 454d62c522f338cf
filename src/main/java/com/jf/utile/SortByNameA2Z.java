/*
 * Comparator that places SongInfo items with fileType -1 ahead of all others and orders each group
 * by trimmed file name. Names are compared through collation keys from the Chinese-locale ICU
 * collator.
 */
package com.jf.utile;

import android.icu.text.Collator;
import android.util.Log;

import com.sollenex.msgmodule.data.SongInfo;

import java.util.Comparator;
import java.util.Locale;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

public class SortByNameA2Z implements Comparator<SongInfo> {

  /**
   * Static, so every instance shares the format that the first constructor builds.
   */
  static private HanyuPinyinOutputFormat format = null;

  public SortByNameA2Z() {
    super();

    if (format == null) {
      format = new HanyuPinyinOutputFormat();
      format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
      format.setToneType(HanyuPinyinToneType.WITH_TONE_NUMBER);
      format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

  }

  @Override
  public int compare(SongInfo sdcardFile1, SongInfo sdcardFile2) {
    // A collator is fetched on every comparison. With Locale.CHINA, Han characters follow the
    // collator's Chinese rules instead of UTF-16 order.
    Collator comparator = Collator.getInstance(Locale.CHINA);
    String name1;
    String name2;
    Log.d("SORT", "-----start compare-----" + System.currentTimeMillis());
    boolean is_file1_title = false;
    boolean is_file2_title = false;
    // fileType -1 puts an item first, so a -1 item compared with a 0 item returns -1 whatever the
    // names.
    if (sdcardFile1.fileType == -1) is_file1_title = true;
    if (sdcardFile2.fileType == -1) is_file2_title = true;
    // filename must be non-null, and surrounding spaces are ignored, so " b" and "b" compare as
    // equal.
    name1 = sdcardFile1.filename.trim();
    name2 = sdcardFile2.filename.trim();
    if (is_file1_title && !is_file2_title) {
      return -1;
    } else if (!is_file1_title && is_file2_title) {
      return 1;
    } else if (is_file1_title && is_file2_title
        || !is_file1_title && !is_file2_title) {
      return comparator.getCollationKey(name1).compareTo(
        comparator.getCollationKey(name2));
    }
    // Unreachable, because the three branches above cover all four flag combinations.
    return 0;
  }

}
