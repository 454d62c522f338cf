/*
 * Comparator that orders ClassifyInfo items by trimmed getClssify_name(), using collation keys
 * from the Chinese-locale ICU collator. Names must be non-null, because trim is called on them.
 */
package com.jf.utile;

import android.icu.text.Collator;

import com.sollenex.protocol.ClassifyInfo;

import java.util.Comparator;
import java.util.Locale;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

public class SortByNameA2Z_Classify implements Comparator<ClassifyInfo>{


  /**
   * Static, so every instance shares the format that the first constructor builds.
   */
  static private HanyuPinyinOutputFormat format = null;

  public SortByNameA2Z_Classify()
  {
    super();

    if ( format == null )
    {
      format = new HanyuPinyinOutputFormat();
      format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
      format.setToneType(HanyuPinyinToneType.WITH_TONE_NUMBER);
      format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

  }

  @Override
  public int compare(ClassifyInfo file1, ClassifyInfo file2) {
    Collator comparator= Collator.getInstance(Locale.CHINA);
    String name1;
    String name2;




    name1 = file1.getClssify_name().trim();
    name2 = file2.getClssify_name().trim();

    // Equal collation keys return 0, and a sort then keeps such items in their input order.
    return comparator.getCollationKey(name1).compareTo(comparator.getCollationKey(name2));
  }

  private boolean isDigtal(char c)
  {
    return c >= '0' && c <= '9';
  }

  private boolean isSpecial(char c)
  {
    // 32 to 47 is the ASCII range from space through '/'.
    return c >= 32 && c <= 47;
  }

}
