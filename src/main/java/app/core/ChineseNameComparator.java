/*
 * Orders ChildItem entries by the label of their AppInfo data, using a collator for the China
 * locale. When the collator ranks the left label first, the result comes from comparing the pinyin
 * forms of both labels, with matches of a decoded pattern removed.
 */
package app.core;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class ChineseNameComparator implements Comparator<ChildItem> {
    public final Collator collator;

    public ChineseNameComparator(SortController scl){
        collator = Collator.getInstance(Locale.CHINA);
    }

    @Override
    public int compare(ChildItem lhs, ChildItem rhs) {
        int resut = 0;
        String rs1= "",rs2="";
        int result1 = collator.compare(((AppInfo) lhs.data).label,((AppInfo) rhs.data).label);
        // A left label ranked after the right one returns 1 at once, so only the equal or earlier
        // case reaches the pinyin comparison.
        if(result1<=0) {
            if (collator.compare(((AppInfo) lhs.data).label, ((AppInfo) rhs.data).label) == 0) {
                resut = 0;
            } else {
                rs1 = SortController.toPinyin(((AppInfo) lhs.data).label);
                rs1 = rs1.replaceAll(StringDecoder.decode("OhdA"),"");

                rs2 = SortController.toPinyin(((AppInfo) rhs.data).label);
                rs2 = rs2.replaceAll(StringDecoder.decode("OhdA"),"");

                // Pinyin decides only the sign of the result; equal pinyin strings leave it at 0.
                if (collator.compare(rs1, rs2) < 0) {
                    resut = -1;
                } else if (collator.compare(rs1, rs2) > 0) {
                    resut = 1;
                } else {
                    result1 = collator.compare(rs1, rs2);
                }
            }
        }else{
            resut = 1;
        }
        return resut;
    }

}
