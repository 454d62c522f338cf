package com.jf.utile;

import com.jf.dream.ResItem;

import java.util.Comparator;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * A comparator to sort ResItem by title, character by character.<br/>
 * If both characters are below 256, then compare them ignoring case;<br/>
 * If both characters are 256 or above, then compare them after converting
 * them to pinyin;<br/>
 * If one character is below 256 and the other is not, then compare the former
 * with the pinyin of the latter ignoring case.<br/>
 * If the two characters are equal ignoring letter case, then compare
 * letters.<br/>
 * If no acceptable pinyin to character, then put it before or after any other
 * item.
 * 
 */

public class SortBySDcardName implements Comparator<ResItem> {

	/**
	 * Shared by all instances and set up by the first constructor call. Lowercase output matters
	 * because pinyin pairs are compared case-sensitively below. Tone digits make "ma1" sort before
	 * "ma3".
	 */
	private static HanyuPinyinOutputFormat format = null;

	public SortBySDcardName() {
		super();

		if (format == null) {
			format = new HanyuPinyinOutputFormat();
			format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
			format.setToneType(HanyuPinyinToneType.WITH_TONE_NUMBER);
			format.setVCharType(HanyuPinyinVCharType.WITH_V);
		}

	}

	@Override
	public int compare(ResItem item1, ResItem item2) {
		// A first reading equal to this string is treated as having no usable pinyin.
		String pinyin = new String("none0");
		String name1 = item1.getTitle();
		String name2 = item2.getTitle();
		// A null title sorts before any non-null title; two null titles compare as equal.
		if (null == name1 || null == name2) {
			return null == name1 ? (null == name2 ? 0 : -1) : 1;
		} else {
			int cmp_result = 0;
			int name1_length = name1.length();
			int name2_length = name2.length();
			int min_length = name1_length < name2_length ? name1_length
					: name2_length;
			for (int i = 0; i < min_length; ++i) {
				try {
					char name1_char_at_i = name1.charAt(i);
					char name2_char_at_i = name2.charAt(i);
					if (name1_char_at_i < 256 && name2_char_at_i < 256) {
						cmp_result = String.valueOf(name1_char_at_i)
								.compareToIgnoreCase(
										String.valueOf(name2_char_at_i));
						if (0 == cmp_result) {
							// For the same letter in different case, name2 minus name1 puts
							// lowercase first: 'a' (97) against 'A' (65) gives 65 - 97 = -32.
							if (name1_char_at_i != name2_char_at_i) {
								return name2_char_at_i - name1_char_at_i;
							}
						} else {
							return cmp_result;
						}
					} else if (name1_char_at_i < 256 && name2_char_at_i > 255) {
						String[] pinyinArray = PinyinHelper
								.toHanyuPinyinStringArray(name2_char_at_i,
										format);
						if (null == pinyinArray
								|| pinyinArray[0].equals(pinyin)) {
							return -1;
						}
						cmp_result = String.valueOf(name1_char_at_i)
								.compareToIgnoreCase(pinyinArray[0]);
						if (cmp_result > 0)
							return 1;
						else
							return -1;
					} else if (name2_char_at_i < 256 && name1_char_at_i > 255) {
						String[] pinyinArray = PinyinHelper
								.toHanyuPinyinStringArray(name1_char_at_i,
										format);
						if (null == pinyinArray
								|| pinyinArray[0].equals(pinyin)) {
							return 1;
						}
						cmp_result = String.valueOf(name2_char_at_i)
								.compareToIgnoreCase(pinyinArray[0]);
						if (cmp_result > 0)
							return -1;
						else
							return 1;
					} else {
						String[] name1PinyinArray;
						String[] name2PinyinArray;

						name1PinyinArray = PinyinHelper
								.toHanyuPinyinStringArray(name1_char_at_i,
										format);

						name2PinyinArray = PinyinHelper
								.toHanyuPinyinStringArray(name2_char_at_i,
										format);

						boolean name1ContainsNormalPinyi = name1PinyinArray != null
								&& !name1PinyinArray[0].equals(pinyin);
						boolean name2ContainsNormalPinyi = name2PinyinArray != null
								&& !name2PinyinArray[0].equals(pinyin);
						if (name1ContainsNormalPinyi
								&& name2ContainsNormalPinyi) {
							cmp_result = name1PinyinArray[0]
									.compareTo(name2PinyinArray[0]);
							if (0 != cmp_result)
								return cmp_result;
						} else if (name1ContainsNormalPinyi
								&& !name2ContainsNormalPinyi) {
							return -1;
						} else if (!name1ContainsNormalPinyi
								&& name2ContainsNormalPinyi) {
							return 1;
						} else if (!name1ContainsNormalPinyi
								&& !name2ContainsNormalPinyi) {
							cmp_result = name1_char_at_i - name2_char_at_i;
							if (0 != cmp_result)
								return cmp_result;
						}

					}
				} catch (BadHanyuPinyinOutputFormatCombination e) {
					e.printStackTrace();
					return 0;
				}

			}
			// When all shared positions match, the shorter title comes first: "ab" against "abc"
			// gives -1.
			return name1_length - name2_length;
		}
	}
}
