/*
 * Orders File objects by name, ignoring case, through one shared instance. compareNames orders
 * name strings the same way but puts null before any string, and two nulls compare equal.
 */
package app.io;

import java.io.File;
import java.util.Comparator;

public final class FileNameComparator implements Comparator {

   private static final FileNameComparator INSTANCE = new FileNameComparator();
   
   public static FileNameComparator getInstance() {
      return INSTANCE;
   }
   
   public static int compareNames(String pFirst, String pSecond) {
      if(pFirst==null) {
         if(pSecond==null)
            return 0;
         return -1;
      }
      if(pSecond==null)
         return 1;
      return pFirst.compareToIgnoreCase(pSecond);
   }
   
   /**
    * Every instance equals every other, which matches the constant hash code.
    */
   public final boolean equals(Object o) {
      return o!=null && o instanceof FileNameComparator;
   }

   public final int hashCode() {
      return 3;
   }

   public final int compare(Object o1, Object o2) {
      File oFile1 = (File)o1;
      File oFile2 = (File)o2;
      return oFile1.getName().compareToIgnoreCase(oFile2.getName());
   }
}
